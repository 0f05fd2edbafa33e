/* Paths of the backend stand-in (see Backend) that the part "social" calls. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows, fans, friends, likes and the messages they make.
 * Table reminds {id, creatorId (who acted), code = businessCode (FollowUser, LikeVideo, LikeArticle, ...), sourceId
 * (what was acted on: a user id for FollowUser), targetUserId (whose it is), creationTime}. A user's fans are the
 * FollowUser reminds on them; friends follow each other. Users come from the table users (MeRoutes).
 */
final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(Backend b) {
        b.route("/api/sns/remind/member/create", call -> {
            String me = b.user(call);
            String code = need(call, "businessCode");
            String source = need(call, "sourceId");
            for (JsonObject row : mine(b, me, code)) {
                if (source.equals(str(row, "sourceId"))) {
                    return row;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("creatorId", me);
            row.addProperty("code", code);
            row.addProperty("sourceId", source);
            row.addProperty("targetUserId", call.str("targetUserId") != null ? call.str("targetUserId")
                    : "FollowUser".equals(code) ? source : "");
            row.addProperty("creationTime", System.currentTimeMillis());
            return b.insert("reminds", row);
        });
        b.route("/api/sns/remind/member/cancel", call -> {
            String me = b.user(call);
            // cancelling a friend (a mutual follow) takes back my follow of them
            String code = "Friend".equals(need(call, "businessCode")) ? "FollowUser" : call.str("businessCode");
            String source = need(call, "sourceId");
            b.table("reminds").removeIf(r -> me.equals(str(r, "creatorId")) && code.equals(str(r, "code"))
                    && source.equals(str(r, "sourceId")));
            return new JsonObject();
        });
        b.route("/api/sns/remind/member/delete-msg", call -> {
            String me = b.user(call);
            String id = need(call, "remindId");
            if (!b.table("reminds").removeIf(r -> id.equals(str(r, "id")) && me.equals(str(r, "targetUserId")))) {
                throw new Backend.Fail("1", "no such message");
            }
            return new JsonObject();
        });
        // "<businessCode>_<sourceId>" for each of my reminds, and "Friend_<id>" for each friend.
        b.route("/api/sns/remind/member/dict", call -> {
            String me = b.user(call);
            JsonObject dict = new JsonObject();
            for (JsonObject row : b.where("reminds", r -> me.equals(str(r, "creatorId")))) {
                dict.addProperty(str(row, "code") + "_" + str(row, "sourceId"), str(row, "id"));
            }
            for (String friend : friends(b, me)) {
                dict.addProperty("Friend_" + friend, friend);
            }
            return dict;
        });
        b.route("/api/sns/remind/member/my-list", call -> b.page(call, list(b, b.user(call), call)));
        b.route("/api/sns/remind/open/share-list", call -> b.page(call, list(b, need(call, "sid"), call)));
    }

    /** FollowUser: whom the user follows; Fans: who follows the user; Friend: both; other codes: the user's messages of that kind. */
    private static List<JsonObject> list(Backend b, String user, Backend.Call call) {
        String code = call.str("businessCode") == null ? "" : call.str("businessCode");
        List<JsonObject> out = new ArrayList<>();
        switch (code) {
            case "FollowUser":
                for (JsonObject row : mine(b, user, code)) {
                    out.add(content(b, row, str(row, "sourceId")));
                }
                break;
            case "Fans":
                for (JsonObject row : fans(b, user)) {
                    out.add(content(b, row, str(row, "creatorId")));
                }
                break;
            case "Friend":
                for (JsonObject row : mine(b, user, "FollowUser")) {
                    if (friends(b, user).contains(str(row, "sourceId"))) {
                        out.add(content(b, row, str(row, "sourceId")));
                    }
                }
                break;
            case "LikeInn":
                // my collected inns: the collected inn, as JSON in title
                for (JsonObject row : mine(b, user, code)) {
                    JsonObject item = b.find("inns", str(row, "sourceId"));
                    JsonObject shown = row.deepCopy();
                    if (item != null) {
                        JsonObject title = item.deepCopy();
                        title.addProperty("title", str(item, "name"));
                        shown.addProperty("title", title.toString());
                    }
                    out.add(shown);
                }
                break;
            case "LikeProduct":
                // the user's favourites and collected goods: the products the user liked
                for (JsonObject row : mine(b, user, code)) {
                    JsonObject liked = row.deepCopy();
                    for (JsonObject p : b.where("products", p -> str(row, "sourceId").equals(str(p, "productId"))
                            || str(row, "sourceId").equals(str(p, "id")))) {
                        liked.addProperty("title", p.has("title") ? str(p, "title") : str(p, "name"));
                        liked.addProperty("pic", str(p, "pic"));
                    }
                    out.add(liked);
                }
                break;
            default:
                for (JsonObject row : b.where("reminds", r -> user.equals(str(r, "targetUserId"))
                        && (code.isEmpty() || code.equals(str(r, "code"))) && !user.equals(str(r, "creatorId")))) {
                    JsonObject shown = content(b, row, str(row, "creatorId"));
                    if (subject(b, shown)) {
                        out.add(shown);
                    }
                }
        }
        return out;
    }

    static List<String> friends(Backend b, String user) {
        List<String> out = new ArrayList<>();
        for (JsonObject fan : fans(b, user)) {
            for (JsonObject mine : mine(b, user, "FollowUser")) {
                if (str(fan, "creatorId").equals(str(mine, "sourceId"))) {
                    out.add(str(fan, "creatorId"));
                }
            }
        }
        return out;
    }

    static List<JsonObject> mine(Backend b, String user, String code) {
        return b.where("reminds", r -> user.equals(str(r, "creatorId")) && code.equals(str(r, "code")));
    }

    static List<JsonObject> fans(Backend b, String user) {
        return b.where("reminds", r -> "FollowUser".equals(str(r, "code")) && user.equals(str(r, "sourceId")));
    }

    /** A remind as the app's Content: the record plus the shown user's name, photo and introduction. */
    private static JsonObject content(Backend b, JsonObject row, String shownUser) {
        JsonObject out = row.deepCopy();
        out.addProperty("remindId", str(row, "id"));
        out.addProperty("type", str(row, "code"));
        JsonObject user = b.find("users", shownUser);
        if (user != null) {
            // title is the shown user as JSON (the app's TitleEntity), which the lists decode
            JsonObject title = new JsonObject();
            title.addProperty("nickname", str(user, "nickname"));
            title.addProperty("introduction", str(user, "introduction"));
            title.addProperty("creatorIntroduction", str(user, "introduction"));
            out.addProperty("title", title.toString());
            out.addProperty("name", str(user, "nickname"));
            out.addProperty("creator", str(user, "nickname"));
            out.addProperty("pic", str(user, "photo"));
            out.addProperty("photo", str(user, "photo"));
            out.addProperty("introduction", str(user, "introduction"));
        }
        return out;
    }

    /**
     * A message's title as the app reads its kind: a review on my video (ReviewVideoMsg, sourceId the review) as the
     * review's memo items, a like or a mention (LikeVideoMsg, CallMeMsg, sourceId the video) as the video's title,
     * with the video's picture as pic; the fans' messages (FansMsg) keep the acting user. False when the review is gone.
     */
    private static boolean subject(Backend b, JsonObject shown) {
        String kind = str(shown, "code");
        if (!kind.endsWith("Msg") || "FansMsg".equals(kind)) {
            return true;
        }
        JsonObject review = "ReviewVideoMsg".equals(kind) ? b.find("reviews", str(shown, "sourceId")) : null;
        if ("ReviewVideoMsg".equals(kind) && review == null) {
            return false;
        }
        JsonObject video = b.find("videos", review != null ? str(review, "sourceId") : str(shown, "sourceId"));
        shown.addProperty("title", review != null ? str(review, "memo") : video != null ? str(video, "title") : "");
        shown.addProperty("pic", video != null ? str(video, "pic") : "");
        return true;
    }

    static String str(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
    }

    static String need(Backend.Call call, String name) {
        String value = call.str(name);
        if (value == null || value.isEmpty()) {
            throw new Backend.Fail("1", name + " is required");
        }
        return value;
    }
}
