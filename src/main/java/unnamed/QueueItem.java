package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One turn group offered when reserving a turn: its id (an integer as text), title and code.
 */
public class QueueItem {
    @SerializedName("TurnGroupId")
    @Expose
    private String turnGroupId;

    @SerializedName("TurnGroupTitle")
    @Expose
    private String turnGroupTitle;

    @SerializedName("TurnGroupCode")
    @Expose
    private String turnGroupCode;

    public String getTurnGroupId() {
        return turnGroupId;
    }

    public String getTurnGroupTitle() {
        return turnGroupTitle;
    }

    public String getTurnGroupCode() {
        return turnGroupCode;
    }
}
