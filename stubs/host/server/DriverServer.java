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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.IntSupplier;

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
        public String birthDate = "";
        // Kept from new tenders: while a cancelled permit is under review, or until this time (ms).
        public boolean cancelUnderReview;
        public long biddingBannedUntil;
        public final int accountId;
        // Authentication: the organisation's activation (IsActiveORG) and the operator's check (IsActiveOperator).
        public boolean activeOrg;
        public boolean activeOperator;
        // The wallet: confirmed balance, the part held for open reservations, and its ledger rows
        // (getWalletDriver's shape, newest last; MainDesk.record adds one).
        public long wallet;
        public long blocked;
        public final List<JsonObject> transactions = new ArrayList<>();
        // Usernames of the turns whose activation price has been paid from the wallet.
        public final Set<String> paidTurns = new HashSet<>();
        // The driver's vehicles (checkUpdate's "Vehicle" rows; VehicleDesk keeps them).
        public final List<JsonObject> vehicles = new ArrayList<>();

        Driver(int accountId) {
            this.accountId = accountId;
        }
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
    public final BiddingDesk bidding;
    // The last text message sent to each mobile (login and activation codes).
    public final Map<String, String> sms = new HashMap<>();
    public final LoginDesk login;
    public final TurnDesk turns;
    public final FreeGoodsDesk freeGoods;
    public final InternationalDesk international;
    public final AllocationDesk allocations;
    public final InspectionDesk inspection;
    public final VehicleDesk vehicles;
    public final BorderDesk border;
    public final BillDesk bills;
    // The price of activating a turn, paid from the wallet (receivePriceActiveTurn).
    public long priceActiveTurn = 150000;
    // getCountAllGoods: each desk that keeps a kind of goods registers how many it offers
    // ("BiddingCount", "FreeGoodsCount", "SalonCount", "WorldGoodsCount").
    public final Map<String, IntSupplier> goodsCounts = new HashMap<>();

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
        bidding = new BiddingDesk(this);
        new MainDesk(this);
        login = new LoginDesk(this);
        turns = new TurnDesk(this);
        freeGoods = new FreeGoodsDesk(this);
        international = new InternationalDesk(this);
        allocations = new AllocationDesk(this);
        inspection = new InspectionDesk(this);
        vehicles = new VehicleDesk(this);
        border = new BorderDesk(this);
        bills = new BillDesk(this);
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
        Driver driver = new Driver(drivers.size() + 1);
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

    /** An answer with another HTTP status than 200; its body a Gson tree or a String. */
    static final class Answer {
        final int code;
        final Object body;

        Answer(int code, Object body) {
            this.code = code;
            this.body = body;
        }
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
        // the inspection service's bearer token
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            params.put("Authorization", authorization);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(exchange.getRequestBody().readAllBytes(), contentType.substring(contentType.indexOf("boundary=") + 9), params);
        } else {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        int code = 200;
        String body;
        if (endpoint == null) {
            code = 404;
            body = "{}";
        } else {
            synchronized (this) {
                Object reply = endpoint.apply(params);
                if (reply instanceof Answer) {
                    code = ((Answer) reply).code;
                    reply = ((Answer) reply).body;
                }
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

    /** Text parts become fields; a file part gives its file name, and NAME.size its length in bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                params.put(name.group(1), file.group(1));
                params.put(name.group(1) + ".size", String.valueOf(content.length()));
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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
            // a list field repeats its key (technical_component_ids=1&technical_component_ids=2): its values join with commas
            params.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8),
                    (first, next) -> first + "," + next);
        }
    }
}
