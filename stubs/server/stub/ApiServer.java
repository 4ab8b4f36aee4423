// A stand-in for the vendor's API server, used by tests and the start.
// Every answer is computed from the request and a JSON data file (see api-data.json).
// Runs reach it as an HTTP proxy (http.proxyHost/http.proxyPort): paths starting with
// "/Api" are API calls answered with JSON, any other path gets a small generated PNG.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] EXACT_FILTERS = {"pid", "parent_id", "cat_id", "id"};

    private final JsonObject data;
    private final int listRows;
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer(File dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        listRows = data.has("listRows") ? data.get("listRows").getAsInt() : 10;
    }

    /** Binds 127.0.0.1 on an ephemeral port, starts, returns the port. */
    public int start() throws IOException {
        return start(0);
    }

    /** Binds 127.0.0.1 on the given port (0 = ephemeral), starts, returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = new ApiServer(new File("stubs/server/api-data.json"));
        System.out.println("ApiServer listening on 127.0.0.1:" + s.start(port));
    }

    // ---- HTTP handling ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "/";
            if (path.startsWith("/Api")) {
                JsonObject answer;
                try {
                    answer = api(params(ex));
                } catch (IllegalArgumentException e) {
                    answer = fail("请求参数错误: " + e.getMessage());
                } catch (RuntimeException e) {
                    answer = fail("服务器内部错误: " + e);
                }
                send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "image/png", png(path));
            }
        } catch (Throwable t) {
            try { ex.sendResponseHeaders(500, -1); } catch (Throwable ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query string and form-urlencoded body, merged (body wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        parseForm(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        h ^= (h >>> 16) * 0x45d9f3b;
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = h & 0xFFFFFF;
        for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- API logic ----

    private JsonObject answer(int status, String info, JsonArray rows, int count, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.add("data", rows);
        o.addProperty("count", count);
        o.addProperty("page", page);
        o.addProperty("listRows", listRows);
        return o;
    }

    private JsonObject fail(String info) {
        return answer(0, info, new JsonArray(), 0, 1);
    }

    private JsonObject api(Map<String, String> p) {
        String m = p.getOrDefault("m", "").trim();
        String a = p.getOrDefault("a", "").trim();
        if (m.isEmpty()) return fail("缺少参数m");
        if (m.equals("Public") && a.equals("checkUpdate")) return checkUpdate(p.get("versionCode"));
        if (m.equals("App_set") && a.equals("get_web_set")) {
            JsonArray rows = table("Web_set");
            return rows == null ? fail("模块不存在") : answer(1, "", rows, rows.size(), 1);
        }
        if (a.equals("ph_list")) return photoList(m, p.get("id"));
        JsonArray rows = table(m);
        if (rows == null) return fail("模块不存在");
        return list(m, rows, p);
    }

    private JsonObject checkUpdate(String sent) {
        int code;
        try {
            code = Integer.parseInt(sent == null ? "" : sent.trim());
        } catch (NumberFormatException e) {
            return withDownurls(fail("versionCode参数错误"), "");
        }
        JsonObject newest = null;
        int newestCode = Integer.MIN_VALUE;
        JsonArray versions = data.has("versions") ? data.getAsJsonArray("versions") : new JsonArray();
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            int c = Integer.parseInt(str(v, "versionCode").trim());
            if (c > newestCode) { newestCode = c; newest = v; }
        }
        if (newest == null || code >= newestCode) return withDownurls(fail("当前已是最新版本"), "");
        return withDownurls(answer(1, str(newest, "info"), new JsonArray(), 0, 1), str(newest, "downurls"));
    }

    private static JsonObject withDownurls(JsonObject o, String url) {
        o.addProperty("downurls", url);
        return o;
    }

    private JsonObject photoList(String m, String id) {
        JsonArray rows = table(m);
        if (rows == null) return fail("模块不存在");
        if (id == null || id.trim().isEmpty()) return fail("缺少参数id");
        JsonObject item = null;
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), "id").equals(id.trim())) { item = e.getAsJsonObject(); break; }
        }
        if (item == null) return fail("记录不存在");
        JsonArray photos = new JsonArray();
        JsonArray all = data.has("Photo") ? data.getAsJsonArray("Photo") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject ph = e.getAsJsonObject();
            if (str(ph, "module").equals(m) && str(ph, "item_id").equals(id.trim())) photos.add(ph);
        }
        JsonObject o = answer(1, "", photos, photos.size(), 1);
        o.addProperty("intro", str(item, "intro"));
        return o;
    }

    private JsonObject list(String m, JsonArray rows, Map<String, String> p) {
        Map<String, String> filters = new HashMap<>();
        for (String f : EXACT_FILTERS) if (p.containsKey(f)) filters.put(f, p.get(f).trim());
        if (m.equals("App_set") && !filters.containsKey("pid")) filters.put("pid", "0");
        String name = p.getOrDefault("name", "");
        int page = 1;
        if (p.containsKey("p") && !p.get("p").trim().isEmpty()) {
            try {
                page = Integer.parseInt(p.get("p").trim());
            } catch (NumberFormatException e) {
                return fail("参数p错误");
            }
            if (page < 1) return fail("参数p错误");
        }
        JsonArray matched = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            boolean ok = str(row, "name").contains(name);
            for (Map.Entry<String, String> f : filters.entrySet()) {
                ok &= str(row, f.getKey()).equals(f.getValue());
            }
            if (ok) matched.add(row);
        }
        if (filters.containsKey("id") && matched.isEmpty()) return fail("记录不存在");
        JsonArray slice = new JsonArray();
        long from = (long) (page - 1) * listRows;
        for (long i = from; i < Math.min(from + listRows, matched.size()); i++) slice.add(matched.get((int) i));
        return answer(1, "", slice, matched.size(), page);
    }

    private JsonArray table(String m) {
        JsonObject tables = data.getAsJsonObject("tables");
        JsonElement t = tables == null ? null : tables.get(m);
        return t != null && t.isJsonArray() ? t.getAsJsonArray() : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
