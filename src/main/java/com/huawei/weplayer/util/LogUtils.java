package com.huawei.weplayer.util;

import android.util.Log;

/**
 * The player module's log: one tag, switched on and off as a whole.
 */
public final class LogUtils {
    private static final String TAG = "WePlayer";
    /**
     * Public and mutable. Setting it false silences all four levels together.
     */
    public static boolean isDebug = true;

    private LogUtils() {
    }

    public static void d(String msg) {
        // String.valueOf lets a null message log as "null".
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        if (isDebug) Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
