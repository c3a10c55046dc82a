/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): player settings. */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
