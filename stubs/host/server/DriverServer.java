/*
 * Stand-in for the operator's servers (runs and tests only): one small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers every path the app calls from the state it keeps, in the
 * JSON shape the app reads. The app reaches it through the system property driver.server, which
 * sends its Volley and Retrofit requests here with their path and query.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class DriverServer {

    /** A driver account: its profile, the login token the app keeps, and its FCM token. */
    public static class Driver {
        public String mobile;
        public String name = "";
        public String family = "";
        public String fatherName = "";
        public String melliCode = "";
        public String phone = "";
        public String address = "";
        public String stateName = "";
        public String stateCode = "";
        public String cityName = "";
        public String cityCode = "";
        public String token = UUID.randomUUID().toString();
        public String fcmToken;
        public boolean active = true;
    }

    // The service switch the app asks for first ("Status").
    public boolean serviceEnabled = true;
    public String serviceMessage = "";
    // checkUpdate: below minimumVersion the update is forced, below latestVersion it is offered.
    public int minimumVersion = 1491;
    public int latestVersion = 1491;
    public final List<String> blockedPackages = new ArrayList<>();
    public String blockedMessage = "";
    public long lastPrivateMessageId;
    public long lastPublicMessageId;
    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    public final List<JsonObject> appLogs = new ArrayList<>();

    private final HttpServer http;
    // Endpoint name (the last segment of the path) -> its answer from the request's form and query
    // fields: a Gson tree, or a String sent as it is. Each area's desk adds its own.
    final Map<String, Function<Map<String, String>, Object>> endpoints = new HashMap<>();

    public DriverServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        endpoints.put("Status", this::status);
        endpoints.put("checkUpdate", this::checkUpdate);
        endpoints.put("updateFCMToken", this::updateFcmToken);
        endpoints.put("insertLogApp", this::insertLogApp);
    }

    public DriverServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address for the driver.server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized Driver addDriver(String mobile, String name, String family) {
        Driver driver = new Driver();
        driver.mobile = mobile;
        driver.name = name;
        driver.family = family;
        drivers.put(mobile, driver);
        return driver;
    }

    Driver byToken(String token) {
        for (Driver driver : drivers.values()) {
            if (driver.token.equals(token)) {
                return driver;
            }
        }
        return null;
    }

    private Object status(Map<String, String> params) {
        JsonObject reply = new JsonObject();
        reply.addProperty("enabled", serviceEnabled);
        reply.addProperty("url", "https://api.driverapp.example/apiDriver/");
        reply.addProperty("message", serviceMessage);
        return reply;
    }

    private Object checkUpdate(Map<String, String> params) {
        int version = Integer.parseInt(params.getOrDefault("Version", "0"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", version < minimumVersion ? "1" : version < latestVersion ? "0" : "-1");
        reply.addProperty("Link", "https://www.driverapp.example/download");
        Driver driver = byToken(params.getOrDefault("DeviceToken", ""));
        reply.add("Info", driver == null ? JsonNull.INSTANCE : profile(driver));
        JsonArray apps = new JsonArray();
        for (String packageName : blockedPackages) {
            JsonObject app = new JsonObject();
            app.addProperty("PackageName", packageName);
            apps.add(app);
        }
        reply.add("MAPP", apps);
        reply.addProperty("MAPPM", blockedMessage);
        JsonObject messages = new JsonObject();
        messages.addProperty("PriLID", lastPrivateMessageId);
        messages.addProperty("PubLID", lastPublicMessageId);
        reply.add("Msg", messages);
        return reply;
    }

    private JsonObject profile(Driver driver) {
        JsonObject info = new JsonObject();
        info.addProperty("Status", driver.active ? "1" : "0");
        info.addProperty("Name", driver.name);
        info.addProperty("Family", driver.family);
        info.addProperty("Mobile", driver.mobile);
        info.addProperty("Phone", driver.phone);
        info.addProperty("Address", driver.address);
        info.addProperty("MelliCode", driver.melliCode);
        info.addProperty("FatherName", driver.fatherName);
        info.addProperty("StateName", driver.stateName);
        info.addProperty("StateCode", driver.stateCode);
        info.addProperty("CityName", driver.cityName);
        info.addProperty("CityCode", driver.cityCode);
        info.addProperty("Token", driver.token);
        return info;
    }

    private Object updateFcmToken(Map<String, String> params) {
        Driver driver = byToken(params.getOrDefault("DeviceName", ""));
        if (driver == null) {
            return "403";
        }
        driver.fcmToken = params.get("FCMToken");
        return "200";
    }

    private Object insertLogApp(Map<String, String> params) {
        for (JsonElement log : JsonParser.parseString(params.getOrDefault("Data", "[]")).getAsJsonArray()) {
            appLogs.add(log.getAsJsonObject());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 200);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Map<String, String>, Object> endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        int code = 200;
        String body;
        if (endpoint == null) {
            code = 404;
            body = "{}";
        } else {
            synchronized (this) {
                Object reply = endpoint.apply(params);
                body = reply instanceof String ? (String) reply : new Gson().toJson(reply);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
