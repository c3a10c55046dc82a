/* Stand-in for the Heytap (OPPO) push SDK (not served; a push service is not rebuilt): its registration id is the device id of the cloud push stand-in, through which the vendor channel registers. */
package com.heytap.msp.push;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class HeytapPushManager {
    public static String getRegisterID() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }
}
