/*
 * The server stand-in's free goods (domestic loads offered by companies): the list with its
 * filters, reservations and their cancelling, finished loads, compensation (redress) requests and
 * their follow-ups, the load owner's phone, comments, posting a load for a salon, and scoring a
 * cargo owner. Part of DriverServer (runs and tests only).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import static server.GoodsReplies.REFUSED;
import static server.GoodsReplies.page;
import static server.GoodsReplies.reply;
import static server.GoodsReplies.slice;

public final class FreeGoodsDesk {
    public static final int PAGE = 10;
    private static final String[] VEHICLES = {"Vanet", "Kamyoonet", "NohsadoYazdah", "Khavar", "Tak", "Joft", "Tereily",
            "NissanVanet", "NissanYakhchali", "MazdaVanet", "MazdaKafi", "PeykanPrideArisan", "PeykanKafi", "Kafi",
            "OtaghDar", "BaghalDar", "Compressi", "MosaghafChadori", "MosaghafFelezi", "KamarShekan", "Bonker", "Tunker",
            "YakhchalDar", "Buzhi", "Jambo", "KafiKeshoee", "MotorSikletBar", "SavariKesh"};

    // The vehicle types a salon takes, as getCompanySalons and insert_freegood name them.
    private static final String[] SALON_FLAGS = {"Kamyoonet", "Khavar", "NohsadoYazdah", "Tak", "Joft", "Tereily", "FogheSangin",
            "YakhchalDar", "Compressi", "Vanet", "MotorSikletBar", "KamarShekan", "Jambo", "Buzhi", "SavariKesh", "Kafi", "KafiKeshoee",
            "BaghalDar", "Tunker", "Bonker", "OtaghDar", "MosaghafFelezi", "MosaghafChadori"};

    /** A load on offer; json holds its fields as the app reads them (FreeGood). */
    public static final class Good {
        public final JsonObject json = new JsonObject();
        public String phone = "";
        public long ownerId;
        public int cars;

        public long id() {
            return json.get("Id").getAsLong();
        }
    }

    /** A driver's reservation of a load, for himself or another driver. */
    static final class Reservation {
        long id;
        Good good;
        String driverMobile;
        JsonObject json = new JsonObject();
    }

    /** A compensation request and its follow-ups (newest last). */
    static final class Redress {
        JsonObject json = new JsonObject();
        String driverMobile;
        final List<JsonObject> followUps = new ArrayList<>();
    }

    public final List<Good> goods = new ArrayList<>();
    final List<Reservation> reservations = new ArrayList<>();
    // Loads each driver has carried (mobile -> good ids).
    public final Map<String, Set<Long>> finished = new java.util.HashMap<>();
    final List<Redress> redresses = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> scores = new ArrayList<>();
    // Salons of a company branch ("CompanyID/BranchID" -> salons with their vehicle flags).
    public final Map<String, List<JsonObject>> salons = new java.util.HashMap<>();
    private final DriverServer server;
    private long lastId = 1000;

    FreeGoodsDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("getFreeGoodsNew", this::list);
        server.endpoints.put("getReservedFreeGood", p -> own(p, false));
        server.endpoints.put("getFinishedFreeGood", p -> own(p, true));
        server.endpoints.put("getAllReservedForOneFreeGood", this::reservationsOfGood);
        server.endpoints.put("addReservedFreeGood", this::reserve);
        server.endpoints.put("cancelReservedFreeGood", this::cancel);
        server.endpoints.put("getCompanyOfFreeGoods", this::company);
        server.endpoints.put("insertGoodsComment", this::comment);
        server.endpoints.put("insertRedressForFreeGoodByDriver", this::insertRedress);
        server.endpoints.put("getRedressForFreeGoodByDriver", this::redressList);
        server.endpoints.put("getRedressFollowUpForFreeGoodByDriver", this::followUps);
        server.endpoints.put("getCompanySalons", this::companySalons);
        server.endpoints.put("insert_freegood", this::insertGood);
        server.endpoints.put("addScoreAsCargo", this::score);
        server.goodsCounts.put("FreeGoodsCount", goods::size);
    }

    /** Offers a load between two cities for the given vehicle, loading today. */
    public synchronized Good addGood(String goodsName, String originCityId, String originCity, String destinationCityId,
                                     String destinationCity, String vehicle, float weight, long price, int cars) {
        Good good = new Good();
        long id = ++lastId;
        good.json.addProperty("Id", id);
        good.json.addProperty("LoadCode", "FG" + id);
        good.json.addProperty("Title", goodsName);
        good.json.addProperty("GoodsName", goodsName);
        good.json.addProperty("GoodsTypeName", goodsName);
        good.json.addProperty("OriginCityId", originCityId);
        good.json.addProperty("OriginCityName", originCity);
        good.json.addProperty("OriginStateName", "");
        good.json.addProperty("DestinationCityId", destinationCityId);
        good.json.addProperty("DestinationCityName", destinationCity);
        good.json.addProperty("DestinationStateName", "");
        good.json.addProperty("VehicleType", vehicle);
        good.json.addProperty("LoaderType", "");
        good.json.addProperty("Weight", String.valueOf((long) weight));
        good.json.addProperty("Price", String.valueOf(price));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        good.json.addProperty("LoadingDate", now);
        good.json.addProperty("CreatedAt", now);
        good.json.addProperty("CompanyName", "Barbari Alborz");
        good.json.addProperty("Description", "");
        good.json.addProperty("Packet", "");
        good.json.addProperty("CarCount", cars);
        good.json.addProperty("ReserveType", 1);
        good.json.addProperty("ReserveFee", 50000);
        for (String flag : VEHICLES) {
            good.json.addProperty(flag, flag.equals(vehicle) ? "1" : "0");
        }
        good.phone = "02144556677";
        good.ownerId = 77;
        good.json.addProperty("Phone", good.phone);
        good.json.addProperty("OwnerId", good.ownerId);
        good.cars = cars;
        goods.add(good);
        return good;
    }

    private Good good(String id) {
        for (Good good : goods) {
            if (String.valueOf(good.id()).equals(id) || good.json.get("LoadCode").getAsString().equals(id)) {
                return good;
            }
        }
        return null;
    }

    private static String jalali(String dateTime) {
        try {
            return new PersianDateFormat("Y/m/d").format(new PersianDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime)));
        } catch (Exception e) {
            return "";
        }
    }

    /** getFreeGoodsNew: the loads that match every filter the screen sends, a page at a time. */
    private Object list(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return REFUSED;
        }
        List<String> destinations = new ArrayList<>(Arrays.asList(p.getOrDefault("Destination", "-1").split(",")));
        destinations.removeIf(id -> id.isEmpty() || id.equals("-1"));
        String origin = p.getOrDefault("Origin", "-1");
        String day = p.getOrDefault("Day", "0");
        Set<String> vehicles = new HashSet<>();
        for (String key : new String[]{"Capacity", "LoaderType"}) {
            for (String flag : p.getOrDefault(key, "").split(",")) {
                if (!flag.isEmpty()) {
                    vehicles.add(flag);
                }
            }
        }
        String name = p.getOrDefault("Good", "").trim();
        Predicate<Good> match = good -> {
            JsonObject j = good.json;
            float weight = Float.parseFloat(j.get("Weight").getAsString());
            return good.cars > 0
                    && (origin.isEmpty() || origin.equals("-1") || origin.equals(j.get("OriginCityId").getAsString()))
                    && (destinations.isEmpty() || destinations.contains(j.get("DestinationCityId").getAsString()))
                    && (day.isEmpty() || day.equals("0") || day.equals(jalali(j.get("LoadingDate").getAsString())))
                    && (vehicles.isEmpty() || vehicles.stream().anyMatch(v -> j.has(v) && j.get(v).getAsString().equals("1")))
                    && (name.isEmpty() || j.get("GoodsName").getAsString().contains(name))
                    && (p.getOrDefault("MinWeight", "").isEmpty() || weight >= Float.parseFloat(p.get("MinWeight")))
                    && (p.getOrDefault("MaxWeight", "").isEmpty() || weight <= Float.parseFloat(p.get("MaxWeight")));
        };
        List<JsonObject> found = new ArrayList<>();
        for (Good good : goods) {
            if (match.test(good)) {
                found.add(good.json);
            }
        }
        return goodsPage(found, found.isEmpty() ? -1 : found.get(found.size() - 1).get("Id").getAsLong(), page(p));
    }

    /** getReservedFreeGood / getFinishedFreeGood: the driver's reserved (or carried) loads. */
    private Object own(Map<String, String> p, boolean done) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        List<JsonObject> rows = new ArrayList<>();
        if (done) {
            for (Long id : finished.getOrDefault(driver.mobile, new HashSet<>())) {
                rows.add(good(String.valueOf(id)).json);
            }
        } else {
            for (Reservation reservation : reservations) {
                if (reservation.driverMobile.equals(driver.mobile)) {
                    JsonObject row = reservation.good.json.deepCopy();
                    row.addProperty("ReserveId", reservation.id);
                    row.addProperty("ReserveState", "0");
                    row.addProperty("ActiveState", "1");
                    rows.add(row);
                }
            }
        }
        return goodsPage(rows, -1, page(p));
    }

    /** A page of loads under "Response" → "Goods", with their count and LastPosition. */
    private static JsonObject goodsPage(List<JsonObject> rows, long lastPosition, int page) {
        JsonObject data = new JsonObject();
        data.addProperty("TotalCount", rows.size());
        data.addProperty("LastPosition", lastPosition);
        JsonArray goods = new JsonArray();
        slice(rows, page, PAGE).forEach(goods::add);
        data.add("Goods", goods);
        return reply(data);
    }

    /** getAllReservedForOneFreeGood: every reservation of one load. */
    private Object reservationsOfGood(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return REFUSED;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Reservation reservation : reservations) {
            if (String.valueOf(reservation.good.id()).equals(p.get("FreeGoodID"))) {
                rows.add(reservation.json);
            }
        }
        return items(rows, page(p));
    }

    /** addReservedFreeGood: takes cars of the load for the driver (or the driver he names). */
    private Object reserve(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        Good good = good(p.getOrDefault("FreeGoodId", ""));
        if (good == null) {
            return reply(404, "بار مورد نظر یافت نشد.");
        }
        int count = Integer.parseInt(p.getOrDefault("ReservedCount", "1"));
        if (count > good.cars) {
            return reply(400, "تعداد درخواستی بیش از ظرفیت باقی مانده بار است.");
        }
        boolean another = "1".equals(p.get("IsAnother"));
        String mobile = another ? p.getOrDefault("ReservedMobile", "") : driver.mobile;
        for (Reservation reservation : reservations) {
            if (reservation.good == good && reservation.json.get("ReservedMobile").getAsString().equals(mobile)) {
                return reply(409, "این بار قبلا رزرو شده است.");
            }
        }
        Reservation reservation = new Reservation();
        reservation.id = ++lastId;
        reservation.good = good;
        reservation.driverMobile = driver.mobile;
        reservation.json.addProperty("Id", reservation.id);
        reservation.json.addProperty("FreeGoodId", good.id());
        reservation.json.addProperty("ReservedName", another ? p.getOrDefault("ReservedName", "") : driver.name + " " + driver.family);
        reservation.json.addProperty("ReservedMelliCode", another ? p.getOrDefault("ReservedMelliCode", "") : driver.melliCode);
        reservation.json.addProperty("ReservedMobile", mobile);
        reservation.json.addProperty("ReservedCount", count);
        reservation.json.addProperty("LoaderType", p.getOrDefault("LoaderType", ""));
        reservation.json.addProperty("Wage", p.getOrDefault("Wage", ""));
        reservation.json.addProperty("FreeGoodDescription", p.getOrDefault("FreeGoodDescription", ""));
        reservation.json.addProperty("Status", 0);
        reservations.add(reservation);
        good.cars -= count;
        JsonObject reply = reply(201, "");
        reply.addProperty("Response", reservation.id);
        return reply;
    }

    /** cancelReservedFreeGood: Id is the reservation's id, or the load's id for the driver's own one. */
    private Object cancel(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        String id = p.getOrDefault("Id", "");
        for (Reservation reservation : reservations) {
            if (reservation.driverMobile.equals(driver.mobile)
                    && (String.valueOf(reservation.id).equals(id) || String.valueOf(reservation.good.id()).equals(id))) {
                reservations.remove(reservation);
                reservation.good.cars += reservation.json.get("ReservedCount").getAsInt();
                return reply(200, "");
            }
        }
        return reply(404, "رزرو مورد نظر یافت نشد.");
    }

    /** getCompanyOfFreeGoods: the load owner's name and phone, by load code. */
    private Object company(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        Good good = good(p.getOrDefault("FreeGoodCode", ""));
        if (good == null) {
            return new DriverServer.Answer(404, "بار مورد نظر یافت نشد.");
        }
        return GoodsReplies.company(good.json.get("CompanyName").getAsString(), good.phone);
    }

    /** insertGoodsComment: a 1-5 rating (ErrorCode) and a text on a load or its owner. */
    private Object comment(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("Mobile", driver.mobile);
        for (String key : new String[]{"RefMode", "RefId", "ErrorCode", "ErrorDescription"}) {
            comment.addProperty(key, p.getOrDefault(key, ""));
        }
        comments.add(comment);
        return reply(200, "");
    }

    /** insertRedressForFreeGoodByDriver: a compensation request, which opens with its own text as first follow-up. */
    private Object insertRedress(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        String text = p.getOrDefault("DescriptionRedress", "").trim();
        if (text.length() < 5) {
            return reply(400, "شرح درخواست کوتاه است.");
        }
        Redress redress = new Redress();
        long id = ++lastId;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        redress.driverMobile = driver.mobile;
        redress.json.addProperty("Id", id);
        redress.json.addProperty("RedressID", id);
        redress.json.addProperty("GoodId", p.getOrDefault("GoodId", ""));
        redress.json.addProperty("Description", text);
        redress.json.addProperty("Username", driver.name + " " + driver.family);
        redress.json.addProperty("Date", now);
        redress.json.addProperty("Status", 0);
        redress.followUps.add(redress.json.deepCopy());
        redresses.add(redress);
        return reply(201, "");
    }

    /** The operator's answer on a compensation request, shown among its follow-ups. */
    public synchronized void followUp(long redressId, String text) {
        for (Redress redress : redresses) {
            if (redress.json.get("Id").getAsLong() == redressId) {
                JsonObject entry = redress.json.deepCopy();
                entry.addProperty("Id", ++lastId);
                entry.addProperty("Description", text);
                entry.addProperty("Username", "پشتیبانی");
                entry.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                redress.followUps.add(entry);
            }
        }
    }

    /** The id of the newest compensation request. */
    public synchronized long lastRedressId() {
        return redresses.get(redresses.size() - 1).json.get("Id").getAsLong();
    }

    private Object redressList(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Redress redress : redresses) {
            if (redress.driverMobile.equals(driver.mobile)) {
                rows.add(redress.json);
            }
        }
        return items(rows, page(p));
    }

    private Object followUps(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        for (Redress redress : redresses) {
            if (redress.driverMobile.equals(driver.mobile) && redress.json.get("Id").getAsString().equals(p.get("RedressID"))) {
                return items(redress.followUps, page(p));
            }
        }
        return items(new ArrayList<>(), 1);
    }

    private static JsonObject items(List<JsonObject> rows, int page) {
        JsonObject data = new JsonObject();
        data.addProperty("Total", rows.size());
        JsonArray items = new JsonArray();
        slice(rows, page, PAGE).forEach(items::add);
        data.add("Items", items);
        return reply(data);
    }

    /** getCompanySalons: the salons of a company branch with the vehicles each takes. */
    private Object companySalons(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return new DriverServer.Answer(401, REFUSED);
        }
        JsonArray rows = new JsonArray();
        salons.getOrDefault(p.getOrDefault("CompanyID", "") + "/" + p.getOrDefault("BranchID", ""), new ArrayList<>()).forEach(rows::add);
        return reply(rows);
    }

    /** A salon of a company branch that takes the given vehicle types (SubmitFreeGoodActivity's flags). */
    public synchronized void addSalon(String companyId, String branchId, int salonId, String name, String... vehicles) {
        JsonObject salon = new JsonObject();
        salon.addProperty("SalonID", salonId);
        salon.addProperty("SalonName", name);
        for (String flag : SALON_FLAGS) {
            salon.addProperty(flag, Arrays.asList(vehicles).contains(flag) ? "1" : "0");
        }
        salons.computeIfAbsent(companyId + "/" + branchId, key -> new ArrayList<>()).add(salon);
    }

    /** insert_freegood: a company posts a load; it joins the list. */
    private Object insertGood(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return new DriverServer.Answer(401, REFUSED);
        }
        String vehicle = "";
        for (String flag : VEHICLES) {
            if ("1".equals(p.get(flag))) {
                vehicle = flag;
                break;
            }
        }
        float weight;
        long wage;
        try {
            weight = Float.parseFloat(p.getOrDefault("GoodWeight", "").replace(",", ""));
            wage = Long.parseLong(p.getOrDefault("GoodWage", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return new DriverServer.Answer(400, reply(400, "وزن و کرایه بار را وارد کنید."));
        }
        if (p.getOrDefault("GoodType", "").trim().isEmpty()) {
            return new DriverServer.Answer(400, reply(400, "نوع بار را وارد کنید."));
        }
        Good good = addGood(p.get("GoodType"), p.getOrDefault("CityCode", ""), p.getOrDefault("CityName", ""),
                p.getOrDefault("TargetCityCode", ""), p.getOrDefault("TargetCityName", ""), vehicle, weight, wage, 1);
        for (String flag : VEHICLES) {
            good.json.addProperty(flag, "1".equals(p.get(flag)) ? "1" : "0");
        }
        good.json.addProperty("OriginStateName", p.getOrDefault("StateName", ""));
        good.json.addProperty("DestinationStateName", p.getOrDefault("TargetStateName", ""));
        good.json.addProperty("Description", p.getOrDefault("GoodDescription", ""));
        return reply(200, "");
    }

    /** addScoreAsCargo: one score per driver and cargo; a second one is refused with HTTP 402. */
    private Object score(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("devicetoken", ""));
        if (driver == null) {
            return new DriverServer.Answer(401, reply(401, ""));
        }
        for (JsonObject score : scores) {
            if (score.get("mobile").getAsString().equals(driver.mobile) && score.get("cargoId").getAsString().equals(p.get("cargoId"))) {
                return new DriverServer.Answer(402, reply(402, "قبلا امتیاز داده اید."));
            }
        }
        JsonObject score = new JsonObject();
        score.addProperty("mobile", driver.mobile);
        for (String key : new String[]{"companyUserId", "cargoId", "score", "title", "comment"}) {
            score.addProperty(key, p.getOrDefault(key, ""));
        }
        scores.add(score);
        return reply(201, "");
    }
}
