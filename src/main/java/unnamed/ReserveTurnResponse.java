package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of insertReserveTurnInSoora: the server's code and the message shown to the driver when
 * the turn is reserved.
 */
public class ReserveTurnResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Message")
    @Expose
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }
}
