/*
 * The stand-in's border desk: the border terminals, the turn groups (queues) of each with the
 * price of reserving a turn in it, the countries a turn can name, and the turns reserved at the
 * terminals (by the app's drivers and by others at the gate). A reserved turn waits in its
 * group's queue until the terminal calls it and later lets it exit; the driver may cancel it while
 * it is only reserved, and the price paid from the wallet comes back.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class BorderDesk {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A turn group of a terminal: its queue, and what reserving a turn in it costs (0: free). */
    public static final class Group {
        public int id;
        public String code;
        public String title;
        public String description;
        public long price;
    }

    public static final class Terminal {
        public String id;
        public String title;
        public final List<Group> groups = new ArrayList<>();
    }

    /** A reserved turn: the form's fields as sent, and where it stands. */
    public static final class Turn {
        public long id;
        public int number;
        public String mobile;
        public Terminal terminal;
        public Group group;
        public final JsonObject fields = new JsonObject();
        public final List<String> photos = new ArrayList<>();
        public long paid;
        public String reservedAt;
        public String calledAt;
        public String exitedAt;
        public boolean canceled;
    }

    public final List<Terminal> terminals = new ArrayList<>();
    public final List<String[]> countries = new ArrayList<>();
    public final List<Turn> turns = new ArrayList<>();
    private final DriverServer server;
    private long lastId;

    BorderDesk(DriverServer server) {
        this.server = server;
        String[][] seed = {{"1", "پایانه مرزی بازرگان"}, {"2", "پایانه مرزی میلک"}, {"3", "پایانه مرزی سرخس"}};
        for (String[] row : seed) {
            Terminal terminal = new Terminal();
            terminal.id = row[0];
            terminal.title = row[1];
            terminals.add(terminal);
            addGroup(terminal, "صادرات", "کامیون های صادراتی", 250000);
            addGroup(terminal, "ترانزیت", "کامیون های ترانزیتی", 0);
        }
        String[] names = {"ایران", "ترکیه", "ارمنستان", "آذربایجان", "عراق", "افغانستان"};
        for (int i = 0; i < names.length; i++) {
            countries.add(new String[]{String.valueOf(i + 1), names[i]});
        }
        server.endpoints.put("getNameTerminals", this::terminals);
        server.endpoints.put("getTurnGroups", this::groups);
        server.endpoints.put("getNoneTurnExit", this::queue);
        server.endpoints.put("getCountries", this::countries);
        server.endpoints.put("CheckPriceForInsertReserve", this::checkPrice);
        server.endpoints.put("insertReserveTurnInSoora", this::reserve);
        server.endpoints.put("getReserveTurnInSoora", p -> mine(p, turn -> turn.calledAt == null));
        server.endpoints.put("getCallingTurnInSoora", p -> mine(p, turn -> turn.calledAt != null));
        server.endpoints.put("canceleReserveTurnInSoora", this::cancel);
    }

    public Group addGroup(Terminal terminal, String title, String description, long price) {
        Group group = new Group();
        group.id = terminal.groups.size() + 1;
        group.code = terminal.id + "0" + group.id;
        group.title = title;
        group.description = description;
        group.price = price;
        terminal.groups.add(group);
        return group;
    }

    /** A turn reserved at the gate (not through the app), waiting in the group's queue. */
    public Turn addGateTurn(Terminal terminal, Group group, String plaque) {
        Turn turn = newTurn(terminal, group, "");
        turn.fields.addProperty("Plaque", plaque);
        return turn;
    }

    /** The terminal calls the turn: it leaves the reserved list for the called one. */
    public void call(Turn turn) {
        turn.calledAt = LocalDateTime.now().format(STAMP);
    }

    /** The turn leaves through the border: it drops out of its group's queue. */
    public void exit(Turn turn) {
        turn.exitedAt = LocalDateTime.now().format(STAMP);
    }

    private Turn newTurn(Terminal terminal, Group group, String mobile) {
        Turn turn = new Turn();
        turn.id = ++lastId;
        turn.number = 1 + (int) turns.stream().filter(t -> t.group == group).count();
        turn.mobile = mobile;
        turn.terminal = terminal;
        turn.group = group;
        turn.reservedAt = LocalDateTime.now().format(STAMP);
        turns.add(turn);
        return turn;
    }

    private static int page(Map<String, String> p, String key) {
        try {
            return Math.max(1, Integer.parseInt(p.getOrDefault(key, "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private Terminal terminal(String id) {
        for (Terminal terminal : terminals) {
            if (terminal.id.equals(id)) {
                return terminal;
            }
        }
        return null;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("data", data);
        return reply;
    }

    private boolean waiting(Turn turn) {
        return !turn.canceled && turn.exitedAt == null;
    }

    /** getNameTerminals: one page ("min", from 1) of the terminals. */
    private Object terminals(Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (Terminal terminal : slice(terminals, page(p, "min"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", terminal.id);
            item.addProperty("title", terminal.title);
            items.add(item);
        }
        return items(items);
    }

    /**
     * getTurnGroups: one page ("min") of a terminal's groups with how many turns wait in each, as
     * the queue list reads it ("data" → "items") and as the reserve form reads it ("Response" →
     * "TurnGroups").
     */
    private Object groups(Map<String, String> p) {
        Terminal terminal = terminal(p.getOrDefault("terminalId", ""));
        if (terminal == null) {
            return new DriverServer.Answer(404, "پایانه مورد نظر یافت نشد.");
        }
        JsonArray items = new JsonArray();
        JsonArray groups = new JsonArray();
        for (Group group : slice(terminal.groups, page(p, "min"))) {
            long waiting = turns.stream().filter(t -> t.group == group && waiting(t)).count();
            long called = turns.stream().filter(t -> t.group == group && waiting(t) && t.calledAt != null).count();
            JsonObject item = new JsonObject();
            item.addProperty("terminalId", terminal.id);
            item.addProperty("turnGroupId", String.valueOf(group.id));
            item.addProperty("title", group.title);
            item.addProperty("description", group.description);
            item.addProperty("totalTurn", String.valueOf(waiting));
            item.addProperty("totalAllocation", String.valueOf(called));
            items.add(item);
            JsonObject row = new JsonObject();
            row.addProperty("TurnGroupId", String.valueOf(group.id));
            row.addProperty("TurnGroupTitle", group.title);
            row.addProperty("TurnGroupCode", group.code);
            groups.add(row);
        }
        JsonObject reply = items(items);
        JsonObject response = new JsonObject();
        response.add("TurnGroups", groups);
        reply.addProperty("Status", 200);
        reply.add("Response", response);
        return reply;
    }

    /** getNoneTurnExit: one page ("min") of a group's turns that have not exited, in turn order. */
    private Object queue(Map<String, String> p) {
        Terminal terminal = terminal(p.getOrDefault("terminalId", ""));
        Group group = null;
        for (Group candidate : terminal == null ? new ArrayList<Group>() : terminal.groups) {
            if (String.valueOf(candidate.id).equals(p.get("turnGroupId"))) {
                group = candidate;
            }
        }
        if (group == null) {
            return new DriverServer.Answer(404, "گروه نوبت یافت نشد.");
        }
        List<Turn> queue = new ArrayList<>();
        for (Turn turn : turns) {
            if (turn.group == group && waiting(turn)) {
                queue.add(turn);
            }
        }
        JsonArray items = new JsonArray();
        for (Turn turn : slice(queue, page(p, "min"))) {
            JsonObject item = new JsonObject();
            item.addProperty("turn", String.valueOf(turn.number));
            item.addProperty("plate", text(turn, "Plaque").isEmpty() ? text(turn, "EnPlaque") : text(turn, "Plaque"));
            item.addProperty("description", text(turn, "OriginCountryName") + " - " + text(turn, "DestinationCountryName"));
            item.addProperty("allocationType", turn.calledAt == null ? "0" : "1");
            item.addProperty("status", "در انتظار فراخوان");
            item.addProperty("permit", turn.calledAt == null ? "" : "فراخوان " + turn.calledAt);
            JsonArray photos = new JsonArray();
            for (String photo : turn.photos) {
                JsonObject url = new JsonObject();
                url.addProperty("url", server.url() + "/photos/" + photo);
                photos.add(url);
            }
            item.add("photos", photos);
            items.add(item);
        }
        return items(items);
    }

    private Object countries(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String[] country : countries) {
            JsonObject item = new JsonObject();
            item.addProperty("CountryId", Integer.parseInt(country[0]));
            item.addProperty("CountryTitle", country[1]);
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("Countries", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 200);
        reply.add("Response", response);
        return reply;
    }

    private static String text(Turn turn, String key) {
        return turn.fields.has(key) ? turn.fields.get(key).getAsString() : "";
    }

    /** The form's sender: UserUsername carries the login token, UserNationalID the mobile. */
    private DriverServer.Driver sender(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("UserUsername", ""));
        return driver != null && driver.mobile.equals(p.get("UserNationalID")) ? driver : null;
    }

    private Group group(Terminal terminal, String code) {
        for (Group group : terminal == null ? new ArrayList<Group>() : terminal.groups) {
            if (group.code.equals(code)) {
                return group;
            }
        }
        return null;
    }

    /**
     * CheckPriceForInsertReserve: a group with a price answers 407 with the wallet's balance and
     * the amount to pay; a free group answers 200.
     */
    private Object checkPrice(Map<String, String> p) {
        DriverServer.Driver driver = sender(p);
        if (driver == null) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        Group group = group(terminal(p.getOrDefault("TerminalID", "")), p.getOrDefault("TurnGroupCode", ""));
        if (group == null) {
            return new DriverServer.Answer(404, "گروه نوبت یافت نشد.");
        }
        JsonObject reply = new JsonObject();
        if (group.price > 0) {
            JsonObject price = new JsonObject();
            price.addProperty("Message", "هزینه رزرو نوبت در گروه " + group.title + " از کیف پول شما کسر می شود.");
            price.addProperty("Balance", String.valueOf(driver.wallet));
            price.addProperty("RequiredAmount", String.valueOf(group.price));
            reply.addProperty("Status", 407);
            reply.add("Response", price);
        } else {
            reply.addProperty("Status", 200);
        }
        return reply;
    }

    /**
     * insertReserveTurnInSoora: reserves the turn when ReservedPrice pays the group's price from the
     * wallet; answers 201 with the turn's number.
     */
    private Object reserve(Map<String, String> p) {
        DriverServer.Driver driver = sender(p);
        if (driver == null) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        Terminal terminal = terminal(p.getOrDefault("TerminalID", ""));
        Group group = group(terminal, p.getOrDefault("TurnGroupCode", ""));
        if (group == null) {
            return new DriverServer.Answer(404, "گروه نوبت یافت نشد.");
        }
        long paid;
        try {
            paid = Long.parseLong(p.getOrDefault("ReservedPrice", "0"));
        } catch (NumberFormatException e) {
            paid = 0;
        }
        if (paid < group.price) {
            return new DriverServer.Answer(402, "هزینه رزرو نوبت پرداخت نشده است.");
        }
        if (paid > driver.wallet) {
            return new DriverServer.Answer(402, "موجودی کیف پول کافی نیست.");
        }
        Turn turn = newTurn(terminal, group, driver.mobile);
        for (String key : new String[]{"TurnGroupName", "OriginCountryName", "OriginCountryCode", "DestinationCountryCode",
                "DestinationCountryName", "VehicleCountryCode", "VehicleCountryName", "VehicleCapacityCode",
                "VehicleCapacityName", "VehicleLoaderTypeCode", "VehicleLoaderTypeName", "VehicleIsEmpty", "Plaque",
                "Goods", "Weight", "DriverCountryCode", "DriverCountryName", "DriverIdentificationNumber", "DriverName",
                "DriverPhone", "ReservedPrice", "CMR", "CMRType", "EnPlaque", "PlaqueType"}) {
            turn.fields.addProperty(key, p.getOrDefault(key, ""));
        }
        for (String file : new String[]{"OneShippingDocumentImage", "TwoShippingDocumentImage"}) {
            if (p.containsKey(file)) {
                turn.photos.add(p.get(file));
            }
        }
        turn.paid = paid;
        if (paid > 0) {
            MainDesk.record(driver, paid, 0, "هزینه رزرو نوبت مرزی " + turn.id, String.valueOf(turn.id), 2, MainDesk.CONFIRMED);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 201);
        reply.addProperty("Message", "نوبت شماره " + turn.number + " در گروه " + group.title + " برای شما رزرو شد.");
        return new DriverServer.Answer(201, reply);
    }

    /**
     * The driver's turns that are not cancelled and pass the filter, one page (Offset) at a time:
     * each row has the turn record's keys (TurnPage) and Id with TurnInfo (ReserveTurnPage).
     */
    private Object mine(Map<String, String> p, Predicate<Turn> filter) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null || !driver.mobile.equals(p.get("Mobile"))) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        List<Turn> mine = new ArrayList<>();
        for (Turn turn : turns) {
            if (turn.mobile.equals(driver.mobile) && !turn.canceled && filter.test(turn)) {
                mine.add(turn);
            }
        }
        JsonArray rows = new JsonArray();
        for (Turn turn : slice(mine, page(p, "Offset"))) {
            JsonObject row = turn.fields.deepCopy();
            row.addProperty("TeminalName", turn.terminal.title);
            row.addProperty("TerminalCode", Integer.parseInt(turn.terminal.id));
            row.addProperty("TurnGroupName", turn.group.title);
            row.addProperty("TurnGroupCode", Integer.parseInt(turn.group.code));
            row.addProperty("UserUsername", driver.mobile);
            row.addProperty("ReservedAt", turn.reservedAt);
            row.addProperty("Reserved_code", turn.number);
            row.addProperty("IsReserved", 1);
            row.addProperty("IsCalled", turn.calledAt == null ? 0 : 1);
            row.addProperty("CalledAt", turn.calledAt);
            row.addProperty("IsExit", turn.exitedAt == null ? 0 : 1);
            row.addProperty("ExitedAt", turn.exitedAt);
            row.remove("VehicleIsEmpty");
            row.addProperty("VehicleIsEmpty", "true".equals(text(turn, "VehicleIsEmpty")));
            for (String key : new String[]{"OriginCountryCode", "DestinationCountryCode", "VehicleCountryCode",
                    "VehicleCapacityCode", "VehicleLoaderTypeCode", "DriverCountryCode"}) {
                row.remove(key);
            }
            row.addProperty("Id", turn.id);
            JsonObject info = new JsonObject();
            info.addProperty("Turn", String.valueOf(turn.number));
            info.addProperty("TurnGroup", turn.group.title);
            info.addProperty("Plaque", text(turn, "Plaque"));
            info.addProperty("PlaqueStart", text(turn, "EnPlaque"));
            info.addProperty("PlaqueEnd", text(turn, "PlaqueType"));
            info.addProperty("Countries", text(turn, "VehicleCountryName"));
            info.addProperty("SourceCountries", text(turn, "OriginCountryName"));
            info.addProperty("DestCountries", text(turn, "DestinationCountryName"));
            info.addProperty("DriverName", text(turn, "DriverName"));
            info.addProperty("GoodsName", text(turn, "Goods"));
            info.addProperty("UserName", driver.mobile);
            info.addProperty("Phone", text(turn, "DriverPhone"));
            info.addProperty("Date", turn.reservedAt);
            row.add("TurnInfo", info);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", String.valueOf(page(p, "Offset")));
        reply.addProperty("total", mine.size());
        reply.add("turn", rows);
        return reply;
    }

    /** canceleReserveTurnInSoora: a turn not yet called is cancelled (202) and its price returned. */
    private Object cancel(Map<String, String> p) {
        DriverServer.Driver driver = server.byToken(p.getOrDefault("DeviceToken", ""));
        if (driver == null || !driver.mobile.equals(p.get("Mobile"))) {
            return new DriverServer.Answer(401, "نشست شما منقضی شده است.");
        }
        for (Turn turn : turns) {
            if (String.valueOf(turn.id).equals(p.get("TurnID")) && turn.mobile.equals(driver.mobile) && !turn.canceled) {
                if (turn.calledAt != null) {
                    return new DriverServer.Answer(409, "نوبت فراخوان شده قابل لغو نیست.");
                }
                turn.canceled = true;
                if (turn.paid > 0) {
                    MainDesk.record(driver, 0, turn.paid, "بازگشت هزینه رزرو نوبت مرزی " + turn.id, String.valueOf(turn.id), 2, MainDesk.CONFIRMED);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("Status", 202);
                reply.addProperty("Message", "نوبت لغو شد.");
                return new DriverServer.Answer(202, reply);
            }
        }
        return new DriverServer.Answer(404, "نوبت مورد نظر یافت نشد.");
    }
}
