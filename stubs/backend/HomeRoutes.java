/* Paths of the backend stand-in (see Backend) that the part "home" calls. */
package backend;

import com.google.gson.JsonObject;


final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Backend b) {
        // The feeds page through the stored "video" rows; the inn feed and the tag page filter
        // them by their "tags" (the one asked for), the inn feed also by "city" when one is sent.
        b.route("/api/cms/video/open/recommend", call -> b.page(call, b.table("video")));
        b.route("/api/cms/video/open/inn", call -> b.page(call, b.where("video",
                v -> matches(v, "tags", call.str("tag")) && matches(v, "city", call.str("city")))));
        b.route("/api/cms/video/open/tag", call -> b.page(call, b.where("video",
                v -> matches(v, "tags", call.str("tag")))));
        // A compilation's episodes: the stored videos of that "compilationName" by that creator ("sid").
        b.route("/api/cms/video/open/compilations", call -> b.where("video",
                v -> matches(v, "compilationName", call.str("compilationName")) && matches(v, "sid", call.str("sid"))));
        // The developer page's latest videos and article list: the stored videos, newest first, and the
        // stored articles (product rows of businessCode "Article") under their articleId, page by page.
        b.route("/api/cms/video/open/latest", call -> {
            java.util.List<JsonObject> newest = new java.util.ArrayList<>(b.table("video"));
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

    private static boolean matches(JsonObject row, String field, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return row.has(field) && !row.get(field).isJsonNull()
                && ("," + row.get(field).getAsString() + ",").contains("," + wanted + ",");
    }
}
