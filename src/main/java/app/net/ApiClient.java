package app.net;

import java.util.concurrent.TimeUnit;

import m0.a0_2;

import app.net.token.TokenRefreshInterceptor;

/**
 * Builds the single shared client once, when the class is first loaded.
 */
public final class ApiClient {
    public static final a0_2 client;

    static
    {
        a0_2.b_2 builder = new a0_2.b_2();
        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor();
        // Every call made through this client passes through the token refresh interceptor.
        builder.e_3.add(tokenRefreshInterceptor);
        // Sets the timeout to 60 seconds.
        builder.a(60, TimeUnit.SECONDS);
        client = new a0_2(builder);
    }

}
