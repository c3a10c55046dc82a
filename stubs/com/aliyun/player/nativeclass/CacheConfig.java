/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): cache settings. */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public int mMaxSizeMB;
    public long mMaxDurationS;
    public String mDir;
}
