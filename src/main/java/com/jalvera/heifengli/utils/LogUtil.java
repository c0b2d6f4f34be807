/*
 * Each method is one android.util.Log call: e logs at error level, d at debug level and log at
 * info level.
 */
package com.jalvera.heifengli.utils;

import android.util.Log;

/**
 * describe:日志
 * The one-argument forms log under the app's own tag; the two-argument forms take the caller's tag.
 */
public class LogUtil {

    private static final String TAG = "heifengli";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Unlike e and d, log has no tagged form.
     */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
