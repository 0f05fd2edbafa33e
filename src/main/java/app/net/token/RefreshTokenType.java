/*
 * Captures the RefreshTokenEntity type for Gson when the interceptor re-reads the refresh data.
 */
package app.net.token;

import com.google.gson.reflect.TypeToken;

import com.zenravia.net.token.RefreshTokenEntity;

public class RefreshTokenType extends TypeToken<RefreshTokenEntity> {
    public RefreshTokenType(TokenRefreshInterceptor interceptor) {}
}
