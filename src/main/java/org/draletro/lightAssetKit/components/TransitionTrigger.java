/*
 * Stores one integer threshold. setThreshold reports the change by name, and doUpdate copies the
 * threshold from another TransitionTrigger before calling the superclass.
 */
package org.draletro.lightAssetKit.components;

import org.draletro.lightAssetKit.ComponentBase;

public class TransitionTrigger extends Component {
    private int threshold;

    public TransitionTrigger() {
        // With no argument, the threshold starts at zero.
        threshold = 0;
    }

    @Override
    public void doUpdate(ComponentBase base) {
        if (base instanceof TransitionTrigger) {
            threshold = ((TransitionTrigger) base).threshold;
        }
        super.doUpdate(base);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
        reportPropertyChange("threshold", threshold);
    }

    /**
     * Unlike setThreshold, this constructor assigns the value without calling
     * reportPropertyChange.
     */
    public TransitionTrigger(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public String type() {
        return "TransitionTrigger";
    }
}
