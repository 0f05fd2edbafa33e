/*
 * Builds, once at class load, the shared OkHttp client that RetrofitProvider uses, routing every
 * call through the token refresh interceptor with a 60-second connect timeout.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.net.token.TokenRefreshInterceptor;

public final class ApiClient {
    public static final OkHttpClient client;

    static
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        builder.addInterceptor(tokenRefreshInterceptor);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        client = builder.build();
    }

}
