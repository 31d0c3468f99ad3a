/*
 * Gson fills these fields from the reply; Status and Total are read into fields with no getter,
 * and getData returns null when the reply has no "Response" object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getRedressForFreeGoodByDriver: one page of the driver's redress requests under
 * "Response" → "Items".
 */
public class RedressResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("Total")
        @Expose
        private int total;

        @SerializedName("Items")
        @Expose
        private List<RedressItem> items;

        /**
         * Null when the reply has no "Items" array.
         */
        public List<RedressItem> getItems() {
            return items;
        }
    }
}
