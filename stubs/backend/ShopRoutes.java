/* Paths of the backend stand-in (see Backend) that the part "shop" calls. */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(Backend b) {
        // ---- shipping addresses (收货地址) ----
        b.route("/api/platform/address/member/all", call -> {
            String user = b.user(call);
            return b.page(call, b.where("address", r -> user.equals(r.get("userId").getAsString())))
                    .getAsJsonArray("records");
        });
        b.route("/api/platform/address/member/get-default", call -> {
            String user = b.user(call);
            List<JsonObject> rows = b.where("address", r -> user.equals(r.get("userId").getAsString())
                    && r.get("isdefault").getAsBoolean());
            return rows.isEmpty() ? null : rows.get(0);
        });
        b.route("/api/platform/address/member/create", call -> {
            String user = b.user(call);
            JsonObject row = new JsonObject();
            row.addProperty("addressId", Integer.parseInt(b.newId()));
            row.addProperty("userId", user);
            fill(b, call, row, user);
            return b.insert("address", row);
        });
        b.route("/api/platform/address/member/modify", call -> {
            String user = b.user(call);
            JsonObject row = address(b, call, user);
            fill(b, call, row, user);
            return row;
        });
        b.route("/api/platform/address/member/delete", call -> {
            String user = b.user(call);
            JsonObject row = address(b, call, user);
            b.table("address").remove(row);
            return row;
        });
    }

    /** The caller's address named by "addressId"; refuses any other. */
    private static JsonObject address(Backend b, Backend.Call call, String user) {
        String id = call.str("addressId");
        for (JsonObject r : b.table("address")) {
            if (r.get("addressId").getAsString().equals(id) && user.equals(r.get("userId").getAsString())) {
                return r;
            }
        }
        throw new Backend.Fail("404", "no such address");
    }

    /** Copies the address fields sent; a new default address takes the mark from the others. */
    private static void fill(Backend b, Backend.Call call, JsonObject row, String user) {
        for (String key : new String[]{"contact", "mobile", "province", "city", "area", "street", "postcode"}) {
            if (call.str(key) != null) {
                row.addProperty(key, call.str(key));
            } else if (!row.has(key)) {
                row.addProperty(key, "");
            }
        }
        boolean isDefault = "true".equals(call.str("isdefault"));
        if (isDefault) {
            for (JsonObject r : b.where("address", r -> user.equals(r.get("userId").getAsString()))) {
                r.addProperty("isdefault", false);
            }
        }
        row.addProperty("isdefault", isDefault);
    }
}
