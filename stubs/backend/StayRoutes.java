/* Paths of the backend stand-in (see Backend) that the part "stay" calls. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StayRoutes {
    private StayRoutes() {
    }

    static void register(Backend b) {
        // cities by province, from the rows of "city" (name, province, cityId, innStyles)
        b.route("/api/cms/city/open/all", call -> {
            Map<String, JsonObject> provinces = new LinkedHashMap<>();
            for (JsonObject city : b.table("city")) {
                JsonObject province = provinces.computeIfAbsent(city.get("province").getAsString(), name -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("name", name);
                    p.add("child", new JsonArray());
                    return p;
                });
                province.getAsJsonArray("child").add(city);
            }
            JsonArray out = new JsonArray();
            provinces.values().forEach(out::add);
            return out;
        });
        // the rooms of an inn ("inn_room": innId, innRoomId, name, intro, cover, quantity, roomCharge)
        b.route("/api/goods/inn-room/open/all", call -> {
            String innId = call.str("innId");
            JsonArray rooms = b.page(call, b.where("inn_room", r -> r.get("innId").getAsString().equals(innId)))
                    .getAsJsonArray("records");
            for (int i = 0; i < rooms.size(); i++) {
                rooms.get(i).getAsJsonObject().addProperty("num", 0);
            }
            return rooms;
        });
        // a room's price and free rooms by day of a month ("room_stock": innRoomId, checkInDate yyyy-MM-dd, ...)
        b.route("/api/goods/inn-room-stock/open/price", call -> {
            String room = call.str("innRoomId");
            String month = call.str("yearAndMonth");
            JsonArray out = new JsonArray();
            for (JsonObject day : b.where("room_stock", r -> r.get("innRoomId").getAsString().equals(room)
                    && month != null && r.get("checkInDate").getAsString().startsWith(month))) {
                out.add(day);
            }
            return out;
        });
        // what rooms cost for a stay: roomInfo is "innRoomId_count,...", nights from fromDate up to toDate
        b.route("/api/goods/inn-room-stock/open/room-charge", call -> roomCharge(b, call));
        // real-name verification: a resident ID number of 18 characters with its check digit (GB 11643) is kept, with
        // the caller's real name, on the user's row
        b.route("/api/platform/user/member/audit", call -> {
            String realName = call.str("realName");
            String idCard = call.str("idCard");
            if (realName == null || realName.isEmpty() || idCard == null || idCard.isEmpty()) {
                return "请填写姓名和身份证号";
            }
            if (!idNumber(idCard.toUpperCase())) {
                throw new Backend.Fail("1", "身份证号不正确");
            }
            JsonObject me = MeRoutes.me(b, b.user(call));
            me.addProperty("realName", realName);
            me.addProperty("idCard", idCard);
            me.addProperty("audit", true);
            return "success";
        });
        // the caller's onboarding audits ("bain_audits": userId, bainAuditId, auditStatus, bainType, auditInfo, tags)
        b.route("/api/cms/bain-audit/member/my-list", call -> {
            String user = b.user(call);
            return b.page(call, b.where("bain_audits", r -> user.equals(r.get("userId").getAsString())))
                    .getAsJsonArray("records");
        });
        // one of the caller's onboarding audits, by its bainAuditId; sent again (edit), what is sent waits for
        // review in its auditInfo, with its type and tags
        b.route("/api/cms/bain-audit/member/my-detail", call -> myAudit(b, call));
        b.route("/api/cms/bain-audit/member/edit", call -> {
            JsonObject audit = myAudit(b, call);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"tags", "cityId", "city", "innStyles", "address", "contact", "mobile", "idCardNo",
                    "idCardPhoto1", "idCardPhoto2", "businessLicense"}) {
                info.addProperty(key, call.str(key));
            }
            audit.addProperty("auditInfo", info.toString());
            audit.addProperty("bainType", call.str("bainType"));
            audit.addProperty("tags", call.str("tags"));
            audit.addProperty("auditStatus", 0);
            return "success";
        });
        // the caller's inn ("inns": userId, innId, auditStatus, auditInfo), none before it is certified
        b.route("/api/cms/inn/member/my-inn", call -> {
            String user = b.user(call);
            List<JsonObject> inns = b.where("inns", r -> r.has("userId") && user.equals(r.get("userId").getAsString()));
            return inns.isEmpty() ? null : inns.get(0);
        });
        // an inn's certification: what is sent waits for review in its auditInfo; a caller without an inn gets one
        b.route("/api/cms/inn/member/add", call -> {
            String user = b.user(call);
            List<JsonObject> inns = b.where("inns", r -> r.has("userId") && user.equals(r.get("userId").getAsString()));
            JsonObject inn = inns.isEmpty() ? new JsonObject() : inns.get(0);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "intro", "cover", "cityId", "city", "innStyles", "address", "contact",
                    "mobile", "idCardNo", "idCardPhoto1", "idCardPhoto2", "businessLicense"}) {
                info.addProperty(key, call.str(key));
            }
            inn.addProperty("auditInfo", info.toString());
            inn.addProperty("auditStatus", 0);
            if (inns.isEmpty()) {
                inn.addProperty("userId", user);
                inn.addProperty("innId", Integer.parseInt(b.newId()));
                b.insert("inns", inn);
            }
            return "success";
        });
        // the tags of an onboarding role ("bain_tags": type, name)
        b.route("/api/cms/bain-audit/open/tags", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject tag : b.where("bain_tags", r -> r.get("type").getAsString().equals(call.str("type")))) {
                out.add(tag.get("name"));
            }
            return out;
        });
    }

    /** Whether an ID number has 17 digits and the check character that GB 11643 computes from them. */
    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A stay order's extendInfo (JSON text, as the order list and detail read it): inn, dates, guests and city. */
    static String extendInfo(Backend b, Backend.Call call) {
        String roomId = call.str("roomInfo").split("_")[0];
        String innId = b.where("inn_room", r -> r.get("innRoomId").getAsString().equals(roomId)).get(0).get("innId").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("innId", Integer.parseInt(innId));
        for (JsonObject inn : b.where("inns", r -> r.has("innId") && r.get("innId").getAsString().equals(innId))) {
            info.add("innName", inn.get("name"));
            info.add("innCover", inn.get("cover"));
        }
        for (JsonObject city : b.where("city", r -> r.get("cityId").getAsString().equals(call.str("cityId")))) {
            info.add("fromCity", city.get("name"));
        }
        info.addProperty("fromDate", call.str("fromDate"));
        info.addProperty("toDate", call.str("toDate"));
        info.addProperty("personNum", call.num("personNum", 1));
        return info.toString();
    }

    /** A stay order's lines: each room ("RoomCharge") with its price night by night in memo, [{checkInDate, roomCharge}]. */
    static JsonArray roomItems(Backend b, JsonObject order) {
        JsonArray items = new JsonArray();
        LocalDate to = LocalDate.parse(order.get("toDate").getAsString());
        for (String part : order.get("roomInfo").getAsString().split(",")) {
            String[] idCount = part.split("_");
            JsonObject room = b.where("inn_room", r -> r.get("innRoomId").getAsString().equals(idCount[0])).get(0);
            JsonArray nights = new JsonArray();
            double sum = 0;
            for (LocalDate d = LocalDate.parse(order.get("fromDate").getAsString()); d.isBefore(to); d = d.plusDays(1)) {
                String date = d.toString();
                double price = b.where("room_stock", r -> r.get("innRoomId").getAsString().equals(idCount[0])
                        && r.get("checkInDate").getAsString().equals(date)).get(0).get("roomCharge").getAsDouble();
                JsonObject night = new JsonObject();
                night.addProperty("checkInDate", date);
                night.addProperty("roomCharge", String.format("¥%.2f", price / 100));
                nights.add(night);
                sum += price;
            }
            JsonObject item = new JsonObject();
            item.addProperty("businessCode", "RoomCharge");
            item.add("sourceId", room.get("innRoomId"));
            item.add("title", room.get("name"));
            item.add("pic", room.get("cover"));
            item.addProperty("quantity", Integer.parseInt(idCount[1]));
            item.addProperty("amount", sum * Integer.parseInt(idCount[1]));
            item.addProperty("memo", nights.toString());
            items.add(item);
        }
        return items;
    }

    static JsonObject roomCharge(Backend b, Backend.Call call) {
        LocalDate from = LocalDate.parse(call.str("fromDate"));
        LocalDate to = LocalDate.parse(call.str("toDate"));
        if (!to.isAfter(from)) {
            throw new Backend.Fail("400", "离店日期须晚于入住日期");
        }
        JsonArray infos = new JsonArray();
        double total = 0;
        for (String part : call.str("roomInfo").split(",")) {
            String[] idCount = part.split("_");
            int count = Integer.parseInt(idCount[1]);
            List<JsonObject> rooms = b.where("inn_room", r -> r.get("innRoomId").getAsString().equals(idCount[0]));
            if (rooms.isEmpty()) {
                throw new Backend.Fail("404", "no such room");
            }
            double sum = 0;
            int nights = 0;
            for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1), nights++) {
                String date = d.toString();
                List<JsonObject> stock = b.where("room_stock", r -> r.get("innRoomId").getAsString().equals(idCount[0])
                        && r.get("checkInDate").getAsString().equals(date));
                if (stock.isEmpty() || stock.get(0).get("freeQuantity").getAsInt() < count) {
                    throw new Backend.Fail("400", date + " 房间不足");
                }
                sum += stock.get(0).get("roomCharge").getAsDouble();
            }
            JsonObject info = new JsonObject();
            JsonObject room = rooms.get(0);
            info.addProperty("innRoomId", room.get("innRoomId").getAsInt());
            info.addProperty("name", room.get("name").getAsString());
            info.addProperty("quantity", count);
            info.addProperty("amount", String.format("¥%.2f", sum * count / 100)); // text the booking screen shows
            info.addProperty("averagePrice", sum / nights);
            info.add("memo", new JsonArray());
            infos.add(info);
            total += sum * count;
        }
        JsonObject out = new JsonObject();
        out.addProperty("roomCharge", total);
        out.add("roomChargeInfo", infos);
        out.addProperty("otherCharge", 0);
        out.add("otherChargeInfo", new JsonArray());
        return out;
    }

    private static JsonObject myAudit(Backend b, Backend.Call call) {
        String user = b.user(call);
        for (JsonObject audit : b.where("bain_audits", r -> user.equals(r.get("userId").getAsString())
                && r.get("bainAuditId").getAsString().equals(call.str("bainAuditId")))) {
            return audit;
        }
        throw new Backend.Fail("1", "no such audit");
    }
}
