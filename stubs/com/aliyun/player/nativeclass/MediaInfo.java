/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): media description; the stand-in
 * decodes nothing, so it lists no tracks. */
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> tracks = new ArrayList<>();
    private int duration;

    public List<TrackInfo> getTrackInfos() { return tracks; }

    public int getDuration() { return duration; }

    public void setDuration(int d) { duration = d; }
}
