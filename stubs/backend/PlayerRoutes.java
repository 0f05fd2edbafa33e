/* Paths of the backend stand-in (see Backend) that the part "player" calls. */
package backend;

import com.google.gson.JsonObject;

import static backend.SocialRoutes.str;

final class PlayerRoutes {
    private PlayerRoutes() {
    }

    static void register(Backend b) {
        // A stored video file (put to /obs/upload) by its asset id, as bytes: what players and downloads fetch.
        b.route("/obs/file", call -> {
            for (JsonObject file : b.where("files", f -> str(f, "assetId").equals(call.str("asset_id")))) {
                return java.util.Base64.getDecoder().decode(str(file, "data"));
            }
            throw new IllegalStateException("no such file");
        });
        // Articles (product rows of businessCode "Article", see PublishRoutes) that share one of the video's
        // comma-separated tags (the "keyword"), each under its articleId; every article when no keyword is sent.
        b.route("/api/cms/article/open/recommend", call -> {
            String keyword = call.str("keyword") == null ? "" : call.str("keyword");
            // Without a page asked for (the developer page asks for none) the articles themselves.
            boolean paged = call.str("page") != null || call.str("size") != null;
            java.util.List<JsonObject> found = b.where("products", r -> {
                if (!"Article".equals(str(r, "businessCode"))) {
                    return false;
                }
                r.addProperty("articleId", Integer.parseInt(str(r, "id")));
                for (String tag : keyword.split(",")) {
                    if (tag.trim().isEmpty() || ("," + str(r, "tags") + ",").contains("," + tag.trim() + ",")) {
                        return true;
                    }
                }
                return false;
            });
            return paged ? b.page(call, found) : found;
        });
    }
}
