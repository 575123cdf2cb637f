// Stand-in for the feed's backend and its sign-in side: a loopback HTTP server answering the app's API from an in-memory store seeded from stubs/server/data.json.
package com.valvidex.feed.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's backend on 127.0.0.1: feed pages, details, actions, downloads, suggestions, notices,
 * leaderboard, device check, and the sign-in side (token, captcha, user info). Everything it is
 * told (thanks, favourites, suggestions, votes, read marks, new users) stays in its store.
 */
public class FeedStubServer {
    /** Type code to path segment and filter name; 6 (screenshot) has no endpoint of its own. */
    static final List<String> TYPES = Arrays.asList("article", "thread", "wallpaper", "homescreen", "rom",
            "kernel", "screenshot", "icon_pack", "theme", "app", "video");
    static final int PAGE_SIZE = 10;
    /** Sort name to the age an item may have (ms); "newest" orders by date, the others by thank count. */
    static final Map<String, Long> SORTS = new LinkedHashMap<>();
    static {
        SORTS.put("newest", Long.MAX_VALUE);
        SORTS.put("popular_day", 24 * 3600_000L);
        SORTS.put("popular_week", 7 * 24 * 3600_000L);
        SORTS.put("popular_month", 30 * 24 * 3600_000L);
    }
    private static final Set<String> SCREENSHOT_TYPES = new HashSet<>(Arrays.asList("app", "rom", "icon_pack", "theme"));
    private static final Set<String> RELATED_TYPES = new HashSet<>(Arrays.asList("video", "wallpaper", "homescreen"));
    /** Keys of the store's records that are the server's own. */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("download", "devices", "screenshots",
            "state", "owner", "voters", "read", "message"));
    private static final String[] NOTICE_TITLES = {"Pending suggestion '%s' submitted", "Suggestion approved: '%s'",
            "Changes needed for '%s'", "Suggestion denied: '%s'"};
    private static final String[] NOTICE_MESSAGES = {"Your suggestion is waiting for review.",
            "Your suggestion is live in the feed.", "Your suggestion needs changes before it can go live.",
            "Your suggestion was not accepted."};
    private static final int[][] SEGMENTS = {{0, 0, 20, 4}, {16, 0, 4, 20}, {16, 16, 4, 20}, {0, 32, 20, 4},
            {0, 16, 4, 20}, {0, 0, 4, 20}, {0, 16, 20, 4}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final long startTime = System.currentTimeMillis();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> items = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> leaders = new ArrayList<>();
    private final List<JsonObject> pending = new ArrayList<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random();
    private long nextId = 5000;
    private volatile boolean unavailable;
    private volatile boolean filesHeld;
    private final HttpServer http;
    private final ExecutorService executor;

    private FeedStubServer(int port, JsonObject data) throws IOException {
        for (JsonElement e : data.getAsJsonArray("items")) items.add(dated(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("devices")) devices.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("leaders")) leaders.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("pending")) pending.add(dated(e.getAsJsonObject()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "feed-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts on the given port (0 picks a free one), seeded from the file named by the system
     * property feed.stub.data, or else stubs/server/data.json under the working directory.
     */
    public static FeedStubServer start(int port) throws IOException {
        String path = System.getProperty("feed.stub.data", System.getProperty("user.dir") + "/stubs/server/data.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new FeedStubServer(port, new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every request so far, as "METHOD /path" or "METHOD /path?query" (query decoded). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** While set, every request is answered 503, as by a backend that is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** While set, the answer for a /files/ download stops halfway until it is cleared, as over a slow link. */
    public void setFilesHeld(boolean held) {
        this.filesHeld = held;
    }

    /** The digits shown by the captcha image of this token, or null once used or unknown. */
    public synchronized String captchaAnswer(String token) {
        return captchas.get(token);
    }

    private JsonObject dated(JsonObject o) {
        if (o.has("timestamp") && o.get("timestamp").getAsLong() <= 0)
            o.addProperty("timestamp", startTime + o.get("timestamp").getAsLong());
        return o;
    }

    // ---- HTTP plumbing ----

    private static class Req {
        final String method, path;
        final Headers headers;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data"))
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            else if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), form);
        }

        String q(String key) {
            return query.get(key);
        }

        String f(String key) {
            return form.get(key);
        }

        int intQ(String key, int fallback) {
            return q(key) == null ? fallback : Integer.parseInt(q(key));
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(name.group(1), value);
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    form.put(name.group(1), unquote(new String(value, StandardCharsets.UTF_8)));
                }
            }
        }

        /** A String part sent through Gson arrives JSON-quoted; a plain one as it is. */
        private static String unquote(String value) {
            return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")
                    ? new Gson().fromJson(value, String.class) : value;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Resp {
        int status;
        final String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
        Resp resp;
        try {
            Req req = new Req(ex, readAll(ex.getRequestBody()));
            synchronized (this) {
                resp = unavailable ? error(503, "Service unavailable") : route(req);
            }
        } catch (RuntimeException e) {
            resp = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            int sent = filesHeld && ex.getRequestURI().getPath().startsWith("/files/") ? resp.body.length / 2 : 0;
            out.write(resp.body, 0, sent);
            out.flush();
            while (sent > 0 && filesHeld) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            out.write(resp.body, sent, resp.body.length - sent);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) out.write(chunk, 0, n);
        return out.toByteArray();
    }

    /** Answers JSON, with every "/img/...", "/files/..." or "/captcha/..." string made absolute on this server. */
    private Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", gson.toJson(absolute(body)).getBytes(StandardCharsets.UTF_8));
    }

    private Resp json(JsonElement body) {
        return json(200, body);
    }

    private Resp json(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(pub(o));
        return json(array);
    }

    private Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(status, o);
    }

    private Resp success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return json(o);
    }

    private Resp noContent() {
        return new Resp(204, "text/plain", new byte[0]);
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(img|files|captcha)/.*"))
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        return e;
    }

    /** A record without the server's own keys. */
    private static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet())
            if (!PRIVATE.contains(en.getKey())) copy.add(en.getKey(), en.getValue());
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static boolean contains(JsonObject o, String key, String value) {
        if (!o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = (page - 1) * size;
        if (page < 1 || from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(from + size, list.size()));
    }

    // ---- routes ----

    private Resp route(Req r) {
        switch (r.method + " " + r.path) {
            case "GET /feed": return feed(r, false);
            case "GET /feed/favorites": return feed(r, true);
            case "GET /leaderboard": return leaderboard(r);
            case "GET /pending/notice/check": return notices(r);
            case "POST /pending/notice/read": return noticeRead(r);
            case "GET /mod/pending/list": return modList(r);
            case "GET /pending/check": return pendingCheck(r);
            case "POST /pending/create": return pendingCreate(r);
            case "POST /pending/vote": return pendingVote(r);
            case "GET /device/check": return deviceCheck(r);
            case "POST /notification/register": return registerPush(r);
            case "POST /oauth/token": return token(r);
            case "POST /v1/user/register": return register(r);
            case "POST /oauth/username": return chooseUsername(r);
            case "GET /v1/user/userinfo": return userInfo(userBy("userid", r.q("userid")), 404);
            case "GET /v2/user": return userInfo(user(r), 401);
            case "GET /captcha": return captcha();
        }
        String[] s = r.path.substring(1).split("/");
        if (r.method.equals("GET") && s.length == 2 && s[0].equals("img")) return png(image(s[1]));
        if (r.method.equals("GET") && s.length == 2 && s[0].equals("captcha")) return captchaImage(s[1].replace(".png", ""));
        if (r.method.equals("GET") && s.length == 2 && s[0].equals("files")) return file(r, s[1]);
        if (s.length >= 2 && s.length <= 3 && TYPES.contains(s[0]) && s[1].matches("\\d+")) return detail(r, s);
        return error(404, "No such endpoint: " + r.method + " " + r.path);
    }

    /**
     * A type filter is a query parameter named by the type: when any type is 1 only the types
     * that are 1 are kept, otherwise the types that are 0 are dropped. pending=true lists the
     * items that are not live yet instead of the live ones; device_model keeps the items made for
     * that device.
     */
    private Resp feed(Req r, boolean favorites) {
        String sort = favorites || r.q("sort") == null ? "newest" : r.q("sort");
        if (!SORTS.containsKey(sort)) return error(400, "Unknown sort: " + sort);
        boolean only = false;
        Map<String, String> filter = new HashMap<>();
        for (String type : TYPES)
            if (r.q(type) != null) {
                filter.put(type, r.q(type));
                only |= r.q(type).equals("1");
            }
        boolean pendingOnly = "true".equals(r.q("pending"));
        String device = r.q("device_model");
        long oldest = SORTS.get(sort) == Long.MAX_VALUE ? Long.MIN_VALUE : System.currentTimeMillis() - SORTS.get(sort);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            String f = filter.get(TYPES.get(item.get("type").getAsInt()));
            if (only ? !"1".equals(f) : "0".equals(f)) continue;
            if (favorites ? !bool(item, "favorited")
                    : bool(item, "live") == pendingOnly || (device != null && !contains(item, "devices", device))
                    || item.get("timestamp").getAsLong() < oldest) continue;
            list.add(item);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject o) -> o.get("timestamp").getAsLong()).reversed();
        list.sort(sort.equals("newest") ? newest
                : Comparator.comparingInt((JsonObject o) -> o.get("thank_count").getAsInt()).reversed().thenComparing(newest));
        return json(page(list, r.intQ("page", 1), PAGE_SIZE));
    }

    private JsonObject item(String type, long id) {
        for (JsonObject item : items)
            if (item.get("id").getAsLong() == id && TYPES.get(item.get("type").getAsInt()).equals(type)) return item;
        return null;
    }

    private Resp detail(Req r, String[] s) {
        JsonObject item = item(s[0], Long.parseLong(s[1]));
        if (item == null) return error(404, "No " + s[0] + " " + s[1]);
        String action = s.length == 3 ? s[2] : "";
        if (r.method.equals("GET")) {
            if (action.isEmpty()) return json(pub(item));
            if (action.equals("screenshots") && SCREENSHOT_TYPES.contains(s[0]))
                return json(item.has("screenshots") ? item.get("screenshots") : new JsonArray());
            if (action.equals("related") && RELATED_TYPES.contains(s[0])) {
                List<JsonObject> related = new ArrayList<>();
                for (JsonObject other : items)
                    if (other != item && other.get("type").equals(item.get("type")) && bool(other, "live")) related.add(other);
                related.sort(Comparator.comparingLong((JsonObject o) -> o.get("timestamp").getAsLong()).reversed());
                return json(page(related, r.intQ("page", 1), r.intQ("max_items", PAGE_SIZE)));
            }
        } else if (r.method.equals("POST")) {
            boolean on = !"false".equals(r.q("enabled"));
            switch (action) {
                case "thank":
                    if (bool(item, "thanked") != on)
                        item.addProperty("thank_count", item.get("thank_count").getAsInt() + (on ? 1 : -1));
                    item.addProperty("thanked", on);
                    return success();
                case "favorite":
                    item.addProperty("favorited", on);
                    return success();
                case "share":
                    return success();
                case "download":
                    if (!item.has("download")) return error(404, "Nothing to download for " + s[0] + " " + s[1]);
                    JsonObject download = item.getAsJsonObject("download");
                    JsonObject o = new JsonObject();
                    o.addProperty("success", true);
                    o.addProperty("url", download.has("file") ? "/files/" + str(download, "file") : str(download, "url"));
                    o.addProperty("direct_download", download.has("file"));
                    return json(o);
            }
        }
        return error(404, "No such endpoint: " + r.method + " " + r.path);
    }

    /** Serves uploads, generated PNGs for *.png, and made-up bytes of the size a download names; honours Range: bytes=N-. */
    private Resp file(Req r, String name) {
        byte[] bytes = uploads.containsKey(name) ? uploads.get(name) : name.endsWith(".png") ? pngBytes(image(name)) : null;
        for (JsonObject item : items)
            if (bytes == null && item.has("download") && name.equals(str(item.getAsJsonObject("download"), "file"))) {
                bytes = new byte[item.getAsJsonObject("download").get("size").getAsInt()];
                for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + name.hashCode());
            }
        if (bytes == null) return error(404, "No file " + name);
        Resp resp = new Resp(200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        resp.headers.put("Accept-Ranges", "bytes");
        resp.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
        String range = r.headers.getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the start of the range is read here: bytes=N-M is answered from N to the end,
            // where HTTP would stop at M. A suffix form bytes=-N has no start, throws, and is
            // answered 500, where HTTP would send the last N bytes.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= bytes.length) {
                Resp none = error(416, "Range starts past the end");
                none.headers.put("Content-Range", "bytes */" + bytes.length);
                return none;
            }
            resp.status = 206;
            resp.body = Arrays.copyOfRange(bytes, from, bytes.length);
            resp.headers.put("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        return resp;
    }

    // ---- users, notices, suggestions ----

    private JsonObject userBy(String key, String value) {
        for (JsonObject u : users) if (value != null && value.equals(str(u, key))) return u;
        return null;
    }

    /** The user whose token is in the Authorization header ("Bearer TOKEN" or the bare token). */
    private JsonObject user(Req r) {
        String auth = r.headers.getFirst("Authorization");
        return auth == null ? null : userBy("token", auth.startsWith("Bearer ") ? auth.substring(7) : auth);
    }

    private Resp registerPush(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        user.addProperty("push_token", r.q("token"));
        return noContent();
    }

    private Resp leaderboard(Req r) {
        String device = r.q("device_model");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject leader : leaders)
            if (device == null || device.isEmpty() || contains(leader, "devices", device)) list.add(leader);
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("total_points").getAsInt()).reversed());
        return json(list);
    }

    /** The signed-in user's suggestions as PendingUserNotice, newest first; unread=true keeps the unread ones. */
    private Resp notices(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        boolean unread = "true".equals(r.q("unread"));
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject p : pending)
            if (str(user, "userid").equals(str(p, "owner")) && !(unread && bool(p, "read"))) own.add(p);
        own.sort(Comparator.comparingLong((JsonObject o) -> o.get("timestamp").getAsLong()).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject p : own) {
            int state = p.get("state").getAsInt();
            JsonObject n = new JsonObject();
            n.addProperty("pending_type", p.get("type").getAsInt());
            n.addProperty("pending_state", state);
            n.addProperty("pending_uuid", str(p, "uuid"));
            n.addProperty("notificationId", p.get("id").getAsLong());
            n.addProperty("title", String.format(NOTICE_TITLES[state], str(p, "title")));
            n.addProperty("message", p.has("message") ? str(p, "message") : NOTICE_MESSAGES[state]);
            n.addProperty("type", "pending");
            n.addProperty("timestamp", p.get("timestamp").getAsLong());
            array.add(n);
        }
        return json(array);
    }

    /** uuid may be "UUID" or the app's alert type "UUID:STATE". */
    private Resp noticeRead(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        String uuid = r.f("uuid") == null ? "" : r.f("uuid").split(":")[0];
        for (JsonObject p : pending)
            if (uuid.equals(str(p, "uuid")) && str(user, "userid").equals(str(p, "owner"))) p.addProperty("read", true);
        return noContent();
    }

    private Resp modList(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        if (!bool(user, "staff")) return error(403, "Staff only");
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject p : pending) if (p.get("state").getAsInt() == 0) open.add(p);
        return json(open);
    }

    private JsonObject liveItemByUrl(String url) {
        for (JsonObject item : items) if (bool(item, "live") && url.equals(str(item, "url"))) return item;
        return null;
    }

    /** The latest suggestion for this url that is not denied (state 3), if any. */
    private JsonObject suggestionByUrl(String url) {
        JsonObject found = null;
        for (JsonObject p : pending) if (url.equals(str(p, "url")) && p.get("state").getAsInt() != 3) found = p;
        return found;
    }

    private static boolean validUrl(String url) {
        return url != null && url.matches("https?://[^\\s/]+\\.[^\\s]+");
    }

    /**
     * PendingCheckModel: a live item gives exists+live (reusable when it has a latest_version); a
     * suggestion gives exists (live when approved), partial when changes are needed, voted and
     * created for the signed-in user; a denied or unknown url gives exists=false.
     */
    private Resp pendingCheck(Req r) {
        JsonObject user = user(r);
        String userId = user == null ? null : str(user, "userid");
        JsonObject check = new JsonObject();
        for (String key : new String[]{"exists", "live", "partial", "reusable", "voted", "created"}) check.addProperty(key, false);
        JsonObject p = null;
        if (r.q("uuid") != null) {
            for (JsonObject each : pending) if (r.q("uuid").equals(str(each, "uuid"))) p = each;
            if (p == null) return error(404, "No suggestion " + r.q("uuid"));
        } else {
            if (!validUrl(r.q("url"))) return error(400, "The url is not valid.");
            JsonObject item = liveItemByUrl(r.q("url"));
            if (item != null) {
                check.addProperty("exists", true);
                check.addProperty("live", true);
                check.addProperty("reusable", item.has("latest_version"));
                JsonObject model = new JsonObject();
                for (String key : new String[]{"id", "type", "timestamp", "title", "url", "description", "full_image", "latest_version"})
                    if (item.has(key)) model.add(key, item.get(key));
                check.add("item", model);
                return json(check);
            }
            p = suggestionByUrl(r.q("url"));
        }
        if (p != null) {
            int state = p.get("state").getAsInt();
            check.addProperty("exists", state < 2);
            check.addProperty("live", state == 1);
            check.addProperty("partial", state == 2);
            check.addProperty("voted", userId != null && contains(p, "voters", userId));
            check.addProperty("created", userId != null && userId.equals(str(p, "owner")) && state == 0);
            check.add("item", pub(p));
        }
        return json(check);
    }

    /**
     * Keeps a new suggestion (state 0) owned by the signed-in user. A latest_version makes it a
     * new version of a live item and must differ from the item's; device_specific=true needs a
     * known device model. The owner's resubmit of a suggestion that needs changes (state 2)
     * replaces it, under its uuid, back to pending.
     */
    private Resp pendingCreate(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        String url = r.f("url"), latest = r.f("latest_version");
        if (!validUrl(url)) return error(400, "The url is not valid.");
        JsonObject live = liveItemByUrl(url), earlier = suggestionByUrl(url);
        boolean resubmit = earlier != null && earlier.get("state").getAsInt() == 2 && str(user, "userid").equals(str(earlier, "owner"));
        if (latest != null) {
            if (live == null || latest.isEmpty() || latest.equals(str(live, "latest_version")))
                return error(400, "The latest version is not new.");
        } else if (live != null || (earlier != null && !resubmit)) {
            return error(400, "This url was already suggested.");
        }
        if (r.f("type") == null && live == null) return error(400, "A type is needed.");
        JsonObject device = null;
        if ("true".equals(r.f("device_specific"))) {
            for (JsonObject d : devices) if (str(d, "model").equals(r.f("device"))) device = d;
            if (device == null) return error(404, "Unknown device: " + r.f("device"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("uuid", resubmit ? str(earlier, "uuid") : UUID.randomUUID().toString());
        p.addProperty("type", r.f("type") != null ? Integer.parseInt(r.f("type")) : live.get("type").getAsInt());
        p.addProperty("timestamp", System.currentTimeMillis());
        p.addProperty("title", r.f("title") != null ? r.f("title") : live != null ? str(live, "title") : url);
        p.addProperty("url", url);
        p.addProperty("description", r.f("description"));
        if (r.files.containsKey("full_image")) {
            String name = "upload-" + str(p, "uuid") + "-" + r.fileNames.get("full_image");
            uploads.put(name, r.files.get("full_image"));
            p.addProperty("full_image", "/files/" + name);
        }
        if (device != null) {
            JsonObject d = new JsonObject();
            d.addProperty("name", str(device, "name"));
            d.addProperty("model", str(device, "model"));
            p.add("device", d);
        }
        p.addProperty("latest_version", latest);
        p.addProperty("state", 0);
        p.addProperty("owner", str(user, "userid"));
        JsonArray voters = new JsonArray();
        voters.add(str(user, "userid"));
        p.add("voters", voters);
        p.addProperty("read", false);
        if (resubmit) pending.remove(earlier);
        pending.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("uuid", str(p, "uuid"));
        return json(o);
    }

    private Resp pendingVote(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        JsonObject p = r.f("url") == null ? null : suggestionByUrl(r.f("url"));
        if (p == null || p.get("state").getAsInt() != 0) return error(404, "No open suggestion for this url.");
        if (!contains(p, "voters", str(user, "userid"))) p.getAsJsonArray("voters").add(str(user, "userid"));
        return success();
    }

    private Resp deviceCheck(Req r) {
        for (JsonObject d : devices) if (str(d, "model").equals(r.q("model"))) return json(d);
        return error(404, "Unknown device: " + r.q("model"));
    }

    // ---- sign-in side ----

    private Resp tokens(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", str(user, "token"));
        o.addProperty("refresh_token", str(user, "refresh"));
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("userid", str(user, "userid"));
        return json(o);
    }

    /** Form grant_type=password (username or email, password). */
    private Resp token(Req r) {
        JsonObject user = null;
        if ("password".equals(r.f("grant_type"))) {
            for (JsonObject u : users)
                if ((str(u, "username").equalsIgnoreCase(String.valueOf(r.f("username"))) || str(u, "email").equalsIgnoreCase(String.valueOf(r.f("username"))))
                        && str(u, "password").equals(r.f("password"))) user = u;
        }
        return user == null ? error(400, "invalid_grant") : tokens(user);
    }

    /** Form username, email, password, captcha_token, captcha; answers like the token endpoint. */
    private Resp register(Req r) {
        String answer = r.f("captcha_token") == null ? null : captchas.remove(r.f("captcha_token"));
        if (answer == null || !answer.equals(r.f("captcha"))) return error(400, "invalid_recaptcha");
        String name = r.f("username");
        if (name == null || !name.matches("[A-Za-z0-9_.-]{3,20}") || r.f("password") == null || r.f("email") == null)
            return error(400, "invalid_username");
        for (JsonObject u : users) if (str(u, "username").equalsIgnoreCase(name)) return error(409, "duplicate_username");
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(nextId++));
        user.addProperty("username", name);
        user.addProperty("password", r.f("password"));
        user.addProperty("email", r.f("email"));
        user.addProperty("avatar_url", "/img/avatar-" + name + ".png");
        user.addProperty("staff", false);
        user.addProperty("token", "token-" + UUID.randomUUID());
        user.addProperty("refresh", "refresh-" + UUID.randomUUID());
        users.add(user);
        return tokens(user);
    }

    /** Authorization Bearer token, form username: names the signed-in account, answers its user info. */
    private Resp chooseUsername(Req r) {
        JsonObject user = user(r);
        if (user == null) return error(401, "Not signed in");
        String name = r.f("username");
        if (name == null || !name.matches("[A-Za-z0-9_.-]{3,20}")) return error(400, "invalid_username");
        for (JsonObject u : users) if (u != user && str(u, "username").equalsIgnoreCase(name)) return error(409, "duplicate_username");
        user.addProperty("username", name);
        return userInfo(user, 401);
    }

    private Resp userInfo(JsonObject user, int missing) {
        if (user == null) return error(missing, missing == 401 ? "Not signed in" : "No such user");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"userid", "username", "email", "avatar_url"}) o.addProperty(key, str(user, key));
        return json(o);
    }

    private Resp captcha() {
        String token = UUID.randomUUID().toString();
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 5; i++) answer.append(random.nextInt(10));
        captchas.put(token, answer.toString());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("image_url", "/captcha/" + token + ".png");
        return json(o);
    }

    /** The answer's digits drawn as seven-segment figures. */
    private Resp captchaImage(String token) {
        String answer = captchas.get(token);
        if (answer == null) return error(404, "No captcha " + token);
        BufferedImage img = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, 150, 50, 0xFFF0F0F0);
        for (int i = 0; i < answer.length(); i++)
            for (int seg = 0; seg < 7; seg++)
                if ((DIGITS[answer.charAt(i) - '0'] >> seg & 1) != 0) {
                    int[] s = SEGMENTS[seg];
                    fill(img, 10 + i * 28 + s[0], 7 + s[1], s[2], s[3], 0xFF202020);
                }
        return png(img);
    }

    // ---- images ----

    /** A picture of WxH when the name has "_WxH." in it (160x120 otherwise), coloured after the name. */
    private static BufferedImage image(String name) {
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(name);
        int w = 160, h = 120;
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        float hue = (name.hashCode() & 0xFFFF) / 65535f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, w, h, java.awt.Color.HSBtoRGB(hue, 0.6f, 0.85f));
        for (int y = 0; y < h; y++) fill(img, 0, y, w * y / h, 1, java.awt.Color.HSBtoRGB(hue + 0.5f, 0.5f, 0.4f));
        return img;
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) for (int j = y; j < y + h; j++) img.setRGB(i, j, rgb);
    }

    private static byte[] pngBytes(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Resp png(BufferedImage img) {
        return new Resp(200, "image/png", pngBytes(img));
    }
}
