/*
 * Captures the generic MyResponse<Object> type so Gson can parse refresh replies.
 */
package app.net.token;

import com.google.gson.reflect.TypeToken;

import com.zenravia.net.net.response.MyResponse;

public class MyResponseType extends TypeToken<MyResponse<Object>> {
    public MyResponseType(TokenRefreshInterceptor interceptor) {}
}
