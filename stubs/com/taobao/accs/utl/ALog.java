/* Stand-in for the taobao ALog logger (not served): writes to the Android log. */
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

public class ALog {
    public static void i(String tag, String message, Object... keyValues) {
        Log.i(tag, message + " " + Arrays.toString(keyValues));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
