package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOtpDriver and addInfoDriver. "Status" is the server's code as text ("200" for an
 * accepted code; "201"/"202" for a new or edited profile). "Response" carries the session token
 * on success and the error text otherwise.
 */
public class DriverResponse {
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Response")
    @Expose
    private String token;

    public String getStatus() {
        return status;
    }

    /**
     * The same "Status" code, as addInfoDriver's caller names it.
     */
    public String getCode() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
