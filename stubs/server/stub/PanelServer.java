// Stand-in for the panel's servers, which cannot be had here: the survey server (WebApi), the logs
// server (LogsWebApi, basic auth), the embedded SDK's servers (remote config, users, ads keywords,
// campaigns, logs, hits) and Firebase's delivery of pushed messages, in one com.sun.net.httpserver
// server. It serves the JSON data files of its data folder and keeps what it receives, readable
// through received(kind) and GET /received/<kind>. Start: start(port, dataDir) or main.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import app.util.reflect.HitEncoder;
import pl.belnozo.mobience.sdk.utils.Utils;

public final class PanelServer {
    /** A non-2xx answer: 400 malformed body, 401 wrong credentials, 404 nothing there, 500 bad data file. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Path data;
    private final String logsUser = System.getProperty("stub.logs.user", "panel-app");
    private final String logsPassword = System.getProperty("stub.logs.password", "panel-secret");
    private final String sdkAuth = basic(System.getProperty("stub.sdk.user", "API_USER"), System.getProperty("stub.sdk.password", "API_PASSWORD"));
    private final Map<String, List<JsonElement>> received = new HashMap<>();
    private final Map<String, Set<String>> delivered = new HashMap<>();
    private final Map<String, String[]> hitParts = new HashMap<>();
    private boolean verbose;

    private PanelServer(HttpServer http, Path data) {
        this.http = http;
        this.data = data;
    }

    /** Starts on the port (0: any free one) with the data files of dataDir. */
    public static PanelServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        PanelServer server = new PanelServer(http, dataDir);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** http://localhost:PORT/ */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What was received under the kind (see README), oldest first. */
    public synchronized List<JsonElement> received(String kind) {
        return new ArrayList<>(received.getOrDefault(kind, List.of()));
    }

    /** Everything received, kind by kind (by name), each oldest first. */
    public synchronized Map<String, List<JsonElement>> received() {
        Map<String, List<JsonElement>> all = new TreeMap<>();
        received.forEach((kind, items) -> all.put(kind, new ArrayList<>(items)));
        return all;
    }

    /** The app's and the SDK's server settings (System properties) that point them here. */
    public Map<String, String> settings() {
        String u = url();
        Map<String, String> s = new LinkedHashMap<>();
        s.put("mobience.server.host", u);
        s.put("mobience.logs.host", u);
        s.put("mobience.logs.user", logsUser);
        s.put("mobience.logs.password", logsPassword);
        s.put("mobience.sdk.api.https", u + "sdk/api");
        s.put("mobience.sdk.api.http", u + "sdk/api");
        s.put("mobience.sdk.config.url", u + "sdk/config/");
        s.put("mobience.sdk.campaign.url", u + "sdk/campaign/{%CHANNEL%}");
        s.put("mobience.sdk.ads.url", u + "sdk/ads");
        s.put("mobience.sdk.log.url", u + "sdk/logs");
        s.put("mobience.sdk.hitlog.url", u + "sdk/hits/2");
        return s;
    }

    /** Sets settings() as System properties; the Runnable puts the earlier values back. */
    public Runnable applySettings() {
        Map<String, String> earlier = new HashMap<>();
        settings().forEach((k, v) -> earlier.put(k, System.setProperty(k, v)));
        return () -> earlier.forEach((k, v) -> {
            if (v == null) System.clearProperty(k);
            else System.setProperty(k, v);
        });
    }

    /** Arguments [port] [data folder], else the settings stub.port (8080) and stub.data (stubs/server/data). */
    public static void main(String[] args) throws Exception {
        PanelServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080")),
                Paths.get(args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data")));
        server.verbose = true;
        System.out.println("Panel stand-in at " + server.url() + "; point the app at it with:");
        server.settings().forEach((k, v) -> System.out.println("  -D" + k + "=" + v));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer = route(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), query(ex), body);
            out = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json");
        } catch (Fail f) {
            code = f.code;
            out = f.getMessage().getBytes(StandardCharsets.UTF_8);
            if (code == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"panel\"");
        } catch (RuntimeException | IOException e) {
            code = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("X-server-ts", String.valueOf(System.currentTimeMillis() / 1000));
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(HttpExchange ex, String call, Map<String, String> q, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization"), path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/v2/") ? !basic(logsUser, logsPassword).equals(auth)
                : (path.startsWith("/sdk/campaign/") || path.equals("/sdk/logs")) && !sdkAuth.equals(auth)) {
            throw new Fail(401, "wrong credentials");
        }
        switch (call) {
            case "POST /api/v1/surveys": return surveys(androidId(json(body)));
            case "POST /api/v1/surveys/startup": return startup(androidId(json(body)));
            case "POST /api/v1/surveys/answers": return keep("answer", answer(json(body)));
            case "POST /api/v1/token": return keep("token", object(json(body), "token"));
            case "GET /fcm/pending": return pending(q.get("token"));
            case "GET /api/v2/researchapps/latestversion": return version(q.get("package"));
            case "POST /api/v2/log": return keepAll("installLog", json(body));
            case "POST /api/v2/log/sendtoken": return keep("sendToken", object(json(body), "token"));
            case "POST /api/v2/researchapps/accelerometerevent": return keep("immobility", object(json(body), "data"));
            case "POST /api/v2/researchapps/movementevent": return keep("transition", object(json(body), "data"));
            case "POST /api/v2/researchapps/forms": return keep("form", object(json(body), "email"));
            case "POST /sdk/config/": keep("configRequest", decrypted(body, false)); return config();
            case "POST /sdk/api/createuser/": return keep("user", decrypted(body, false));
            case "POST /sdk/api/changeemail/": return keep("email", decrypted(body, false));
            case "POST /sdk/ads": keep("adsRequest", decrypted(body, false)); return keywords();
            case "POST /sdk/logs": return keepAll("sdkLog", json(body));
            case "GET /sdk/hits": return hit(q);
            case "POST /sdk/hits/2":
                return keep("hits2", decrypted(body, "application/x-aes-cbc".equals(ex.getRequestHeaders().getFirst("Content-Type"))));
            case "GET /sdk/postback":
                JsonObject postback = new JsonObject();
                q.forEach(postback::addProperty);
                return keep("postback", postback);
            default:
        }
        if (call.startsWith("GET /sdk/campaign/")) return campaign(path.substring("/sdk/campaign/".length()));
        if (call.startsWith("GET /received/")) return list(received(path.substring("/received/".length())));
        Path file = data.resolve("files").normalize().resolve(path.substring(1)).normalize();
        if (call.startsWith("GET ") && file.startsWith(data.resolve("files").normalize()) && Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        throw new Fail(404, "no " + call);
    }

    // --- survey server

    private synchronized JsonArray surveys(String androidId) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement survey : file("surveys.json", new JsonArray()).getAsJsonArray()) {
            if (!answered(androidId, survey)) out.add(survey);
        }
        return out;
    }

    private synchronized JsonArray startup(String androidId) throws IOException {
        JsonArray out = new JsonArray();
        JsonElement survey = file("startup.json", null);
        if (survey != null && survey.isJsonObject() && !answered(androidId, survey)) out.add(survey);
        return out;
    }

    private boolean answered(String androidId, JsonElement survey) {
        long id = survey.getAsJsonObject().get("surveyId").getAsLong();
        for (JsonElement a : received.getOrDefault("answer", List.of())) {
            JsonObject answer = a.getAsJsonObject();
            if (answer.get("surveyId").getAsLong() == id
                    && androidId.equals(answer.getAsJsonObject("identifier").get("androidId").getAsString())) return true;
        }
        return false;
    }

    /** The Identifier's androidId. */
    private static String androidId(JsonElement identifier) {
        return string(object(identifier), "androidId");
    }

    /** A SurveyAnswer: identifier, surveyId, version and answers, each with questionId and type. */
    private static JsonObject answer(JsonElement json) {
        JsonObject answer = object(json, "identifier", "surveyId", "version", "answers");
        androidId(answer.get("identifier"));
        answer.get("surveyId").getAsLong();
        for (JsonElement a : answer.getAsJsonArray("answers")) object(a, "questionId", "type").get("questionId").getAsLong();
        return answer;
    }

    // --- pushed messages

    /** The messages of messages.json not yet handed to the registered token, as string maps. */
    private synchronized JsonArray pending(String token) throws IOException {
        boolean registered = false;
        for (JsonElement t : received.getOrDefault("token", List.of())) {
            registered |= t.getAsJsonObject().get("token").getAsString().equals(token);
        }
        if (!registered) throw new Fail(404, "token not registered");
        Set<String> done = delivered.computeIfAbsent(token, k -> new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement m : file("messages.json", new JsonArray()).getAsJsonArray()) {
            JsonObject message = new JsonObject();
            m.getAsJsonObject().entrySet().forEach(e -> message.addProperty(e.getKey(), e.getValue().getAsString()));
            if (done.add(message.toString())) out.add(message);
        }
        return out;
    }

    // --- logs server

    private JsonElement version(String packageName) throws IOException {
        if (packageName == null) throw new Fail(400, "no package");
        for (JsonElement app : file("versions.json", new JsonArray()).getAsJsonArray()) {
            if (packageName.equals(string(app.getAsJsonObject(), "packageName"))) return app;
        }
        throw new Fail(404, "no version of " + packageName);
    }

    // --- the SDK's servers

    /** config.json with the SDK's further addresses pointed here. */
    private JsonObject config() throws IOException {
        JsonElement file = file("config.json", null);
        if (file == null) throw new Fail(404, "no config.json");
        JsonObject config = file.getAsJsonObject().deepCopy();
        String u = url();
        JsonObject hits = new JsonObject();
        hits.addProperty("gemiusUrl", u + "sdk/hits?type=0");
        hits.addProperty("audienceUrl", u + "sdk/hits/2");
        JsonArray realtime = new JsonArray();
        realtime.add(u + "sdk/hits?type=realtime");
        hits.add("realtimeGemiusUrls", realtime);
        config.add("hitCollector", hits);
        JsonObject exception = new JsonObject();
        exception.addProperty("url", u + "sdk/hits?type=1");
        config.add("exception", exception);
        if (config.has("ads") && config.getAsJsonObject("ads").get("keywords") instanceof JsonObject) {
            config.getAsJsonObject("ads").getAsJsonObject("keywords").addProperty("url", u + "sdk/ads");
        }
        config.addProperty("ts", System.currentTimeMillis() / 1000);
        return config;
    }

    /** {"keywords":[{"name":...}]} of the names in keywords.json. */
    private JsonObject keywords() throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement name : file("keywords.json", new JsonArray()).getAsJsonArray()) {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("name", name.getAsString());
            list.add(keyword);
        }
        JsonObject out = new JsonObject();
        out.add("keywords", list);
        return out;
    }

    /**
     * The channel's install event. CampaignClientManagerWorker drops the event URL's port, so its
     * postback reaches /sdk/postback here only when this server runs on the default port (80).
     */
    private JsonObject campaign(String channel) {
        JsonObject request = new JsonObject();
        request.addProperty("channel", channel);
        int n = keep("campaign", request).getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("event", url() + "sdk/postback?jra_channel_id=" + channel + "&install_id=" + n);
        return out;
    }

    /** A hit batch (type 0, 1 or realtime) in the query, whole or as part i of n (sarg i-n_md5). */
    private synchronized JsonElement hit(Map<String, String> q) throws IOException {
        String type = q.getOrDefault("type", ""), extra = q.get("extra"), arg = q.get("arg"), sarg = q.get("sarg");
        if (!type.matches("0|1|realtime") || extra == null || arg == null || !arg.matches("[13]")) throw new Fail(400, "bad hit");
        if (sarg != null) {
            String[] p = sarg.split("[-_]", 3);
            int i = Integer.parseInt(p[0]), n = Integer.parseInt(p[1]);
            String[] parts = hitParts.computeIfAbsent(p[2], k -> new String[n]);
            parts[i - 1] = extra;
            for (String part : parts) if (part == null) return new JsonObject();
            hitParts.remove(p[2]);
            extra = String.join("", parts);
            if (!Utils.md5(extra).equals(p[2])) throw new Fail(400, "parts do not match their md5");
        }
        return keep("hits" + type, decrypted(HitEncoder.fromRadixString(extra, 16), arg.equals("3")));
    }

    // --- helpers

    private synchronized JsonElement keep(String kind, JsonElement item) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
        return new JsonPrimitive(received.get(kind).size());
    }

    private JsonElement keepAll(String kind, JsonElement array) {
        if (!array.isJsonArray()) throw new Fail(400, "not a JSON array");
        JsonElement count = new JsonPrimitive(received(kind).size());
        for (JsonElement item : array.getAsJsonArray()) count = keep(kind, object(item));
        return count;
    }

    private static JsonArray list(List<JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private JsonElement file(String name, JsonElement missing) throws IOException {
        Path file = data.resolve(name);
        try {
            return Files.exists(file) ? JsonParser.parseString(Files.readString(file)) : missing;
        } catch (RuntimeException e) {
            throw new Fail(500, name + ": " + e.getMessage());
        }
    }

    /** An AES payload of the SDK, gunzipped when it was gzipped before encryption. */
    private static JsonElement decrypted(byte[] body, boolean gzipped) throws IOException {
        byte[] plain = Utils.decrypt(body);
        if (gzipped) plain = new GZIPInputStream(new ByteArrayInputStream(plain)).readAllBytes();
        return object(json(plain));
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /** The element as an object with the keys, else 400. */
    private static JsonObject object(JsonElement json, String... keys) {
        if (!json.isJsonObject()) throw new Fail(400, "not a JSON object");
        for (String key : keys) if (!json.getAsJsonObject().has(key)) throw new Fail(400, "no " + key);
        return json.getAsJsonObject();
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) throw new Fail(400, "no " + key);
        return value.getAsString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String basic(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
    }
}
