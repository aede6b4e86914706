/*
 * Thin wrappers around android.util.Log that tag every message "youhui" at error, info or debug
 * level.
 */
package com.fenvonix.app.youhui.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "youhui";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
