/*
 * The stand-in's bidding desk: the open tenders (loads the carriers bid down on), the drivers' bids
 * on them and who won. A tender is open for LengthTime minutes after AddedTime; once it closes, the
 * lowest bid wins it.
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.JalaliDate;

public final class BiddingDesk {

    /** The features a load may ask of the truck, each sent as "1" or "0". */
    static final List<String> FEATURES = Arrays.asList("Kamyoonet", "Khavar", "NohsadoYazdah", "Tak", "Joft",
            "Tereily", "FogheSangin", "YakhchalDar", "Compressi", "Vanet", "MotorSikletBar", "KamarShekan", "Jambo",
            "Buzhi", "SavariKesh", "Kafi", "KafiKeshoee", "BaghalDar", "Tunker", "Bonker", "OtaghDar",
            "MosaghafFelezi", "MosaghafChadori");
    static final int PAGE_SIZE = 10;

    /** One load put out to tender: its route, the truck it needs, the price ceiling and floor, the bids. */
    public static final class Tender {
        public long goodId;
        public String stateName = "";
        public String cityName = "";
        public String cityCode = "";
        public String targetStateName = "";
        public String targetCityName = "";
        public String goodType = "";
        public String goodDescription = "";
        public String companyAddress = "";
        public double weight;
        public int vehicleType;
        public String loadingDate = "";
        public String loadingTime = "08:00";
        /** The highest bid taken, and the lowest. */
        public long price;
        public long minPrice;
        /** A new bid must be at least this much below the lowest bid of the others. */
        public long priceStep;
        public long addedTime = System.currentTimeMillis();
        public int lengthMinutes = 120;
        public final Set<String> features = new HashSet<>();
        public final Map<DriverServer.Driver, Long> bids = new LinkedHashMap<>();

        long closesAt() {
            return addedTime + lengthMinutes * 60L * 1000L;
        }

        boolean isOpen() {
            return System.currentTimeMillis() < closesAt();
        }

        /** The lowest bidder once the tender has closed, else null. */
        public DriverServer.Driver winner() {
            DriverServer.Driver winner = null;
            if (!isOpen()) {
                for (Map.Entry<DriverServer.Driver, Long> bid : bids.entrySet()) {
                    if (winner == null || bid.getValue() < bids.get(winner)) {
                        winner = bid.getKey();
                    }
                }
            }
            return winner;
        }
    }

    public final List<Tender> tenders = new ArrayList<>();
    private final DriverServer server;

    BiddingDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("getBiddingList", this::biddingList);
        server.endpoints.put("getMyBiddingList", this::myBiddingList);
        server.endpoints.put("newTender", this::newTender);
        server.endpoints.put("deleteTender", this::deleteTender);
        server.goodsCounts.put("BiddingCount", () -> (int) tenders.stream().filter(Tender::isOpen).count());
    }

    /** Puts a load out to tender from the given city, for the given loading day and vehicle type. */
    public Tender addTender(String cityCode, String cityName, String loadingDate, int vehicleType, long price, long minPrice) {
        Tender tender = new Tender();
        tender.goodId = 1000 + tenders.size() + 1;
        tender.cityCode = cityCode;
        tender.cityName = cityName;
        tender.loadingDate = loadingDate;
        tender.vehicleType = vehicleType;
        tender.price = price;
        tender.minPrice = minPrice;
        synchronized (server) {
            tenders.add(tender);
        }
        return tender;
    }

    /**
     * GET getBiddingList: the open tenders of the chosen cities (City, comma-separated), loading day
     * and vehicle type, PAGE_SIZE a page (Offset counts pages from 1). The first page (Max=-1) fixes
     * Max, the newest GoodID then, so that later pages leave out tenders added since.
     */
    private Object biddingList(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        JsonObject refusal = refusal(driver, "Response");
        if (refusal != null) {
            return refusal;
        }
        Set<String> cities = new HashSet<>(Arrays.asList(params.getOrDefault("City", "").split(",")));
        long max = Long.parseLong(params.getOrDefault("Max", "-1"));
        if (max < 0) {
            for (Tender tender : tenders) {
                max = Math.max(max, tender.goodId);
            }
        }
        List<Tender> found = new ArrayList<>();
        for (Tender tender : tenders) {
            if (tender.isOpen() && tender.goodId <= max && cities.contains(tender.cityCode)
                    && tender.loadingDate.equals(params.get("Loading_Date"))
                    && String.valueOf(tender.vehicleType).equals(params.get("Vehicle"))) {
                found.add(tender);
            }
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("Offset", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(row(found.get(i), driver));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Total", found.size());
        response.addProperty("Max", max);
        response.add("Data", data);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 1);
        reply.add("Response", response);
        return withNulls(reply);
    }

    /** POST getMyBiddingList: every tender the driver (Mobile, DeviceToken) has bid on. */
    private Object myBiddingList(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        JsonObject refusal = refusal(driver, "Data");
        if (refusal != null) {
            return refusal;
        }
        JsonArray data = new JsonArray();
        for (Tender tender : tenders) {
            if (tender.bids.containsKey(driver)) {
                data.add(row(tender, driver));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 1);
        reply.add("Data", data);
        return withNulls(reply);
    }

    /**
     * Status 0 for a driver kept from new tenders: field "-1" while a cancelled permit is under
     * review, else the hours left of the ban. An unknown token gets Status -1 and no list.
     */
    private JsonObject refusal(DriverServer.Driver driver, String field) {
        JsonObject reply = new JsonObject();
        if (driver == null) {
            reply.addProperty("Status", -1);
            return reply;
        }
        long banLeft = driver.biddingBannedUntil - System.currentTimeMillis();
        if (!driver.cancelUnderReview && banLeft <= 0) {
            return null;
        }
        reply.addProperty("Status", 0);
        reply.addProperty(field, driver.cancelUnderReview ? "-1" : String.valueOf((banLeft + 3599999L) / 3600000L));
        return reply;
    }

    /**
     * POST newTender (GoodID, Price, DriverMelliCode): takes or changes the driver's bid. Status -2
     * when the driver has won a tender that closed today, -3 with the step in Response when the bid
     * is not that far below the others' lowest; -1 for an unknown driver or load, a closed tender or
     * a price outside [MinPrice, Price]; 1 when taken.
     */
    private Object newTender(Map<String, String> params) {
        DriverServer.Driver driver = byMelliCode(params.get("DriverMelliCode"));
        Tender tender = byGoodId(params.get("GoodID"));
        JsonObject reply = new JsonObject();
        long price;
        try {
            price = Long.parseLong(params.getOrDefault("Price", ""));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (driver == null || tender == null || !tender.isOpen() || price < tender.minPrice || price > tender.price) {
            reply.addProperty("Status", -1);
            return reply;
        }
        if (wonToday(driver)) {
            reply.addProperty("Status", -2);
            return reply;
        }
        for (Map.Entry<DriverServer.Driver, Long> bid : tender.bids.entrySet()) {
            if (bid.getKey() != driver && price > bid.getValue() - tender.priceStep) {
                reply.addProperty("Status", -3);
                reply.addProperty("Response", String.format(Locale.US, "%,d", tender.priceStep));
                return reply;
            }
        }
        tender.bids.put(driver, price);
        reply.addProperty("Status", 1);
        return reply;
    }

    /**
     * POST deleteTender (GoodID, DriverMelliCode): withdraws the driver's bid. Status -1 when the
     * driver has won the tender (its permit must be cancelled first), else 1.
     */
    private Object deleteTender(Map<String, String> params) {
        DriverServer.Driver driver = byMelliCode(params.get("DriverMelliCode"));
        Tender tender = byGoodId(params.get("GoodID"));
        JsonObject reply = new JsonObject();
        if (driver == null || tender == null || tender.winner() == driver) {
            reply.addProperty("Status", -1);
            return reply;
        }
        tender.bids.remove(driver);
        reply.addProperty("Status", 1);
        return reply;
    }

    private boolean wonToday(DriverServer.Driver driver) {
        String today = day(System.currentTimeMillis());
        for (Tender tender : tenders) {
            if (tender.winner() == driver && day(tender.closesAt()).equals(today)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject row(Tender tender, DriverServer.Driver driver) {
        JsonObject row = new JsonObject();
        row.addProperty("GoodID", tender.goodId);
        row.addProperty("StateName", tender.stateName);
        row.addProperty("CityName", tender.cityName);
        row.addProperty("TargetStateName", tender.targetStateName);
        row.addProperty("TargetCityName", tender.targetCityName);
        row.addProperty("GoodDescription", tender.goodDescription);
        row.addProperty("Price", tender.price);
        row.addProperty("MinPrice", tender.minPrice);
        row.addProperty("GoodType", tender.goodType);
        row.addProperty("CompanyAddress", tender.companyAddress);
        row.addProperty("SubmitDate", jalali(tender.addedTime));
        row.addProperty("SubmitTime", time(tender.addedTime));
        row.addProperty("Weight", tender.weight);
        row.addProperty("AddedTime", String.valueOf(tender.addedTime));
        row.addProperty("LengthTime", String.valueOf(tender.lengthMinutes));
        row.addProperty("BiddingDate", jalali(tender.closesAt()));
        row.addProperty("BiddingTime", time(tender.closesAt()));
        row.addProperty("LoadingDate", tender.loadingDate);
        row.addProperty("LoadingTime", tender.loadingTime);
        for (String feature : FEATURES) {
            row.addProperty(feature, tender.features.contains(feature) ? "1" : "0");
        }
        Long myPrice = tender.bids.get(driver);
        if (myPrice == null) {
            row.add("mPrice", JsonNull.INSTANCE);
        } else {
            row.addProperty("mPrice", myPrice);
        }
        return row;
    }

    /** The rows' mPrice is null when the driver has not bid: sent, not left out. */
    private static String withNulls(JsonObject reply) {
        return new GsonBuilder().serializeNulls().create().toJson(reply);
    }

    private DriverServer.Driver byMelliCode(String melliCode) {
        for (DriverServer.Driver driver : server.drivers.values()) {
            if (!driver.melliCode.isEmpty() && driver.melliCode.equals(melliCode)) {
                return driver;
            }
        }
        return null;
    }

    private Tender byGoodId(String goodId) {
        for (Tender tender : tenders) {
            if (String.valueOf(tender.goodId).equals(goodId)) {
                return tender;
            }
        }
        return null;
    }

    private static String jalali(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        JalaliDate date = new JalaliDate();
        date.setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return date.getDate();
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
