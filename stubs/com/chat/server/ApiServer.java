// Stand-in for the chat API server: a small in-memory HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver).
// Each module's routes live in their own class beside this one; every answer comes from what was stored.
// Success: 200 with the entity as JSON; errors: the HTTP status with {"status", "msg"}.
package com.chat.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static ApiServer instance;

    /** Starts the server where the given base URL points, once per process, and returns it. */
    public static synchronized ApiServer start(String baseUrl) throws IOException {
        if (instance == null) instance = new ApiServer(URI.create(baseUrl));
        return instance;
    }

    public static ApiServer get() {
        return instance;
    }

    public interface Handler {
        Object handle(Call call);
    }

    /** One request: the caller's uid, the path parameters, the query and the body. */
    public static class Call {
        public String uid;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public String body;
        byte[] raw;
        String contentType;

        /** The bytes of the multipart part named "file". */
        public byte[] file() {
            String boundary = contentType == null ? null : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            if (boundary == null || boundary.equals(contentType)) throw new ApiError(400, "multipart body expected");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
                String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
            throw new ApiError(400, "file part missing");
        }

        public JSONObject json() {
            JSONObject json = body == null || body.isEmpty() ? null : JSON.parseObject(body);
            return json == null ? new JSONObject() : json;
        }

        public int intQuery(String name, int def) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        }
    }

    /** An error answer with its HTTP status and message. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean open;

        /** Path parameters are {name} for one segment, {name*} for the rest of the path. */
        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.handler = handler;
            this.open = open;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    public final String baseUrl;
    private final String basePath;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> userNames = new HashMap<>();
    private final List<Runnable> resets = new ArrayList<>();
    /** Uploaded files by path, served as they were sent. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final ChannelRoutes channels;
    public final SecurityRoutes security;

    private ApiServer(URI base) throws IOException {
        baseUrl = base.toString();
        basePath = base.getPath() == null || base.getPath().isEmpty() ? "/" : base.getPath();
        onReset(files::clear);
        channels = new ChannelRoutes(this);
        new UploadRoutes(this);
        new FavoriteRoutes(this);
        new LabelRoutes(this);
        new HotlineRoutes(this);
        security = new SecurityRoutes(this);
        new GroupRoutes(this);
        new StickerRoutes(this);
        new NominatimRoutes(this);
        new FlagshipRoutes(this);
        new MomentsRoutes(this);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** A route for signed-in users. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, false));
    }

    /** A route anyone may call, such as an image that Glide loads. */
    public void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, true));
    }

    /** Registers what a module's store does when the server is reset. */
    public void onReset(Runnable reset) {
        resets.add(reset);
    }

    /** Forgets every user and everything stored. */
    public synchronized void reset() {
        tokens.clear();
        userNames.clear();
        resets.forEach(Runnable::run);
    }

    /** Signs a user in and returns the token the app sends. */
    public synchronized String login(String uid, String name) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        userNames.put(uid, name);
        channels.channel(uid, 1).put("name", name);
        return token;
    }

    public static Map<String, Object> ok() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", 200);
        map.put("msg", "ok");
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            result = error(status, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            result = error(status, String.valueOf(e.getMessage()));
        }
        boolean binary = result instanceof byte[];
        byte[] bytes = binary ? (byte[]) result : JSON.toJSONString(result == null ? ok() : result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> error(int status, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        return map;
    }

    private synchronized Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(basePath)) throw new ApiError(404, "not found");
        path = path.substring(basePath.length());
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            Call call = new Call();
            call.uid = tokens.get(exchange.getRequestHeaders().getFirst("token"));
            if (call.uid == null && !route.open) throw new ApiError(401, "Please sign in again");
            for (int i = 0; i < route.names.size(); i++) call.path.put(route.names.get(i), m.group(i + 1));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            call.raw = exchange.getRequestBody().readAllBytes();
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.body = new String(call.raw, StandardCharsets.UTF_8);
            return route.handler.handle(call);
        }
        throw new ApiError(404, "not found");
    }
}
