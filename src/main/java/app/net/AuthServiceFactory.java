/*
 * Creating authApi first loads RetrofitProvider, running its configuration checks.
 */
package app.net;

import app.net.api.ApiService;

public final class AuthServiceFactory {
    public static final ApiService authApi = RetrofitProvider.retrofit.create(ApiService.class);
}
