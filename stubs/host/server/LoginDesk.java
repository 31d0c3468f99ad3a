/*
 * The login part of the server stand-in. The mobile login: authMobileDriver texts a fresh code to
 * the number, getOtpDriver takes it back and hands out the session token (making the account of a
 * new number). The older national-code registration: the transport organisation's records
 * (people, by national code) are checked (checkMelli), a device registers an account for one
 * (registernewdevice), an activation code is texted (getSMS) and checked (auth_number), the number
 * can be changed (ChangePhoneNumber) and its state asked (getAccountStatus). The identity form
 * (addInfoDriver) stores the entered profile and the two photos, for an operator to review.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginDesk {

    /** A person in the transport organisation's records, with the mobile number they hold for them. */
    public static final class Person {
        public String name;
        public String family;
        public String fatherName;
        public String mobileOrg;
    }

    /** An identity form as sent: its fields and the names of the two photos. */
    public static final class AuthRequest {
        public final Map<String, String> fields;
        public final String melliCardImage;
        public final String certificateImage;

        AuthRequest(Map<String, String> fields) {
            this.fields = fields;
            this.melliCardImage = fields.get("MelliCardImage");
            this.certificateImage = fields.get("CertificateImage");
        }
    }

    // What the activation texts carry, so that the phone can tell them apart from other messages.
    static final String SENDER = "Vallavia Driver";

    public final Map<String, Person> people = new LinkedHashMap<>();
    public final Map<String, AuthRequest> authRequests = new LinkedHashMap<>();
    // The code last texted to each mobile (login) and to each national code (activation).
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final DriverServer server;

    LoginDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("authMobileDriver", this::authMobile);
        server.endpoints.put("getOtpDriver", this::otp);
        server.endpoints.put("checkMelli", this::checkMelli);
        server.endpoints.put("registernewdevice", this::registerDevice);
        server.endpoints.put("getSMS", this::sendActivation);
        server.endpoints.put("auth_number", this::checkActivation);
        server.endpoints.put("ChangePhoneNumber", this::changePhoneNumber);
        server.endpoints.put("getAccountStatus", this::accountStatus);
        server.endpoints.put("addInfoDriver", this::addInfo);
    }

    public Person addPerson(String melliCode, String name, String family, String fatherName, String mobileOrg) {
        Person person = new Person();
        person.name = name;
        person.family = family;
        person.fatherName = fatherName;
        person.mobileOrg = mobileOrg;
        people.put(melliCode, person);
        return person;
    }

    private String text(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        server.sms.put(mobile, SENDER + ": کد تایید شما " + code);
        return code;
    }

    private DriverServer.Driver byMelliCode(String melliCode) {
        if (melliCode.isEmpty()) {
            return null;
        }
        for (DriverServer.Driver driver : server.drivers.values()) {
            if (driver.melliCode.equals(melliCode)) {
                return driver;
            }
        }
        return null;
    }

    private static JsonObject reply(String key, Object value) {
        JsonObject reply = new JsonObject();
        if (value instanceof Number) {
            reply.addProperty(key, (Number) value);
        } else {
            reply.addProperty(key, String.valueOf(value));
        }
        return reply;
    }

    private Object authMobile(Map<String, String> params) {
        String mobile = params.getOrDefault("Mobile", "");
        if (!mobile.matches("09[0-9]{9}")) {
            return reply("Status", 400);
        }
        DriverServer.Driver driver = server.drivers.get(mobile);
        if (driver != null && !driver.active) {
            JsonObject reply = reply("Status", 405);
            reply.addProperty("Message", "حساب کاربری مسدود است");
            return reply;
        }
        loginCodes.put(mobile, text(mobile));
        return reply("Status", 200);
    }

    private Object otp(Map<String, String> params) {
        String mobile = params.getOrDefault("Mobile", "");
        String code = loginCodes.get(mobile);
        if (code == null || !code.equals(params.get("Code"))) {
            JsonObject reply = reply("Status", "403");
            reply.addProperty("Response", "کد وارد شده صحیح نیست");
            return reply;
        }
        loginCodes.remove(mobile);
        DriverServer.Driver driver = server.drivers.get(mobile);
        if (driver == null) {
            driver = server.addDriver(mobile, "", "");
        }
        if (!"-1".equals(params.get("FCMToken"))) {
            driver.fcmToken = params.get("FCMToken");
        }
        JsonObject reply = reply("Status", "200");
        reply.addProperty("Response", driver.token);
        return reply;
    }

    /** 404: not in the records; 201: in them with no account yet; 200: the account, uStatus 1 when its number is the one on record. */
    private Object checkMelli(Map<String, String> params) {
        String melliCode = params.getOrDefault("MelliCode", "");
        Person person = people.get(melliCode);
        if (person == null) {
            return reply("Status", 404);
        }
        DriverServer.Driver driver = byMelliCode(melliCode);
        JsonObject reply = reply("Status", driver == null ? 201 : 200);
        reply.addProperty("Name", person.name);
        reply.addProperty("Family", person.family);
        reply.addProperty("FatherName", person.fatherName);
        if (driver != null) {
            reply.addProperty("Mobile", driver.mobile);
            reply.addProperty("Phone", driver.phone);
            reply.addProperty("Address", driver.address);
            reply.addProperty("MobileOrg", person.mobileOrg);
            reply.addProperty("StateName", driver.stateName);
            reply.addProperty("StateCode", Integer.parseInt("0" + driver.stateCode));
            reply.addProperty("CityName", driver.cityName);
            reply.addProperty("CityCode", Integer.parseInt("0" + driver.cityCode));
            reply.addProperty("uStatus", driver.mobile.equals(person.mobileOrg) ? 1 : 0);
        }
        return reply;
    }

    /** 201: account made, its number is the one on record; 202: made with another number; 500: it existed already. */
    private Object registerDevice(Map<String, String> params) {
        String melliCode = params.getOrDefault("MelliCode", "");
        Person person = people.get(melliCode);
        if (person == null) {
            return reply("Status", 404);
        }
        String mobile = params.getOrDefault("Mobile", "");
        DriverServer.Driver driver = byMelliCode(melliCode);
        JsonObject reply;
        if (driver != null) {
            reply = reply("Status", 500);
            reply.addProperty("Name", driver.name);
            reply.addProperty("Family", driver.family);
            reply.addProperty("uStatus", driver.mobile.equals(person.mobileOrg) ? 1 : 0);
        } else {
            driver = server.addDriver(mobile, person.name, person.family);
            driver.melliCode = melliCode;
            driver.fatherName = person.fatherName;
            driver.phone = params.getOrDefault("Phone", "");
            driver.address = params.getOrDefault("Address", "");
            driver.stateCode = params.getOrDefault("StateCode", "");
            driver.stateName = params.getOrDefault("StateName", "");
            driver.cityCode = params.getOrDefault("CityCode", "");
            driver.cityName = params.getOrDefault("CityName", "");
            reply = reply("Status", mobile.equals(person.mobileOrg) ? 201 : 202);
        }
        reply.addProperty("MobileOrg", person.mobileOrg);
        return reply;
    }

    /** Type 0 texts the number on record, -1 the account's own number. */
    private Object sendActivation(Map<String, String> params) {
        String melliCode = params.getOrDefault("MelliCode", "");
        DriverServer.Driver driver = byMelliCode(melliCode);
        if (driver == null) {
            return reply("Status", "404");
        }
        String mobile = "-1".equals(params.get("Type")) ? driver.mobile : people.get(melliCode).mobileOrg;
        activationCodes.put(melliCode, text(mobile));
        return reply("Status", "201");
    }

    private Object checkActivation(Map<String, String> params) {
        String melliCode = params.getOrDefault("MelliCode", "");
        String code = activationCodes.get(melliCode);
        if (code == null || !code.equals(params.get("Code"))) {
            return reply("Response", "403");
        }
        activationCodes.remove(melliCode);
        DriverServer.Driver driver = byMelliCode(melliCode);
        driver.activeOrg = true;
        JsonObject reply = reply("Response", "200");
        reply.addProperty("Score", "5");
        reply.addProperty("Token", driver.token);
        reply.add("Vehicle", new JsonArray());
        return reply;
    }

    private Object changePhoneNumber(Map<String, String> params) {
        DriverServer.Driver driver = byMelliCode(params.getOrDefault("MelliCode", ""));
        String mobile = params.getOrDefault("PhoneNumber", "");
        if (driver == null || !mobile.matches("09[0-9]{9}") || server.drivers.containsKey(mobile)) {
            return reply("Response", "403");
        }
        server.drivers.remove(driver.mobile);
        driver.mobile = mobile;
        server.drivers.put(mobile, driver);
        return reply("Response", "200");
    }

    /** 1 once the account's number is the one on record (an operator corrects the record). */
    private Object accountStatus(Map<String, String> params) {
        DriverServer.Driver driver = server.drivers.get(params.getOrDefault("Mobile", ""));
        Person person = driver == null ? null : people.get(driver.melliCode);
        return reply("Status", person != null && driver.mobile.equals(person.mobileOrg) ? 1 : 0);
    }

    /** 201: the form waits for review; 202: it replaced one already waiting. */
    private Object addInfo(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        if (driver == null || !driver.mobile.equals(params.get("Mobile"))) {
            return reply("Status", "403");
        }
        if (!params.containsKey("MelliCardImage") || !params.containsKey("CertificateImage")) {
            return reply("Status", "400");
        }
        boolean edited = authRequests.containsKey(driver.mobile);
        authRequests.put(driver.mobile, new AuthRequest(params));
        driver.melliCode = params.getOrDefault("MelliCode", "");
        driver.name = params.getOrDefault("FirstName", "");
        driver.family = params.getOrDefault("LastName", "");
        driver.fatherName = params.getOrDefault("FatherName", "");
        driver.birthDate = params.getOrDefault("BirthDate", "");
        driver.phone = params.getOrDefault("Phone", "");
        driver.address = params.getOrDefault("Address", "");
        driver.stateCode = params.getOrDefault("StateCode", "");
        driver.stateName = params.getOrDefault("StateName", "");
        driver.cityCode = params.getOrDefault("CityCode", "");
        driver.cityName = params.getOrDefault("CityName", "");
        return reply("Status", edited ? "202" : "201");
    }
}
