/* Paths of the backend stand-in (see Backend) that the part "lottery" calls. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * Raffles, coupons, the shake reward and the new-user gifts.
 * Tables: raffles {raffleId, name, raffleType, themePic, maskPic, menuPic, disablePic, memo};
 * raffle_awards {raffleAwardId, raffleId, awardName, awardPic, popPic, awardType, quantity};
 * raffle_chances {userId, raffleId, count}; raffle_draws {userId, raffleId, raffleAwardId, awardName, awardPic, awardType};
 * coupons (templates) {couponId, name, pic, discountType, discountQuantity, minQuantity, memo, status}
 * and my_coupons {myCouponId, couponId, userId, status Init/Used/Expired, endTime, ...};
 * new_user_awards {type, id, name, pic, couponId} (the gifts a new user picks one of); shakes {userId, kind, reward}.
 */
final class LotteryRoutes {
    private static final Random RANDOM = new Random();

    private LotteryRoutes() {
    }

    static void register(Backend b) {
        // the raffle a user still has chances in
        b.route("/api/order/raffle/member/chance", call -> {
            String user = b.user(call);
            JsonObject out = new JsonObject();
            for (JsonObject raffle : b.table("raffles")) {
                int id = raffle.get("raffleId").getAsInt();
                if (leftCount(b, user, id) > 0) {
                    out.addProperty("raffleId", id);
                    break;
                }
            }
            return out;
        });
        b.route("/api/order/raffle/member/info", call -> {
            String user = b.user(call);
            int id = call.num("raffleId", 0);
            JsonObject raffle = raffle(b, id);
            JsonObject out = new JsonObject();
            out.addProperty("leftCount", leftCount(b, user, id));
            out.add("raffle", raffle);
            JsonArray awards = new JsonArray();
            b.where("raffle_awards", a -> a.get("raffleId").getAsInt() == id).forEach(awards::add);
            out.add("raffleAward", awards);
            return out;
        });
        // draws one of the raffle's prizes still in stock; the answer is the prize's id
        b.route("/api/order/raffle/member/do-raffle", call -> {
            String user = b.user(call);
            int id = call.num("raffleId", 0);
            raffle(b, id);
            if (leftCount(b, user, id) <= 0) {
                throw new Backend.Fail("1", "抽奖次数已经用完");
            }
            List<JsonObject> stock = b.where("raffle_awards",
                    a -> a.get("raffleId").getAsInt() == id && a.get("quantity").getAsInt() > 0);
            if (stock.isEmpty()) {
                throw new Backend.Fail("1", "奖品已抽完");
            }
            JsonObject award = stock.get(RANDOM.nextInt(stock.size()));
            award.addProperty("quantity", award.get("quantity").getAsInt() - 1);
            JsonObject draw = award.deepCopy();
            draw.remove("id");
            draw.remove("quantity");
            draw.addProperty("userId", user);
            JsonObject who = b.find("users", user);
            for (String field : new String[]{"nickname", "photo"}) {
                if (who != null && who.has(field)) {
                    draw.add(field, who.get(field));
                }
            }
            b.insert("raffle_draws", draw);
            return award.get("raffleAwardId").getAsInt();
        });
        b.route("/api/order/raffle/member/award-users", call -> {
            b.user(call);
            int id = call.num("raffleId", 0);
            JsonArray out = new JsonArray();
            b.where("raffle_draws", d -> d.get("raffleId").getAsInt() == id).forEach(out::add);
            return out;
        });
        b.route("/api/order/raffle/member/my-award", call -> {
            String user = b.user(call);
            int id = call.num("raffleId", 0);
            JsonArray out = new JsonArray();
            b.where("raffle_draws", d -> d.get("raffleId").getAsInt() == id && user.equals(d.get("userId").getAsString()))
                    .forEach(out::add);
            return out;
        });

        // coupons
        b.route("/api/order/coupon/member/my-list", call -> {
            String user = b.user(call);
            String status = call.str("status");
            return couponPage(b, call, b.where("my_coupons",
                    c -> user.equals(c.get("userId").getAsString()) && (status == null || status.equals(state(c)))));
        });
        // the checkout screens read the usable coupons as a plain list
        b.route("/api/order/coupon/member/usable", call -> {
            String user = b.user(call);
            return couponPage(b, call, b.where("my_coupons",
                    c -> user.equals(c.get("userId").getAsString()) && "Init".equals(state(c)))).get("list");
        });
        b.route("/api/order/coupon/member/delete-my-coupon", call -> {
            String user = b.user(call);
            int id = call.num("myCouponId", 0);
            boolean removed = b.table("my_coupons").removeIf(
                    c -> c.get("myCouponId").getAsInt() == id && user.equals(c.get("userId").getAsString()));
            if (!removed) {
                throw new Backend.Fail("1", "优惠券不存在");
            }
            return "success";
        });

        // new-user gifts: the coupons given on sign-up, or one milk tea of the user's choice
        b.route("/api/order/coupon/open/scan-awards", call -> b.table("new_user_awards"));
        b.route("/api/order/raffle/member/get-new-user-award", call -> {
            String user = b.user(call);
            claimOnce(b, user);
            for (JsonObject coupon : b.where("coupons", c -> c.has("newUser") && c.get("newUser").getAsBoolean())) {
                giveCoupon(b, user, coupon);
            }
            return "success";
        });
        b.route("/api/order/coupon/member/get-new-user-award", call -> {
            String user = b.user(call);
            int type = call.num("type", -1);
            List<JsonObject> gift = b.where("new_user_awards", a -> a.get("type").getAsInt() == type);
            if (gift.isEmpty()) {
                throw new Backend.Fail("1", "没有这个礼品");
            }
            claimOnce(b, user);
            JsonObject coupon = gift.get(0).has("couponId") ? b.find("coupons", gift.get(0).get("couponId").getAsString()) : null;
            giveCoupon(b, user, coupon != null ? coupon : gift.get(0));
            return "success";
        });

        // shake for the money-tree reward: each shake earns 1 bean (悦豆), kept per user
        for (String path : new String[]{"/api/cms/video/member/yao-yi-yao", "/api/platform/user/member/yao-yi-yao",
                "/api/sns/remind/member/yao-yi-yao"}) {
            b.route(path, call -> {
                String user = b.user(call);
                JsonObject shake = new JsonObject();
                shake.addProperty("userId", user);
                shake.addProperty("kind", path);
                shake.addProperty("reward", 1.0);
                b.insert("shakes", shake);
                JsonObject who = MeRoutes.me(b, user);
                double integral = who.has("Integral") ? who.get("Integral").getAsDouble() : 0;
                who.addProperty("Integral", integral + 1.0);
                MeRoutes.log(b, user, "Integral", 1.0, integral, "摇一摇");
                JsonObject out = new JsonObject();
                out.addProperty("countShareVideo", b.where("shakes", s -> user.equals(s.get("userId").getAsString())
                        && path.equals(s.get("kind").getAsString())).size());
                out.addProperty("countPlayVideo", 0);
                out.addProperty("reward", 1.0);
                return out;
            });
        }
    }

    private static JsonObject raffle(Backend b, int id) {
        List<JsonObject> found = b.where("raffles", r -> r.get("raffleId").getAsInt() == id);
        if (found.isEmpty()) {
            throw new Backend.Fail("1", "抽奖活动不存在");
        }
        return found.get(0);
    }

    static int leftCount(Backend b, String user, int raffleId) {
        int given = 0;
        for (JsonObject c : b.where("raffle_chances",
                c -> c.get("raffleId").getAsInt() == raffleId && user.equals(c.get("userId").getAsString()))) {
            given += c.get("count").getAsInt();
        }
        return given - b.where("raffle_draws",
                d -> d.get("raffleId").getAsInt() == raffleId && user.equals(d.get("userId").getAsString())).size();
    }

    /** A coupon past its end time counts as expired, whatever its stored status. */
    private static String state(JsonObject coupon) {
        String status = coupon.has("status") ? coupon.get("status").getAsString() : "Init";
        if ("Init".equals(status) && coupon.has("endTime") && coupon.get("endTime").getAsLong() > 0
                && coupon.get("endTime").getAsLong() < System.currentTimeMillis()) {
            return "Expired";
        }
        return status;
    }

    private static JsonObject couponPage(Backend b, Backend.Call call, List<JsonObject> rows) {
        JsonObject page = b.page(call, rows);
        JsonArray list = new JsonArray();
        page.getAsJsonArray("records").forEach(e -> {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("status", state(c));
            list.add(c);
        });
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", rows.size());
        return out;
    }

    private static void claimOnce(Backend b, String user) {
        if (!b.where("new_user_claims", c -> user.equals(c.get("userId").getAsString())).isEmpty()) {
            throw new Backend.Fail("1", "您已领取过新人礼");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", user);
        b.insert("new_user_claims", claim);
        JsonObject who = b.find("users", user);
        if (who != null) {
            who.addProperty("newUserAwardType", "0");
        }
    }

    private static void giveCoupon(Backend b, String user, JsonObject template) {
        JsonObject mine = template.deepCopy();
        mine.remove("id");
        mine.remove("newUser");
        int id = Integer.parseInt(b.newId());
        mine.addProperty("myCouponId", id);
        if (!mine.has("couponId")) {
            mine.addProperty("couponId", id);
        }
        mine.addProperty("userId", user);
        mine.addProperty("status", "Init");
        b.insert("my_coupons", mine);
    }
}
