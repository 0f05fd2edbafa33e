/*
 * Writes error and debug lines to Android's log; a null message is logged as the text "null".
 */
package com.huawei.shortvideo.utils;

import android.util.Log;

/** The editor module's log helper. */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
