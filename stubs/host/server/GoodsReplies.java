/*
 * Reply shapes and paging shared by the server stand-in's goods desks (FreeGoodsDesk,
 * InternationalDesk). Part of DriverServer (runs and tests only).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class GoodsReplies {
    private GoodsReplies() {
    }

    /** {"Status": status, "Message": message}. */
    static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        return reply;
    }

    /** The answer to a token the server does not know. */
    static final JsonObject REFUSED = reply(401, "نشست شما منقضی شده است.");

    /** Status 200 with the data under "Response". */
    static JsonObject reply(JsonElement response) {
        JsonObject reply = reply(200, "");
        reply.add("Response", response);
        return reply;
    }

    /** The page "Offset" asks for, counted from 1; 1 when it is missing or no number. */
    static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.getOrDefault("Offset", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The rows of one page of the given size (empty past the end). */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** A load's company: its name and phone under "Response" → "Company". */
    static JsonObject company(String name, String phone) {
        JsonObject company = new JsonObject();
        company.addProperty("Name", name);
        company.addProperty("Phone", phone);
        JsonObject data = new JsonObject();
        data.add("Company", company);
        return reply(data);
    }
}
