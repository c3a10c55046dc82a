/* Stand-in for the vivo push SDK (not served; a push service is not rebuilt): its registration id is the device id of the cloud push stand-in, through which the vendor channel registers. */
package com.vivo.push;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class PushClient {
    private static final PushClient instance = new PushClient();

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public String getRegId() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }
}
