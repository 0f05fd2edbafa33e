/* Stand-in for the Agora RTC engine's logging and network-type helper. */
package io.agora.rtc.internal;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void log(int level, String tag, String message) {
        Log.println(level >= 4 ? Log.ERROR : Log.INFO, tag, String.valueOf(message));
    }

    /** 0 none, 1 mobile, 2 Wi-Fi, 3 other. */
    public static int getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 3;
    }
}
