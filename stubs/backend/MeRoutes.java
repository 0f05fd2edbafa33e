/* Paths of the backend stand-in (see Backend) that the part "me" calls. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import java.util.List;

import javax.imageio.ImageIO;

/**
 * The signed-in user's profile, wallet and works.
 * Tables: users {id = the session's user id, nickname, photo, cover, birthday, province, city, ..., Balance in cents,
 * Integral in beans (悦豆), newUserAwardType}; account_logs {userId, changeType, changeNum, beforeChange, afterChange,
 * reason}; orders {orderId, orderNumber, userId, orderType Recharge/CashOut, orderAmount, orderStatus}; app_versions {versionName, versionCode, url};
 * videos (the publish part's) {userId, mySequence, ...}.
 */
final class MeRoutes {
    private static final String[] EDITABLE = {"nickname", "photo", "introduction", "gender", "birthday", "province",
            "city", "school", "vipcode"};

    private MeRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/platform/user/member/info", call -> counted(b, me(b, b.user(call))));
        b.route("/api/platform/user/member/modify", call -> {
            JsonObject me = me(b, b.user(call));
            for (String field : EDITABLE) {
                if (call.params.has(field)) {
                    me.add(field, call.params.get(field));
                }
            }
            return me;
        });
        b.route("/api/platform/user/member/set-cover", call -> {
            JsonObject me = me(b, b.user(call));
            if (call.str("cover") == null) {
                throw new Backend.Fail("1", "cover is required");
            }
            me.addProperty("cover", call.str("cover"));
            return me;
        });
        b.route("/api/platform/user/member/logout", call -> {
            b.user(call);
            b.sessions.remove(call.token);
            return "success";
        });

        // wallet: 1 悦币 = 100 (cents of Balance) = 1000 悦豆 (Integral)
        b.route("/api/platform/user/member/exchange", call -> {
            String user = b.user(call);
            JsonObject me = me(b, user);
            int num = call.num("num", 0);
            String type = call.str("type");
            double balance = number(me, "Balance");
            double integral = number(me, "Integral");
            JsonObject out = new JsonObject();
            if ("Balance".equals(type) && num >= 1 && num * 100.0 <= balance) {
                me.addProperty("Balance", balance - num * 100.0);
                me.addProperty("Integral", integral + num * 1000.0);
                log(b, user, "Balance", -num * 100.0, balance, "兑换悦豆");
                log(b, user, "Integral", num * 1000.0, integral, "悦币兑换");
                out.addProperty("exchangeNum", num * 1000);
            } else if ("Integral".equals(type) && num >= 1000 && num <= integral) {
                int coins = num / 1000;
                me.addProperty("Integral", integral - coins * 1000.0);
                me.addProperty("Balance", balance + coins * 100.0);
                log(b, user, "Integral", -coins * 1000.0, integral, "兑换悦币");
                log(b, user, "Balance", coins * 100.0, balance, "悦豆兑换");
                out.addProperty("exchangeNum", coins);
            } else {
                out.addProperty("exchangeNum", 0);
            }
            return out;
        });
        b.route("/api/platform/user/member/my-account-log", call -> {
            String user = b.user(call);
            String type = call.str("changeType");
            List<JsonObject> rows = b.where("account_logs", r -> user.equals(r.get("userId").getAsString())
                    && (type == null || type.isEmpty() || type.equals(r.get("changeType").getAsString())));
            java.util.Collections.reverse(rows);
            return springPage(b, call, rows);
        });
        // a recharge order stays unpaid until the payment service says otherwise (no WeChat here);
        // the app asks in yuan, the order keeps fen as every order does
        b.route("/api/order/orders/member/create-re-charge", call -> {
            String user = b.user(call);
            int amount = call.num("orderAmount", 0);
            if (amount <= 0) {
                throw new Backend.Fail("1", "充值金额不正确");
            }
            JsonObject order = new JsonObject();
            order.addProperty("userId", user);
            order.addProperty("orderType", "Recharge");
            order.addProperty("orderAmount", amount * 100);
            order.addProperty("orderStatus", "WaitPay");
            return numbered(b.insert("orders", order));
        });
        b.route("/api/order/orders/member/create-cash-out", call -> {
            String user = b.user(call);
            JsonObject me = me(b, user);
            int amount = call.num("orderAmount", 0);
            double balance = number(me, "Balance");
            if (amount < 100 * 100 || amount > balance) {
                throw new Backend.Fail("1", "您的账户余额不足！");
            }
            me.addProperty("Balance", balance - amount);
            log(b, user, "Balance", -amount, balance, "提现");
            JsonObject order = new JsonObject();
            order.addProperty("userId", user);
            order.addProperty("orderType", "CashOut");
            order.addProperty("orderAmount", amount);
            order.addProperty("contactInfo", call.str("contactInfo"));
            order.addProperty("orderStatus", "Applied");
            numbered(b.insert("orders", order));
            return "success";
        });

        // my invite QR code: a PNG of the invite link the app shares (with my vipcode), as a data URL for the image loader
        b.route("/api/platform/user/member/qr-code", call -> {
            JsonObject me = me(b, b.user(call));
            String vipcode = me.has("vipcode") ? me.get("vipcode").getAsString() : me.get("id").getAsString();
            BitMatrix code = new QRCodeWriter().encode("http://app.vipshare.example/?appName=bmdh&vipcode=" + vipcode,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        });

        b.route("/api/platform/app-download/open/current-version", call -> {
            List<JsonObject> versions = b.table("app_versions");
            return versions.isEmpty() ? new JsonObject() : versions.get(versions.size() - 1);
        });

        // my works: the videos the user published (an upload only once its file is stored), in the order the user set
        b.route("/api/cms/video/member/my-videos", call -> {
            String user = b.user(call);
            String hidden = call.str("hidden");
            List<JsonObject> rows = b.where("videos", v -> v.has("userId") && user.equals(v.get("userId").getAsString())
                    && (!v.has("uploadStatus") || v.has("outputSrc"))
                    && (hidden == null || hidden.equals(String.valueOf(v.has("hidden") && v.get("hidden").getAsBoolean()))));
            rows.sort((x, y) -> Integer.compare(number(y, "mySequence") > 0 ? (int) number(y, "mySequence") : 0,
                    number(x, "mySequence") > 0 ? (int) number(x, "mySequence") : 0));
            return b.page(call, rows);
        });
        // the videos the user liked (LikeVideo) or shared (ShareVideo): their reminds, newest first
        b.route("/api/sns/remind/member/my-videos", call -> {
            String user = b.user(call);
            String code = call.str("businessCode");
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject r : b.where("reminds", r -> user.equals(SocialRoutes.str(r, "creatorId")) && code.equals(SocialRoutes.str(r, "code")))) {
                JsonObject video = b.find("videos", SocialRoutes.str(r, "sourceId"));
                if (video != null) {
                    rows.add(0, video);
                }
            }
            return b.page(call, rows);
        });
        b.route("/api/cms/video/member/set-my-sequence", call -> {
            JsonObject video = myVideo(b, call);
            video.addProperty("mySequence", call.num("mySequence", 0));
            return "success";
        });
        b.route("/api/cms/video/member/remove", call -> {
            b.table("videos").remove(myVideo(b, call));
            return "success";
        });

        // my articles: the products a user wrote an article for, in the order that user set
        b.route("/api/goods/product/open/article-list", call -> {
            String sid = call.str("sid");
            List<JsonObject> rows = b.where("products", p -> p.has("creatorId") && p.get("creatorId").getAsString().equals(sid));
            rows.sort((x, y) -> Double.compare(number(y, "sequence"), number(x, "sequence")));
            return b.page(call, rows);
        });
        b.route("/api/goods/product/member/set-sequence", call -> {
            myProduct(b, call).addProperty("sequence", call.num("sequence", 0));
            return "success";
        });
        b.route("/api/goods/product/member/delete", call -> {
            b.table("products").remove(myProduct(b, call));
            return "success";
        });
    }

    /** The user's row, made on first use from the session. */
    /** An order row gets the id and number that the shop's order paths (pay, cancel) look it up by. */
    private static JsonObject numbered(JsonObject order) {
        order.addProperty("orderId", order.get("id").getAsInt());
        order.addProperty("orderNumber", "NO" + order.get("id").getAsString());
        return order;
    }

    /** The stored row, with the user's fans, follows and friends counted from the stored follows. */
    static JsonObject counted(Backend b, JsonObject row) {
        String user = row.get("id").getAsString();
        JsonObject out = row.deepCopy();
        out.addProperty("FansCount", SocialRoutes.fans(b, user).size());
        out.addProperty("FollowerUserCount", SocialRoutes.mine(b, user, "FollowUser").size());
        out.addProperty("FriendCount", SocialRoutes.friends(b, user).size());
        return out;
    }

    static JsonObject me(Backend b, String user) {
        JsonObject me = b.find("users", user);
        if (me == null) {
            me = new JsonObject();
            me.addProperty("id", user);
            me.addProperty("sid", user.matches("\\d+") ? Integer.parseInt(user) : 0);
            me.addProperty("Balance", 0.0);
            me.addProperty("Integral", 0.0);
            b.insert("users", me);
        }
        return me;
    }

    private static JsonObject myVideo(Backend b, Backend.Call call) {
        String user = b.user(call);
        JsonObject video = b.find("videos", call.str("videoId"));
        if (video == null || !user.equals(video.get("userId").getAsString())) {
            throw new Backend.Fail("1", "作品不存在");
        }
        return video;
    }

    private static JsonObject myProduct(Backend b, Backend.Call call) {
        String sid = me(b, b.user(call)).get("sid").getAsString();
        String id = call.str("productId");
        List<JsonObject> rows = b.where("products", p -> p.has("productId") && p.get("productId").getAsString().equals(id)
                && p.has("creatorId") && p.get("creatorId").getAsString().equals(sid));
        if (rows.isEmpty()) {
            throw new Backend.Fail("1", "美文不存在");
        }
        return rows.get(0);
    }

    private static double number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static void log(Backend b, String user, String type, double change, double before, String reason) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", user);
        log.addProperty("accountLogId", Integer.parseInt(b.newId()));
        log.addProperty("changeType", type);
        log.addProperty("changeNum", String.valueOf(change));
        log.addProperty("beforeChange", String.valueOf(before));
        log.addProperty("afterChange", String.valueOf(before + change));
        log.addProperty("reason", reason);
        log.addProperty("creationTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        b.insert("account_logs", log);
    }

    /** A page in the {content, totalElements, ...} form the wallet logs read ("page" from 1). */
    private static JsonObject springPage(Backend b, Backend.Call call, List<JsonObject> rows) {
        JsonObject page = b.page(call, rows);
        JsonObject out = new JsonObject();
        out.add("content", page.get("records"));
        out.add("totalElements", page.get("total"));
        out.add("totalPages", page.get("pages"));
        out.add("size", page.get("size"));
        out.addProperty("number", page.get("current").getAsInt() - 1);
        out.addProperty("numberOfElements", page.getAsJsonArray("records").size());
        out.addProperty("first", page.get("current").getAsInt() == 1);
        out.addProperty("last", page.get("current").getAsInt() >= page.get("pages").getAsInt());
        return out;
    }
}
