/*
 * Static helpers for the controllers and the player view. scanForActivity unwraps ContextWrapper
 * layers until it finds an Activity. getNetworkType maps the active connection to the NETWORK_
 * constants. stringForTime formats milliseconds as clock text.
 */
package com.huawei.weplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers of the player: the Activity behind a context, the kind of network, time text.
 */
public final class PlayerUtils {
    public static final int NO_NETWORK = 0;
    public static final int NETWORK_CLOSED = 1;
    public static final int NETWORK_ETHERNET = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE = 4;
    /**
     * Returned for an active, available connection of any type other than ethernet, Wi-Fi or
     * mobile.
     */
    public static final int NETWORK_UNKNOWN = -1;

    private PlayerUtils() {
    }

    /** The Activity a context wraps, or null. */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a ContextWrapper ends the search, and null
            // is returned.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** One of NO_NETWORK, NETWORK_CLOSED, NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN. */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return NO_NETWORK;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return NO_NETWORK;
        }
        // A network that is present but not available is reported as NETWORK_CLOSED rather than
        // NO_NETWORK.
        if (!info.isAvailable()) {
            return NETWORK_CLOSED;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /** 65000 ms gives "01:05", an hour or more "1:01:05". */
    public static String stringForTime(int timeMs) {
        // Negative input counts as 0. The division drops leftover milliseconds, so 65999 ms still
        // gives "01:05".
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, so 90000000 ms (25 h) gives "25:00:00".
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }
}
