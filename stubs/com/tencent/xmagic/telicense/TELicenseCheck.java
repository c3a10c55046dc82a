/* Stand-in for the beauty-effect SDK's licence check (not served): it always refuses. */
package com.tencent.xmagic.telicense;

public class TELicenseCheck {
    public static final int ERROR_NO_LICENSE = -1;

    public interface TELicenseCheckListener {
        void onLicenseCheckFinish(int errorCode, String msg);
    }

    public static void checkLicense(TELicenseCheckListener listener) {
        listener.onLicenseCheckFinish(ERROR_NO_LICENSE, "no licence");
    }
}
