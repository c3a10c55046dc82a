/*
 * Holds the settings of a transition between two indices: first and last index, duration, scale
 * mode, render type and source string. Each setter stores its value and passes the property name
 * and new value to reportPropertyChange. doUpdate copies all six fields from another Transition
 * before calling the superclass, and the getters return the stored values unchanged.
 */
package org.draletro.lightAssetKit.components;

import org.draletro.lightAssetKit.ComponentBase;
import org.draletro.lightAssetKit.enums.PAGScaleMode;
import org.draletro.lightAssetKit.enums.TransitionType;

public class Transition extends Component {
    /**
     * The defaults are an index pair of 0 and 1, a zero duration, Stretch scaling, PAG rendering
     * and an empty source.
     */
    private int firstIndex = 0;
    private int lastIndex = 1;
    private int duration = 0;
    private PAGScaleMode scaleMode = PAGScaleMode.Stretch;
    private TransitionType renderType = TransitionType.PAG;
    private String src = "";

    @Override
    public void doUpdate(ComponentBase base) {
        // Only a Transition source is copied; any other ComponentBase leaves these fields
        // unchanged and still reaches super.doUpdate.
        if (base instanceof Transition) {
            firstIndex = ((Transition) base).firstIndex;
            lastIndex = ((Transition) base).lastIndex;
            duration = ((Transition) base).duration;
            scaleMode = ((Transition) base).scaleMode;
            renderType = ((Transition) base).renderType;
            src = ((Transition) base).src;
        }
        super.doUpdate(base);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // The key string matches the field name, as it does in every setter of this class.
        reportPropertyChange("duration", duration);
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
        reportPropertyChange("firstIndex", firstIndex);
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
        reportPropertyChange("lastIndex", lastIndex);
    }

    public void setRenderType(TransitionType renderType) {
        this.renderType = renderType;
        reportPropertyChange("renderType", renderType);
    }

    public void setScaleMode(PAGScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        reportPropertyChange("scaleMode", scaleMode);
    }

    public void setSrc(String src) {
        this.src = src;
        reportPropertyChange("src", src);
    }

    public int getDuration() {
        return duration;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public TransitionType getRenderType() {
        return renderType;
    }

    public PAGScaleMode getScaleMode() {
        return scaleMode;
    }

    public String getSrc() {
        return src;
    }

    @Override
    public String type() {
        return "Transition";
    }
}
