/* Stand-in for the log helper of the ijkplayer fork (tv.danmaku.ijk.media.player.LogUtils), which no registry serves. */
package tv.danmaku.ijk.media.player;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "ijkplayer";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
