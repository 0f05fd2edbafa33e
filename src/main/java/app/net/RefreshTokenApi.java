/*
 * Declares the form-encoded token refresh POST; each map entry becomes one form field.
 */
package app.net;

import retrofit2.Call;

import java.util.Map;

import okhttp3.ResponseBody;

public interface RefreshTokenApi {
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/platform/user/open/refresh-token")
    Call<ResponseBody> refreshToken(@retrofit2.http.FieldMap Map<String, Object> map);
}
