/*
 * Captures RefreshTokenEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.zenravia.net.token.RefreshTokenEntity;

public final class RefreshTokenToken extends TypeToken<RefreshTokenEntity> {
}
