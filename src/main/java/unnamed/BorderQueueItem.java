package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One turn-group queue of a border terminal: its title and description, how many turns and
 * allocations it holds, and the terminal and turn-group ids that open its allocations.
 */
public class BorderQueueItem {
    @SerializedName("terminalId")
    @Expose
    private String terminalId;

    @SerializedName("turnGroupId")
    @Expose
    private String turnGroupId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("totalTurn")
    @Expose
    private String totalTurn;

    @SerializedName("totalAllocation")
    @Expose
    private String totalAllocation;

    public String getTerminalId() {
        return terminalId;
    }

    public String getTurnGroupId() {
        return turnGroupId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTotalTurn() {
        return totalTurn;
    }

    public String getTotalAllocation() {
        return totalAllocation;
    }
}
