/*
 * Stands in for the app's backend: the HTTP JSON API that app.api.service.ApiService calls.
 * A small server on 127.0.0.1 answering every ApiService path (POST, body = a JSON map of strings)
 * with {"code":200,"message":"...","data":...} from records kept in memory, seeded from seed.json;
 * what the app creates, changes or deletes stays changed for the run. The user comes from the
 * header "authentication: USERID base64(APPID-TOKEN-MEMBERID)"; paths that need one answer code
 * 401 without a valid token. WeChat and Alipay payments are paid only by a test's call to
 * markPaid(outTradeNo); a balance payment with the right pay password settles from the wallet.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Predicate;

public class Backend {
    /** A business error: answered as {code, message}. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    interface H { Object run(Req r); }

    /** One request: its flat parameters and the signed-in user, if any. */
    class Req {
        final Map<String, String> p;
        final String auth;
        Req(Map<String, String> p, String auth) { this.p = p; this.auth = auth; }
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }
        int i(String k, int def) { try { return (int) Double.parseDouble(p.get(k)); } catch (Exception e) { return def; } }
        double d(String k) { try { return Double.parseDouble(p.get(k)); } catch (Exception e) { return 0; } }
        boolean has(String k) { return !s(k).isEmpty(); }
        /** The signed-in user's record, or null. */
        JsonObject userOrNull() {
            try {
                String b = auth == null ? "" : auth.replaceFirst("^USERID\\s*", "").trim();
                String[] parts = new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8).split("-");
                if (parts.length < 3) return null;
                Integer id = tokens.get(parts[parts.length - 2]);
                if (id == null || !String.valueOf(id).equals(parts[parts.length - 1])) return null;
                return one("users", "member_id", id);
            } catch (Exception e) { return null; }
        }
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "登录已过期，请重新登录");
            return u;
        }
        int uid() { return user().get("member_id").getAsInt(); }
        String need(String k) {
            if (!has(k)) throw new Fail(500, "参数错误: " + k);
            return s(k);
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, H> routes = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> ossTokens = new HashSet<>();
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    final Random random = new SecureRandom();
    int nextId = 100000;
    HttpServer server;

    /** A backend on 127.0.0.1:port (0 = any free port), not yet started, seeded from the stream. */
    public Backend(int port, InputStream seed) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        load(new String(seed.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        Account.register(this);
        Browse.register(this);
        Auctions.register(this);
        Orders.register(this);
        Money.register(this);
        Holdings.register(this);
        Messages.register(this);
    }

    /** Starts a backend on a free port of 127.0.0.1, seeded from seed.json on the class path. */
    public static Backend start() {
        try {
            Backend b = new Backend(0, Backend.class.getResourceAsStream("/seed.json"));
            b.server.start();
            return b;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Arguments: [port [seed file]]; prints the base URL. */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? new FileInputStream(args[1]) : Backend.class.getResourceAsStream("/seed.json"));
        b.server.start();
        System.out.println(b.baseUrl());
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    // ---- test accessors ----

    /** The last SMS code made for this mobile (used or not), or null. */
    public synchronized String lastCode(String mobile) { return sent.get(mobile); }

    /** Marks the payment with this out_trade_no paid, with what that payment buys. */
    public synchronized boolean markPaid(String outTradeNo) { return Money.settle(this, outTradeNo); }

    /** The live records of one collection (users, shops, auctions, orders, payments, ...). */
    public synchronized List<JsonObject> records(String table) { return t(table); }

    /** The paths of the files uploaded (PUT) in this run, e.g. /oss/portrait/202501/<md5>.jpg. */
    public List<String> uploads() { return new ArrayList<>(files.keySet()); }

    // ---- http ----

    void serve(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) { Files.serve(this, ex); return; }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8)
                .replaceAll("^/+", "").trim();
        JsonObject out = new JsonObject();
        synchronized (this) {
            try {
                Auctions.tick(this);
                H h = routes.get(path);
                if (h == null) throw new Fail(404, "接口不存在: " + path);
                Req r = new Req(params(body, ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("authentication"));
                if (!open.contains(path)) r.user();
                Object data = h.run(r);
                out.addProperty("code", 200);
                out.addProperty("message", data instanceof Msg ? ((Msg) data).text : "操作成功");
                out.add("data", data instanceof Msg ? ((Msg) data).data : gson.toJsonTree(data));
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("message", f.getMessage());
                out.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("message", "服务器错误: " + e);
                out.add("data", JsonNull.INSTANCE);
            }
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** A reply with its own message. */
    static class Msg {
        final String text; final JsonElement data;
        Msg(String text, JsonElement data) { this.text = text; this.data = data; }
    }

    static Map<String, String> params(String body, String query) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String s : new String[]{query, body}) {
            if (s == null || s.isBlank()) continue;
            s = s.trim();
            if (s.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet())
                    m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                            : e.getValue().isJsonNull() ? "" : e.getValue().toString());
            } else {
                for (String kv : s.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    // ---- records ----

    /** Each seed record lies over its table's _defaults; times below 10^9 are seconds from now. */
    void load(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        if (seed.has("_defaults")) defaults = seed.getAsJsonObject("_defaults");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = fresh(e.getKey());
                for (Map.Entry<String, JsonElement> f : el.getAsJsonObject().entrySet()) o.add(f.getKey(), f.getValue());
                for (Map.Entry<String, JsonElement> f : o.entrySet())
                    if (f.getKey().endsWith("time") && f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber()
                            && Math.abs(f.getValue().getAsLong()) < 1_000_000_000L) f.setValue(new JsonPrimitive(now() + f.getValue().getAsLong()));
                t(e.getKey()).add(o);
            }
        }
    }

    JsonObject defaults = new JsonObject();

    JsonObject fresh(String table) {
        return defaults.has(table) ? defaults.getAsJsonObject(table).deepCopy() : new JsonObject();
    }

    /** A new record of a table: its defaults, then the key, value pairs. */
    JsonObject make(String table, Object... kv) {
        JsonObject o = fresh(table);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return add(table, o);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** A path for signed-in users only (code 401 without a valid token). */
    void on(String path, H h) { routes.put(path, h); }

    /** A path open to everyone. */
    void pub(String path, H h) { open.add(path); on(path, h); }

    final Set<String> open = new HashSet<>();

    List<JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    int id() { return ++nextId; }

    String tradeNo(String prefix) { return prefix + now() + (1000 + random.nextInt(9000)); }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static boolean eq(JsonObject o, String k, Object v) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(v));
    }

    JsonObject one(String table, String k, Object v) {
        for (JsonObject o : t(table)) if (eq(o, k, v)) return o;
        return null;
    }

    JsonObject one2(String table, String k, Object v, String k2, Object v2) {
        for (JsonObject o : t(table)) if (eq(o, k, v) && eq(o, k2, v2)) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject add(String table, JsonObject o) { t(table).add(o); return o; }

    /** {count, page_count, list} of one page (page from 1, limit) of the rows. */
    static JsonObject page(List<JsonObject> rows, Req r) { return page(rows, r, 10); }

    /** A page of rows; a request that names no limit gets defaultLimit rows. */
    static JsonObject page(List<JsonObject> rows, Req r, int defaultLimit) {
        int limit = Math.max(1, r.i("limit", defaultLimit)), page = Math.max(1, r.i("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.addProperty("page_count", (rows.size() + limit - 1) / limit);
        o.add("list", list);
        return o;
    }

    static JsonArray arr(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A new object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** Copies the given request keys that were sent onto the record. */
    static JsonObject copy(JsonObject o, Req r, String... keys) {
        for (String k : keys) if (r.p.containsKey(k)) o.addProperty(k, r.s(k));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static List<JsonObject> sorted(List<JsonObject> rows, String k, boolean desc) {
        rows.sort(Comparator.comparingDouble(o -> num(o, k) * (desc ? -1 : 1)));
        return rows;
    }
}
