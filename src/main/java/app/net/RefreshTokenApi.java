package app.net;

import java.util.Map;

import m0.g0_2;

/**
 * Form-encoded POST that returns the raw response body for the interceptor to parse.
 */
public interface RefreshTokenApi {
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/platform/user/open/refresh-token")
    q0.d<g0_2> refreshToken(@retrofit2.http.FieldMap Map<String, Object> map);
}
