/*
 * Stand-in for the app's API server (app/config/ServerConfig), which can't be had here: a small
 * HTTP server on the JDK's HttpServer at 127.0.0.1. It keeps what the app sends in memory, in
 * tables of JSON rows, and answers lists, details and counts from them. It sends no SMS: it
 * prints the code it issued. Each part of the app adds the paths its jobs call in its own
 * *Routes class beside this one.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Backend {

    /** Answers one path; what it returns becomes the "data" of the reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: the reply carries this code, and this message as its msg and data. */
    public static final class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, its parameters (query, form or JSON body, flattened) and its token. */
    public static final class Call {
        public final String method;
        public final String path;
        public final JsonObject params = new JsonObject();
        public final byte[] body;
        public final String token;

        Call(String method, String path, byte[] body, String token) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.token = token;
        }

        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String name, int orElse) {
            String s = str(name);
            try {
                return s == null || s.isEmpty() ? orElse : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return orElse;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** access token -> user id */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The paths called, in order, for a test to read. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Backend(HttpServer server) {
        this.server = server;
        CoreRoutes.register(this);
        NetRoutes.register(this);
        HomeRoutes.register(this);
        CaptureRoutes.register(this);
        PublishRoutes.register(this);
        LiveRoutes.register(this);
        PlayerRoutes.register(this);
        ShopRoutes.register(this);
        StayRoutes.register(this);
        MeRoutes.register(this);
        LotteryRoutes.register(this);
        SocialRoutes.register(this);
        SearchRoutes.register(this);
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Backend backend = new Backend(server);
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's server setting points at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- store ----

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Adds a row, giving it an "id" when it has none; returns the row. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(ids.incrementAndGet()));
        }
        table(table).add(row);
        return row;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JsonObject find(String table, String id) {
        for (JsonObject row : table(table)) {
            if (row.has("id") && row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The page of rows the call asks for: "page" counts from 0, as the app's PageInfo and the
     * server's pages do ("current"/"pageNum" count from 1); "size"/"pageSize". The reply carries the
     * rows as "content" and "records" (also "list"), with the counts under the names the app's beans read.
     */
    public JsonObject page(Call call, List<JsonObject> rows) {
        int index = call.str("page") != null ? call.num("page", 0) : call.num("current", call.num("pageNum", 1)) - 1;
        int page = Math.max(0, index);
        int size = Math.max(1, call.num("size", call.num("pageSize", call.num("limit", 10))));
        JsonArray records = new JsonArray();
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
            records.add(rows.get(i));
        }
        int pages = (rows.size() + size - 1) / size;
        JsonObject out = new JsonObject();
        out.add("content", records);
        out.add("records", records);
        out.add("list", records);
        out.addProperty("total", rows.size());
        out.addProperty("totalElements", rows.size());
        out.addProperty("totalPages", pages);
        out.addProperty("pages", pages);
        out.addProperty("number", page);
        out.addProperty("current", page + 1);
        out.addProperty("size", size);
        out.addProperty("numberOfElements", records.size());
        out.addProperty("first", page == 0);
        out.addProperty("last", page + 1 >= pages);
        return out;
    }

    /** The user the call's token belongs to; refuses with 401 when there is none. */
    public String user(Call call) {
        String user = call.token == null ? null : sessions.get(call.token);
        if (user == null) {
            throw new Fail("401", "401");
        }
        return user;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        calls.add(path);
        if (path.startsWith("/files/")) {
            // an uploaded file, at the URL its upload answered ("files" rows hold it in Base64)
            JsonObject file = find("files", path.substring(7).replaceFirst("\\..*", ""));
            byte[] data = file == null ? new byte[0] : java.util.Base64.getDecoder().decode(file.get("data").getAsString());
            ex.sendResponseHeaders(file == null ? 404 : 200, data.length == 0 ? -1 : data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("access_token");
        }
        if (token == null) {
            token = ex.getRequestHeaders().getFirst("token");
        }
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        Call call = new Call(ex.getRequestMethod(), path, body, token);
        addForm(call.params, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    call.params.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            addForm(call.params, text);
        }
        if (call.token == null && call.str("access_token") != null) {
            call = withToken(call, call.str("access_token"));
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        byte[] raw = null; // a stored file, answered as its bytes rather than an envelope
        Handler handler = routes.get(path);
        try {
            if (handler == null) {
                status = 404;
                reply.addProperty("code", "404");
                reply.addProperty("msg", "no such path: " + path);
            } else {
                Object data = handler.handle(call);
                raw = data instanceof byte[] ? (byte[]) data : null;
                reply.addProperty("code", "0");
                reply.addProperty("msg", "success");
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            if ("401".equals(f.code)) {
                status = 401;
            }
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.addProperty("data", f.getMessage()); // the app shows a refusal's data (ResponseObserver)
        } catch (Exception e) {
            status = 500;
            reply.addProperty("code", "500");
            reply.addProperty("msg", String.valueOf(e));
        }
        byte[] out = raw != null ? raw : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Call withToken(Call c, String token) {
        Call call = new Call(c.method, c.path, c.body, token);
        for (Map.Entry<String, JsonElement> e : c.params.entrySet()) {
            call.params.add(e.getKey(), e.getValue());
        }
        return call;
    }

    private static void addForm(JsonObject params, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
