/* Paths of the backend stand-in (see Backend) that the part "live" calls. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

final class LiveRoutes {
    /** The live-room service the rooms join ("ws://host/api/live/websocket/live/", reached over HTTP). */
    static final String ROOM_SERVICE = "/api/live/websocket/live/";
    private static final AtomicLong SEQ = new AtomicLong();

    private LiveRoutes() {
    }

    static void register(Backend b) {
        b.route(ROOM_SERVICE, call -> room(b, call));
        // going live: the signed-in user's room ("live_room", id = videoId), made on first call
        b.route("/api/cms/video/member/live-now", call -> {
            JsonObject room = startLive(b, b.user(call), null);
            JsonObject out = new JsonObject();
            out.add("pushUri", room.get("pushUri"));
            out.addProperty("videoId", room.get("videoId").getAsInt());
            out.addProperty("goodsDialogBtnFlag", !products(b, room.get("id").getAsString()).isEmpty());
            return out;
        });
        b.route("/api/cms/video/member/stop-live", call -> {
            String user = b.user(call);
            for (JsonObject room : b.where("live_room", r -> user.equals(str(r, "userId")) && r.get("living").getAsBoolean())) {
                room.addProperty("living", false);
                JsonObject plan = b.find("live_plan", room.get("id").getAsString());
                if (plan != null) {
                    plan.addProperty("status", 2);
                }
            }
            return true;
        });
        // the rooms that are live now, newest first
        b.route("/api/cms/video/open/live-list", call -> {
            List<JsonObject> rows = b.where("live_room", r -> r.get("living").getAsBoolean());
            java.util.Collections.reverse(rows);
            JsonObject out = new JsonObject();
            JsonObject page = b.page(call, rows);
            out.add("list", page.get("records"));
            out.add("total", page.get("total"));
            return out;
        });
        // the live service's room list (lite live): the rooms that are live now, with their audience and play address
        b.route("/api/live/v1.0/app/live_streams", call -> {
            JsonArray infos = new JsonArray();
            for (JsonElement e : b.page(call, b.where("live_room", r -> r.get("living").getAsBoolean())).getAsJsonArray("records")) {
                JsonObject room = e.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("user_id", room.get("userId"));
                info.add("user_name", room.get("nickname"));
                info.add("room_id", room.get("id"));
                info.addProperty("online_count", online(b, room.get("id").getAsString()).size());
                JsonObject url = new JsonObject();
                url.add("url", room.get("pushUrl"));
                url.addProperty("desc", "高清");
                JsonArray urls = new JsonArray();
                urls.add(url);
                info.add("live_stream_url_array", urls);
                infos.add(info);
            }
            JsonObject out = new JsonObject();
            out.add("live_stream_info_array", infos);
            return out;
        });
        // live plans ("live_plan", id = videoId, owner userId; status -1 planned, 0 live, 2 ended)
        b.route("/api/cms/video/member/my-live-plan", call -> {
            String user = b.user(call);
            List<JsonObject> rows = b.where("live_plan", r -> user.equals(str(r, "userId")));
            JsonObject page = b.page(call, rows);
            JsonObject out = new JsonObject();
            out.add("list", page.get("records"));
            out.add("total", page.get("total"));
            return out;
        });
        b.route("/api/cms/video/member/active-live-plan", call -> {
            String user = b.user(call);
            JsonObject plan = b.find("live_plan", call.str("videoId"));
            if (plan == null || !user.equals(str(plan, "userId"))) {
                throw new Backend.Fail("E_PLAN", "no such plan");
            }
            if (plan.has("status") && plan.get("status").getAsInt() == 2) {
                throw new Backend.Fail("E_PLAN", "plan has ended");
            }
            plan.addProperty("status", 0);
            return startLive(b, user, plan).get("pushUri").getAsString();
        });
        // the effect store the "more" screens download packages from ("asset_package": type, name, data in Base64)
        b.route("/api/asset/packages", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : b.where("asset_package", p -> p.get("type").getAsInt() == call.num("type", 0))) {
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("name", p.get("name"));
                out.add(row);
            }
            return out;
        });
        b.route("/api/asset/package", call -> {
            JsonObject p = b.find("asset_package", call.str("id"));
            if (p == null) {
                throw new Backend.Fail("E_PACKAGE", "no such package");
            }
            return java.util.Base64.getDecoder().decode(p.get("data").getAsString());
        });
        // the goods shown in a room ("live_product" rows with the room's videoId)
        b.route("/api/cms/live-product/open/all", call -> {
            String videoId = call.str("videoId");
            JsonObject out = new JsonObject();
            JsonObject page = b.page(call, products(b, videoId));
            out.add("list", page.get("records"));
            out.add("total", page.get("total"));
            return out;
        });
    }

    /** The user's live room, made or re-opened; a plan's room takes the plan's videoId and title. */
    private static JsonObject startLive(Backend b, String user, JsonObject plan) {
        for (JsonObject r : b.where("live_room", r -> user.equals(str(r, "userId")))) {
            if (r.get("living").getAsBoolean() && (plan == null || r.get("id").getAsString().equals(plan.get("id").getAsString()))) {
                return r;
            }
        }
        String id = plan != null ? plan.get("id").getAsString() : b.newId();
        JsonObject room = b.find("live_room", id);
        if (room == null) {
            room = new JsonObject();
            room.addProperty("id", id);
            b.insert("live_room", room);
        }
        JsonObject profile = b.find("users", user);
        room.addProperty("userId", user);
        room.addProperty("sid", sid(user));
        room.addProperty("videoId", Integer.parseInt(id));
        room.addProperty("pushUri", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("inputSrc", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("living", true);
        if (profile != null) {
            room.add("nickname", profile.get("nickname"));
            room.add("photo", profile.get("photo"));
        }
        if (plan != null) {
            room.add("title", plan.get("title"));
        }
        return room;
    }

    private static List<JsonObject> products(Backend b, String videoId) {
        return b.where("live_product", p -> videoId != null && videoId.equals(str(p, "videoId")));
    }

    // ---- the room service: sessions in "live_session", frames in "live_frame" ----

    private static Object room(Backend b, Backend.Call call) {
        String action = call.str("action");
        if ("login".equals(action)) {
            return login(b, call);
        }
        JsonObject me = call.str("session") == null ? null : b.find("live_session", call.str("session"));
        if (me == null) {
            throw new Backend.Fail("E_SESSION", "not in a room");
        }
        String roomId = me.get("roomId").getAsString();
        if ("poll".equals(action)) {
            return frames(b, me, call.num("since", 0));
        }
        if ("logout".equals(action)) {
            b.table("live_session").remove(me);
            if (me.has("opened")) {
                JsonObject close = from(me, "close");
                close.addProperty("content", "离开直播间");
                close.addProperty("onlineNum", online(b, roomId).size());
                close.add("onlineUsers", users(online(b, roomId)));
                broadcast(b, roomId, null, close);
            }
            return frames(b, me, Long.MAX_VALUE);
        }
        if ("send".equals(action)) {
            String type = call.str("type");
            if ("open".equals(type)) {
                open(b, me, call.str("token"));
                return frames(b, me, call.num("since", 0));
            }
            if ("online".equals(type)) {
                JsonObject online = new JsonObject();
                online.addProperty("type", "online");
                online.addProperty("onlineNum", online(b, roomId).size());
                online.add("onlineUsers", users(online(b, roomId)));
                broadcast(b, roomId, me.get("id").getAsString(), online);
                return frames(b, me, call.num("since", 0));
            }
            if (!me.has("opened")) {
                throw new Backend.Fail("401", "401");
            }
            JsonObject msg = from(me, type);
            if ("msg".equals(type)) {
                String content = call.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Backend.Fail("E_EMPTY", "empty message");
                }
                msg.addProperty("content", content);
            } else if ("gift".equals(type)) {
                int giftId = call.num("giftId", 0);
                if (giftId <= 0) {
                    throw new Backend.Fail("E_GIFT", "no such gift");
                }
                msg.addProperty("giftId", giftId);
                JsonObject gift = new JsonObject();
                gift.addProperty("roomId", roomId);
                gift.addProperty("giftId", giftId);
                gift.addProperty("sid", me.get("sid").getAsInt());
                b.insert("live_gift", gift);
            } else if ("active".equals(type)) {
                JsonObject product = product(b, call.str("liveProductId"));
                if (product == null) {
                    throw new Backend.Fail("E_PRODUCT", "no such product");
                }
                msg.add("liveProduct", product);
            } else {
                throw new Backend.Fail("E_TYPE", "unknown type " + type);
            }
            broadcast(b, roomId, null, msg);
            return frames(b, me, call.num("since", 0));
        }
        throw new Backend.Fail("E_ACTION", "unknown action " + action);
    }

    private static Object login(Backend b, Backend.Call call) {
        String roomId = call.str("roomId");
        if (roomId == null || roomId.isEmpty()) {
            throw new Backend.Fail("E_ROOM", "no room");
        }
        long since = SEQ.get();
        JsonObject me = new JsonObject();
        me.addProperty("roomId", roomId);
        me.addProperty("nickname", call.str("nickname"));
        me.addProperty("userId", call.str("userId"));
        me.addProperty("sid", sid(call.str("userId")));
        me.addProperty("photo", call.str("extra"));
        me.addProperty("anchor", "true".equals(call.str("anchor")));
        b.insert("live_session", me);
        if (me.get("anchor").getAsBoolean()) {
            JsonObject set = new JsonObject();
            set.addProperty("type", "set");
            set.addProperty("roomId", roomId);
            JsonObject live = b.find("live_room", roomId);
            set.addProperty("pushUrl", live != null && live.has("pushUrl") ? live.get("pushUrl").getAsString() : "rtmp://127.0.0.1/live/" + roomId);
            broadcast(b, roomId, me.get("id").getAsString(), set);
        }
        JsonObject out = frames(b, me, since);
        out.addProperty("session", me.get("id").getAsString());
        return out;
    }

    /** The token's user joins the room's audience: their profile (table "users", when there) is announced. */
    private static void open(Backend b, JsonObject me, String token) {
        String userId = token == null ? null : b.sessions.get(token);
        if (userId == null) {
            throw new Backend.Fail("401", "401");
        }
        JsonObject user = b.find("users", userId);
        me.addProperty("userId", userId);
        me.addProperty("sid", sid(userId));
        if (user != null) {
            for (String k : new String[]{"nickname", "photo"}) {
                if (user.has(k)) {
                    me.add(k, user.get(k));
                }
            }
        }
        me.addProperty("opened", true);
        String roomId = me.get("roomId").getAsString();
        JsonObject open = from(me, "open");
        open.addProperty("content", "进入直播间");
        List<JsonObject> online = online(b, roomId);
        open.addProperty("onlineNum", online.size());
        open.add("onlineUsers", users(online));
        broadcast(b, roomId, null, open);
    }

    private static JsonArray users(List<JsonObject> sessions) {
        JsonArray users = new JsonArray();
        for (JsonObject s : sessions) {
            JsonObject u = new JsonObject();
            u.add("nickname", s.get("nickname"));
            u.add("photo", s.get("photo"));
            u.addProperty("sessionId", s.get("id").getAsString());
            u.add("sid", s.get("sid"));
            users.add(u);
        }
        return users;
    }

    private static JsonObject product(Backend b, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject p : b.table("live_product")) {
            if (id.equals(str(p, "liveProductId")) || id.equals(str(p, "id"))) {
                return p;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** The room's audience: the sessions whose user has been announced. */
    private static List<JsonObject> online(Backend b, String roomId) {
        return b.where("live_session", s -> roomId.equals(s.get("roomId").getAsString()) && s.has("opened"));
    }

    private static JsonObject from(JsonObject me, String type) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.add("nickname", me.get("nickname"));
        msg.add("photo", me.get("photo"));
        msg.add("sid", me.get("sid"));
        return msg;
    }

    private static void broadcast(Backend b, String roomId, String toSession, JsonObject msg) {
        JsonObject frame = new JsonObject();
        frame.addProperty("roomId", roomId);
        frame.addProperty("seq", SEQ.incrementAndGet());
        if (toSession != null) {
            frame.addProperty("to", toSession);
        }
        frame.addProperty("text", msg.toString());
        b.insert("live_frame", frame);
    }

    /** The frames of my room after since that are for everyone or for me, and the last number. */
    private static JsonObject frames(Backend b, JsonObject me, long since) {
        String roomId = me.get("roomId").getAsString();
        String id = me.get("id").getAsString();
        JsonArray texts = new JsonArray();
        long last = since == Long.MAX_VALUE ? 0 : since;
        for (JsonObject f : b.table("live_frame")) {
            long seq = f.get("seq").getAsLong();
            if (seq > since && roomId.equals(f.get("roomId").getAsString())
                    && (!f.has("to") || id.equals(f.get("to").getAsString()))) {
                texts.add(f.get("text").getAsString());
                last = Math.max(last, seq);
            }
        }
        JsonObject out = new JsonObject();
        out.add("frames", texts);
        out.addProperty("next", last);
        return out;
    }

    private static int sid(String userId) {
        try {
            return userId == null ? 0 : Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
