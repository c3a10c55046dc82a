/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): one media track. */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    public int index;
    public Type mType;
    public String vodDefinition;

    public int getIndex() { return index; }

    public Type getType() { return mType; }

    public String getVodDefinition() { return vodDefinition; }
}
