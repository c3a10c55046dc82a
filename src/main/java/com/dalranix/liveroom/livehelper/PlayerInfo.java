/*
 * Holds three playback figures as public fields plus getters and setters, so callers may use
 * either; the two EVT_ values are ints, PLAYABLE_DURATION is a double, and all start at zero.
 */
package com.dalranix.liveroom.livehelper;

public class PlayerInfo {


    public int EVT_PLAY_DURATION;
    public int EVT_PLAY_PROGRESS;
    public double PLAYABLE_DURATION;

    public int getEVT_PLAY_DURATION() {
        return EVT_PLAY_DURATION;
    }

    public int getEVT_PLAY_PROGRESS() {
        return EVT_PLAY_PROGRESS;
    }

    public double getPLAYABLE_DURATION() {
        return PLAYABLE_DURATION;
    }

    public void setEVT_PLAY_DURATION(int EVT_PLAY_DURATION) {
        this.EVT_PLAY_DURATION = EVT_PLAY_DURATION;
    }

    public void setEVT_PLAY_PROGRESS(int EVT_PLAY_PROGRESS) {
        this.EVT_PLAY_PROGRESS = EVT_PLAY_PROGRESS;
    }

    public void setPLAYABLE_DURATION(double PLAYABLE_DURATION) {
        this.PLAYABLE_DURATION = PLAYABLE_DURATION;
    }
}
