package com.huawei.base.http;

import android.content.Context;

import app.net.ApiClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the base module's retrofit services on the app's shared client, whose interceptor sends
 * every request to the configured server (ServerConfig.baseUrl) and refreshes the token on a 401.
 */
public final class HttpServiceFactory {
    private HttpServiceFactory() {
    }

    /**
     * baseUrl must end with '/', which Retrofit requires. Each call builds a new Retrofit but
     * shares the one ApiClient.client, and services return RxJava 2 types parsed with Gson.
     */
    public static <T> T createHttpService(Context context, String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ApiClient.client)
                .build()
                .create(service);
    }
}
