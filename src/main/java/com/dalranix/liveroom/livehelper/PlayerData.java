/*
 * One VOD player event sent to Dart as JSON: the event id and its playback figures.
 */
package com.dalranix.liveroom.livehelper;

public class PlayerData {
    private int eventId;
    private PlayerInfo parm;

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setParm(PlayerInfo parm) {
        this.parm = parm;
    }
}
