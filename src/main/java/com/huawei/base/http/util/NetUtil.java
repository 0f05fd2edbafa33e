/*
 * Reports whether the active network is connected.
 */
package com.huawei.base.http.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public final class NetUtil {
    private NetUtil() {
    }

    /** True when a network is connected. */
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the manager or the active network is missing, the result is false instead of a null
        // dereference.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
