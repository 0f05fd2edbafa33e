/* Paths of the backend stand-in (see Backend) that the part "home" calls. */
package backend;

import com.google.gson.JsonObject;


final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Backend b) {
        // The feeds page through the stored "videos" that can be played (an outputSrc: a published
        // video once its file is uploaded); the inn feed and the tag page filter them by their
        // "tags" (the one asked for), the inn feed also by "city" when one is sent.
        b.route("/api/cms/video/open/recommend", call -> b.page(call, b.where("videos", v -> v.has("outputSrc"))));
        b.route("/api/cms/video/open/inn", call -> b.page(call, b.where("videos",
                v -> v.has("outputSrc") && matches(v, "tags", call.str("tag")) && matches(v, "city", call.str("city")))));
        b.route("/api/cms/video/open/tag", call -> b.page(call, b.where("videos",
                v -> v.has("outputSrc") && matches(v, "tags", call.str("tag")))));
        // A compilation's episodes: the stored videos of that "compilationName" by that creator ("sid").
        b.route("/api/cms/video/open/compilation", call -> b.where("videos",
                v -> matches(v, "compilationName", call.str("compilationName")) && matches(v, "sid", call.str("sid"))));
        // A creator's compilations: the names its stored videos carry, each once.
        b.route("/api/cms/video/open/compilations", call -> {
            java.util.Set<String> names = new java.util.LinkedHashSet<>();
            for (JsonObject v : b.where("videos", v -> v.has("compilationName") && matches(v, "sid", call.str("sid")))) {
                names.add(v.get("compilationName").getAsString());
            }
            return names;
        });
        // The tag rows of the inn feed ("inn_tags": text, type "tag" or "InnStyle", value) and the
        // tags of Discover's video tabs ("like_tags": tag, type), as stored.
        b.route("/api/cms/video/open/inn-tags", call -> b.table("inn_tags"));
        b.route("/api/cms/video/open/like-tags", call -> b.table("like_tags"));
        // The home tab's goods (products that are not articles): those flagged with the "type" asked
        // for (recommend, hot, newArrival), ordered by "sort" ("price" or "sellCount", ",DESC" for
        // the highest first), page by page.
        b.route("/api/goods/product/open/fine-goods", call -> {
            String type = call.str("type");
            java.util.List<JsonObject> goods = b.where("products", p -> !p.has("businessCode")
                    && (type == null || p.has(type) && p.get(type).getAsBoolean()));
            return b.page(call, sorted(call, goods));
        });
        // The developer page's latest videos and article list: the stored videos, newest first, and the
        // stored articles (product rows of businessCode "Article") under their articleId, page by page.
        b.route("/api/cms/video/open/latest", call -> {
            java.util.List<JsonObject> newest = new java.util.ArrayList<>(b.where("videos", v -> v.has("outputSrc")));
            java.util.Collections.reverse(newest);
            return b.page(call, newest);
        });
        b.route("/api/cms/article/open/list", call -> b.page(call, b.where("products", r -> {
            r.addProperty("articleId", Integer.parseInt(r.get("id").getAsString()));
            return r.has("businessCode") && "Article".equals(r.get("businessCode").getAsString());
        })));
        // The banners stored for a place ("placeCode").
        b.route("/api/cms/banner/open/match", call -> b.where("banners",
                r -> matches(r, "placeCode", call.str("placeCode"))));
    }

    /** The rows in the order "sort" asks for ("price" or "sellCount", ",DESC" for the highest first), as given without it. */
    static java.util.List<JsonObject> sorted(Backend.Call call, java.util.List<JsonObject> rows) {
        String sort = call.str("sort") == null ? "" : call.str("sort");
        if (!sort.isEmpty()) {
            String field = sort.split(",")[0];
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparingDouble(
                    p -> p.has(field) ? p.get(field).getAsDouble() : 0);
            rows.sort(sort.endsWith(",DESC") ? order.reversed() : order);
        }
        return rows;
    }

    private static boolean matches(JsonObject row, String field, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return row.has(field) && !row.get(field).isJsonNull()
                && ("," + row.get(field).getAsString() + ",").contains("," + wanted + ",");
    }
}
