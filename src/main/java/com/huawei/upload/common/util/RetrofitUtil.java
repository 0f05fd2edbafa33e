/*
 * Builds OkHttp clients whose timeouts come from a ClientConfig, and a Retrofit AssetApi on top of
 * one, using Gson for JSON bodies.
 */
package com.huawei.upload.common.util;

import com.huawei.upload.vod.client.ClientConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The HTTP clients of the upload module. */
public class RetrofitUtil {
    public static OkHttpClient getHttpsOkHttpClient(ClientConfig config) {
        // A null config falls back to the defaults of 60 seconds each; the socket timeout serves
        // for both reads and writes.
        ClientConfig c = config == null ? new ClientConfig() : config;
        return new OkHttpClient.Builder()
                .connectTimeout(c.getConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(c.getSocketTimeout(), TimeUnit.SECONDS)
                .writeTimeout(c.getSocketTimeout(), TimeUnit.SECONDS)
                .build();
    }

    public static AssetApi getAssetApi(String baseUrl, ClientConfig config) {
        // Retrofit rejects a base URL that does not end in "/", which VodConfig.getRequestUrl
        // guarantees.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpsOkHttpClient(config))
                .build().create(AssetApi.class);
    }
}
