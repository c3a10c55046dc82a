/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): creates the stand-in player. */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
