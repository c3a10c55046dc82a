/*
 * Keeps two integer settings, a voice kind and an environment. Each has a setter that stores the
 * value and passes its name and value to reportPropertyChange, and doUpdate copies both from
 * another VoiceChange before calling the superclass.
 */
package org.draletro.lightAssetKit.components;

import org.draletro.lightAssetKit.ComponentBase;

public class VoiceChange extends Component {
    private int voiceKind;
    private int environment;
    public VoiceChange() {
        // Both fields start at -1 when no values are given.
        voiceKind = -1;
        environment = -1;
    }

    @Override
    public void doUpdate(ComponentBase base) {
        if (base instanceof VoiceChange) {
            voiceKind = ((VoiceChange) base).voiceKind;
            environment = ((VoiceChange) base).environment;
        }
        super.doUpdate(base);
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
        reportPropertyChange("environment", environment);
    }

    public void setVoiceKind(int voiceKind) {
        this.voiceKind = voiceKind;
        reportPropertyChange("voiceKind", voiceKind);
    }

    /**
     * Assigns both fields directly, so no property change is reported for them.
     */
    public VoiceChange(int voiceKind, int environment) {
        this.voiceKind = voiceKind;
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    public int getVoiceKind() {
        return voiceKind;
    }

    @Override
    public String type() {
        return "VoiceChange";
    }
}
