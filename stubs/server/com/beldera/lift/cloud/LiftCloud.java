/*
 * A replacement of the lift cloud's servers, which can't be had. On one local HTTP port it serves the user host
 * (LoginApi, UserApi), the elevator host (LiftApi) and Qiniu storage (the upload token, Qiniu's form upload with
 * the callback its token carries, signed download URLs); beside it runs an MQTT broker (Moquette) on
 * 127.0.0.1:1883, the port the app fixes, whose accounts are the users' mqtt settings and the gateways.
 * The records come from stubs/server/seed.json and live in memory (CloudStore, CloudApi).
 *
 * Tests and the start command: LiftCloud cloud = LiftCloud.start(0); point ApiClient.userBaseUrl and
 * elevatorBaseUrl at cloud.baseUrl() and ApiClient.uploadHost at cloud.uploadHost(); cloud.stop() at the end.
 */
package com.beldera.lift.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static com.beldera.lift.cloud.CloudStore.str;

public final class LiftCloud {

    public static final int MQTT_PORT = 1883;
    static final String ACCESS_KEY = "lift-cloud";
    static final String BUCKET = "lift-cloud";

    final CloudStore db;
    final CloudApi api;
    /**
     * Drawn anew at each start, unlike a Qiniu account's fixed secret key, so upload tokens and
     * download URLs from an earlier run no longer verify.
     */
    private final byte[] secretKey = new byte[20];
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private Server broker;

    private LiftCloud(CloudStore db) {
        this.db = db;
        this.api = new CloudApi(db, this);
        random.nextBytes(secretKey);
    }

    /** starts both servers with the seed stubs/server/seed.json (from the project dir, else seed.json on the classpath) */
    public static LiftCloud start(int httpPort) throws IOException {
        return start(httpPort, new File("stubs/server/seed.json"));
    }

    public static LiftCloud start(int httpPort, File seed) throws IOException {
        InputStream in = seed.isFile() ? new FileInputStream(seed) : LiftCloud.class.getResourceAsStream("/seed.json");
        if (in == null) throw new FileNotFoundException(seed.getPath());
        LiftCloud cloud;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            cloud = new LiftCloud(CloudStore.load(reader));
        }
        cloud.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        cloud.http.createContext("/", cloud::handle);
        cloud.pool = Executors.newCachedThreadPool();
        cloud.http.setExecutor(cloud.pool);
        cloud.http.start();
        try {
            cloud.startBroker();
        } catch (IOException | RuntimeException e) {
            cloud.stop();
            throw e;
        }
        return cloud;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** the base URL of the user and the elevator host */
    public String baseUrl() {
        return "http://" + uploadHost() + "/";
    }

    /** the host:port of Qiniu's form upload */
    public String uploadHost() {
        return "127.0.0.1:" + port();
    }

    /** for tests: the captcha code last drawn for the account, or null */
    public String captcha(String account) {
        synchronized (db) {
            return db.captchas.get(account);
        }
    }

    /** for tests: the live records of a table (change them while no request runs) */
    public java.util.List<JsonObject> table(String name) {
        synchronized (db) {
            return db.t(name);
        }
    }

    /** for tests: a stored file (Qiniu bucket) by its key, or null */
    public byte[] file(String key) {
        synchronized (db) {
            return db.files.get(fileKey(key));
        }
    }

    /** for tests: forgets every login token, as when the sessions expire on the server */
    public void endSessions() {
        synchronized (db) {
            db.sessions.clear();
        }
    }

    public void stop() {
        if (broker != null) broker.stopServer();
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** the start command: java com.beldera.lift.cloud.LiftCloud [httpPort [seed.json]] */
    public static void main(String[] args) throws Exception {
        final LiftCloud cloud = args.length > 1 ? start(Integer.parseInt(args[0]), new File(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(cloud::stop));
        System.out.println("lift cloud: " + cloud.baseUrl() + " (upload host " + cloud.uploadHost() + "), mqtt tcp://127.0.0.1:" + MQTT_PORT);
        Thread.currentThread().join();
    }

    private void startBroker() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        IAuthenticator accounts = new IAuthenticator() {
            @Override
            public boolean checkValid(String clientId, String username, byte[] password) {
                String pwd = password == null ? null : new String(password, StandardCharsets.UTF_8);
                synchronized (db) {
                    for (JsonObject u : db.t("users")) {
                        JsonObject mqtt = u.getAsJsonObject("mqtt");
                        if (mqtt != null && username != null && username.equals(str(mqtt, "username")) && pwd != null && pwd.equals(str(mqtt, "password"))) return true;
                    }
                    JsonObject gateway = db.find("gateways", "gatewayCode", username);
                    return gateway != null && pwd != null && pwd.equals(str(gateway, "gatewayPassword"));
                }
            }
        };
        broker = new Server();
        broker.startServer(new MemoryConfig(p), Collections.emptyList(), null, accounts, null);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String rawType = ex.getRequestHeaders().getFirst("Content-Type") == null ? "" : ex.getRequestHeaders().getFirst("Content-Type");
            String type = rawType.toLowerCase();
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("POST") && path.equals("/")) {
                formUpload(ex, rawType, body);
                return;
            }
            if (path.startsWith("/dl/")) {
                download(ex);
                return;
            }
            CloudApi.Req r = new CloudApi.Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type.contains("json") && body.length > 0) {
                r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (r.body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            String route = path.substring(1);
            if (route.equals("code/createCode")) {
                captcha(ex, r.s("account"));
                return;
            }
            CloudApi.Endpoint endpoint = api.routes.get(route);
            if (endpoint == null) {
                send(ex, 404, "application/json;charset=UTF-8", answer(404, "no such path: " + route, null));
                return;
            }
            Object data;
            synchronized (db) {
                if (route.equals("load/get/callBack")) {
                    String signed = path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()) + "\n"
                            + (type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "");
                    if (!("QBox " + ACCESS_KEY + ":" + sign(signed)).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                        throw new CloudApi.Fail(500, "callback not signed by the storage");
                    }
                } else if (!route.equals("login")) {
                    r.token = ex.getRequestHeaders().getFirst("token");
                    r.user = r.token == null ? null : db.find("users", "userId", db.sessions.get(r.token));
                    if (r.user == null) throw new CloudApi.Fail(1621, "登录已失效，请重新登录");
                }
                data = endpoint.call(r);
            }
            send(ex, 200, "application/json;charset=UTF-8", answer(200, "success", data));
        } catch (CloudApi.Fail f) {
            send(ex, 200, "application/json;charset=UTF-8", answer(f.status, f.getMessage(), null));
        } catch (Exception e) {
            send(ex, 200, "application/json;charset=UTF-8", answer(500, String.valueOf(e), null));
        }
    }

    /** the ObjectResult / TableResult shape */
    private static byte[] answer(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", new com.google.gson.Gson().toJsonTree(data));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- captcha: 4 digits drawn into a PNG, remembered for the account ----

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110", "01110100010000100010001000100011111",
            "11111000100010000010000011000101110", "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000", "01110100011000101110100011000101110",
            "01110100011000101111000010001001100"};

    private void captcha(HttpExchange ex, String account) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        synchronized (db) {
            db.captchas.put(account == null ? "" : account, code.toString());
        }
        int scale = 3, w = 100, h = 36;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) img.setRGB(x, y, random.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F6FA);
        }
        for (int i = 0; i < 4; i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int left = 8 + i * 22 + random.nextInt(3), top = 4 + random.nextInt(8), color = 0x1565C0 + random.nextInt(0x40) * 0x10000;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph.charAt(gy * 5 + gx) != '1') continue;
                    for (int sx = 0; sx < scale; sx++) {
                        for (int sy = 0; sy < scale; sy++) img.setRGB(left + gx * scale + sx, top + gy * scale + sy, color);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- Qiniu: upload token, form upload with callback, signed downloads ----

    String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's upload token: accessKey:sign(policy):policy, the policy carrying the callback the app asks for */
    String uploadToken(String callbackUrl, String callbackBody, String callbackBodyType) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        if (callbackUrl != null) {
            policy.addProperty("callbackUrl", callbackUrl);
            policy.addProperty("callbackBody", callbackBody);
            policy.addProperty("callbackBodyType", callbackBodyType);
        }
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** a private download URL of a stored file: base/dl/key?e=deadline&token=accessKey:sign */
    String downloadUrl(String target) throws IOException {
        String key = fileKey(target);
        if (key == null || key.isEmpty()) throw new CloudApi.Fail(500, "no targetUrl");
        // Files are served under /dl/ on this same port, where Qiniu serves a bucket's keys at the
        // root of the bucket's own domain.
        StringBuilder url = new StringBuilder(baseUrl()).append("dl");
        for (String segment : key.split("/", -1)) url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        url.append("?e=").append(System.currentTimeMillis() / 1000 + 3600);
        return url + "&token=" + ACCESS_KEY + ":" + sign(url.toString());
    }

    /** a bucket key from a key or a URL: no scheme, host or query, no leading slash */
    static String fileKey(String s) {
        if (s == null) return null;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            int slash = s.indexOf('/', scheme + 3);
            s = slash < 0 ? "" : s.substring(slash);
            if (s.indexOf('?') >= 0) s = s.substring(0, s.indexOf('?'));
        }
        while (s.startsWith("/")) s = s.substring(1);
        return s;
    }

    private void download(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        String signed = baseUrl() + ex.getRequestURI().getRawPath().substring(1) + "?e=" + q.get("e");
        boolean valid = (ACCESS_KEY + ":" + sign(signed)).equals(q.get("token")) && q.get("e") != null
                && Long.parseLong(q.get("e")) >= System.currentTimeMillis() / 1000;
        if (!valid) {
            send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/dl/".length()), "UTF-8");
        byte[] data;
        synchronized (db) {
            data = db.files.get(key);
        }
        if (data == null) {
            send(ex, 404, "application/json", "{\"error\":\"file not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    /** Qiniu's form upload (multipart fields token, key, file): stores the file, then applies the token's callback */
    private void formUpload(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        Map<String, String> names = new HashMap<>();
        Map<String, byte[]> parts = multipart(type, body, names);
        JsonObject policy = null;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String[] t = token.split(":");
        // Only the access key, the signature and, below, the deadline are checked; the policy's
        // scope is ignored, whereas Qiniu refuses an upload whose bucket or key the scope does not
        // allow.
        if (t.length == 3 && t[0].equals(ACCESS_KEY) && sign(t[2]).equals(t[1])) {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (policy == null || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = parts.get("file");
        if (data == null) {
            send(ex, 400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String hash = etag(data);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        synchronized (db) {
            db.files.put(fileKey(key), data);
        }
        JsonObject answer = new JsonObject();
        String callbackUrl = str(policy, "callbackUrl");
        if (callbackUrl != null) {
            // Only these five magic variables are filled in; Qiniu also knows others, such as
            // $(mimeType) and custom $(x:...) variables, which stay as written here.
            String callbackBody = String.valueOf(str(policy, "callbackBody")).replace("$(key)", key).replace("$(hash)", hash)
                    .replace("$(fsize)", String.valueOf(data.length)).replace("$(bucket)", BUCKET).replace("$(fname)", String.valueOf(names.get("file")));
            String callbackType = str(policy, "callbackBodyType") == null ? "application/x-www-form-urlencoded" : str(policy, "callbackBodyType");
            JsonElement result = callback(callbackUrl, callbackBody, callbackType);
            if (result == null) {
                send(ex, 579, "application/json", "{\"error\":\"callback failed\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result.isJsonObject()) answer = result.getAsJsonObject();
        }
        // When a callback ran, its answer gets key and hash added, whereas Qiniu passes the
        // callback server's answer back unchanged.
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** POSTs the callback body to the app's server, signed as Qiniu signs it; its JSON answer, or null when it failed */
    private JsonElement callback(String url, String body, String type) {
        try {
            URL u = new URL(url);
            String signed = u.getPath() + (u.getQuery() == null ? "" : "?" + u.getQuery()) + "\n"
                    + (type.startsWith("application/x-www-form-urlencoded") ? body : "");
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.setRequestProperty("Authorization", "QBox " + ACCESS_KEY + ":" + sign(signed));
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Qiniu's etag: urlsafe base64 of 0x16 + sha1 (files up to 4 MB), or 0x96 + sha1 of the 4 MB blocks' sha1s */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (data.length <= block) {
                out.write(0x16);
                out.write(MessageDigest.getInstance("SHA-1").digest(data));
            } else {
                ByteArrayOutputStream sums = new ByteArrayOutputStream();
                for (int from = 0; from < data.length; from += block) {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                    sha1.update(data, from, Math.min(block, data.length - from));
                    sums.write(sha1.digest());
                }
                out.write(0x96);
                out.write(MessageDigest.getInstance("SHA-1").digest(sums.toByteArray()));
            }
            return b64(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** the parts of a multipart/form-data body by field name; file names go to names */
    private static Map<String, byte[]> multipart(String type, byte[] body, Map<String, String> names) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            if (part.startsWith("--") || part.trim().isEmpty()) continue;
            if (part.startsWith("\r\n")) part = part.substring(2);
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) names.put(name.group(1), file.group(1));
        }
        return parts;
    }
}
