// Stand-in for the app-update library's OkHttp download engine (imported as com.app.core.common.network.engine), which no registry here serves.
package com.app.core.common.network.engine;

import okhttp3.OkHttpClient;

/** Downloads over OkHttp, with the client made from the builder it is given. */
public class OkHttpEngine {
    private final OkHttpClient.Builder builder;

    public OkHttpEngine(OkHttpClient.Builder builder) {
        this.builder = builder;
    }
}
