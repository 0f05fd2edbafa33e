package app.net;

import app.net.api.AuthApi;

public final class AuthServiceFactory {
    /**
     * Touching this field loads RetrofitProvider, which throws if configuration is not ready.
     */
    public static final AuthApi authApi = RetrofitProvider.retrofit.b(AuthApi.class);
}
