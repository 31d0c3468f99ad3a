package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getTurnGroups as the turn-reserve form reads it: the turn groups of a terminal, under
 * "Response" → "TurnGroups".
 */
public class QueueResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private TurnGroupData turnGroupData;

    public TurnGroupData getTurnGroupData() {
        return turnGroupData;
    }

    public static class TurnGroupData {
        @SerializedName("TurnGroups")
        @Expose
        private List<QueueItem> turnGroupList;

        public List<QueueItem> getTurnGroupList() {
            return turnGroupList;
        }
    }
}
