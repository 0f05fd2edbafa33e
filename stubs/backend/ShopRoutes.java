/* Paths of the backend stand-in (see Backend) that the part "shop" calls. */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

final class ShopRoutes {
    /** This stand-in's WeChat Pay merchant: the app id the app registers, a merchant number and its signing key. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_MCH_ID = "1900000001";
    private static final String WX_MCH_KEY = "stand-in-merchant-key";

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

        // ---- orders: made by the app's own calls, unpaid until a payment notice that no stand-in sends ----
        for (String path : new String[]{"/api/order/orders/member/create-product", "/api/order/orders/member/create",
                "/api/order/orders/member/create-trip"}) {
            b.route(path, call -> createOrder(b, call, path.endsWith("create-product") ? "Product" : "Trip")
                    .get("orderId"));
        }
        // the cart's products ("myProductId_productId_num,..."), grouped by seller, priced from the store
        b.route("/api/goods/product/open/cart", call -> {
            java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
            for (String source : call.str("productIds").split(",")) {
                JsonObject product = product(b, source);
                String seller = product.has("innName") ? product.get("innName").getAsString() : "官方自营";
                JsonObject group = groups.computeIfAbsent(seller, name -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("innName", name);
                    g.addProperty("groupId", groups.size() + 1);
                    g.addProperty("needToShip", false);
                    g.add("goods", new com.google.gson.JsonArray());
                    return g;
                });
                JsonObject item = new JsonObject();
                for (String key : new String[]{"productId", "title", "pic", "price", "marketPrice", "stock", "unit"}) {
                    if (product.has(key)) {
                        item.add(key, product.get(key));
                    }
                }
                item.addProperty("theage", product.has("theage") && product.get("theage").getAsBoolean());
                item.addProperty("quantity", Integer.parseInt(source.split("_")[2]));
                item.addProperty("source", source);
                group.getAsJsonArray("goods").add(item);
                group.addProperty("needToShip", group.get("needToShip").getAsBoolean()
                        || product.has("needToShip") && product.get("needToShip").getAsBoolean());
            }
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            groups.values().forEach(out::add);
            return out;
        });
        // what a picked coupon takes off the order's amount
        b.route("/api/order/coupon/member/discount", call -> {
            double amount = Double.parseDouble(call.str("orderAmount") == null ? "0" : call.str("orderAmount"));
            return String.valueOf((long) discount(coupon(b, b.user(call), call.str("myCouponId"), amount), amount));
        });
        b.route("/api/order/orders/member/my-orders", call -> {
            String user = b.user(call);
            String type = call.str("type") == null ? "All" : call.str("type");
            return springPage(b, call, b.where("orders", r -> user.equals(r.get("userId").getAsString())
                    && ("All".equals(type) || type.equals(r.get("orderStatus").getAsString()))));
        });
        // an order with its products, priced as the order took them (a stay: its rooms, night by night)
        b.route("/api/order/orders/member/my-detail", call -> {
            JsonObject row = order(b, call);
            com.google.gson.JsonArray items = row.has("roomInfo") ? StayRoutes.roomItems(b, row) : new com.google.gson.JsonArray();
            for (String source : row.has("itemInfo") ? row.get("itemInfo").getAsString().split(",") : new String[0]) {
                JsonObject product = product(b, source);
                JsonObject item = new JsonObject();
                item.addProperty("sourceId", Integer.parseInt(source.split("_")[1]));
                item.addProperty("businessCode", "Product");
                item.addProperty("title", product.get("title").getAsString());
                item.add("pic", product.get("pic"));
                item.addProperty("quantity", Integer.parseInt(source.split("_")[2]));
                item.addProperty("amount", product.get("price").getAsDouble() * Integer.parseInt(source.split("_")[2]));
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("orderInfo", row);
            out.add("orderItems", items);
            return out;
        });

        // ---- showcase (橱窗): the caller's onboarding tags pick the products it may add ----
        b.route("/api/cms/bain-audit/member/my-tags", call -> {
            String user = b.user(call);
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject audit : b.where("bain_audits", r -> user.equals(r.get("userId").getAsString()))) {
                for (String tag : audit.get("tags").getAsString().split(",")) {
                    out.add(tag);
                }
            }
            return out;
        });
        b.route("/api/goods/product/member/showcase-match", call -> {
            String user = b.user(call);
            String tag = call.str("tag");
            String keyword = call.str("keyword") == null ? "" : call.str("keyword");
            return springPage(b, call, b.where("products", p -> p.has("tags")
                    && java.util.Arrays.asList(p.get("tags").getAsString().split(",")).contains(tag)
                    && p.get("title").getAsString().contains(keyword)
                    && b.where("showcase", s -> user.equals(s.get("userId").getAsString())
                    && s.get("productId").getAsInt() == p.get("productId").getAsInt()).isEmpty()));
        });
        b.route("/api/goods/product/member/showcase-add", call -> {
            String user = b.user(call);
            int productId = call.num("productId", 0);
            if (b.find("products", String.valueOf(productId)) == null) {
                return "没有这个商品";
            }
            if (!b.where("showcase", s -> user.equals(s.get("userId").getAsString())
                    && s.get("productId").getAsInt() == productId).isEmpty()) {
                return "已在橱窗中";
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", user);
            row.addProperty("productId", productId);
            row.addProperty("tag", call.str("tag"));
            b.insert("showcase", row);
            return "success";
        });
        // a product taken out of the caller's showcase, named by its showcase row (the myProductId the showcase lists)
        b.route("/api/goods/product/member/showcase-delete", call -> {
            String user = b.user(call);
            JsonObject row = b.find("showcase", call.str("myProductId"));
            if (row == null || !user.equals(row.get("userId").getAsString())) {
                return "橱窗中没有这个商品";
            }
            b.table("showcase").remove(row);
            return "success";
        });
        // the caller's showcase opened or closed to others (openShowcase of the user's info)
        b.route("/api/platform/user/member/set-showcase", call -> {
            MeRoutes.me(b, b.user(call)).addProperty("openShowcase", Boolean.parseBoolean(call.str("open")));
            return "success";
        });
        // a user's showcase (by sid), as its products; without a sid, Discover's articles tab (and search's): the
        // articles written (product rows of business "Article"), those whose title holds the "keyword" when one is sent
        // an inn's name and cover, and its owner's sid, whose showcase a coupon for the inn's products opens
        b.route("/api/cms/inn/open/cover", call -> {
            for (JsonObject inn : b.where("inns", r -> r.get("innId").getAsString().equals(call.str("innId")))) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"innId", "name", "cover"}) {
                    out.add(key, inn.get(key));
                }
                out.add("sid", b.find("users", inn.get("userId").getAsString()).get("sid"));
                return out;
            }
            throw new Backend.Fail("404", "no such inn");
        });
        // a showcase: of one owner ("sid", as another user's showcase asks), else the articles
        for (String path : new String[]{"/api/goods/product/open/pretty", "/api/goods/product/open/showcase"}) {
        b.route(path, call -> {
            String sid = call.str("sid");
            if (sid == null) {
                String keyword = call.str("keyword");
                return b.page(call, b.where("products", p -> p.has("businessCode")
                        && "Article".equals(p.get("businessCode").getAsString())
                        && (keyword == null || (p.has("title") && p.get("title").getAsString().contains(keyword)))));
            }
            List<JsonObject> owners = b.where("users", u -> u.has("sid") && u.get("sid").getAsString().equals(sid));
            String owner = owners.isEmpty() ? "" : owners.get(0).get("id").getAsString();
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject s : b.where("showcase", r -> owner.equals(r.get("userId").getAsString()))) {
                JsonObject product = b.find("products", s.get("productId").getAsString()).deepCopy();
                product.addProperty("myProductId", s.get("id").getAsInt());
                product.addProperty("pretty", true);
                list.add(product);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("total", list.size());
            return out;
        });
        }
        b.route("/api/order/orders/member/payinfo", call -> {
            JsonObject order = order(b, call);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"orderId", "orderNumber", "orderAmount", "creationTime"}) {
                out.add(key, order.get(key));
            }
            return out;
        });
        // the prepay request WeChat Pay starts from; the order stays unpaid
        b.route("/api/order/orders/member/wxpay-unifiedorder", call -> {
            JsonObject order = order(b, call);
            if (!"WaitPay".equals(order.get("orderStatus").getAsString())) {
                throw new Backend.Fail("400", "订单不是待支付状态");
            }
            // the fields of the app's PayReq, signed as WeChat Pay signs an APP request (sorted, then the merchant key)
            java.util.TreeMap<String, String> pay = new java.util.TreeMap<>();
            pay.put("appid", WX_APP_ID);
            pay.put("partnerid", WX_MCH_ID);
            // WeChat Pay hands out a real prepay id only from its unified order API. This stub
            // makes one locally from the order number, so the signed request it returns is never
            // known to WeChat, and a payment started from it cannot go through.
            pay.put("prepayid", "prepay-" + order.get("orderNumber").getAsString());
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", b.newId());
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            pay.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.append("key=").append(WX_MCH_KEY).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            JsonObject out = new JsonObject();
            pay.forEach(out::addProperty);
            out.addProperty("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
            out.addProperty("trade_type", "APP");
            return out;
        });
        b.route("/api/order/orders/member/cancel", call -> {
            JsonObject order = order(b, call);
            if (!"WaitPay".equals(order.get("orderStatus").getAsString())) {
                throw new Backend.Fail("400", "订单不能取消");
            }
            order.addProperty("orderStatus", "Cancle");
            return order;
        });
    }

    private static JsonObject createOrder(Backend b, Backend.Call call, String orderType) {
        String user = b.user(call);
        JsonObject row = new JsonObject();
        String id = b.newId();
        row.addProperty("orderId", Integer.parseInt(id));
        row.addProperty("orderNumber", "NO" + id);
        row.addProperty("userId", user);
        row.addProperty("orderType", call.str("orderType") == null ? orderType : call.str("orderType"));
        double amount = 0;
        if (call.str("productIds") != null) {
            for (String source : call.str("productIds").split(",")) {
                amount += product(b, source).get("price").getAsDouble() * Integer.parseInt(source.split("_")[2]);
            }
            row.addProperty("itemInfo", call.str("productIds"));
            row.addProperty("extendInfo", productInfo(b, call.str("productIds")));
        } else if (call.str("roomInfo") != null) {
            amount = StayRoutes.roomCharge(b, call).get("roomCharge").getAsDouble();
            row.addProperty("extendInfo", StayRoutes.extendInfo(b, call));
        } else if (call.str("orderAmount") != null) {
            amount = Double.parseDouble(call.str("orderAmount"));
        }
        double discount = 0;
        String coupon = call.str("myCouponId");
        if (coupon != null && !coupon.isEmpty()) {
            JsonObject c = coupon(b, user, coupon, amount);
            discount = discount(c, amount);
            c.addProperty("status", "Used");
        }
        row.addProperty("orderAmount", amount - discount);
        row.addProperty("discountAmount", discount);
        row.addProperty("paidAmount", 0);
        row.addProperty("orderStatus", "WaitPay");
        row.addProperty("payStatus", "NotPay");
        row.addProperty("creationTime", System.currentTimeMillis());
        for (String key : new String[]{"itemInfo", "roomInfo", "contactInfo", "fromDate", "toDate", "memo", "personNum",
                "cityId", "buyerMessage"}) {
            if (call.str(key) != null) {
                row.addProperty(key, call.str(key));
            }
        }
        return b.insert("orders", row);
    }

    /**
     * A product order's extendInfo (JSON text, as the order list reads it): the first product's title, pic and seller,
     * the count of all pieces, and the pics of all products when there are several.
     */
    private static String productInfo(Backend b, String productIds) {
        String[] sources = productIds.split(",");
        JsonObject first = product(b, sources[0]);
        JsonObject info = new JsonObject();
        info.add("title", first.get("title"));
        info.add("pic", first.get("pic"));
        info.addProperty("innName", first.has("innName") ? first.get("innName").getAsString() : "官方自营");
        int quantity = 0;
        List<String> pics = new java.util.ArrayList<>();
        for (String source : sources) {
            quantity += Integer.parseInt(source.split("_")[2]);
            JsonObject product = product(b, source);
            pics.add(product.has("pic") ? product.get("pic").getAsString() : "");
        }
        info.addProperty("totalQuantity", quantity);
        if (sources.length > 1) {
            info.addProperty("pics", String.join(",", pics));
        }
        return info.toString();
    }

    /** A page of rows as the app's Spring-style list answers hold it. */
    private static JsonObject springPage(Backend b, Backend.Call call, List<JsonObject> rows) {
        JsonObject page = b.page(call, rows);
        JsonObject out = new JsonObject();
        out.add("content", page.get("records"));
        out.addProperty("totalElements", rows.size());
        out.addProperty("totalPages", page.get("pages").getAsInt());
        out.addProperty("number", page.get("current").getAsInt() - 1);
        out.addProperty("size", page.get("size").getAsInt());
        out.addProperty("numberOfElements", page.getAsJsonArray("records").size());
        out.addProperty("first", page.get("current").getAsInt() == 1);
        out.addProperty("last", page.get("current").getAsInt() >= page.get("pages").getAsInt());
        return out;
    }

    /** The caller's unused coupon named by its myCouponId, if an order of that amount may use it. */
    private static JsonObject coupon(Backend b, String user, String myCouponId, double amount) {
        for (JsonObject c : b.where("my_coupons", r -> user.equals(r.get("userId").getAsString())
                && r.get("myCouponId").getAsString().equals(myCouponId))) {
            boolean unused = !c.has("status") || "Init".equals(c.get("status").getAsString());
            double min = c.has("minQuantity") ? c.get("minQuantity").getAsDouble() : 0;
            if (unused && amount >= min) {
                return c;
            }
        }
        throw new Backend.Fail("400", "优惠券不可用");
    }

    /** What a coupon takes off an amount (fen): a percentage, or a sum no larger than the amount. */
    private static double discount(JsonObject coupon, double amount) {
        double quantity = coupon.get("discountQuantity").getAsDouble();
        boolean percentage = coupon.has("discountType") && "Percentage".equals(coupon.get("discountType").getAsString());
        return percentage ? Math.round(amount * quantity / 100) : Math.min(amount, quantity);
    }

    /** The stored product of a cart source "myProductId_productId_num". */
    private static JsonObject product(Backend b, String source) {
        JsonObject product = b.find("products", source.split("_")[1]);
        if (product == null) {
            throw new Backend.Fail("404", "no such product");
        }
        return product;
    }

    /** The caller's order named by "orderId"; refuses any other. */
    private static JsonObject order(Backend b, Backend.Call call) {
        String user = b.user(call);
        String id = call.str("orderId");
        for (JsonObject r : b.table("orders")) {
            if (r.get("orderId").getAsString().equals(id) && user.equals(r.get("userId").getAsString())) {
                return r;
            }
        }
        throw new Backend.Fail("404", "no such order");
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
