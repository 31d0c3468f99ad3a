/*
 * The stand-in's bill-of-lading desk: the drivers' shipment requests (add_request, get_requests by
 * status, cancel_request, their photos by upload_vehicle_file, the companies' offers and accepting
 * one), the fares per ton-km from city to city by loader type (getFreightApp), and the waybill
 * companies of each zone of a state (getZonesByStateCode, getAllCompanyWithSameZoneID).
 * A request's status: 0 open, 1 being issued (an offer accepted), 2 issued.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillDesk {
    public static final int OPEN = 0;
    public static final int ISSUING = 1;
    public static final int ISSUED = 2;

    // add_request's fields and the keys a request is listed under (get_requests).
    private static final String[][] FIELDS = {
            {"SenderName", "sender_name"}, {"SenderMelliCode", "sender_mellicode"}, {"SenderPostalCode", "sender_postalcode"},
            {"SenderAddress", "sender_address"}, {"SenderCityCode", "sender_citycode"}, {"SenderCityName", "sender_cityname"},
            {"SenderStateCode", "sender_statecode"}, {"SenderStateName", "sender_statename"}, {"SenderMobile", "sender_mobile"},
            {"ReceiverName", "receiver_name"}, {"ReceiverMelliCode", "receiver_mellicode"}, {"ReceiverPostalCode", "receiver_postalcode"},
            {"ReceiverAddress", "receiver_address"}, {"ReceiverCityCode", "receiver_citycode"}, {"ReceiverCityName", "receiver_cityname"},
            {"ReceiverStateCode", "receiver_statecode"}, {"ReceiverStateName", "receiver_statename"}, {"ReceiverMobile", "receiver_mobile"},
            {"VehicleSmartNumber", "smart_number"}, {"Plaque", "plaque"}, {"PlaqueSerial", "plaque_serial"},
            {"VehicleTypeID", "vehicle_type_id"}, {"VehicleTypeName", "vehicle_type_name"},
            {"DriverMelliCode1", "driver_mellicode1"}, {"DriverFName1", "driver_fname1"}, {"DriverLName1", "driver_lname1"}, {"DriverMobile1", "driver_mobile1"},
            {"DriverMelliCode2", "driver_mellicode2"}, {"DriverFName2", "driver_fname2"}, {"DriverLName2", "driver_lname2"}, {"DriverMobile2", "driver_mobile2"},
            {"GoodsID", "goods_id"}, {"GoodsName", "goods_name"}, {"GoodsDescription", "goods_description"}, {"GoodsWeight", "goods_weight"},
            {"GoodsCount", "goods_count"}, {"PackingID", "packing_id"}, {"PackingName", "packing_name"}, {"Description", "description"},
            {"NeedsPhysicalBarnameh", "needs_physical_barnameh"}};

    /** A shipment request: what the driver sent, its status and the offers made for it. */
    public static final class Request {
        public final String code;
        public final String mobile;
        public final Map<String, String> fields;
        public int status = OPEN;
        public boolean canceled;
        public final List<String> files = new ArrayList<>();
        public final List<JsonObject> offers = new ArrayList<>();
        public String acceptedOffer;

        Request(String code, String mobile, Map<String, String> fields) {
            this.code = code;
            this.mobile = mobile;
            this.fields = fields;
        }
    }

    private final DriverServer server;
    public final Map<String, Request> requests = new LinkedHashMap<>();
    // getFreightApp: the fare from a city to a city by loader type ("110000>120000>1").
    public final Map<String, Long> fares = new HashMap<>();
    // getZonesByStateCode: the zones (ZoneID, ZoneTitle) of each state code.
    public final Map<String, JsonArray> zones = new HashMap<>();
    // getAllCompanyWithSameZoneID: the companies of each zone.
    public final Map<Integer, JsonArray> companies = new HashMap<>();
    private int nextCode = 5001;

    BillDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("add_request", this::addRequest);
        server.endpoints.put("get_requests", this::getRequests);
        server.endpoints.put("cancel_request", this::cancelRequest);
        server.endpoints.put("upload_vehicle_file", this::uploadFile);
        server.endpoints.put("get_offers_for_request", this::offers);
        server.endpoints.put("accept_offer_for_request", this::acceptOffer);
        server.endpoints.put("getFreightApp", this::freight);
        server.endpoints.put("getZonesByStateCode", this::zones);
        server.endpoints.put("getAllCompanyWithSameZoneID", this::companies);
    }

    /** A request the driver made before, its fields under get_requests' keys (sender_name, ...). */
    public synchronized Request addRequest(DriverServer.Driver driver, Map<String, String> fields) {
        String code = String.valueOf(nextCode++);
        Request request = new Request(code, driver.mobile, new HashMap<>(fields));
        request.fields.putIfAbsent("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        requests.put(code, request);
        return request;
    }

    /** A company's offer for a request, as the company side would make it. */
    public synchronized void addOffer(String requestCode, String offerCode, long price, String description) {
        JsonObject offer = new JsonObject();
        offer.addProperty("offer_code", offerCode);
        offer.addProperty("request_code", requestCode);
        offer.addProperty("price", String.valueOf(price));
        offer.addProperty("description", description);
        requests.get(requestCode).offers.add(offer);
    }

    public synchronized void addZone(String stateCode, int zoneId, String title) {
        JsonObject zone = new JsonObject();
        zone.addProperty("ZoneID", zoneId);
        zone.addProperty("ZoneTitle", title);
        zones.computeIfAbsent(stateCode, k -> new JsonArray()).add(zone);
    }

    public synchronized void addCompany(int zoneId, int companyId, String name, String address, String phone, long totalShare) {
        JsonObject company = new JsonObject();
        company.addProperty("CompanyID", companyId);
        company.addProperty("BranchID", 1);
        company.addProperty("CompanyName", name);
        company.addProperty("useShare", totalShare > 0 ? "1" : "0");
        company.addProperty("Address", address);
        company.addProperty("Phone", phone);
        company.addProperty("TotalShare", totalShare);
        company.addProperty("Threshold", 1000000L);
        company.addProperty("RechargeAmount", 5000000L);
        company.addProperty("Longitude", 51.389);
        company.addProperty("Latitude", 35.689);
        company.addProperty("Zoom", 14);
        companies.computeIfAbsent(zoneId, k -> new JsonArray()).add(company);
    }

    private static DriverServer.Answer refuse(int code, String message) {
        return new DriverServer.Answer(code, message);
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        return reply;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private Object addRequest(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return refuse(401, "نشست شما منقضی شده است.");
        }
        for (String required : new String[]{"SenderName", "SenderMelliCode", "ReceiverName", "ReceiverMelliCode", "DriverFName1", "GoodsID", "Cost"}) {
            if (blank(params.get(required))) {
                return refuse(422, "فیلد " + required + " الزامی است.");
            }
        }
        if (!server.turns.vehicles.containsKey(params.getOrDefault("VehicleSmartNumber", ""))) {
            return refuse(422, "ناوگانی با این شماره هوشمند ثبت نشده است.");
        }
        Map<String, String> fields = new HashMap<>();
        for (String[] field : FIELDS) {
            if (params.containsKey(field[0])) {
                fields.put(field[1], params.get(field[0]));
            }
        }
        fields.put("goods_cost", params.get("Cost"));
        fields.put("freight", params.getOrDefault("Freight", ""));
        fields.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        String code = String.valueOf(nextCode++);
        requests.put(code, new Request(code, driver.mobile, fields));
        return Integer.valueOf(code);
    }

    /** The request of this code, if it belongs to the driver of the call's DeviceToken. */
    private Request own(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        Request request = requests.get(params.getOrDefault("RequestCode", ""));
        return driver != null && request != null && request.mobile.equals(driver.mobile) ? request : null;
    }

    private JsonObject record(Request request) {
        JsonObject record = new JsonObject();
        record.addProperty("request_code", request.code);
        record.addProperty("status_request", String.valueOf(request.status));
        record.addProperty("is_canceled", request.canceled ? 1 : 0);
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            boolean number = field.getKey().equals("goods_cost") || field.getKey().equals("freight");
            if (number && !blank(field.getValue())) {
                record.addProperty(field.getKey(), Long.parseLong(field.getValue()));
            } else if (!number) {
                record.addProperty(field.getKey(), field.getValue());
            }
        }
        JsonArray files = new JsonArray();
        for (String file : request.files) {
            JsonObject entry = new JsonObject();
            entry.addProperty("label", server.url() + "/files/" + request.code + "/" + file);
            entry.addProperty("count", request.files.size());
            files.add(entry);
        }
        record.add("files", files);
        return record;
    }

    private Object getRequests(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        if (driver == null) {
            return refuse(401, "نشست شما منقضی شده است.");
        }
        JsonArray list = new JsonArray();
        for (Request request : requests.values()) {
            if (request.mobile.equals(driver.mobile) && !request.canceled
                    && String.valueOf(request.status).equals(params.get("Status"))) {
                list.add(record(request));
            }
        }
        return list.size() == 0 ? refuse(404, "[]") : list;
    }

    private Object cancelRequest(Map<String, String> params) {
        Request request = own(params);
        if (request == null || request.canceled) {
            return refuse(404, "درخواست یافت نشد.");
        }
        if (request.status != OPEN) {
            return refuse(409, "درخواستی که پیشنهادش پذیرفته شده قابل لغو نیست.");
        }
        request.canceled = true;
        return status(200);
    }

    private Object uploadFile(Map<String, String> params) {
        Request request = own(params);
        if (request == null || request.canceled) {
            return refuse(404, "درخواست یافت نشد.");
        }
        if (blank(params.get("File")) || "0".equals(params.get("File.size"))) {
            return refuse(422, "فایلی ارسال نشده است.");
        }
        request.files.add(params.get("File"));
        return status(200);
    }

    private Object offers(Map<String, String> params) {
        Request request = own(params);
        if (request == null) {
            return refuse(404, "[]");
        }
        JsonArray list = new JsonArray();
        request.offers.forEach(list::add);
        return list;
    }

    private Object acceptOffer(Map<String, String> params) {
        Request request = own(params);
        if (request == null || request.canceled || request.status != OPEN) {
            return refuse(409, "این درخواست پیشنهاد نمی پذیرد.");
        }
        for (JsonObject offer : request.offers) {
            if (offer.get("offer_code").getAsString().equals(params.get("OfferCode"))) {
                request.acceptedOffer = params.get("OfferCode");
                request.status = ISSUING;
                request.fields.put("freight", offer.get("price").getAsString());
                return Integer.valueOf(request.code);
            }
        }
        return refuse(404, "پیشنهاد یافت نشد.");
    }

    private Object freight(Map<String, String> params) {
        String route = params.get("StartCityCode") + ">" + params.get("EndCityCode") + ">" + params.get("VehicleTypeCode");
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", String.valueOf(fares.getOrDefault(route, 0L)));
        return reply;
    }

    private Object zones(Map<String, String> params) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", zones.getOrDefault(params.get("StateCode"), new JsonArray()).toString());
        return reply;
    }

    private Object companies(Map<String, String> params) {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        try {
            list = companies.getOrDefault(Integer.parseInt(params.getOrDefault("ZoneID", "")), list);
        } catch (NumberFormatException e) {
            // no zone picked: no companies
        }
        reply.addProperty("Response", list.toString());
        return reply;
    }
}
