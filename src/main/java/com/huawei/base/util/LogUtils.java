package com.huawei.base.util;

import android.util.Log;

/**
 * The base module's log helper: one message per call under a fixed tag.
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        // String.valueOf turns null into the text "null", so a null message is still logged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
