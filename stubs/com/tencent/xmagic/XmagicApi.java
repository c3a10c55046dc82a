/*
 * Stand-in for the beauty-effect SDK's engine (not served; a renderer, no frames are filtered):
 * keeps the effects applied (by effect key; one filter) only behind a passed licence check, which
 * the licence stand-in never gives, and the paused/destroyed state; process hands the input
 * texture back.
 */
package com.tencent.xmagic;

import android.content.Context;

import com.tencent.xmagic.telicense.TELicenseCheck;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmagicApi {
    public final Map<String, XmagicProperty<?>> applied = new LinkedHashMap<>();
    public boolean paused, destroyed;

    public XmagicApi(Context context, String resPath) {
    }

    public void updateProperty(XmagicProperty<?> p) {
        TELicenseCheck.checkLicense((code, msg) -> {
            if (code == 0) applied.put(p.category == XmagicProperty.Category.BEAUTY ? p.effKey : p.category.name(), p);
        });
    }

    public void updateProperties(List<XmagicProperty<?>> list) {
        for (XmagicProperty<?> p : list) updateProperty(p);
    }

    public int process(int textureId, int width, int height) {
        return textureId;
    }

    public void onPause() { paused = true; }
    public void onResume() { paused = false; }
    public void onDestroy() { destroyed = true; applied.clear(); }
}
