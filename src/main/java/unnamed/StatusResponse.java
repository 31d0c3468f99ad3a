package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status reply of addScoreAsCargo and CancelRequestAllocation: the server's code (201 on success)
 * and its message.
 */
public class StatusResponse {
    @SerializedName("Status")
    @Expose
    private int code;

    @SerializedName("Message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
