package com.norreto.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (stubs/): the real server can't be had here. A small HTTP server on
 * 127.0.0.1 (the JDK's HttpServer and Gson) with its data in memory, seeded by {@link Data}, answering
 * every POST in the app's envelope {"status":10200,"message":..,"data":..}. Each area's endpoints live
 * in an *Api class that registers its routes here. HTTP 401 only for a missing, unknown or invalidated
 * token; business errors are HTTP 200 with another status.
 */
public class StandInBackend {
    public static final int OK = 10200;

    /** What the server needs of a request before it reaches a handler. */
    public enum Auth { NONE, ACCOUNT, BRAND }

    public interface Handler {
        Object handle(Call call);
    }

    /** A business error: answered with HTTP 200 and this status. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its form fields and the staff member (and brand) its tokens stand for. */
    public static final class Call {
        public final Map<String, String> form;
        public Map<String, Object> staff;
        public Map<String, Object> brand;

        Call(Map<String, String> form) {
            this.form = form;
        }

        public String param(String name) {
            return form.get(name);
        }

        public String required(String name) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) throw new Fail(10400, name + " is required");
            return v;
        }

        public int intParam(String name, int def) {
            String v = form.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The page of {@code all} that pageNum (1-based) and pageSize ask for; [] past the end. */
        public <T> List<T> page(List<T> all) {
            int size = intParam("pageSize", 20), num = intParam("pageNum", 1);
            int from = Math.min(all.size(), (num - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** Replaced whole by {@link #reset()}. */
    public volatile Data data = new Data();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, com.sun.net.httpserver.HttpHandler> rawRoutes = new HashMap<>();
    private HttpServer server;

    public StandInBackend() {
        AccountApi.register(this);
        MemberApi.register(this);
        ScheduleApi.register(this);
        MessageApi.register(this);
        CourseApi.register(this);
        QiniuUploadApi.register(this);
    }

    /** Drops all changes: the data is seeded anew. */
    public void reset() {
        data = new Data();
    }

    public void on(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    /** A route that reads and answers the exchange itself (not a form, not the envelope). */
    public void onRaw(String path, com.sun.net.httpserver.HttpHandler handler) {
        rawRoutes.put(path, handler);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend b = new StandInBackend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        com.sun.net.httpserver.HttpHandler raw = rawRoutes.get(ex.getRequestURI().getPath());
        if (raw != null) {
            raw.handle(ex);
            return;
        }
        int http = 200;
        Map<String, Object> body = new LinkedHashMap<>();
        Route route = routes.get(ex.getRequestURI().getPath());
        try {
            if (route == null) {
                http = 404;
                body.put("status", 404);
                body.put("message", "no such endpoint");
            } else {
                Call call = new Call(parseForm(ex.getRequestBody()));
                if (!authorize(route.auth, call, ex)) {
                    http = 401;
                    body.put("status", 401);
                    body.put("message", "unauthorized");
                } else {
                    Object payload;
                    Data data = this.data;
                    synchronized (data) {
                        payload = route.handler.handle(call);
                    }
                    body.put("status", OK);
                    body.put("message", "success");
                    body.put("data", payload);
                }
            }
        } catch (Fail f) {
            body.put("status", f.status);
            body.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.put("status", 500);
            body.put("message", String.valueOf(e));
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private boolean authorize(Auth auth, Call call, HttpExchange ex) {
        if (auth == Auth.NONE) return true;
        Data data = this.data;
        synchronized (data) {
            call.staff = data.staffByAccountToken(bearer(ex, "Authorization"));
            if (call.staff == null) return false;
            if (auth == Auth.ACCOUNT) return true;
            String[] staffAndBrand = data.brandTokens.get(bearer(ex, "Brand"));
            if (staffAndBrand == null || !staffAndBrand[0].equals(call.staff.get("id"))) return false;
            call.brand = data.brands.get(staffAndBrand[1]);
            return true;
        }
    }

    private static String bearer(HttpExchange ex, String header) {
        String v = ex.getRequestHeaders().getFirst(header);
        return v != null && v.startsWith("Bearer ") ? v.substring(7) : null;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }
}
