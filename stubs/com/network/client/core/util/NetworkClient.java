// Stand-in for the app-update library's entry point (imported as com.network.client.core), which no registry here serves.
package com.network.client.core.util;

import android.content.Context;

import com.network.client.core.config.NetworkClientConfig;

public final class NetworkClient {
    private static Context context;
    private static NetworkClientConfig config;

    private NetworkClient() {
    }

    public static void init(Context context, NetworkClientConfig config) {
        NetworkClient.context = context.getApplicationContext();
        NetworkClient.config = config;
    }
}
