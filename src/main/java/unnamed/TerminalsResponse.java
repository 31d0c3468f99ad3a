/*
 * Gson fills these nested fields from the reply; any key missing from the reply leaves its field
 * null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getNameTerminals: one page of border terminals under "data" → "items".
 */
public class TerminalsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply has no "data" object, so callers check it before reading the items.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("items")
        @Expose
        private List<TerminalItem> items;

        public List<TerminalItem> getItems() {
            return items;
        }
    }
}
