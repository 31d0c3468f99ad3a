/*
 * The vehicle inspection's part of the server stand-in (the inspection service): its login
 * (api/login_api) hands a driver the bearer token the other calls need, the technical components
 * of the check list (api/technical_component), a submitted check list (api/vehicleTechnicalComponent)
 * and the vehicle photos sent against it (api/vehicleImage).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class InspectionDesk {

    /** A check list the service has recorded, with the photos sent against it. */
    public static final class Record {
        public int id;
        public String mobile;
        public String firstName;
        public String lastName;
        public String nationalCode;
        public String smartCar;
        public String cartag;
        public String cartagSeries;
        public String loaderType;
        public String capacityType;
        public final List<Integer> componentIds = new ArrayList<>();
        public final List<String> images = new ArrayList<>();
    }

    private final DriverServer server;
    // Inspection token -> the mobile it was given to.
    private final Map<String, String> tokens = new HashMap<>();
    // id -> {type, type_en}: the technical components of the check list.
    public final Map<Integer, String[]> components = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();

    InspectionDesk(DriverServer server) {
        this.server = server;
        components.put(1, new String[]{"ترمز", "Brakes"});
        components.put(2, new String[]{"لاستیک", "Tires"});
        components.put(3, new String[]{"چراغ ها", "Lights"});
        components.put(4, new String[]{"فرمان", "Steering"});
        server.endpoints.put("login_api", this::login);
        server.endpoints.put("technical_component", this::technicalComponents);
        server.endpoints.put("vehicleTechnicalComponent", this::vehicleTechnicalComponent);
        server.endpoints.put("vehicleImage", this::vehicleImage);
    }

    private static DriverServer.Answer refused(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        return new DriverServer.Answer(code, reply);
    }

    /** The mobile whose bearer token the request carries, or null. */
    private String caller(Map<String, String> params) {
        String authorization = params.getOrDefault("Authorization", "");
        return authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
    }

    private Object login(Map<String, String> params) {
        String mobile = params.getOrDefault("username", "");
        if (!server.drivers.containsKey(mobile)) {
            return refused(401, "Unauthenticated.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    private Object technicalComponents(Map<String, String> params) {
        if (caller(params) == null) {
            return refused(401, "Unauthenticated.");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String[]> component : components.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", component.getKey());
            row.addProperty("type", component.getValue()[0]);
            row.addProperty("type_en", component.getValue()[1]);
            row.addProperty("created_at", "2024-01-01 00:00:00");
            row.addProperty("updated_at", "2024-01-01 00:00:00");
            list.add(row);
        }
        return list;
    }

    private Object vehicleTechnicalComponent(Map<String, String> params) {
        String mobile = caller(params);
        if (mobile == null) {
            return refused(401, "Unauthenticated.");
        }
        String ids = params.getOrDefault("technical_component_ids", "");
        if (ids.isEmpty() || params.getOrDefault("smart_car", "").isEmpty()) {
            return refused(422, "The technical component ids and smart car fields are required.");
        }
        Record record = new Record();
        record.id = records.size() + 1;
        record.mobile = params.getOrDefault("mobile", mobile);
        record.firstName = params.get("fname");
        record.lastName = params.get("lname");
        record.nationalCode = params.get("national_code");
        record.smartCar = params.get("smart_car");
        record.cartag = params.get("cartag");
        record.cartagSeries = params.get("cartag_series");
        record.loaderType = params.get("vehicle_loader_type_en");
        record.capacityType = params.get("vehicle_capacity_type_en");
        JsonArray componentIds = new JsonArray();
        for (String id : ids.split(",")) {
            if (!components.containsKey(Integer.valueOf(id))) {
                return refused(422, "Unknown technical component " + id + ".");
            }
            record.componentIds.add(Integer.valueOf(id));
            componentIds.add(Integer.valueOf(id));
        }
        records.add(record);
        JsonObject data = new JsonObject();
        data.addProperty("id", record.id);
        data.addProperty("mobile", record.mobile);
        data.addProperty("national_code", record.nationalCode);
        data.addProperty("smart_car", record.smartCar);
        data.addProperty("cartag", record.cartag);
        data.addProperty("cartag_series", record.cartagSeries);
        data.add("technical_component_ids", componentIds);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("message", "Vehicle technical components saved.");
        return reply;
    }

    private Object vehicleImage(Map<String, String> params) {
        if (caller(params) == null) {
            return refused(401, "Unauthenticated.");
        }
        String id = params.getOrDefault("vehicle_technical_component_id", "");
        Record record = null;
        for (Record candidate : records) {
            if (String.valueOf(candidate.id).equals(id)) {
                record = candidate;
            }
        }
        if (record == null || !params.containsKey("image")) {
            return refused(422, "The vehicle technical component id and image fields are required.");
        }
        record.images.add(params.get("image"));
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Vehicle image saved.");
        return reply;
    }
}
