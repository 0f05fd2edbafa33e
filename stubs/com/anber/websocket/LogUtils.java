/* Stand-in for the websocket library's (com.anber.websocket) logger: hands on to android.util.Log. */
package com.anber.websocket;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "WebSocket";

    private LogUtils() {
    }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
}
