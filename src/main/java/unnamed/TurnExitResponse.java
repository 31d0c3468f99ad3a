package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getNoneTurnExit: one page of a border terminal's allocations under "data" → "items".
 */
public class TurnExitResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("items")
        @Expose
        private List<BorderAllocationItem> items;

        public List<BorderAllocationItem> getItems() {
            return items;
        }
    }
}
