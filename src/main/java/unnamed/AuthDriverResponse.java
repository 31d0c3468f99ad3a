package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of authMobileDriver: the server's own code under "Status" (200 sends the code by SMS,
 * 405 means a blocked account).
 */
public class AuthDriverResponse {
    @SerializedName("Status")
    @Expose
    private int statusCode;

    @SerializedName("Message")
    @Expose
    private String message;

    public int getStatusCode() {
        return statusCode;
    }
}
