/*
 * Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not
 * rebuilt): keeps its options and the user info, and opens its session screen (SessionActivity)
 * for a consult source.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

public class Unicorn {
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        return true;
    }

    public static boolean isInit() {
        return options != null;
    }

    public static void updateOptions(YSFOptions options) {
        Unicorn.options = options;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("source", source.uri);
        intent.putExtra("user", userInfo == null ? null : userInfo.userId);
        intent.putExtra("avatar", options.uiCustomization.rightAvatar);
        context.startActivity(intent);
    }
}
