package app.net.token;

import com.zenravia.net.token.RefreshTokenEntity;

/**
 * Captures the RefreshTokenEntity type for Gson; the interceptor argument is unused.
 */
public class RefreshTokenType extends b.t.b.s.a<RefreshTokenEntity> {
    public RefreshTokenType(TokenRefreshInterceptor interceptor) {}
}
