/* Paths of the backend stand-in (see Backend) that the part "search" calls. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.SocialRoutes.need;
import static backend.SocialRoutes.str;

/**
 * Search over stored rows, hot topics, comments (reviews) and reports.
 * Search reads users {nickname}, videos {title, description: its items' values}, inns {name}, products {name, title}; every search keyword
 * counts one hit of the topic of that name (table topics {title, hitCount}), which the hot list ranks.
 * Table reviews {id, creatorId, creator, photo, code = businessCode, sourceId (for a reply, code "Review": the answered
 * review), memo (the app's memo items, JSON), creationTime}, read by the app with its own id as reviewId and its
 * replies counted; table reports {creatorId, sourceId, businessCode, reason, ...}.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/platform/user/open/search", call -> b.page(call, search(b, call, "users", "nickname")));
        b.route("/api/cms/video/open/search", call -> b.page(call, search(b, call, "videos", "title", "description")));
        b.route("/api/cms/inn/open/search", call -> { // each inn with its owner's sid, whose page a tapped row opens
            List<JsonObject> inns = search(b, call, "inns", "name");
            inns.replaceAll(inn -> {
                JsonObject out = inn.deepCopy();
                JsonObject owner = inn.has("userId") ? b.find("users", str(inn, "userId")) : null;
                out.add("sid", owner == null ? null : owner.get("sid"));
                return out;
            });
            return b.page(call, inns);
        });
        b.route("/api/goods/product/open/search", call -> { // goods: the products that are not articles, in the "sort" order
            List<JsonObject> goods = search(b, call, "products", "name", "title");
            goods.removeIf(p -> p.has("businessCode"));
            return b.page(call, HomeRoutes.sorted(call, goods));
        });
        b.route("/api/goods/product/open/info", call -> {
            JsonObject row = b.find("products", need(call, "productId"));
            if (row == null) {
                throw new Backend.Fail("1", "no such article");
            }
            // LikeProduct: whether the asking user (mySid) holds a LikeProduct remind on it
            String mySid = call.str("mySid");
            JsonObject out = row.deepCopy();
            out.addProperty("LikeProduct", mySid != null && !b.where("reminds", r -> "LikeProduct".equals(str(r, "code"))
                    && str(r, "sourceId").equals(call.str("productId")) && !b.where("users", u -> mySid.equals(str(u, "sid"))
                    && str(u, "id").equals(str(r, "creatorId"))).isEmpty()).isEmpty());
            return out;
        });
        // the inn of the user with this sid, as the article page with its map card shows it ("lat,lng" location)
        b.route("/api/cms/inn/open/his-inn", call -> {
            String sid = need(call, "sid");
            for (JsonObject user : b.where("users", u -> sid.equals(str(u, "sid")))) {
                for (JsonObject inn : b.where("inns", r -> str(user, "id").equals(str(r, "userId")))) {
                    return inn;
                }
            }
            throw new Backend.Fail("1", "no such inn");
        });
        b.route("/api/cms/topic/open/hot-list", call -> {
            List<JsonObject> topics = b.where("topics", r -> true);
            topics.sort(Comparator.comparingInt((JsonObject r) -> r.get("hitCount").getAsInt()).reversed());
            return b.page(call, topics);
        });
        b.route("/api/sns/review/member/create", call -> shown(b, review(b, call, null)));
        b.route("/api/sns/review/member/reply", call -> {
            JsonObject answered = b.find("reviews", call.str("reviewId") != null ? call.str("reviewId") : need(call, "sourceId"));
            if (answered == null) {
                throw new Backend.Fail("1", "no such review");
            }
            return shown(b, review(b, call, answered));
        });
        b.route("/api/sns/review/member/delete", call -> {
            String me = b.user(call);
            String id = need(call, "reviewId");
            if (!b.table("reviews").removeIf(r -> id.equals(str(r, "id")) && me.equals(str(r, "creatorId")))) {
                throw new Backend.Fail("1", "no such review of yours");
            }
            b.table("reviews").removeIf(r -> "Review".equals(str(r, "code")) && id.equals(str(r, "sourceId")));
            return new JsonObject();
        });
        b.route("/api/sns/review/open/list-new", call -> {
            String source = need(call, "sourceId");
            String code = call.str("businessCode");
            List<JsonObject> rows = b.where("reviews", r -> source.equals(str(r, "sourceId"))
                    && (code == null ? !"Review".equals(str(r, "code")) : code.equals(str(r, "code"))));
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("creationTime").getAsLong()).reversed());
            rows.replaceAll(r -> shown(b, r));
            return b.page(call, rows);
        });
        b.route("/api/cms/report/member/create", call -> {
            JsonObject row = call.params.deepCopy();
            row.remove("access_token");
            row.addProperty("creatorId", b.user(call));
            row.addProperty("creationTime", System.currentTimeMillis());
            return b.insert("reports", row);
        });
    }

    /** The typed comment (or a published video's description) as the app reads memos back: its text, and each " @name:userId " mention as a remind item. */
    static String memoItems(String text) {
        JsonArray items = new JsonArray();
        Matcher mention = Pattern.compile(" @([^ :]+):(\\d+) ").matcher(text);
        int from = 0;
        while (mention.find()) {
            item(items, "text", text.substring(from, mention.start()), 0);
            item(items, "remind", mention.group(1), Integer.parseInt(mention.group(2)));
            from = mention.end();
        }
        item(items, "text", text.substring(from), 0);
        return items.toString();
    }

    private static void item(JsonArray items, String type, String value, int sid) {
        if (!value.trim().isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("value", value.trim());
            item.addProperty("sid", sid);
            items.add(item);
        }
    }

    private static List<JsonObject> search(Backend b, Backend.Call call, String table, String... fields) {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim();
        if (!keyword.isEmpty()) {
            List<JsonObject> topic = b.where("topics", r -> keyword.equals(str(r, "title")));
            if (topic.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("title", keyword);
                row.addProperty("hitCount", 0);
                topic.add(b.insert("topics", row));
            }
            topic.get(0).addProperty("hitCount", topic.get(0).get("hitCount").getAsInt() + 1);
        }
        return b.where(table, r -> {
            for (String field : fields) {
                if (text(r, field).contains(keyword)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A field's text; a list of items (a video's description, as LatestEntityListObject reads it) gives their values. */
    private static String text(JsonObject row, String field) {
        if (!row.has(field) || !row.get(field).isJsonArray()) {
            return str(row, field);
        }
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement item : row.getAsJsonArray(field)) {
            out.append(str(item.getAsJsonObject(), "value")).append('\n');
        }
        return out.toString();
    }

    /** A review as the app reads it: its own id as reviewId, and how many replies answer it. */
    private static JsonObject shown(Backend b, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("reviewId", Integer.parseInt(str(row, "id")));
        out.addProperty("replyCount", b.where("reviews", r -> "Review".equals(str(r, "code"))
                && str(row, "id").equals(str(r, "sourceId"))).size());
        return out;
    }

    private static JsonObject review(Backend b, Backend.Call call, JsonObject answered) {
        String me = b.user(call);
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", me);
        JsonObject user = b.find("users", me);
        if (user != null) {
            row.addProperty("creator", str(user, "nickname"));
            row.addProperty("photo", str(user, "photo"));
        }
        row.addProperty("memo", memoItems(need(call, "memo")));
        row.addProperty("sourceId", answered != null ? str(answered, "id") : need(call, "sourceId"));
        row.addProperty("code", answered != null ? "Review"
                : call.str("businessCode") != null ? call.str("businessCode") : "Article");
        row.addProperty("creationTime", System.currentTimeMillis());
        return shown(b, b.insert("reviews", row));
    }
}
