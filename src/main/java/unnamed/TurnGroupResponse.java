package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getTurnGroups for a border terminal: one page of its turn-group queues under
 * "data" → "items".
 */
public class TurnGroupResponse {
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
        private List<BorderQueueItem> items;

        public List<BorderQueueItem> getItems() {
            return items;
        }
    }
}
