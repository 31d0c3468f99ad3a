/*
 * The allocations (loading permits) and residual goods of the stand-in: the salons of a state, a
 * salon's residual loads, a permit for my vehicle or another driver's (looked up by smart numbers
 * or by that driver's turn login), the permit lists, accepting a permit and cancelling it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class AllocationDesk {

    /** A cancel reason of getCancelOptions. */
    public static final class CancelOption {
        public final int id;
        public final String title;
        public final String description;

        CancelOption(int id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }

    /** A salon's left-over load: any driver may take a permit for it while some remains. */
    public static final class ResidualGood {
        public long id;
        public TurnDesk.Salon salon;
        public String goodType;
        public String companyName = "شرکت حمل نور";
        public String companyPhone = "02155443322";
        public String stateName = "تهران";
        public int stateCode = 11;
        public String cityName = "تهران";
        public int cityCode = 1101;
        public String targetStateName;
        public int targetStateCode;
        public String targetCityName;
        public int targetCityCode;
        public String loadingDate = "1405/01/12";
        public String loadingTime = "08:00:00";
        public String endLoadingDate = "1405/01/12";
        public String endLoadingTime = "18:00:00";
        /** The permit's price, paid from the wallet of the driver who asks for it. */
        public long price = 50000;
        public double weight = 24;
        public int carCount = 3;
        public int remain = 3;
        /** 0 counts vehicles, 1 tons. */
        public int shipmentType;
        /** 1: a permit needs a turn at the salon's terminal. */
        public int turnOnResidual;
        public String description = "";
        /** The truck features the load asks for (BiddingDesk.FEATURES). */
        public final List<String> features = new ArrayList<>(List.of("Tereily"));
    }

    /** A permit: the good, the driver and vehicle it was issued to, and its state. */
    public static final class Allocation {
        public long id;
        /** The driver the permit is for, and the account that asked for it. */
        public DriverServer.Driver driver;
        public DriverServer.Driver operator;
        public TurnDesk.Salon salon;
        public ResidualGood good;
        public TurnDesk.Turn turn;
        public String driverName;
        public String driverFamily;
        public String driverSmartNumber = "";
        public String vehicleSmartNumber = "";
        public String carTag = "";
        public String carTagSeries = "";
        public String capacityName = "";
        public String loaderTypeName = "";
        public double amount = 1;
        public String date = "1405/01/11";
        public String time = "10:15";
        /** 1: issued from a won bidding (getBiddingAllocation lists these). */
        public int allocationType;
        /** 0 issued, 1 cancelled. */
        public int status;
        public boolean verified;
        public String cancelRequest;
    }

    private final DriverServer server;
    /** Salon id -> {StateCode, TerminalID}: where each of TurnDesk's salons stands. */
    public final Map<Integer, int[]> salonPlaces = new LinkedHashMap<>();
    public final List<ResidualGood> residualGoods = new ArrayList<>();
    public final List<Allocation> allocations = new ArrayList<>();
    public final List<CancelOption> cancelOptions = new ArrayList<>();
    /** Driver smart number -> driver (GetSmartNumberInfo). */
    public final Map<String, DriverServer.Driver> driverSmartNumbers = new LinkedHashMap<>();

    AllocationDesk(DriverServer server) {
        this.server = server;
        placeSalon(server.turns.salons.get(1), 11, 1);
        ResidualGood cement = addResidualGood(server.turns.salons.get(1), 6001, "سیمان فله", 12, "اصفهان", "اصفهان", 1201);
        cement.turnOnResidual = 0;
        ResidualGood rice = addResidualGood(server.turns.salons.get(1), 6002, "برنج", 13, "خراسان رضوی", "مشهد", 1301);
        rice.turnOnResidual = 1;
        rice.shipmentType = 1;
        rice.remain = 20;
        cancelOptions.add(new CancelOption(1, "خرابی ناوگان", "ناوگان برای بارگیری آماده نیست"));
        cancelOptions.add(new CancelOption(2, "انصراف راننده", "راننده از حمل این بار منصرف شده است"));
        cancelOptions.add(new CancelOption(3, "تاخیر صاحب بار", "بار در زمان اعلام شده آماده نبود"));
        server.endpoints.put("getStateSalons", this::stateSalons);
        server.endpoints.put("getResidualGoods", params -> residualGoods(params, false));
        server.endpoints.put("getAllGoods", params -> residualGoods(params, true));
        server.endpoints.put("getLastTurnForTerminal", this::lastTurnForTerminal);
        server.endpoints.put("GetSmartNumberInfo", this::smartNumberInfo);
        server.endpoints.put("checkTurnWithTerminalIDAndSalonID", this::checkTurn);
        Function<Map<String, String>, Object> turnPriceCheck = server.endpoints.get("CheckPriceActiveTurn");
        server.endpoints.put("CheckPriceActiveTurn", params -> checkPriceActiveTurn(params, turnPriceCheck));
        server.endpoints.put("Allocate", this::allocate);
        server.endpoints.put("getAllAllocations", this::allAllocations);
        server.endpoints.put("getBiddingAllocation", this::biddingAllocations);
        server.endpoints.put("getAllocationByInfo", this::allocationByInfo);
        server.endpoints.put("acceptAllocation", this::accept);
        server.endpoints.put("CancelRequestAllocation", this::cancelRequest);
        server.endpoints.put("getCancelOptions", params -> options());
        server.endpoints.put("setCancelForDriver", this::setCancel);
    }

    public synchronized void placeSalon(TurnDesk.Salon salon, int stateCode, int terminalId) {
        salonPlaces.put(salon.id, new int[]{stateCode, terminalId});
    }

    public synchronized ResidualGood addResidualGood(TurnDesk.Salon salon, long id, String goodType, int targetStateCode,
                                                     String targetStateName, String targetCityName, int targetCityCode) {
        ResidualGood good = new ResidualGood();
        good.id = id;
        good.salon = salon;
        good.goodType = goodType;
        good.targetStateCode = targetStateCode;
        good.targetStateName = targetStateName;
        good.targetCityName = targetCityName;
        good.targetCityCode = targetCityCode;
        residualGoods.add(good);
        return good;
    }

    /** A permit for the driver's own vehicle on a residual load. */
    public synchronized Allocation addAllocation(DriverServer.Driver driver, ResidualGood good) {
        Allocation allocation = new Allocation();
        allocation.id = 90001 + allocations.size();
        allocation.driver = driver;
        allocation.operator = driver;
        allocation.salon = good.salon;
        allocation.good = good;
        allocation.driverName = driver.name;
        allocation.driverFamily = driver.family;
        allocations.add(allocation);
        return allocation;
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

    private int terminalOf(TurnDesk.Salon salon) {
        int[] place = salonPlaces.get(salon.id);
        return place == null ? 0 : place[1];
    }

    private ResidualGood residualGood(String id) {
        for (ResidualGood good : residualGoods) {
            if (String.valueOf(good.id).equals(id)) {
                return good;
            }
        }
        return null;
    }

    private TurnDesk.Turn turn(String id) {
        for (TurnDesk.Turn turn : server.turns.turns) {
            if (String.valueOf(turn.id).equals(id)) {
                return turn;
            }
        }
        return null;
    }

    private Allocation allocation(DriverServer.Driver driver, String id) {
        for (Allocation allocation : allocations) {
            if ((allocation.driver == driver || allocation.operator == driver) && String.valueOf(allocation.id).equals(id)) {
                return allocation;
            }
        }
        return null;
    }

    /** The salons of the state: {Status 200, Response: [{SalonID, SalonName, TerminalID}]}. */
    private Object stateSalons(Map<String, String> params) {
        if (driver(params) == null) {
            return status(403);
        }
        JsonArray salons = new JsonArray();
        for (TurnDesk.Salon salon : server.turns.salons.values()) {
            int[] place = salonPlaces.get(salon.id);
            if (place != null && String.valueOf(place[0]).equals(params.get("StateCode"))) {
                JsonObject item = new JsonObject();
                item.addProperty("SalonID", String.valueOf(salon.id));
                item.addProperty("SalonName", salon.name);
                item.addProperty("TerminalID", String.valueOf(place[1]));
                salons.add(item);
            }
        }
        JsonObject reply = status(200);
        reply.add("Response", salons);
        return reply;
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || value.contains(filter);
    }

    /**
     * A salon's loads with some left, through the filter (MaxWeight -1 or 0: any weight); a page of
     * 10 from "offset" ("Offset" on getAllGoods).
     */
    private Object residualGoods(Map<String, String> params, boolean all) {
        if (driver(params) == null) {
            return status(403);
        }
        List<ResidualGood> found = new ArrayList<>();
        for (ResidualGood good : residualGoods) {
            String target = params.getOrDefault("TargetStateCode", "-1");
            double maxWeight = Double.parseDouble(params.getOrDefault("MaxWeight", "-1"));
            if (String.valueOf(good.salon.id).equals(params.get("SalonID")) && good.remain > 0
                    && (target.equals("-1") || target.equals(String.valueOf(good.targetStateCode)))
                    && matches(params.get("GoodType"), good.goodType) && matches(params.get("CompanyName"), good.companyName)
                    && (maxWeight <= 0 || good.weight <= maxWeight)) {
                found.add(good);
            }
        }
        int page = Integer.parseInt(params.getOrDefault(all ? "Offset" : "offset", "1"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * TurnDesk.PAGE_SIZE; i < Math.min(found.size(), page * TurnDesk.PAGE_SIZE); i++) {
            data.add(residualJson(found.get(i), all));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Total", found.size());
        response.addProperty("Max", residualGoods.isEmpty() ? 0 : residualGoods.get(residualGoods.size() - 1).id);
        response.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    private JsonObject residualJson(ResidualGood good, boolean all) {
        JsonObject item = new JsonObject();
        item.addProperty("GoodID", good.id);
        item.addProperty("SalonName", good.salon.name);
        item.addProperty("TerminalName", good.salon.terminalName);
        item.addProperty("LoadingDate", good.loadingDate);
        item.addProperty("LoadingTime", good.loadingTime);
        item.addProperty("EndLoadingDate", good.endLoadingDate);
        item.addProperty("EndLoadingTime", good.endLoadingTime);
        item.addProperty("CompanyName", good.companyName);
        item.addProperty("CompanyPhone", good.companyPhone);
        item.addProperty("StateCode", good.stateCode);
        item.addProperty("StateName", good.stateName);
        item.addProperty("CityName", good.cityName);
        item.addProperty("CityCode", good.cityCode);
        item.addProperty("TargetStateCode", good.targetStateCode);
        item.addProperty("TargetStateName", good.targetStateName);
        item.addProperty("TargetCityCode", good.targetCityCode);
        item.addProperty("TargetCityName", good.targetCityName);
        item.addProperty("GoodType", good.goodType);
        item.addProperty("GoodDescription", good.description);
        item.addProperty("Price", good.price);
        item.addProperty("Weight", String.valueOf(good.weight));
        item.addProperty("CarCount", good.carCount);
        item.addProperty("Remain", good.remain);
        item.addProperty("ShipmentType", String.valueOf(good.shipmentType));
        item.addProperty("TurnOnResidual", good.turnOnResidual);
        for (String feature : BiddingDesk.FEATURES) {
            item.addProperty(feature, good.features.contains(feature) ? "1" : "0");
        }
        if (all) {
            item.addProperty("GoodStatus", 7);
        }
        return item;
    }

    /** The asking driver's own usable turn at the terminal of the good's salon: 200 {TurnID} or 404. */
    private Object lastTurnForTerminal(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        ResidualGood good = residualGood(params.get("GoodID"));
        if (driver == null || good == null) {
            return status(404);
        }
        TurnDesk.Turn last = null;
        for (TurnDesk.Turn turn : server.turns.turns) {
            if (turn.holder == driver && !turn.managed && turn.status <= 2 && terminalOf(turn.salon) == terminalOf(good.salon)) {
                last = turn;
            }
        }
        if (last == null) {
            return status(404);
        }
        JsonObject response = new JsonObject();
        response.addProperty("TurnID", String.valueOf(last.id));
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    /** The driver of DSmartNumber and the vehicle of VSmartNumber; 404 when either is unknown. */
    private Object smartNumberInfo(Map<String, String> params) {
        DriverServer.Driver other = driverSmartNumbers.get(params.get("DSmartNumber"));
        TurnDesk.Vehicle vehicle = server.turns.vehicles.get(params.get("VSmartNumber"));
        if (other == null || vehicle == null) {
            return status(404);
        }
        JsonObject driver = new JsonObject();
        driver.addProperty("Name", other.name);
        driver.addProperty("Family", other.family);
        driver.addProperty("NationalId", other.melliCode);
        driver.addProperty("Mobile", other.mobile);
        JsonObject car = new JsonObject();
        car.addProperty("PlaqueSerialNumber", vehicle.plaqueSeries);
        car.addProperty("PlaqueNumber", vehicle.plaque);
        car.addProperty("BARGIR_ID", vehicle.bargirId);
        car.addProperty("LoadingTypeCode", vehicle.loadingTypeCode);
        JsonObject reply = new JsonObject();
        reply.add("Driver", driver);
        reply.add("Vehicle", car);
        return reply;
    }

    /**
     * Another driver's turn by its login (User, Pass) for this salon: 200 with the turn's driver
     * and vehicle and No = nonce * 21; 403 with the turn's status (3 used .. 8 expired); 404 no such
     * turn; 405 / 406 the turn is of another terminal / salon (Response: its name).
     */
    private Object checkTurn(Map<String, String> params) {
        if (driver(params) == null) {
            return status(403);
        }
        TurnDesk.Turn found = null;
        for (TurnDesk.Turn turn : server.turns.turns) {
            if (turn.username.equals(params.get("User")) && turn.password.equals(params.get("Pass"))) {
                found = turn;
            }
        }
        if (found == null || found.status == 9) {
            return status(404);
        }
        if (found.status >= 3) {
            JsonObject response = new JsonObject();
            response.addProperty("Data", found.status);
            JsonObject reply = status(403);
            reply.add("Response", response);
            return reply;
        }
        if (!String.valueOf(terminalOf(found.salon)).equals(params.get("TerminalID"))) {
            JsonObject reply = status(405);
            reply.addProperty("Response", found.salon.terminalName);
            return reply;
        }
        if (!String.valueOf(found.salon.id).equals(params.get("SalonID"))) {
            JsonObject reply = status(406);
            reply.addProperty("Response", found.salon.name);
            return reply;
        }
        JsonObject data = new JsonObject();
        data.addProperty("TurnID", String.valueOf(found.id));
        data.addProperty("VehicleSmartNumber", found.vehicle.smartNumber);
        data.addProperty("DriverSmartNumber", found.driverSmartNumber);
        data.addProperty("DriverMelliCode", found.driverMelliCode);
        data.addProperty("DriverMobile", found.driverMobile);
        data.addProperty("DriverFName", found.driverName);
        data.addProperty("DriverLName", found.driverFamily);
        data.addProperty("CarTag", found.vehicle.plaque);
        data.addProperty("CarTagSeries", found.vehicle.plaqueSeries);
        JsonObject response = new JsonObject();
        response.addProperty("No", Integer.parseInt(params.getOrDefault("nonce", "0")) * 21);
        response.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    /**
     * The permit preview's turn check: with no turn (a load that needs none) or another driver's
     * turn there is nothing of the asker's to activate (200); the asker's own turns go to TurnDesk.
     */
    private Object checkPriceActiveTurn(Map<String, String> params, Function<Map<String, String>, Object> turnPriceCheck) {
        TurnDesk.Turn turn = turn(params.get("TurnID"));
        if (driver(params) != null && (turn == null && !params.containsKey("TurnID") || turn != null && turn.holder != driver(params))) {
            return status(200);
        }
        return turnPriceCheck.apply(params);
    }

    private static JsonObject refused(String code) {
        JsonObject reply = status(403);
        reply.addProperty("Message", code);
        return reply;
    }

    /**
     * A permit on a residual load: 403 with Message "-1" (unknown turn), "-2" (the wallet is short
     * of the price), "-3" (nothing left of the load), "-4" (the load needs a turn and none was
     * given); else 201, the price taken from the asker's wallet (a ledger row).
     */
    private Object allocate(Map<String, String> params) {
        DriverServer.Driver operator = driver(params);
        ResidualGood good = residualGood(params.get("GoodID"));
        if (operator == null || good == null) {
            return refused("-3");
        }
        TurnDesk.Turn turn = params.containsKey("TurnID") ? turn(params.get("TurnID")) : null;
        if (params.containsKey("TurnID") && turn == null) {
            return refused("-1");
        }
        if (good.turnOnResidual == 1 && turn == null) {
            return refused("-4");
        }
        if (good.remain <= 0) {
            return refused("-3");
        }
        if (operator.wallet < good.price) {
            return refused("-2");
        }
        good.remain -= good.shipmentType == 1 ? Math.max(1, (int) Double.parseDouble(params.getOrDefault("Ton", "1"))) : 1;
        Allocation allocation = addAllocation(operator, good);
        allocation.turn = turn;
        allocation.driverName = params.getOrDefault("DriverFName", "");
        allocation.driverFamily = params.getOrDefault("DriverLName", "");
        allocation.vehicleSmartNumber = params.getOrDefault("VSmartNumber", "");
        if ("0".equals(params.get("Own"))) {
            // another driver's vehicle: the driver of that turn, or of the given phone number
            allocation.driver = turn != null ? turn.holder : server.drivers.getOrDefault(params.get("PhoneNumber"), operator);
        }
        MainDesk.record(operator, good.price, 0, "هزینه مجوز بار " + good.id, String.valueOf(allocation.id), 2, MainDesk.CONFIRMED);
        if (good.shipmentType == 1) {
            allocation.amount = Double.parseDouble(params.getOrDefault("Ton", "1"));
        }
        if (turn != null) {
            turn.status = 3;
            allocation.carTag = turn.vehicle.plaque;
            allocation.carTagSeries = turn.vehicle.plaqueSeries;
            allocation.capacityName = turn.vehicle.capacityName;
            allocation.loaderTypeName = turn.vehicle.loaderTypeName;
        }
        JsonObject reply = status(201);
        reply.addProperty("Message", String.valueOf(allocation.id));
        return reply;
    }

    private JsonObject allocationJson(Allocation allocation) {
        ResidualGood good = allocation.good;
        JsonObject item = new JsonObject();
        item.addProperty("AllocationID", String.valueOf(allocation.id));
        item.addProperty("AllocationDate", allocation.date);
        item.addProperty("AllocationTime", allocation.time);
        item.addProperty("AllocationType", allocation.allocationType);
        item.addProperty("LoadingDate", good.loadingDate);
        item.addProperty("LoadingTime", good.loadingTime);
        item.addProperty("Amount", allocation.amount);
        item.addProperty("CarTag", allocation.carTag);
        item.addProperty("CarTagSeries", allocation.carTagSeries);
        item.addProperty("StateCode", String.valueOf(good.stateCode));
        item.addProperty("StateName", good.stateName);
        item.addProperty("CityName", good.cityName);
        item.addProperty("TargetStateCode", String.valueOf(good.targetStateCode));
        item.addProperty("TargetStateName", good.targetStateName);
        item.addProperty("TargetCityName", good.targetCityName);
        item.addProperty("CompanyID", "301");
        item.addProperty("CompanyName", good.companyName);
        item.addProperty("CompanyPhone", good.companyPhone);
        item.addProperty("CompanyAddress", "تهران، جاده ساوه");
        item.addProperty("DriverFName", allocation.driverName);
        item.addProperty("DriverLName", allocation.driverFamily);
        item.addProperty("DriverSmartNumber", allocation.driverSmartNumber);
        item.addProperty("VehicleSmartNumber", allocation.vehicleSmartNumber);
        item.addProperty("VehicleCapacityName", allocation.capacityName);
        item.addProperty("VehicleLoaderTypeName", allocation.loaderTypeName);
        item.addProperty("Price", String.valueOf(good.price));
        item.addProperty("GoodID", String.valueOf(good.id));
        item.addProperty("GoodType", good.goodType);
        item.addProperty("GoodDescription", good.description);
        item.addProperty("SalonName", allocation.salon.name);
        item.addProperty("SalonID", String.valueOf(allocation.salon.id));
        item.addProperty("TerminalName", allocation.salon.terminalName);
        item.addProperty("TerminalID", String.valueOf(terminalOf(allocation.salon)));
        item.addProperty("ShipmentType", String.valueOf(good.shipmentType));
        item.addProperty("BillIssuePlace", good.cityName);
        item.addProperty("Weight", good.weight);
        item.addProperty("Status", String.valueOf(allocation.status));
        if (allocation.turn == null) {
            item.add("TurnID", com.google.gson.JsonNull.INSTANCE);
        } else {
            item.addProperty("TurnID", String.valueOf(allocation.turn.id));
        }
        item.addProperty("VerifiedByDriver", allocation.verified ? "1" : "0");
        item.addProperty("ScoreEnabled", 0);
        item.addProperty("Rated", 0);
        return item;
    }

    private static JsonObject page(List<Allocation> found, Map<String, String> params, Function<Allocation, JsonObject> json) {
        int page = Integer.parseInt(params.getOrDefault("Offset", "1"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * TurnDesk.PAGE_SIZE; i < Math.min(found.size(), page * TurnDesk.PAGE_SIZE); i++) {
            data.add(json.apply(found.get(i)));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Total", found.size());
        response.addProperty("Max", found.isEmpty() ? 0 : found.get(found.size() - 1).id);
        response.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", response);
        return reply;
    }

    /** My permits (newest first; SalonID 0), or all the permits of the salon SalonID. */
    private Object allAllocations(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        String salonId = params.getOrDefault("SalonID", "0");
        List<Allocation> found = new ArrayList<>();
        for (int i = allocations.size() - 1; i >= 0; i--) {
            Allocation allocation = allocations.get(i);
            if (salonId.equals("0") ? allocation.driver == driver || allocation.operator == driver
                    : String.valueOf(allocation.salon.id).equals(salonId)) {
                found.add(allocation);
            }
        }
        return page(found, params, this::allocationJson);
    }

    /** My permits issued from won biddings. */
    private Object biddingAllocations(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        List<Allocation> found = new ArrayList<>();
        for (Allocation allocation : allocations) {
            if (allocation.driver == driver && allocation.allocationType == 1) {
                found.add(allocation);
            }
        }
        return page(found, params, this::allocationJson);
    }

    /** The permit of a turn, for whoever knows the turn's id (TurnID) and password (Pass). */
    private Object allocationByInfo(Map<String, String> params) {
        TurnDesk.Turn turn = turn(params.get("TurnID"));
        if (turn == null) {
            return status(404);
        }
        if (!turn.password.equals(params.get("Pass"))) {
            return status(403);
        }
        for (Allocation allocation : allocations) {
            if (allocation.turn == turn) {
                JsonObject reply = status(200);
                JsonObject data = allocationJson(allocation);
                data.addProperty("Price", allocation.good.price);
                data.addProperty("ShipmentType", allocation.good.shipmentType);
                data.addProperty("Status", allocation.status);
                reply.add("Response", data);
                return reply;
            }
        }
        return status(404);
    }

    /** The driver confirms the permit: "200", or "404" for none of theirs. */
    private Object accept(Map<String, String> params) {
        Allocation allocation = allocation(driver(params), params.get("AllocationID"));
        if (allocation == null || allocation.status == 1) {
            return "404";
        }
        allocation.verified = true;
        return "200";
    }

    /** A request to cancel a permit, with its reason (Description). */
    private Object cancelRequest(Map<String, String> params) {
        Allocation allocation = allocation(driver(params), params.get("AllocationID"));
        if (allocation == null || allocation.status == 1) {
            JsonObject reply = status(404);
            reply.addProperty("Message", "مجوز یافت نشد");
            return reply;
        }
        allocation.cancelRequest = params.getOrDefault("Description", "");
        JsonObject reply = status(200);
        reply.addProperty("Message", "درخواست ثبت شد");
        return reply;
    }

    private Object options() {
        JsonArray list = new JsonArray();
        for (CancelOption option : cancelOptions) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", option.id);
            item.addProperty("Title", option.title);
            item.addProperty("Description", option.description);
            list.add(item);
        }
        return list;
    }

    /** Cancels the permit (AllocationID) for a reason (Option): "-1" for an unknown one, else "1". */
    private Object setCancel(Map<String, String> params) {
        Allocation found = null;
        for (Allocation allocation : allocations) {
            if (String.valueOf(allocation.id).equals(params.get("AllocationID")) && allocation.status == 0) {
                found = allocation;
            }
        }
        boolean known = false;
        for (CancelOption option : cancelOptions) {
            known |= String.valueOf(option.id).equals(params.get("Option"));
        }
        if (found == null || !known) {
            return "-1";
        }
        found.status = 1;
        found.cancelRequest = params.get("Option");
        return "1";
    }
}
