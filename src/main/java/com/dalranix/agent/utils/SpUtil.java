/*
 * Static accessors for the "ht" private preferences file, opened through the application context
 * on each call. Reads return fixed defaults when a key is absent (0, 0L, "", null for sets).
 * Writes use apply, so the in-memory value updates at once while the disk write happens in the
 * background.
 */
package com.dalranix.agent.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalranix.agent.ui.AgentStoreApp;

import java.util.Set;

/**
 * SharedPreference，用于本地缓存
 */
public class SpUtil {

    public static String SIGN_AGREEMENT = "signAgreement";

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static SharedPreferences getSharedPreferences() {
        // Depends on AgentStoreApp.appContext being set before any call.
        return AgentStoreApp.appContext.getSharedPreferences("ht", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, 0l);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    /**
     * @param key
     * @return SharedPreferences的值
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getStringSet(final String key) {
        // Returns null, not an empty set, when the key is absent; Android does not allow modifying
        // the returned set.
        return getSharedPreferences().getStringSet(key, null);
    }

    /**
     * 添加一个boolean值
     *
     * @param key   Key值
     * @param value 添加的值
     */
    public static void putBoolean(final String key, final boolean value) {
        // Each put opens its own editor, so several puts are separate apply calls rather than one
        // batch.
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 添加一个int值
     *
     * @param key   Key值
     * @param value 添加的值
     */
    public static void putInt(final String key, final int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * 添加一个long值
     *
     * @param key   Key值
     * @param value 添加的值
     */
    public static void putLong(final String key, final long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * 添加一个String值
     *
     * @param key   Key值
     * @param value 添加的值
     */
    public static void putString(final String key, final String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void putStringSet(final String key, final Set<String> value) {
        getSharedPreferences().edit().putStringSet(key, value).apply();
    }

    /**
     * 移除某个键
     *
     * @param key key值
     */
    public static void remove(final String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public static void removeAll() {
        // Deletes every key in "ht", including ones written by other callers.
        getSharedPreferences().edit().clear().apply();
    }
}
