/*
 * Gson TypeToken for RefreshTokenEntity. Its constructor ignores the callback argument it
 * receives.
 */
package app.startup;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.app.MyApp;
import com.zenravia.net.token.RefreshTokenEntity;

public class RefreshTokenCallback extends TypeToken<RefreshTokenEntity> {

	public RefreshTokenCallback(MyApp.TokenRefreshCallback callback) {

	}
}
