/*
 * The stand-in's turn desk: the terminals' salons with their goods and priority hours, the turns
 * the drivers hold in them (their own, and those taken for other drivers), the national registry
 * of vehicles by smart number, and each turn's temporary allocation (the goods picked for it, in
 * priority order). A turn answers the salon calls by its own login (User, Pass, AUTH).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public final class TurnDesk {
    static final int PAGE_SIZE = 10;
    static final String[] DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};

    /** A vehicle of the national registry, found by its smart number. */
    public static final class Vehicle {
        public String smartNumber;
        public int bargirId = 1;
        public int loadingTypeCode = 1;
        public String plaque = "12ع345";
        public String plaqueSeries = "11";
        public String capacityName = "تریلی";
        public String loaderTypeName = "کفی";
    }

    /** A salon of a terminal: where its gate stands (X, Y "0" and Radius "0": no gate), its hours and goods. */
    public static final class Salon {
        public int id;
        public String name;
        public String terminalName;
        public String x = "0";
        public String y = "";
        public String radius = "0";
        /** Goods may be picked only while the salon is open. */
        public boolean open = true;
        /** A turn of this salon must pay its activation (DriverServer.priceActiveTurn) before use. */
        public boolean activation;
        public String description = "فعال سازی نوبت سالن";
        /** Priority windows: the days (Saturday first) and the hours. */
        public final List<boolean[]> windowDays = new ArrayList<>();
        public final List<String[]> windowHours = new ArrayList<>();
        public final List<Good> goods = new ArrayList<>();
    }

    /** A load offered in a salon. ShipmentType 0 counts vehicles, 1 tons. */
    public static final class Good {
        public long id;
        public long hoursId = 1;
        public String goodType;
        public String companyName = "شرکت حمل نور";
        public String companyPhone = "02155443322";
        public int stateCode = 11;
        public String stateName = "تهران";
        public String cityName = "تهران";
        public int cityCode = 1101;
        public int targetStateCode;
        public String targetStateName;
        public String targetCityName;
        public int targetCityCode;
        public long price = 25000000;
        public double weight = 24;
        public double remain = 3;
        public int shipmentType;
        public String description = "";
    }

    /** A good picked for a turn: the amounts and its place in the priority list (from 1). */
    public static final class Pick {
        public final long goodId;
        public final double min;
        public final double max;
        public final int priority;

        public Pick(long goodId, double min, double max, int priority) {
            this.goodId = goodId;
            this.min = min;
            this.max = max;
            this.priority = priority;
        }
    }

    /** A turn in a salon. Status 1-2 allowed, 3 used, 4-7 cancelled, 8 expired, 9 waiting. */
    public static final class Turn {
        public long id;
        public Salon salon;
        /** The account that holds the turn; managed when it was taken for another driver. */
        public DriverServer.Driver holder;
        public boolean managed;
        public int status = 1;
        public String cancelDescription;
        public String driverName;
        public String driverFamily;
        public String driverMobile;
        public String driverMelliCode;
        public String driverSmartNumber = "1234567";
        public Vehicle vehicle = new Vehicle();
        public String date = "1405/01/10";
        public String time = "08:30";
        public final String username = "T" + UUID.randomUUID().toString().substring(0, 8);
        public final String password = UUID.randomUUID().toString().substring(0, 8);
        public final String auth = UUID.randomUUID().toString();
        public final List<Pick> picks = new ArrayList<>();
    }

    private final DriverServer server;
    public final Map<Integer, Salon> salons = new LinkedHashMap<>();
    public final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    public final List<Turn> turns = new ArrayList<>();

    TurnDesk(DriverServer server) {
        this.server = server;
        Salon salon = addSalon(1, "سالن مرکزی", "پایانه بار تهران");
        salon.windowDays.add(new boolean[]{true, true, true, true, true, false, false});
        salon.windowHours.add(new String[]{"08:00", "12:00"});
        addGood(salon, 5001, "سیمان", 12, "اصفهان", "اصفهان", 1201);
        addGood(salon, 5002, "آهن آلات", 13, "خراسان رضوی", "مشهد", 1301);
        addGood(salon, 5003, "برنج", 12, "اصفهان", "کاشان", 1202);
        server.endpoints.put("GetMelliSmartNumberInfo", this::smartNumberInfo);
        server.endpoints.put("getOnlineTurnsByInfo", this::turnsByInfo);
        server.endpoints.put("GetOnlineTurnsByInfo", this::turnsByInfo);
        server.endpoints.put("cancelTurn", this::cancelTurn);
        server.endpoints.put("CheckPriceActiveTurn", this::checkPriceActiveTurn);
        server.endpoints.put("getSelectedGoods", this::selectedGoods);
        server.endpoints.put("showStatusInSalon", this::statusInSalon);
        server.endpoints.put("getPriorityNotificationHours", this::priorityHours);
        server.endpoints.put("checkSalonAllowedTime", this::checkSalonAllowedTime);
        server.endpoints.put("getGoods", params -> goods(params, false));
        server.endpoints.put("getSelectedGoodsOfOthersNew", params -> goods(params, true));
        server.endpoints.put("sendTempAllocatedGoods", this::sendTempAllocatedGoods);
        server.goodsCounts.put("SalonCount", () -> salons.values().stream().mapToInt(s -> s.goods.size()).sum());
    }

    public synchronized Salon addSalon(int id, String name, String terminalName) {
        Salon salon = new Salon();
        salon.id = id;
        salon.name = name;
        salon.terminalName = terminalName;
        salons.put(id, salon);
        return salon;
    }

    public synchronized Good addGood(Salon salon, long id, String goodType, int targetStateCode, String targetStateName,
                                     String targetCityName, int targetCityCode) {
        Good good = new Good();
        good.id = id;
        good.goodType = goodType;
        good.targetStateCode = targetStateCode;
        good.targetStateName = targetStateName;
        good.targetCityName = targetCityName;
        good.targetCityCode = targetCityCode;
        salon.goods.add(good);
        return good;
    }

    public synchronized Vehicle addVehicle(String smartNumber) {
        Vehicle vehicle = new Vehicle();
        vehicle.smartNumber = smartNumber;
        vehicles.put(smartNumber, vehicle);
        return vehicle;
    }

    /** A turn in the salon held by the account; managed (taken for the driver of that melli code) or its own. */
    public synchronized Turn addTurn(Salon salon, DriverServer.Driver holder, DriverServer.Driver driver, boolean managed) {
        Turn turn = new Turn();
        turn.id = 70001 + turns.size();
        turn.salon = salon;
        turn.holder = holder;
        turn.managed = managed;
        turn.driverName = driver.name;
        turn.driverFamily = driver.family;
        turn.driverMobile = driver.mobile;
        turn.driverMelliCode = driver.melliCode;
        turn.vehicle.smartNumber = "7654321";
        turns.add(turn);
        return turn;
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        return reply;
    }

    private DriverServer.Driver driver(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        return driver != null && driver.mobile.equals(params.get("Mobile")) ? driver : null;
    }

    /** The turn that logs in with User, Pass and AUTH, held by the asking account. */
    private Turn turnByLogin(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        for (Turn turn : turns) {
            if (turn.holder == driver && turn.username.equals(params.get("User"))
                    && turn.password.equals(params.get("Pass")) && turn.auth.equals(params.get("AUTH"))) {
                return turn;
            }
        }
        return null;
    }

    private Turn turnById(DriverServer.Driver holder, String id) {
        for (Turn turn : turns) {
            if (turn.holder == holder && String.valueOf(turn.id).equals(id)) {
                return turn;
            }
        }
        return null;
    }

    private long activationPrice(Turn turn) {
        return turn.salon.activation ? server.priceActiveTurn : 0;
    }

    private boolean paid(Turn turn) {
        return turn.holder.paidTurns.contains(turn.username);
    }

    private static String statusName(int status) {
        return status <= 2 ? "مجاز" : status == 3 ? "استفاده شده" : status <= 7 ? "ابطال شده" : status == 8 ? "منقضی شده" : "در انتظار";
    }

    private Good good(Salon salon, long id) {
        for (Good good : salon.goods) {
            if (good.id == id) {
                return good;
            }
        }
        return null;
    }

    /** The driver of the melli code and the vehicle of the smart number; "-1" for either not found. */
    private Object smartNumberInfo(Map<String, String> params) {
        if (driver(params) == null) {
            return status(403);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Driver", "-1");
        for (DriverServer.Driver other : server.drivers.values()) {
            if (!other.melliCode.isEmpty() && other.melliCode.equals(params.get("MelliCode"))) {
                JsonObject found = new JsonObject();
                found.addProperty("Name", other.name);
                found.addProperty("Family", other.family);
                found.addProperty("NationalId", other.melliCode);
                found.addProperty("Mobile", other.mobile);
                reply.add("Driver", found);
            }
        }
        Vehicle vehicle = vehicles.get(params.getOrDefault("VSmartNumber", ""));
        if (vehicle == null) {
            reply.addProperty("Vehicle", "-1");
        } else {
            JsonObject found = new JsonObject();
            found.addProperty("BARGIR_ID", vehicle.bargirId);
            found.addProperty("LoadingTypeCode", vehicle.loadingTypeCode);
            found.addProperty("PlaqueNumber", vehicle.plaque);
            found.addProperty("PlaqueSerialNumber", vehicle.plaqueSeries);
            reply.add("Vehicle", found);
        }
        return reply;
    }

    /**
     * One page (Offset, from 1) of the account's turns, newest first: Type 0 its own, 1 those it
     * took for other drivers. The first page is a fresh look and answers Max, the newest TurnID;
     * the later pages count among the turns up to the Max they send.
     */
    private Object turnsByInfo(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        boolean managed = "1".equals(params.get("Type"));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("Offset", "1")));
        long max = page == 1 ? -1 : Long.parseLong(params.getOrDefault("Max", "-1"));
        List<Turn> held = new ArrayList<>();
        for (int i = turns.size() - 1; i >= 0; i--) {
            Turn turn = turns.get(i);
            if (turn.holder == driver && turn.managed == managed && (max < 0 || turn.id <= max)) {
                held.add(turn);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < held.size() && data.size() < PAGE_SIZE; i++) {
            data.add(turnJson(held.get(i)));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Total", held.size());
        response.addProperty("Max", max >= 0 ? max : held.isEmpty() ? -1 : held.get(0).id);
        response.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    private JsonObject turnJson(Turn turn) {
        JsonObject item = new JsonObject();
        item.addProperty("TurnID", String.valueOf(turn.id));
        item.addProperty("SalonID", String.valueOf(turn.salon.id));
        item.addProperty("SalonName", turn.salon.name);
        item.addProperty("TerminalID", "1");
        item.addProperty("TerminalName", turn.salon.terminalName);
        item.addProperty("TurnStatusID", turn.status);
        item.addProperty("TurnStatusName", statusName(turn.status));
        item.addProperty("DriverSmartNumber", turn.driverSmartNumber);
        item.addProperty("DriverFName", turn.driverName);
        item.addProperty("DriverLName", turn.driverFamily);
        item.addProperty("DriverMobile", turn.driverMobile);
        item.addProperty("DriverMelliCode", turn.driverMelliCode);
        item.addProperty("Date", turn.date);
        item.addProperty("Time", turn.time);
        item.addProperty("VehicleSmartNumber", turn.vehicle.smartNumber);
        item.addProperty("CarTag", turn.vehicle.plaque);
        item.addProperty("CarTagSeries", turn.vehicle.plaqueSeries);
        item.addProperty("VehicleCapacityID", turn.vehicle.bargirId);
        item.addProperty("VehicleCapacityName", turn.vehicle.capacityName);
        item.addProperty("VehicleLoaderTypeID", turn.vehicle.loadingTypeCode);
        item.addProperty("VehicleLoaderTypeName", turn.vehicle.loaderTypeName);
        long price = activationPrice(turn);
        String priceText = new DecimalFormat("#,###").format(price);
        item.addProperty("Price", String.valueOf(price));
        item.addProperty("PriceActiveTurn", String.valueOf(paid(turn) ? price : 0));
        item.addProperty("PricePrint", priceText);
        item.addProperty("SalonPriceActiveTurn", priceText);
        item.addProperty("SalonDescriptionActiveTurn", turn.salon.description);
        item.addProperty("Username", turn.username);
        item.addProperty("Password", turn.password);
        item.addProperty("Token", turn.holder.token);
        item.addProperty("AUTH", turn.auth);
        String[] hours = turn.salon.windowHours.isEmpty() ? new String[]{"", ""} : turn.salon.windowHours.get(0);
        item.addProperty("TurnDay", turn.date);
        item.addProperty("TurnStartPriority", hours[0]);
        item.addProperty("TurnEndPriority", hours[1]);
        item.addProperty("PreTurnCount", queueBefore(turn));
        item.addProperty("ExpireDate", turn.date);
        item.addProperty("ExpireTime", "23:59");
        item.addProperty("CancelDescription", turn.cancelDescription);
        JsonArray goods = new JsonArray();
        for (Pick pick : turn.picks) {
            Good good = good(turn.salon, pick.goodId);
            JsonObject picked = new JsonObject();
            picked.addProperty("Priority", pick.priority);
            picked.addProperty("MinAmount", String.valueOf(pick.min));
            picked.addProperty("MaxAmount", String.valueOf(pick.max));
            picked.addProperty("CompanyName", good.companyName);
            picked.addProperty("GoodID", good.id);
            picked.addProperty("GoodType", good.goodType);
            picked.addProperty("Date", turn.date);
            picked.addProperty("Selected", "1");
            goods.add(picked);
        }
        item.add("Goods", goods);
        return item;
    }

    /** How many allowed turns of the salon stand before this one. */
    private int queueBefore(Turn turn) {
        int count = 0;
        for (Turn other : turns) {
            if (other.salon == turn.salon && other.id < turn.id && other.status <= 2) {
                count++;
            }
        }
        return count;
    }

    private Object cancelTurn(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        Turn turn = driver == null ? null : turnById(driver, params.get("TurnId"));
        if (turn == null) {
            return new DriverServer.Answer(404, "نوبت یافت نشد.");
        }
        if (turn.status >= 3 && turn.status != 9) {
            return new DriverServer.Answer(403, "این نوبت قابل ابطال نیست.");
        }
        turn.status = 4;
        turn.cancelDescription = "ابطال به درخواست راننده";
        JsonObject reply = status(200);
        reply.addProperty("Message", "نوبت ابطال شد.");
        return reply;
    }

    /** 201: already active; 200: the salon asks no price, so it is active now; 407: the price to pay. */
    private Object checkPriceActiveTurn(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        Turn turn = driver == null ? null : turnById(driver, params.get("TurnID"));
        if (turn == null) {
            return status(404);
        }
        if (paid(turn)) {
            return status(201);
        }
        if (activationPrice(turn) == 0) {
            return status(200);
        }
        JsonObject reply = status(407);
        reply.add("Response", activation(turn));
        return reply;
    }

    private JsonObject activation(Turn turn) {
        JsonObject price = new JsonObject();
        price.addProperty("DescriptionActiveTurn", turn.salon.description);
        price.addProperty("Wallet", String.valueOf(turn.holder.wallet));
        price.addProperty("PriceActiveTurn", String.valueOf(activationPrice(turn)));
        return price;
    }

    private JsonObject goodJson(Good good) {
        JsonObject item = new JsonObject();
        item.addProperty("GoodID", good.id);
        item.addProperty("GoodType", good.goodType);
        item.addProperty("Price", String.valueOf(good.price));
        item.addProperty("StateName", good.stateName);
        item.addProperty("StateCode", String.valueOf(good.stateCode));
        item.addProperty("CityName", good.cityName);
        item.addProperty("CityCode", String.valueOf(good.cityCode));
        item.addProperty("TargetStateName", good.targetStateName);
        item.addProperty("TargetStateCode", String.valueOf(good.targetStateCode));
        item.addProperty("TargetCityName", good.targetCityName);
        item.addProperty("TargetCityCode", String.valueOf(good.targetCityCode));
        return item;
    }

    /** The goods picked for the turn, in priority order, with their amounts. */
    private Object selectedGoods(Map<String, String> params) {
        Turn turn = turnByLogin(params);
        if (turn == null) {
            return status(403);
        }
        JsonArray picked = new JsonArray();
        for (Pick pick : turn.picks) {
            JsonObject item = goodJson(good(turn.salon, pick.goodId));
            item.addProperty("minAmount", pick.min);
            item.addProperty("maxAmount", pick.max);
            picked.add(item);
        }
        JsonObject reply = status(200);
        reply.add("Response", picked);
        return reply;
    }

    /** The salon's queue: its turns in order, and the turn being served (the first allowed one). */
    private Object statusInSalon(Map<String, String> params) {
        Turn turn = turnByLogin(params);
        if (turn == null) {
            return status(403);
        }
        JsonArray queue = new JsonArray();
        long current = 0;
        for (Turn other : turns) {
            if (other.salon != turn.salon) {
                continue;
            }
            if (current == 0 && other.status <= 2) {
                current = other.id;
            }
            JsonObject item = new JsonObject();
            item.addProperty("TurnID", String.valueOf(other.id));
            item.addProperty("DriverFName", other.driverName);
            item.addProperty("DriverLName", other.driverFamily);
            item.addProperty("CarTag", other.vehicle.plaque);
            item.addProperty("CarTagSeries", other.vehicle.plaqueSeries);
            item.addProperty("TurnStatusID", other.status);
            item.addProperty("TurnStatusName", statusName(other.status));
            queue.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("Turns", queue);
        response.addProperty("CurrentValidTurnID", current);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    /** The salon's priority windows: a day flag ("1"/"0") for each weekday and the hours. */
    private Object priorityHours(Map<String, String> params) {
        JsonArray windows = new JsonArray();
        Salon salon = null;
        for (Salon each : salons.values()) {
            if (String.valueOf(each.id).equals(params.get("SalonID"))) {
                salon = each;
            }
        }
        for (int i = 0; salon != null && i < salon.windowDays.size(); i++) {
            JsonObject window = new JsonObject();
            for (int d = 0; d < DAYS.length; d++) {
                window.addProperty(DAYS[d], salon.windowDays.get(i)[d] ? "1" : "0");
            }
            window.addProperty("PriorityStart", salon.windowHours.get(i)[0]);
            window.addProperty("PriorityEnd", salon.windowHours.get(i)[1]);
            windows.add(window);
        }
        return windows;
    }

    /**
     * May the turn pick goods now: 403 with its status when it is used, cancelled or expired; 404
     * when the salon is closed; 407 when its activation is unpaid; else 200 with the salon's gate.
     */
    private Object checkSalonAllowedTime(Map<String, String> params) {
        Turn turn = turnByLogin(params);
        if (turn == null || turn.status >= 3 && turn.status <= 8) {
            JsonObject reply = status(403);
            reply.addProperty("Response", turn == null ? 0 : turn.status);
            return reply;
        }
        if (!turn.salon.open) {
            return status(404);
        }
        if (activationPrice(turn) > 0 && !paid(turn)) {
            JsonObject reply = status(407);
            reply.add("Response", activation(turn));
            return reply;
        }
        JsonObject gate = new JsonObject();
        gate.addProperty("X", turn.salon.x);
        gate.addProperty("Y", turn.salon.y);
        gate.addProperty("Radius", turn.salon.radius);
        JsonObject reply = status(200);
        reply.add("Response", gate);
        return reply;
    }

    /**
     * The salon's goods with some left: for the turn's chosen destination states (StateCode
     * "^12|^13|"), or, copying another turn's list (TurnID in SalonID), all of them with that
     * turn's picks as the selection.
     */
    private Object goods(Map<String, String> params, boolean others) {
        Turn turn = turnByLogin(params);
        if (turn == null || turn.status > 2 && turn.status != 9) {
            return status(403);
        }
        if (!turn.salon.open) {
            return status(404);
        }
        Turn source = turn;
        Set<Integer> states = new HashSet<>();
        if (others) {
            source = null;
            for (Turn other : turns) {
                if (String.valueOf(other.id).equals(params.get("TurnID")) && other.salon == turn.salon
                        && String.valueOf(turn.salon.id).equals(params.get("SalonID"))) {
                    source = other;
                }
            }
            if (source == null) {
                return status(405);
            }
        } else {
            for (String code : params.getOrDefault("StateCode", "").split("\\D+")) {
                if (!code.isEmpty()) {
                    states.add(Integer.parseInt(code));
                }
            }
        }
        JsonArray goods = new JsonArray();
        for (Good good : turn.salon.goods) {
            if (good.remain <= 0 || !others && !states.contains(good.targetStateCode)) {
                continue;
            }
            JsonObject item = goodJson(good);
            item.addProperty("Price", good.price);
            item.addProperty("TargetStateCode", good.targetStateCode);
            item.addProperty("SalonID", turn.salon.id);
            item.addProperty("HoursID", good.hoursId);
            item.addProperty("Remain", good.remain);
            item.addProperty("Weight", good.weight);
            item.addProperty("LoadingDate", new PersianDateFormat("Y/m/d").format(new PersianDate()));
            item.addProperty("LoadingTime", "08:00:00");
            item.addProperty("EndLoadingDate", new PersianDateFormat("Y/m/d").format(new PersianDate()));
            item.addProperty("EndLoadingTime", "18:00:00");
            item.addProperty("ShipmentType", good.shipmentType);
            item.addProperty("GoodDescription", good.description);
            item.addProperty("CompanyName", good.companyName);
            item.addProperty("CompanyPhone", good.companyPhone);
            item.addProperty("TurnExpire", turn.status == 8 ? 1 : 0);
            for (String feature : BiddingDesk.FEATURES) {
                item.addProperty(feature, "0");
            }
            goods.add(item);
        }
        JsonArray selected = new JsonArray();
        for (Pick pick : source.picks) {
            JsonObject item = new JsonObject();
            item.addProperty("GoodID", pick.goodId);
            item.addProperty("minAmount", pick.min);
            item.addProperty("maxAmount", pick.max);
            item.addProperty("Priority", pick.priority);
            selected.add(item);
        }
        String[] hours = turn.salon.windowHours.isEmpty() ? new String[]{"", ""} : turn.salon.windowHours.get(0);
        JsonObject response = new JsonObject();
        response.addProperty("ServerTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        response.addProperty("PriorityStartTime", hours[0]);
        response.addProperty("PriorityEndTime", hours[1]);
        response.add("Goods", goods);
        response.add("SelectedGoods", selected);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    /**
     * Replaces the turn's picks with Data ([{GoodID, minAmount, maxAmount}], in priority order);
     * 403 with the reason when the turn may not pick or an amount does not fit the good.
     */
    private Object sendTempAllocatedGoods(Map<String, String> params) {
        Turn turn = turnByLogin(params);
        String refusal = null;
        List<Pick> picks = new ArrayList<>();
        if (turn == null || turn.status > 2 && turn.status != 9 || !turn.salon.open) {
            refusal = "این نوبت اجازه انتخاب بار ندارد.";
        } else {
            for (JsonElement element : JsonParser.parseString(params.getOrDefault("Data", "[]")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                Good good = good(turn.salon, item.get("GoodID").getAsLong());
                double min = item.get("minAmount").getAsDouble();
                double max = item.get("maxAmount").getAsDouble();
                if (good == null || min <= 0 || min > max || max > good.remain) {
                    refusal = "مقدار بار " + item.get("GoodID").getAsLong() + " مجاز نیست.";
                    break;
                }
                picks.add(new Pick(good.id, min, max, picks.size() + 1));
            }
        }
        if (refusal != null) {
            JsonObject reply = status(403);
            reply.addProperty("Response", refusal);
            return reply;
        }
        turn.picks.clear();
        turn.picks.addAll(picks);
        return status(200);
    }
}
