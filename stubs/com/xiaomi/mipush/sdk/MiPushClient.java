/* Stand-in for the Xiaomi push SDK (not served; a push service is not rebuilt): its registration id is the device id of the cloud push stand-in, through which the vendor channel registers. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class MiPushClient {
    public static String getRegId(Context context) {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }
}
