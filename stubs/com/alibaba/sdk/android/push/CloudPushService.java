/* Stand-in for the Alibaba cloud push SDK (not served; a push service is not rebuilt): registers this device under a generated id, keeps the bound account and clears notifications. */
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private Context context;
    private String deviceId = "";
    private String account;

    public void register(Context context, CommonCallback callback) {
        this.context = context.getApplicationContext();
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (deviceId.isEmpty() || account == null || account.isEmpty()) {
            callback.onFailed("-1", deviceId.isEmpty() ? "device not registered" : "empty account");
            return;
        }
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (account == null) {
            callback.onFailed("-1", "no account bound");
            return;
        }
        account = null;
        callback.onSuccess(deviceId);
    }

    public void clearNotifications() {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }
}
