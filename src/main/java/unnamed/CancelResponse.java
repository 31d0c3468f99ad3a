package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of cancelReservedFreeGood and insertRedressForFreeGoodByDriver: the server's code under
 * "Status" (200 for a cancelled reservation, 201 for a recorded redress) and its message.
 */
public class CancelResponse {
    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("Message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    /**
     * The same "Status" code, as the redress dialog names it.
     */
    public int getCode() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
