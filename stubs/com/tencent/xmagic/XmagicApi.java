/*
 * Stand-in for the beauty-effect SDK's engine (not served; a renderer, no frames are filtered).
 * The engine applies effects only behind a passed licence check, which the licence stand-in never
 * gives, so updateProperty applies nothing; it keeps the paused/destroyed state, and process hands
 * the input texture back.
 */
package com.tencent.xmagic;

import android.content.Context;

public class XmagicApi {
    public boolean paused, destroyed;

    public XmagicApi(Context context, String resPath) {
    }

    public void updateProperty(XmagicProperty<?> p) {
    }

    public int process(int textureId, int width, int height) {
        return textureId;
    }

    public void onPause() { paused = true; }
    public void onResume() { paused = false; }
    public void onDestroy() { destroyed = true; }
}
