/*
 * Wraps the beauty-effect engine for one camera: effects go to the engine unless the callback
 * handles them, and process runs each camera texture through it. checkAuth runs the engine's
 * licence check, caching its answer unless a recheck is asked for.
 */
package com.dalranix.liveroom.beautysdk;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.dalranix.liveroom.beautymodel.XmagicResParser;
import com.tencent.xmagic.XmagicApi;
import com.tencent.xmagic.XmagicProperty;
import com.tencent.xmagic.telicense.TELicenseCheck;

import java.util.List;

public class XMagicImpl {
    private static Integer authCode;
    private static String authMsg;
    private final XmagicApi mXmagicApi;
    private final XmagicImplCallback mCallback;

    public interface XmagicImplCallback {
        /** Returns true when the callback handled the property itself. */
        boolean onUpdateProperty(XmagicProperty property);
    }

    /** The panel layout is where a beauty panel would be shown; none is built here. */
    public XMagicImpl(Activity activity, RelativeLayout panelLayout, XmagicImplCallback callback) {
        mXmagicApi = new XmagicApi(activity, XmagicResParser.getResPath());
        mCallback = callback;
    }

    public static void checkAuth(TELicenseCheck.TELicenseCheckListener listener, boolean recheck) {
        if (authCode == null || recheck) {
            TELicenseCheck.checkLicense((code, msg) -> {
                authCode = code;
                authMsg = msg;
            });
        }
        listener.onLicenseCheckFinish(authCode, authMsg);
    }

    public void updateProperty(XmagicProperty<?> property) {
        if (!mCallback.onUpdateProperty(property)) {
            mXmagicApi.updateProperty(property);
        }
    }

    public void updateProperties(List<XmagicProperty<?>> properties) {
        for (XmagicProperty<?> p : properties) updateProperty(p);
    }

    public int process(int textureId, int width, int height) {
        return mXmagicApi.process(textureId, width, height);
    }

    public void onPause() {
        mXmagicApi.onPause();
    }

    public void onResume() {
        mXmagicApi.onResume();
    }

    public void onDestroy() {
        mXmagicApi.onDestroy();
    }
}
