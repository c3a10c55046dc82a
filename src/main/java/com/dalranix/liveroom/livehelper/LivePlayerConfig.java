/*
 * Live player settings parsed with Gson from the JSON config: activity type for the URL rules,
 * cache strategy, render rotation and mode (enum ordinals) and playout volume.
 */
package com.dalranix.liveroom.livehelper;

public class LivePlayerConfig {
    private int activityType;
    private int cacheStrategy;
    private int renderRotation;
    private int renderMode;
    private int volum;

    public int getActivityType() {
        return activityType;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getRenderRotation() {
        return renderRotation;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getVolum() {
        return volum;
    }
}
