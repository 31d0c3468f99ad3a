/*
 * Gson fills status and a nested Data holding the total and the item list. Only getData is exposed
 * on the outer object, and getItems returns null when "Items" is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getAllReservedForOneFreeGood: the total number of reservations and this page of them,
 * under "Response".
 */
public class FreeGoodReservationsResponse {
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
        private List<ReserveItem> items;

        /**
         * total is a primitive int, so a reply without "Total" reads 0.
         */
        public int getTotal() {
            return total;
        }

        public List<ReserveItem> getItems() {
            return items;
        }
    }
}
