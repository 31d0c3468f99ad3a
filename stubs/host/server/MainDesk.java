/*
 * The main screen's part of the server stand-in: the driver's profile and authentication state
 * (getInfoDriver), the dashboard's counts (getCountAllGoods) and the wallet: its balance and
 * ledger (getWalletDriver), card-transfer receipts (insertTransaction) and paying a turn's
 * activation from it (receivePriceActiveTurn).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.IntSupplier;

public final class MainDesk {
    private static final int PAGE_SIZE = 20;
    // Ledger row states: a receipt waits for review (0) until the operator confirms it (1).
    public static final int PENDING = 0;
    public static final int CONFIRMED = 1;

    private final DriverServer server;

    MainDesk(DriverServer server) {
        this.server = server;
        server.endpoints.put("getInfoDriver", this::infoDriver);
        server.endpoints.put("getCountAllGoods", this::countAllGoods);
        server.endpoints.put("getWalletDriver", this::walletDriver);
        server.endpoints.put("insertTransaction", this::insertTransaction);
        server.endpoints.put("receivePriceActiveTurn", this::receivePriceActiveTurn);
    }

    /**
     * Adds a row to the driver's ledger; a confirmed row moves the balance by creditor - debtor.
     * The reference is a number (the app reads ReferenceID as one) or empty for none. Returns the
     * row's TransactionID.
     */
    public static int record(DriverServer.Driver driver, long debtor, long creditor, String description,
                      String reference, int type, int status) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject row = new JsonObject();
        int id = driver.transactions.size() + 1;
        row.addProperty("TransactionID", id);
        row.addProperty("Date", now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        row.addProperty("Time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        row.addProperty("ReferenceID", reference);
        row.addProperty("Description", description);
        row.addProperty("Debtor", debtor);
        row.addProperty("Creditor", creditor);
        row.addProperty("Status", status);
        row.addProperty("Type", type);
        driver.transactions.add(row);
        if (status == CONFIRMED) {
            driver.wallet += creditor - debtor;
        }
        return id;
    }

    private DriverServer.Driver driver(Map<String, String> params) {
        DriverServer.Driver driver = server.byToken(params.getOrDefault("DeviceToken", ""));
        return driver != null && driver.mobile.equals(params.get("Mobile")) ? driver : null;
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        return reply;
    }

    private Object infoDriver(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        JsonObject info = new JsonObject();
        info.addProperty("AccountID", String.valueOf(driver.accountId));
        info.addProperty("Status", driver.active ? "1" : "0");
        info.addProperty("Name", driver.name);
        info.addProperty("Family", driver.family);
        info.addProperty("FatherName", driver.fatherName);
        info.addProperty("BirthDate", driver.birthDate);
        info.addProperty("MelliCode", driver.melliCode);
        info.addProperty("Mobile", driver.mobile);
        info.addProperty("MobileOrg", driver.mobile);
        info.addProperty("Phone", driver.phone);
        info.addProperty("Address", driver.address);
        info.addProperty("StateCode", driver.stateCode);
        info.addProperty("StateName", driver.stateName);
        info.addProperty("CityCode", driver.cityCode);
        info.addProperty("CityName", driver.cityName);
        info.addProperty("IsActiveORG", driver.activeOrg ? "1" : "0");
        info.addProperty("IsActiveOperator", driver.activeOperator ? "1" : "0");
        info.addProperty("Wallet", String.valueOf(driver.wallet));
        JsonObject reply = status(200);
        reply.add("Response", info);
        return reply;
    }

    /** The desks that keep goods register their counts in server.goodsCounts. */
    private Object countAllGoods(Map<String, String> params) {
        if (driver(params) == null) {
            return status(403);
        }
        JsonObject counts = new JsonObject();
        for (String name : new String[]{"BiddingCount", "FreeGoodsCount", "SalonCount", "WorldGoodsCount"}) {
            IntSupplier count = server.goodsCounts.get(name);
            counts.addProperty(name, count == null ? 0 : count.getAsInt());
        }
        JsonObject reply = status(200);
        reply.add("Response", counts);
        return reply;
    }

    /**
     * One page (Offset, from 1) of the ledger, newest first, among the rows up to Max (the newest
     * TransactionID when the first page was asked; -1 or absent: all).
     */
    private Object walletDriver(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return status(403);
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("Offset", "1")));
        int max = Integer.parseInt(params.getOrDefault("Max", "-1"));
        int newest = max < 0 ? driver.transactions.size() : Math.min(max, driver.transactions.size());
        JsonArray data = new JsonArray();
        for (int i = newest - 1 - (page - 1) * PAGE_SIZE; i >= 0 && data.size() < PAGE_SIZE; i--) {
            data.add(driver.transactions.get(i));
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("Wallet", driver.wallet);
        wallet.addProperty("Blocked", driver.blocked);
        wallet.addProperty("Total", newest);
        wallet.addProperty("Max", newest);
        wallet.add("Data", data);
        JsonObject reply = status(200);
        reply.add("Response", wallet);
        return reply;
    }

    /** A card-to-card (Mode 3) or account (Mode 2) transfer's receipt: pending until reviewed. */
    private Object insertTransaction(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        JsonObject reply = new JsonObject();
        if (driver == null) {
            reply.addProperty("Status", "403");
            return reply;
        }
        String price = params.getOrDefault("Price", "").replace(",", "");
        String reference = params.getOrDefault("RespectID", "");
        if (!price.matches("\\d+") || Long.parseLong(price) < 10000 || !reference.matches("\\d+")
                || params.getOrDefault("Image", "").isEmpty()) {
            reply.addProperty("Status", "-1");
            return reply;
        }
        String mode = params.getOrDefault("Mode", "");
        String description = "3".equals(mode) ? "کارت به کارت" : "واریز به حساب";
        int id = record(driver, 0, Long.parseLong(price), description, reference,
                "3".equals(mode) ? 3 : 2, PENDING);
        reply.addProperty("Status", String.valueOf(id));
        return reply;
    }

    /** Pays the activation of the turn User from the wallet. */
    private Object receivePriceActiveTurn(Map<String, String> params) {
        DriverServer.Driver driver = driver(params);
        if (driver == null) {
            return new DriverServer.Answer(403, "دسترسی غیر مجاز");
        }
        String turn = params.getOrDefault("User", "");
        if (turn.isEmpty()) {
            return new DriverServer.Answer(400, "نوبت مشخص نشده است.");
        }
        if (driver.paidTurns.contains(turn)) {
            return new DriverServer.Answer(409, "هزینه این نوبت قبلا پرداخت شده است.");
        }
        if (driver.wallet < server.priceActiveTurn) {
            return new DriverServer.Answer(402, "موجودی کیف پول شما کافی نمی باشد.");
        }
        record(driver, server.priceActiveTurn, 0, "فعال سازی نوبت", "", 1, CONFIRMED);
        driver.paidTurns.add(turn);
        JsonObject reply = status(200);
        reply.addProperty("Message", "عملیات با موفقیت انجام شد.");
        return reply;
    }
}
