/* Paths of the backend stand-in (see Backend) that the part "core" calls. */
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(Backend b) {
        // MyApp.refreshTokenOnStart: the current access token (authCode) is traded for a new one;
        // one that is not a live session is refused, and the app then clears its session.
        b.route("/api/platform/user/open/refresh-token", call -> {
            String old = call.str("authCode");
            String user = old == null ? null : b.sessions.get(old); // the old token stays good until it expires
            if (user == null) {
                throw new Backend.Fail("-1", "refresh refused: not signed in");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            b.sessions.put(token, user);
            JsonObject out = new JsonObject();
            out.addProperty("access_token", token);
            out.addProperty("token_type", "bearer");
            out.addProperty("expires_in", "1200");
            return out;
        });
    }
}
