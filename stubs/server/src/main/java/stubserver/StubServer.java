/*
 * Stand-in for the apps' backend: the server that commands the book chests, signs users in with SMS
 * codes and takes payments. It serves, on 127.0.0.1, the HTTP API of program U (ApiU, under
 * /readadmin/public/), and of program S (ApiS, under /readshareadmin/public/), each endpoint a small
 * handler registered by its path; program M's family is added the same way. A websocket on a second port (LockSocket) stands in for
 * the chest-lock server.
 *
 * State lives in memory, seeded from the JSON files in resources stubserver/ (one file per topic:
 * users, chests, orders, ...), each read when first used. A file of the same name in the folder
 * named by the system property stubserver.data replaces the seed file. Writes change the state;
 * nothing is saved.
 * SMS codes: the server makes a random 6-digit code per phone, prints it, and login takes only that
 * code. Payments: always unpaid.
 * It is also the apps' upload host (/Uploads/<path>): uploaded files are kept in memory and served
 * back; the seed data's image paths, there or at the host's root, get a placeholder picture.
 *
 * Start: StubServer.start(0) in a test (any free ports), or
 *   java -cp booksharing-server-1.0-SNAPSHOT.jar:gson-2.8.5.jar stubserver.StubServer [port]
 * (default 18080, websocket on port + 1). The apps are pointed at it with the system property
 * sharebooks.server=http://127.0.0.1:<port>.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One endpoint: answers the JSON body for a call. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** The query and form fields (urlencoded or multipart; a file part gives its file name) of a call. */
    public static final class Request {
        final Map<String, String> params = new HashMap<>();
        /** The file parts of a multipart call, in order. */
        final List<Upload> files = new ArrayList<>();

        /** The field's value, or "" when it was not sent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A file part: its field name, file name and bytes. */
    static final class Upload {
        final String field;
        final String name;
        final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** Where the apps' upload host serves files: /Uploads/<path>. */
    static final String UPLOADS = "/Uploads/";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject data = new JsonObject();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Random random = new SecureRandom();
    private HttpServer http;
    private LockSocket lock;

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port; the websocket then takes any free port too). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        ApiU.register(server);
        ApiUMap.register(server);
        ApiUChest.register(server);
        ApiURead.register(server);
        ApiUSocial.register(server);
        ApiS.register(server);
        ApiSAccount.register(server);
        ApiSChest.register(server);
        ApiSCard.register(server);
        ApiSRead.register(server);
        ApiMAccount.register(server);
        ApiMBooks.register(server);
        ApiSRecord.register(server);
        ApiMContent.register(server);
        ApiMNear.register(server);
        InetAddress host = InetAddress.getByName("127.0.0.1");
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.http.start();
        server.lock = new LockSocket(server, port == 0 ? 0 : port + 1);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    int lockPort() {
        return lock.port();
    }

    public void stop() {
        lock.stop();
        http.stop(0);
    }

    /** Replaces a topic's state with the JSON given (say, a new app version being published). */
    public void put(String topic, String json) {
        synchronized (data) {
            data.add(topic, GSON.fromJson(json, JsonElement.class));
        }
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(server.baseUrl() + "  (chest locks: ws://127.0.0.1:" + server.lockPort() + ")");
        Thread.currentThread().join();
    }

    // ---- framework --------------------------------------------------------------------------

    /** Registers the endpoint; answers the handler it replaces (null if none), for one that adds to it. */
    Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    Handler handler(String path) {
        return routes.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(UPLOADS) || !routes.containsKey(path) && path.matches("(?i).+\\.(png|jpe?g|gif)")) {
            serveFile(exchange, path.replaceFirst("^" + UPLOADS, "").replaceFirst("^/+", ""));
            return;
        }
        Handler handler = routes.get(path);
        int status = 200;
        JsonElement body;
        if (handler == null) {
            System.out.println("Stub server: no endpoint " + exchange.getRequestMethod() + " " + path);
            status = 404;
            body = reply(404, "no such endpoint", null);
        } else {
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request);
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), request);
            }
            try {
                synchronized (data) {
                    body = handler.handle(request);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = reply(500, String.valueOf(e), null);
            }
        }
        byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * A file under /Uploads/: an uploaded one as it came; any other picture path is an image of
     * the seed data, answered with the placeholder picture; anything else is not found.
     */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        byte[] out = uploads.get(path);
        if (out == null && lower.matches(".+\\.(png|jpe?g|gif)")) {
            try (InputStream in = StubServer.class.getResourceAsStream("placeholder.png")) {
                out = readAll(in);
            }
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png"
            : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Keeps an uploaded file; answers its path under /Uploads/. */
    String store(Upload file) {
        int dot = file.name.lastIndexOf('.');
        String path = "up/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE)
            + (dot < 0 ? ".jpg" : file.name.substring(dot));
        uploads.put(path, file.bytes);
        return path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Request request) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Request request) {
        // ISO-8859-1 keeps one char per byte, so text values can be turned back into UTF-8.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = PART_FILE.matcher(headers);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (file.find()) {
                request.params.put(name.group(1), file.group(1));
                request.files.add(new Upload(name.group(1), file.group(1), value.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                request.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---- state ------------------------------------------------------------------------------

    /** A seed topic (file <name>.json), loaded on first use, as changed since. */
    JsonElement data(String name) {
        JsonElement element = data.get(name);
        if (element == null) {
            element = load(name);
            data.add(name, element);
        }
        return element;
    }

    private static JsonElement load(String name) {
        String dir = System.getProperty("stubserver.data");
        Path file = dir == null ? null : Paths.get(dir, name + ".json");
        InputStream seed = StubServer.class.getResourceAsStream(name + ".json");
        try (Reader reader = file != null && Files.exists(file) ? Files.newBufferedReader(file, StandardCharsets.UTF_8)
                : seed == null ? null : new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            return reader == null ? JsonNull.INSTANCE : GSON.fromJson(reader, JsonElement.class);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    JsonArray list(String name) {
        return data(name).getAsJsonArray();
    }

    /** The first object of the topic's list whose field has the value, or null. */
    JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            if (value.equals(str(element.getAsJsonObject(), field))) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * The lock server's code for a door addressed as device id and "board-case number": 0 when the
     * chest has it, -3000 (device offline) for an unknown device or a chest out of order (status
     * other than 1), -1002 (bad parameter) for an unknown door.
     */
    int lockCode(String deviceId, String lock) {
        synchronized (data) {
            JsonObject chest = find("chests", "cab_code", deviceId);
            if (chest == null || chest.get("status").getAsInt() != 1) return -3000;
            for (JsonElement element : chest.getAsJsonArray("doors")) {
                JsonObject door = element.getAsJsonObject();
                if (lock.equals(str(door, "board_id") + "-" + str(door, "case_num"))) return 0;
            }
            return -1002;
        }
    }

    String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** A JWT-shaped token for the chest, good for logging in to the lock server. */
    String issueToken(String caseGuid) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        byte[] sign = new byte[16];
        random.nextBytes(sign);
        String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(obj("case_guid", caseGuid, "iat", System.currentTimeMillis() / 1000)
                .toString().getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(sign);
        tokens.add(token);
        return token;
    }

    boolean validToken(String token) {
        return tokens.contains(token);
    }

    // ---- JSON helpers -----------------------------------------------------------------------

    /** The envelope every app parses: code (200 = OK), msg, and content when there is one. */
    static JsonObject reply(int code, String msg, Object content) {
        JsonObject reply = obj("code", code, "msg", msg);
        if (content != null) reply.add("content", GSON.toJsonTree(content));
        return reply;
    }

    static JsonObject ok(Object content) {
        return reply(200, "", content);
    }

    /** An object from name/value pairs; a null value is left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    /** The field as a string, "" when missing or null. */
    static String str(JsonObject object, String field) {
        JsonElement element = object == null ? null : object.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
