/*
 * The server stand-in's international goods (import and export loads): the list with its filters
 * (origin and destination state, loading day, vehicle and loader codes, import or export) page by
 * page, reserving a load (its fee, the commission per car, paid from the wallet), cancelling a
 * reservation (the fee comes back), the driver's reserved and finished loads, and the posting
 * company's phone. Comments on these loads go to insertGoodsComment (FreeGoodsDesk). Part of
 * DriverServer (runs and tests only).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

import static server.GoodsReplies.REFUSED;
import static server.GoodsReplies.page;
import static server.GoodsReplies.reply;
import static server.GoodsReplies.slice;

public final class InternationalDesk {
    static final int PAGE = 10;

    /** A load on offer; json holds its fields as the app reads them (InternationalGood). */
    public static final class Good {
        public final JsonObject json = new JsonObject();
        public boolean exported = true;
        public String originStateId = "";
        public String destinationStateId = "";
        public long loadingDate;
        public int cars;
        public String companyPhone = "";

        public long id() {
            return json.get("Id").getAsLong();
        }

        long commission() {
            return Long.parseLong(json.get("Commission").getAsString());
        }
    }

    /** A driver's reservation: how many cars of the load and what it paid. */
    static final class Reservation {
        long id;
        Good good;
        String mobile;
        int count;
        long paid;
        boolean finished;
    }

    public final List<Good> goods = new ArrayList<>();
    final List<Reservation> reservations = new ArrayList<>();
    private final DriverServer server;
    private long lastId = 5000;

    InternationalDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("getInternationalGood", this::list);
        server.endpoints.put("getReservedInternationalGood", p -> own(p, false));
        server.endpoints.put("getFinishedInternationalGood", p -> own(p, true));
        server.endpoints.put("addReservedInternationalGood", this::reserve);
        server.endpoints.put("cancelReservedInternationalGood", this::cancel);
        server.endpoints.put("getCompanyOfInternationalGood", this::company);
        server.goodsCounts.put("WorldGoodsCount", () -> (int) goods.stream().filter(good -> good.cars > 0).count());
        long day = 24 * 60 * 60 * 1000L;
        add(true, "1", "تهران", "تهران", "-", "استانبول", "Tereily", "Kafi,MosaghafChadori", "کاشی", 24, 450000000, 2, 1500000, System.currentTimeMillis() + day);
        add(true, "2", "تبریز", "تبریز", "-", "ایروان", "Joft", "YakhchalDar", "میوه", 12, 0, 1, 800000, System.currentTimeMillis() + 2 * day);
        add(false, "-", "ترکیه", "مرسین", "1", "تهران", "Tereily", "OtaghDar", "لوازم خانگی", 20, 380000000, 3, 1200000, System.currentTimeMillis());
    }

    /**
     * Offers a load. A state id of "-" means the end lies abroad (the country is given as state
     * and city name). The commission is the reservation fee per car.
     */
    public synchronized Good add(boolean exported, String originStateId, String originState, String originCity,
                                 String destinationStateId, String destination, String vehicles, String loaders,
                                 String goodsName, float weight, long price, int cars, long commission, long loadingDate) {
        Good good = new Good();
        good.exported = exported;
        good.originStateId = originStateId;
        good.destinationStateId = destinationStateId;
        good.loadingDate = loadingDate;
        good.cars = cars;
        good.companyPhone = "0213300" + (goods.size() + 1);
        long id = ++lastId;
        good.json.addProperty("Id", id);
        good.json.addProperty("Code", "IG-" + id);
        good.json.addProperty("Title", goodsName);
        good.json.addProperty("GoodsName", goodsName);
        good.json.addProperty("OriginStateName", originState);
        good.json.addProperty("OriginCityName", originCity);
        good.json.addProperty("DestinationStateName", exported ? "خارج از کشور" : destination);
        good.json.addProperty("DestinationCityName", destination);
        good.json.addProperty("VehicleType", vehicles);
        good.json.addProperty("LoaderType", loaders);
        good.json.addProperty("Weight", String.valueOf(weight));
        good.json.addProperty("Price", String.valueOf(price));
        good.json.addProperty("PriceType", price == 0 ? "0" : "1");
        good.json.addProperty("LoadingDate", String.valueOf(loadingDate));
        good.json.addProperty("Description", "");
        good.json.addProperty("OwnerName", "شرکت حمل " + (goods.size() + 1));
        good.json.addProperty("OwnerMobile", "0912000000" + (goods.size() + 1));
        good.json.addProperty("OwnerPhone", "");
        good.json.addProperty("Packing", "پالت");
        good.json.addProperty("Status", "1");
        good.json.addProperty("CompanyName", "ترابر بین الملل " + (goods.size() + 1));
        good.json.addProperty("CargoType", "عمومی");
        good.json.addProperty("PaymentType", commission > 0 ? "1" : "0");
        good.json.addProperty("Commission", String.valueOf(commission));
        goods.add(good);
        return good;
    }

    /** A reservation already made (and paid) by the driver, as the app's reserve leaves it. */
    public synchronized long reserveFor(String mobile, Good good, int count) {
        Reservation reservation = new Reservation();
        reservation.id = ++lastId;
        reservation.good = good;
        reservation.mobile = mobile;
        reservation.count = count;
        reservations.add(reservation);
        good.cars -= count;
        return reservation.id;
    }

    /** The load the driver has carried: it leaves his reserved loads for his finished ones. */
    public synchronized void finish(String mobile, long goodId) {
        for (Reservation reservation : reservations) {
            if (reservation.mobile.equals(mobile) && reservation.good.id() == goodId) {
                reservation.finished = true;
            }
        }
    }

    private static String jalali(long millis) {
        PersianDate date = new PersianDate(new Date(millis));
        return String.format(Locale.US, "%04d/%02d/%02d", date.getShYear(), date.getShMonth(), date.getShDay());
    }

    private static List<String> codes(String text) {
        List<String> codes = new ArrayList<>();
        for (String code : text.replace(" ", "").split(",")) {
            if (!code.isEmpty() && !code.equals("-1")) {
                codes.add(code);
            }
        }
        return codes;
    }

    private static boolean overlaps(String have, List<String> wanted) {
        return wanted.isEmpty() || codes(have).stream().anyMatch(wanted::contains);
    }

    private Good good(String id) {
        for (Good good : goods) {
            if (String.valueOf(good.id()).equals(id) || good.json.get("Code").getAsString().equals(id)) {
                return good;
            }
        }
        return null;
    }

    /** A page of loads under "Response" → "Goods", with their count (PageIndex) and LastPosition. */
    private static JsonObject goodsPage(List<JsonObject> rows, int page) {
        int from = (page - 1) * PAGE;
        JsonArray goods = new JsonArray();
        slice(rows, page, PAGE).forEach(goods::add);
        JsonObject data = new JsonObject();
        data.addProperty("PageIndex", rows.size());
        data.addProperty("LastPosition", from + goods.size() - 1);
        data.add("Goods", goods);
        return reply(data);
    }

    /** getInternationalGood: the loads with cars left that match every filter sent. */
    private Object list(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return REFUSED;
        }
        boolean exported = !"0".equals(p.get("IsExported"));
        String origin = p.getOrDefault("Origin", "-1");
        List<String> destinations = codes(p.getOrDefault("Destination", "-1"));
        String day = p.getOrDefault("Day", "");
        List<String> vehicles = codes(p.getOrDefault("Capacity", ""));
        List<String> loaders = codes(p.getOrDefault("LoaderType", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (Good good : goods) {
            if (good.cars > 0 && good.exported == exported
                    && (origin.equals("-1") || origin.equals(good.originStateId))
                    && (destinations.isEmpty() || destinations.contains(good.destinationStateId))
                    && (day.isEmpty() || day.equals("-1") || jalali(good.loadingDate).compareTo(day) >= 0)
                    && overlaps(good.json.get("VehicleType").getAsString(), vehicles)
                    && overlaps(good.json.get("LoaderType").getAsString(), loaders)) {
                JsonObject row = good.json.deepCopy();
                row.addProperty("Count", String.valueOf(good.cars));
                rows.add(row);
            }
        }
        return goodsPage(rows, page(p));
    }

    /** getReservedInternationalGood / getFinishedInternationalGood: the driver's own loads. */
    private Object own(Map<String, String> p, boolean finished) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Reservation reservation : reservations) {
            if (reservation.mobile.equals(driver.mobile) && reservation.finished == finished) {
                JsonObject row = reservation.good.json.deepCopy();
                row.addProperty("Count", String.valueOf(reservation.count));
                row.addProperty("ReserveId", reservation.id);
                rows.add(row);
            }
        }
        return goodsPage(rows, page(p));
    }

    /** addReservedInternationalGood: takes cars of a load for the commission per car. */
    private Object reserve(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return REFUSED;
        }
        Good good = good(p.getOrDefault("InternationalGoodId", ""));
        if (good == null) {
            return reply(404, "بار مورد نظر یافت نشد.");
        }
        int count;
        try {
            count = Integer.parseInt(p.getOrDefault("ReservedCount", "1"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1 || count > good.cars) {
            return reply(400, "تعداد درخواستی بیش از ظرفیت باقی مانده بار است.");
        }
        for (Reservation reservation : reservations) {
            if (reservation.good == good && reservation.mobile.equals(driver.mobile) && !reservation.finished) {
                return reply(409, "این بار قبلا رزرو شده است.");
            }
        }
        long fee = good.commission() * count;
        if (driver.wallet < fee) {
            return reply(402, "موجودی کیف پول شما برای پرداخت هزینه رزرو کافی نیست.");
        }
        Reservation reservation = new Reservation();
        reservation.id = ++lastId;
        reservation.good = good;
        reservation.mobile = driver.mobile;
        reservation.count = count;
        reservation.paid = fee;
        reservations.add(reservation);
        good.cars -= count;
        if (fee > 0) {
            MainDesk.record(driver, fee, 0, "هزینه رزرو بار بین المللی " + good.json.get("Code").getAsString(),
                    String.valueOf(reservation.id), 2, MainDesk.CONFIRMED);
        }
        JsonObject reply = reply(201, "");
        reply.addProperty("Response", reservation.id);
        return reply;
    }

    /** cancelReservedInternationalGood: "id" is the reservation; its cars and fee come back. */
    private Object cancel(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        String id = p.getOrDefault("id", "");
        for (Reservation reservation : new ArrayList<>(reservations)) {
            if (String.valueOf(reservation.id).equals(id) && reservation.mobile.equals(driver.mobile)) {
                if (reservation.finished) {
                    return new DriverServer.Answer(409, "بار حمل شده قابل لغو نیست.");
                }
                reservations.remove(reservation);
                reservation.good.cars += reservation.count;
                if (reservation.paid > 0) {
                    MainDesk.record(driver, 0, reservation.paid, "بازگشت هزینه رزرو بار بین المللی "
                            + reservation.good.json.get("Code").getAsString(), id, 2, MainDesk.CONFIRMED);
                }
                return reply(200, "");
            }
        }
        return new DriverServer.Answer(404, "رزرو مورد نظر یافت نشد.");
    }

    /** getCompanyOfInternationalGood: the posting company's name and phone, by the load's code. */
    private Object company(Map<String, String> p) {
        if (server.byToken(p.getOrDefault("DeviceToken", "")) == null) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        Good good = good(p.getOrDefault("InternationalGoodCode", ""));
        if (good == null) {
            return new DriverServer.Answer(404, "بار مورد نظر یافت نشد.");
        }
        return GoodsReplies.company(good.json.get("CompanyName").getAsString(), good.companyPhone);
    }
}
