/* Paths of the backend stand-in (see Backend) that the part "publish" calls. */
package backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

final class PublishRoutes {
    private PublishRoutes() {
    }

    /** One part of a multipart/form-data body, by its field name; null when absent. */
    static byte[] part(byte[] body, String name) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", at) + 4;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        return text.substring(start, text.indexOf("\r\n" + boundary, start)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    static void register(Backend b) {
        // An image for an article (cover, carousel or body), sent as the "uploadFile" part; the answer is its URL.
        b.route("/api/cms/obs/member/upload", call -> {
            byte[] token = part(call.body, "access_token");
            String user = b.user(token == null ? call : new Backend.Call(call.method, call.path, call.body, new String(token, java.nio.charset.StandardCharsets.UTF_8)));
            byte[] data = part(call.body, "uploadFile");
            if (data == null || data.length == 0) {
                throw new Backend.Fail("1", "请选择文件");
            }
            JsonObject file = new JsonObject();
            file.addProperty("userId", user);
            file.addProperty("data", Base64.getEncoder().encodeToString(data));
            b.insert("files", file);
            return b.baseUrl() + "files/" + file.get("id").getAsString() + ".jpg";
        });
        // An article: a product row of the writer's, with its images, cover, title, order and body.
        b.route("/api/goods/product/member/create-article", call -> {
            String user = b.user(call);
            JsonObject article = new JsonObject();
            for (String field : new String[]{"productImages", "cover", "title", "sequence", "memo"}) {
                if (call.str(field) == null) {
                    throw new Backend.Fail("1", field + " is missing");
                }
                article.add(field, call.params.get(field));
            }
            article.addProperty("creatorId", user);
            article.addProperty("businessCode", "Article");
            b.insert("products", article);
            article.addProperty("productId", article.get("id").getAsInt()); // the id lists and details read
            return article.get("id").getAsString();
        });
        // What the publish screen asks of the user "sid" (a user's sid is its id here): the certifications
        // held (each tag of an approved onboarding audit, auditStatus 2, with its bainType), and whether
        // they have an inn (approved, or stored without a review state).
        b.route("/api/cms/bain-audit/open/his-audit-info", call -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject audit : b.where("bain_audits", r -> r.get("userId").getAsString().equals(call.str("sid"))
                    && r.has("auditStatus") && r.get("auditStatus").getAsInt() == 2 && r.has("tags"))) {
                for (String tag : audit.get("tags").getAsString().split(",")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("name", tag);
                    info.add("auditType", audit.get("bainType"));
                    out.add(info);
                }
            }
            return out;
        });
        b.route("/api/cms/inn/open/enable", call -> !b.where("inns", r -> r.has("userId")
                && r.get("userId").getAsString().equals(call.str("sid"))
                && (!r.has("auditStatus") || r.get("auditStatus").getAsInt() == 2)).isEmpty());
        // Temporary upload credentials, one set per call, kept for the user they were issued to.
        b.route("/api/cms/video/member/temporary-credential", call -> {
            String user = b.user(call);
            JsonObject c = new JsonObject();
            c.addProperty("user", user);
            c.addProperty("access_key_id", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            c.addProperty("secret_access_key", UUID.randomUUID().toString().replace("-", ""));
            c.addProperty("security_token", UUID.randomUUID().toString());
            c.addProperty("project_id", "p" + user);
            c.addProperty("vod_server", "vod.local");
            c.addProperty("expires_at", System.currentTimeMillis() + 15 * 60 * 1000L);
            b.insert("credentials", c);
            return c;
        });
        // A video being published: what the form sent, and where its file goes. Refused until
        // the user holds temporary credentials.
        b.route("/api/cms/video/member/create-asset", call -> {
            String user = b.user(call);
            if (b.where("credentials", r -> user.equals(r.get("user").getAsString())
                    && r.get("expires_at").getAsLong() > System.currentTimeMillis()).isEmpty()) {
                throw new Backend.Fail("403", "no temporary credential");
            }
            JsonObject video = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : call.params.entrySet()) {
                if (!e.getKey().equals("access_token")) {
                    video.add(e.getKey(), e.getValue());
                }
            }
            if (video.has("description") && video.get("description").isJsonPrimitive()) { // read back as a list of items
                video.add("description", com.google.gson.JsonParser.parseString(SearchRoutes.memoItems(video.get("description").getAsString())));
            }
            video.addProperty("userId", user);
            video.addProperty("uploadStatus", "UPLOADING"); // "status" is the number the feeds read
            video.addProperty("uploadKey", UUID.randomUUID().toString().replace("-", ""));
            b.insert("videos", video);
            String id = video.get("id").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("asset_id", id);
            out.addProperty("obs_location", "obs.local");
            out.addProperty("obs_bucket", "videos");
            out.addProperty("obs_object", user + "/" + id + "/" + call.str("videoName"));
            out.addProperty("video_upload_url", b.baseUrl() + "obs/upload?asset_id=" + id + "&key=" + video.get("uploadKey").getAsString());
            return out;
        });
        // The video file itself, put to the upload URL create-asset gave; its MD5 must match
        // the Content-MD5 the asset was created with. Refusals answer HTTP 500, as object
        // storage answers an error status rather than an envelope.
        b.route("/obs/upload", call -> {
            JsonObject video = b.find("videos", call.str("asset_id"));
            if (video == null || !video.get("uploadKey").getAsString().equals(call.str("key"))) {
                throw new IllegalStateException("bad upload url");
            }
            String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(call.body));
            if (video.has("videoMd5") && !md5.equals(video.get("videoMd5").getAsString())) {
                video.addProperty("uploadStatus", "FAILED");
                throw new IllegalStateException("content md5 mismatch");
            }
            video.addProperty("size", call.body.length);
            video.addProperty("uploadStatus", "CREATED");
            // published: the feeds list it as they read a video, played from the stored file
            JsonObject owner = b.find("users", video.get("userId").getAsString());
            video.addProperty("videoId", Integer.parseInt(video.get("id").getAsString()));
            video.add("sid", owner == null ? null : owner.get("sid"));
            video.add("creator", owner == null ? null : owner.get("nickname"));
            video.addProperty("creationTime", System.currentTimeMillis());
            video.addProperty("outputSrc", b.baseUrl() + "obs/file?asset_id=" + video.get("id").getAsString());
            JsonObject file = new JsonObject();
            file.addProperty("assetId", video.get("id").getAsString());
            file.addProperty("data", Base64.getEncoder().encodeToString(call.body));
            b.insert("files", file);
            return video.get("id").getAsString();
        });
        b.route("/api/cms/video/member/update-asset-status", call -> {
            b.user(call);
            JsonObject video = b.find("videos", call.str("assetId") != null ? call.str("assetId") : call.str("asset_id"));
            if (video == null) {
                throw new Backend.Fail("404", "no such asset");
            }
            video.addProperty("uploadStatus", call.str("status"));
            return video;
        });
        // Wisdom signs (智慧签语): a user's own signs, newest first, paged from 0 as the app's
        // PageInfo counts, answered as {content, totalElements}.
        b.route("/api/cms/wisdom/member/create", call -> {
            String user = b.user(call);
            String description = call.str("description");
            if (description == null || description.trim().isEmpty()) {
                throw new Backend.Fail("400", "description required");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("wisdomId", Integer.parseInt(b.newId()));
            sign.addProperty("id", sign.get("wisdomId").getAsString());
            sign.addProperty("description", description);
            sign.addProperty("photo", call.str("photo"));
            sign.addProperty("creatorId", Integer.parseInt(user.replaceAll("\\D", "0")));
            sign.addProperty("creator", user);
            sign.addProperty("creationTime", System.currentTimeMillis());
            sign.addProperty("lastModificationTime", String.valueOf(System.currentTimeMillis()));
            sign.addProperty("diggCount", 0);
            sign.addProperty("reviewCount", 0);
            sign.addProperty("shareCount", 0);
            return b.insert("wisdom", sign);
        });
        b.route("/api/cms/wisdom/member/my-list", call -> {
            String user = b.user(call);
            return springPage(call, b.where("wisdom", r -> user.equals(r.get("creator").getAsString())));
        });
        b.route("/api/cms/wisdom/open/share-list", call -> springPage(call, b.table("wisdom")));
        b.route("/api/cms/wisdom/member/delete", call -> {
            String user = b.user(call);
            JsonObject sign = b.find("wisdom", call.str("wisdomId"));
            if (sign == null || !user.equals(sign.get("creator").getAsString())) {
                throw new Backend.Fail("404", "no such sign");
            }
            b.table("wisdom").remove(sign);
            return sign.get("wisdomId");
        });
    }

    /** Newest first, page "page" (from 0) of "size" rows: {content, totalElements}. */
    static JsonObject springPage(Backend.Call call, java.util.List<JsonObject> rows) {
        java.util.List<JsonObject> newest = new java.util.ArrayList<>(rows);
        java.util.Collections.reverse(newest);
        int page = Math.max(0, call.num("page", 0));
        int size = Math.max(1, call.num("size", 10));
        com.google.gson.JsonArray content = new com.google.gson.JsonArray();
        for (int i = page * size; i < Math.min(newest.size(), (page + 1) * size); i++) {
            content.add(newest.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", newest.size());
        return out;
    }
}
