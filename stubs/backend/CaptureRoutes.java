/* Paths of the backend stand-in (see Backend) that the part "capture" calls. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class CaptureRoutes {
    private CaptureRoutes() {
    }

    /** Page "page" (from 0, as the app's PageInfo counts) of "size" rows: {list, total}. */
    static JsonObject listPage(Backend.Call call, List<JsonObject> rows) {
        int page = Math.max(0, call.num("page", 0));
        int size = Math.max(1, call.num("size", 10));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", rows.size());
        return out;
    }

    static void register(Backend b) {
        // Video templates, as stored in "templates" (rows shaped as the app's template list items).
        // The template screen's tabs ask for one tag each ("tag" of the stored row).
        b.route("/api/cms/template/open/recommend-list", call -> listPage(call, b.where("templates",
                r -> call.str("tag") == null || r.has("tag") && r.get("tag").getAsString().equals(call.str("tag")))));
        b.route("/api/cms/template/open/search", call -> {
            String keyword = call.str("keyword") == null ? "" : call.str("keyword");
            return listPage(call, b.where("templates", r -> r.has("template_title")
                    && r.get("template_title").getAsString().contains(keyword)));
        });
        // What a template asks for before shooting or picking clips for it.
        b.route("/api/cms/template/member/clip-config", call -> {
            b.user(call);
            String id = call.str("templateId");
            List<JsonObject> found = b.where("templates", r -> r.has("template_id") && r.get("template_id").getAsString().equals(id));
            if (found.isEmpty()) {
                throw new Backend.Fail("404", "no such template");
            }
            JsonObject t = found.get(0);
            JsonObject config = new JsonObject();
            config.addProperty("hasTutorial", t.has("template_hasTutorial") && t.get("template_hasTutorial").getAsBoolean());
            config.addProperty("width", t.has("video_width") ? t.get("video_width").getAsInt() : 720);
            config.addProperty("height", t.has("video_height") ? t.get("video_height").getAsInt() : 1280);
            config.add("description", t.get("template_description"));
            config.add("title", t.get("template_title"));
            config.add("poster", t.get("video_poster"));
            config.add("outputSrc", t.get("video_outputSrc"));
            return config;
        });
    }
}
