package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the app's config, stats and update server: a local HTTP server on 127.0.0.1 that
 * answers the app's own requests (app/ucfg, user/plogin, data/start, ...) from its own small data
 * and records every request it got. The app is pointed at it with the system property
 * "ttclean.server.url" set to {@link #getUrl()}.
 * Run alone: java server.AppServer PORT (0 = any free port); it prints its URL.
 */
public final class AppServer {
    public static final String OK = "{\"code\":0,\"msg\":\"ok\"}";

    /**
     * One request as received: its path without the leading slash, and its JSON body.
     */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String body;

        Recorded(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /**
         * The body's JSON object, or an empty one when the body is not one.
         */
        public JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private final HttpServer http;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * Base URL of the app's server API, ending in "/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public List<Recorded> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * The requests got for path, in order.
     */
    public List<Recorded> getRequests(String path) {
        List<Recorded> list = new ArrayList<>();
        for (Recorded recorded : requests) {
            if (recorded.path.equals(path)) {
                list.add(recorded);
            }
        }
        return list;
    }

    /**
     * From now on answers path with json instead of the built-in reply.
     */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(new Recorded(exchange.getRequestMethod(), path, body));
        String reply = answers.get(path);
        int status = 200;
        if (reply == null) {
            reply = reply(path);
        }
        if (reply == null) {
            status = 404;
            reply = "{\"code\":404,\"msg\":\"unknown path " + path + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String reply(String path) {
        switch (path) {
            case "app/ucfg":
                return config();
            case "user/plogin":
            case "user/login":
            case "user/cvt":
                return login();
            case "app/upd":
                // The installed version is the newest one.
                return "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
            case "permss/rtq":
                // No reminder switched by the server.
                return "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
            case "ad/strategy":
                // No online strategy: the app keeps its local ad slot.
                return "{\"code\":1,\"msg\":\"no strategy\"}";
            case "data/start":
            case "data/ustart":
            case "data/hbeat":
            case "data/actn":
            case "data/page":
            case "data/ptt":
            case "app/fnusage":
            case "data/apkp":
            // The file log UploadService sends (fname, log).
            case "data/log":
                return OK;
            default:
                return null;
        }
    }

    /**
     * The remote config: this server for config, stats and H5 pages; fork process on, account
     * sync off; heartbeat every 1 to 32 minutes; no conversion rules; no online ad strategy.
     */
    private String config() {
        JsonObject data = new JsonObject();
        data.addProperty("tmstamp", System.currentTimeMillis() / 1000);
        data.add("h5", url(getUrl() + "h5/"));
        JsonObject log = url(getUrl());
        JsonObject hbeat = new JsonObject();
        hbeat.addProperty("crontmMin", 1);
        hbeat.addProperty("crontmMax", 32);
        log.add("hbeat", hbeat);
        data.add("log", log);
        data.add("biz", new JsonObject());
        data.add("ris", url(getUrl()));
        JsonObject base = new JsonObject();
        base.addProperty("fkpssw", 1);
        base.addProperty("acfkpssw", 0);
        base.addProperty("musicKeepLive", 0);
        base.addProperty("innerGuide", 0);
        data.add("base", base);
        data.add("cvt", new JsonObject());
        JsonObject ad = new JsonObject();
        ad.addProperty("rtq", 0);
        data.add("ad", ad);
        return wrap(data);
    }

    /**
     * New ids for the device on each call; the privacy dialog stays on and data collection waits
     * for the user's consent; the default home page.
     */
    private String login() {
        JsonObject data = new JsonObject();
        data.addProperty("activateTime", System.currentTimeMillis() / 1000);
        data.addProperty("hid", nextId.incrementAndGet());
        data.addProperty("sid", nextId.incrementAndGet());
        data.addProperty("atrb", "organic");
        data.addProperty("convert", 0);
        data.addProperty("activeAConvert", 0);
        data.addProperty("keyBehaviorConvert", 0);
        data.addProperty("privacyPopupSwitch", 1);
        data.addProperty("privacyDataSwitch", 0);
        JsonObject ui = new JsonObject();
        ui.addProperty("tmstamp", 1);
        ui.addProperty("style", 0);
        data.add("mainUIConfig", ui);
        return wrap(data);
    }

    private static JsonObject url(String url) {
        JsonObject object = new JsonObject();
        object.addProperty("url", url);
        return object;
    }

    private static String wrap(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return new Gson().toJson(reply);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int count;
        while ((count = in.read(buf)) != -1) {
            bytes.write(buf, 0, count);
        }
        return bytes.toByteArray();
    }
}
