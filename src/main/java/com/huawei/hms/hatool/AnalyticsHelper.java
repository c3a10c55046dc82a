/*
 * Static facade that lazily gets one j1_2 from o1.c().b() and forwards event and flush calls to
 * it. getInstance is synchronized and caches the first non-null result in the static field.
 * onEvent with a type and flush also need w0_2.b().a() to be true, while the deprecated Context
 * overload skips that check.
 */
package com.huawei.hms.hatool;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Static entry point to the analytics instance.
 */
public abstract class AnalyticsHelper {
    /**
     * Filled by getInstance; the methods below read it directly once getInstance has returned
     * non-null.
     */
    public static j1_2 instance;

    /**
     * Obtain the analytics instance, creating it on first use.
     * <p>
     * The instance is cached after it has been created.
     * <br/>
     * @return analytics instance
     */
    public synchronized static j1_2 getInstance() {
        if (null == instance) {
            // A null result is not cached, so the next call asks o1.c().b() again.
            instance = o1.c().b();
        }
        return instance;
    }

    /**
     * Interface for custom event statistics.
     * <p>
     * Only data types 0 and 1 are reported.
     * <br/>
     * @param type Data type.
     * @param eventId Event ID.
     * @param keyValue Event data.
     */
    public static void onEvent(int type, String eventId, LinkedHashMap<String, String> keyValue) {
        if (null != getInstance() && w0_2.b().a()) {
            // Any other type, for example 2 or -1, is logged under the hmsSdk tag and dropped.
            if (type == 1 || type == 0) {
                instance.a(type, eventId, keyValue);
            } else {
                y.d("hmsSdk", "Data type no longer collects range." + "type: " + type);
            }
        }
    }

    /**
     * Interface for custom event statistics.
     * <br/>
     * @param context  Context.
     * @param eventId  Event ID.
     * @param value Event additional parameter (which can be a character string or a character string in JSON format).
     */
    @Deprecated
    public static void onEvent(Context context, String eventId, String value) {
        if (null != getInstance()) {
            instance.a(context, eventId, value);
        }
    }

    /**
     * Checks whether statistics reporting is enabled.
     * <p>
     * <br/>
     * @return TRUE if statistics reporting is enabled; for FALSE otherwise.
     */
    public static boolean isEnabled() {
        // Asks o1.c() directly, without creating or using the cached instance.
        return o1.c().a();
    }

    /**
     * Immediately instructs the application to report cache data.
     */
    public static void flush() {
        if (null != getInstance() && w0_2.b().a()) {
            instance.a(-1);
        }
    }
}
