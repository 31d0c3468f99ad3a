/*
 * The vehicles' part of the server stand-in. My vehicles: the national registry of vehicles by
 * smart number (getVehicleBySmartNumber), the driver's own vehicles (AddMyVehicle,
 * updateMyVehicle, setVehicleActive, deleteVehicle) which checkUpdate sends back under "Vehicle".
 * The vehicle market: ads for sale (getExhibitionList, addExhibition).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class VehicleDesk {
    private static final int PAGE_SIZE = 10;
    // The market's filter sends prices in millions of tomans (its seek bars step by 50).
    private static final long PRICE_UNIT = 1_000_000L;
    // AvFixInfoFragment sends the last repair by its label; the list gives it as years.
    private static final Map<String, Integer> LAST_FIX = new LinkedHashMap<>();

    static {
        LAST_FIX.put("\u0628\u062f\u0648\u0646 \u062a\u0639\u0645\u06cc\u0631", -1);
        LAST_FIX.put("\u062a\u0627\u0632\u0647 \u062a\u0639\u0645\u06cc\u0631", 0);
        LAST_FIX.put("\u0628\u06cc\u0634 \u0627\u0632 10 \u0633\u0627\u0644", 11);
    }

    /** A vehicle in the national registry: what getVehicleBySmartNumber tells about it. */
    public static final class Registered {
        public final String vin;
        public final String carTag;
        public final String carTagSeries;
        public final String loadingTypeCode;

        Registered(String vin, String carTag, String carTagSeries, String loadingTypeCode) {
            this.vin = vin;
            this.carTag = carTag;
            this.carTagSeries = carTagSeries;
            this.loadingTypeCode = loadingTypeCode;
        }
    }

    private final DriverServer server;
    // smart number -> registry entry
    public final Map<String, Registered> registry = new LinkedHashMap<>();
    // the market's ads, oldest first; each holds the list's fields plus its seller's mobile
    public final List<JsonObject> exhibitions = new ArrayList<>();
    private final Map<JsonObject, String> sellers = new LinkedHashMap<>();

    VehicleDesk(DriverServer server) {
        this.server = server;
        registry.put("1234567", new Registered("NAAM01CE0KR123456", "12\u0639345", "67", "105"));
        registry.put("7654321", new Registered("NAAM01CE0KR654321", "45\u0628678", "21", "203"));
        registry.put("1112223", new Registered("NAAM01CE0KR111222", "33\u062c444", "55", "301"));
        server.endpoints.put("getVehicleBySmartNumber", this::vehicleBySmartNumber);
        server.endpoints.put("AddMyVehicle", this::addMyVehicle);
        server.endpoints.put("updateMyVehicle", this::updateMyVehicle);
        server.endpoints.put("setVehicleActive", this::setVehicleActive);
        server.endpoints.put("deleteVehicle", this::deleteVehicle);
        server.endpoints.put("getExhibitionList", this::exhibitionList);
        server.endpoints.put("addExhibition", this::addExhibition);
        // checkUpdate also carries the driver's vehicles, which the vehicle list stores.
        Function<Map<String, String>, Object> checkUpdate = server.endpoints.get("checkUpdate");
        server.endpoints.put("checkUpdate", params -> {
            JsonObject reply = (JsonObject) checkUpdate.apply(params);
            DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
            JsonArray vehicles = new JsonArray();
            if (driver != null) {
                driver.vehicles.forEach(vehicles::add);
            }
            reply.add("Vehicle", vehicles);
            return reply;
        });
    }

    private DriverServer.Driver driver(Map<String, String> params) {
        return server.byToken(params.getOrDefault("DeviceToken", ""));
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        return reply;
    }

    private static JsonObject owned(DriverServer.Driver driver, String smartNumber) {
        for (JsonObject vehicle : driver.vehicles) {
            if (vehicle.get("VehicleSmartNumber").getAsString().equals(smartNumber)) {
                return vehicle;
            }
        }
        return null;
    }

    /**
     * 404 for a smart number the registry does not know; 409 when the driver adds (the add form
     * sends DriverMelliCode) a vehicle already among theirs; else 200 with its VIN and plate.
     */
    private Object vehicleBySmartNumber(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        Registered registered = registry.get(params.getOrDefault("id", ""));
        if (registered == null) {
            return status(404);
        }
        if (params.containsKey("DriverMelliCode") && owned(driver, params.get("id")) != null) {
            return status(409);
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("VIN", registered.vin);
        vehicle.addProperty("CarTag", registered.carTag);
        vehicle.addProperty("CarTagSeries", registered.carTagSeries);
        vehicle.addProperty("LoadingTypeCode", registered.loadingTypeCode);
        JsonObject reply = status(200);
        reply.add("Response", vehicle);
        return reply;
    }

    private static void fill(JsonObject vehicle, Map<String, String> params) {
        for (String key : new String[]{"VehicleLoaderTypeName", "VehicleLoaderTypeID", "VehicleCapacityName",
                "VehicleCapacityID", "CarTag", "CarTagSeries", "Capacity", "Width", "Height"}) {
            vehicle.addProperty(key, params.getOrDefault(key, ""));
        }
        vehicle.addProperty("Vin", params.getOrDefault("VIN", ""));
        for (String key : new String[]{"Height_136", "Height_6", "Height_collapse", "Height_roll", "Height_glass", "Height_tube"}) {
            vehicle.addProperty(key, params.getOrDefault(key, "0"));
        }
    }

    private static void select(DriverServer.Driver driver, JsonObject chosen) {
        for (JsonObject vehicle : driver.vehicles) {
            vehicle.addProperty("Selected", vehicle == chosen ? 1 : 0);
        }
    }

    private Object addMyVehicle(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        String smartNumber = params.getOrDefault("VehicleSmartNumber", "");
        if (!registry.containsKey(smartNumber)) {
            return status(404);
        }
        if (owned(driver, smartNumber) != null) {
            return status(409);
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("VehicleSmartNumber", smartNumber);
        fill(vehicle, params);
        vehicle.addProperty("Selected", 0);
        driver.vehicles.add(vehicle);
        if ("1".equals(params.get("setActive"))) {
            select(driver, vehicle);
        }
        return status(200);
    }

    private Object updateMyVehicle(Map<String, String> params) {
        return onOwnedVehicle(params, (driver, vehicle) -> fill(vehicle, params));
    }

    private Object setVehicleActive(Map<String, String> params) {
        return onOwnedVehicle(params, VehicleDesk::select);
    }

    private Object deleteVehicle(Map<String, String> params) {
        return onOwnedVehicle(params, (driver, vehicle) -> driver.vehicles.remove(vehicle));
    }

    /** 403 for an unknown session, 404 for a vehicle the driver doesn't have, else the change and 200. */
    private Object onOwnedVehicle(Map<String, String> params, BiConsumer<DriverServer.Driver, JsonObject> change) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        JsonObject vehicle = owned(driver, params.getOrDefault("VehicleSmartNumber", ""));
        if (vehicle == null) {
            return status(404);
        }
        change.accept(driver, vehicle);
        return status(200);
    }

    /**
     * Puts an ad on the market for the seller with this mobile; the photos are Base64 JPEGs (""
     * for an empty slot). Returns the ad.
     */
    public synchronized JsonObject offer(String sellerMobile, Map<String, String> fields) {
        JsonObject ad = new JsonObject();
        ad.addProperty("ID", exhibitions.size() + 1);
        for (String key : new String[]{"Model", "Description", "Year", "Capacity", "LoaderType", "UsageType",
                "AxisNumberTitle", "Color", "Usage", "TirePercent", "Phone"}) {
            ad.addProperty(key, fields.getOrDefault(key, ""));
        }
        ad.addProperty("AxisNumber", Integer.parseInt(fields.getOrDefault("AxisNumber", "0")));
        ad.addProperty("ColoredAmount", Integer.parseInt(fields.getOrDefault("ColoredAmount", "0")));
        String lastFix = fields.getOrDefault("LastFix", "");
        ad.addProperty("LastFix", LAST_FIX.containsKey(lastFix) ? LAST_FIX.get(lastFix)
                : Integer.parseInt("0" + lastFix.replaceAll("[^0-9]", "")));
        ad.addProperty("Instalment", "1".equals(fields.get("Instalment")) ? 1 : 0);
        ad.addProperty("Price", Long.parseLong(fields.get("Price")));
        ad.addProperty("Type", Integer.parseInt(fields.get("Type")));
        for (int i = 1; i <= 4; i++) {
            String image = fields.getOrDefault("Image" + i, "").replaceAll("\\s", "");
            ad.addProperty("Image" + i, image.isEmpty() ? "" : "data:image/jpeg;base64," + image);
        }
        exhibitions.add(ad);
        sellers.put(ad, sellerMobile);
        return ad;
    }

    /** 400 when the model, phone, a numeric price or the vehicle type (1 to 4) is missing. */
    private Object addExhibition(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        String type = params.getOrDefault("Type", "");
        if (params.getOrDefault("Model", "").isEmpty() || params.getOrDefault("Phone", "").isEmpty()
                || !params.getOrDefault("Price", "").matches("[0-9]+") || !type.matches("[1-4]")) {
            return status(400);
        }
        offer(driver.mobile, params);
        return status(200);
    }

    /**
     * One page (offset, from 1) of the ads, newest first, among those up to max (the newest ID
     * when the first page was asked; -1: all). With sender: that seller's ads; else the market
     * filtered by type (-1: all) and price (from/to, in millions of tomans).
     */
    private Object exhibitionList(Map<String, String> params) {
        List<JsonObject> matching = new ArrayList<>();
        String sender = params.get("sender");
        int type = Integer.parseInt(params.getOrDefault("type", "-1"));
        long from = Long.parseLong(params.getOrDefault("from", "0")) * PRICE_UNIT;
        long to = params.containsKey("to") ? Long.parseLong(params.get("to")) * PRICE_UNIT : Long.MAX_VALUE;
        for (int i = exhibitions.size() - 1; i >= 0; i--) {
            JsonObject ad = exhibitions.get(i);
            if (sender != null) {
                if (!sender.equals(sellers.get(ad))) {
                    continue;
                }
            } else {
                long price = ad.get("Price").getAsLong();
                if ((type != -1 && ad.get("Type").getAsInt() != type) || price < from || price > to) {
                    continue;
                }
            }
            matching.add(ad);
        }
        int max = Integer.parseInt(params.getOrDefault("max", "-1"));
        if (max == -1) {
            max = matching.isEmpty() ? 0 : matching.get(0).get("ID").getAsInt();
        }
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject ad : matching) {
            if (ad.get("ID").getAsInt() <= max) {
                listed.add(ad);
            }
        }
        int offset = Math.max(1, Integer.parseInt(params.getOrDefault("offset", "1")));
        JsonArray data = new JsonArray();
        for (int i = (offset - 1) * PAGE_SIZE; i < Math.min(listed.size(), offset * PAGE_SIZE); i++) {
            data.add(listed.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Total", listed.size());
        response.addProperty("Max", max);
        response.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }
}
