package app.net.token;

import com.zenravia.net.net.response.MyResponse;

/**
 * Captures the generic type MyResponse<Object> for Gson; the interceptor argument is unused.
 */
public class MyResponseType extends b.t.b.s.a<MyResponse<Object>> {
    public MyResponseType(TokenRefreshInterceptor interceptor) {}
}
