// Stand-in server for the app's backend: an HTTP server on 127.0.0.1 that answers the app's REST endpoints from in-memory state.
package com.lanvaria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests run it in-process: {@code StubServer s = StubServer.start(0); s.baseUrl(); s.state(); s.stop();}.
 * Calls other than the public ones need {@code Authorization: Bearer <token>}; without a valid
 * token they get HTTP 401 with message_code 420005.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    /** A business error: answered with HTTP 200 and the error envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Incoming request; {@code player} is set for authenticated routes. */
    static final class Req {
        String method, path, token;
        Map<String, String> query = new LinkedHashMap<>(), params = new LinkedHashMap<>();
        com.sun.net.httpserver.Headers headers;
        byte[] body;
        Store.Player player;
        private JsonObject json;

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String q(String k) {
            return query.get(k);
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(query.get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        int pi(String k) {
            try {
                return Integer.parseInt(params.get(k));
            } catch (RuntimeException e) {
                throw new ApiError(420011, "Invalid " + k);
            }
        }

        String contentType() {
            String t = headers.getFirst("Content-Type");
            return t == null ? "" : t;
        }
    }

    /** A non-JSON or non-200 answer. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, Object o) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(String html) {
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp redirect(String url) {
            Resp r = new Resp(302, "text/plain", new byte[0]);
            r.headers.put("Location", url);
            return r;
        }
    }

    // ---- JSON helpers shared by the handlers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "Success");
    }

    static Map<String, Object> ok(Object data, String message) {
        return m("success", true, "message_code", 200, "message", message, "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return m("success", false, "message_code", code, "message", message, "data", null);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k, int def) {
        try {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() ? def : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static Boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.valueOf(e.getAsString());
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String need(String v, String field) {
        if (v == null || v.trim().isEmpty()) throw new ApiError(420011, "The field " + field + " is required");
        return v.trim();
    }

    // ---- server ----
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    /** Every request received, as "METHOD path language", oldest first (tests read it). */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer s = new StubServer(http, Store.load());
        s.store.baseUrl = s.baseUrl();
        AuthApi.register(s, s.store);
        GameApi.register(s, s.store);
        ContestApi.register(s, s.store);
        BoardApi.register(s, s.store);
        MiscApi.register(s, s.store);
        http.createContext("/", s::dispatch);
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The mutable state behind every answer. */
    public Store state() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void route(String method, String template, boolean open, Handler h) {
        routes.add(new Route(method, template, open, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = handle(ex);
        } catch (ApiError e) {
            resp = Resp.json(200, fail(e.code, e.getMessage()));
        } catch (Exception e) {
            resp = Resp.json(500, fail(500, "Server error: " + e));
        } finally {
            // Logged once handled, so whoever waits for a request sees its effect on the state.
            requests.add(ex.getRequestMethod() + " " + URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8)
                    + " " + ex.getRequestHeaders().getFirst("language"));
        }
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean noBody = resp.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
        ex.close();
    }

    private Resp handle(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        r.headers = ex.getRequestHeaders();
        r.body = ex.getRequestBody().readAllBytes();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            r.query.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int g = 0; g < route.names.size(); g++) r.params.put(route.names.get(g), m.group(g + 1));
            synchronized (store) {
                if (!route.open) {
                    String auth = r.headers.getFirst("Authorization");
                    r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                    Integer pid = r.token == null ? null : store.tokens.get(r.token);
                    r.player = pid == null ? null : store.player(pid);
                    if (r.player == null) return Resp.json(401, fail(420005, "Session expired, please log in again"));
                    if (!r.player.active) {
                        store.tokens.remove(r.token);
                        return Resp.json(401, fail(420004, "This account has been deactivated"));
                    }
                }
                Object out = route.handler.handle(r);
                return out instanceof Resp ? (Resp) out : Resp.json(200, out);
            }
        }
        return Resp.json(pathKnown ? 405 : 404, fail(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "Not found: ") + r.path));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }
}
