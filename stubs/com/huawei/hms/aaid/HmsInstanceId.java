/* Stand-in for the Huawei push SDK (not served; a push service is not rebuilt): hands out one token per app id, made on first request and kept. */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static final HmsInstanceId instance = new HmsInstanceId();
    private final Map<String, String> tokens = new HashMap<>();

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    public String getToken() {
        return getToken("", "HCM");
    }

    public synchronized String getToken(String appId, String scope) {
        return tokens.computeIfAbsent(appId + "/" + scope, key -> UUID.randomUUID().toString().replace("-", ""));
    }
}
