/* Paths of the backend stand-in (see Backend) that the part "net" calls: the session (SMS code, login, user info). */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class NetRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private NetRoutes() {
    }

    static void register(Backend b) {
        // mobile -> the last code issued for it; no SMS is sent: the code is printed and kept in "sms_codes"
        Map<String, String> codes = new ConcurrentHashMap<>();
        b.route("/api/platform/user/open/smscode", call -> {
            String mobile = call.str("mobile");
            if (mobile == null || mobile.isEmpty()) {
                throw new Backend.Fail("-1", "请输入手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(mobile, code);
            JsonObject sent = new JsonObject();
            sent.addProperty("mobile", mobile);
            sent.addProperty("code", code);
            b.insert("sms_codes", sent);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return "验证码已发送";
        });
        // Login by phone and code: a wrong or empty code is refused; the user is created on first login.
        b.route("/api/platform/user/open/login", call -> {
            String mobile = call.str("mobile");
            String code = call.str("smscode");
            if (mobile == null || code == null || code.isEmpty() || !code.equals(codes.get(mobile))) {
                throw new Backend.Fail("-1", "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = null;
            for (JsonObject row : b.where("users", r -> mobile.equals(r.get("mobile").getAsString()))) {
                user = row;
            }
            if (user == null) {
                user = new JsonObject();
                String id = b.newId();
                user.addProperty("id", id);
                user.addProperty("sid", Integer.parseInt(id));
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                b.insert("users", user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            b.sessions.put(token, user.get("id").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("access_token", token);
            out.addProperty("token_type", "bearer");
            // expires_in goes out as the string "1200", whereas an OAuth 2.0 token answer gives it
            // as a JSON number of seconds.
            out.addProperty("expires_in", "1200");
            out.addProperty("mobile", mobile);
            return out;
        });
        // The profile (InfoEntity) of the user "sid" names, else of the signed-in user (401 without a live session).
        b.route("/api/platform/user/open/info", call -> {
            JsonObject user = b.find("users", call.str("sid") != null ? call.str("sid") : b.user(call));
            return user == null ? null : MeRoutes.counted(b, user);
        });
    }
}
