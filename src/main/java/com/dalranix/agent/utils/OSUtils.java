/*
 * Tells the phone maker's ROM apart by the system properties each ROM sets and by Build.MANUFACTURER.
 */
package com.dalranix.agent.utils;

import android.os.Build;
import android.text.TextUtils;

public class OSUtils {

    private static String getProp(String name) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version")) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The ROM's name, MIUI, EMUI, OPPO or VIVO, and otherwise the maker's name.
     */
    public static String check() {
        if (isMiui()) {
            return "MIUI";
        } else if (isEmui()) {
            return "EMUI";
        } else if (isOppo()) {
            return "OPPO";
        } else if (isVivo()) {
            return "VIVO";
        }
        return Build.MANUFACTURER;
    }
}
