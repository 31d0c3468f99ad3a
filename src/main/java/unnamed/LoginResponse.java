package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the inspection service's api/login_api: the bearer token for its other calls.
 */
public class LoginResponse {
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("message")
    @Expose
    private String message;

    public String getToken() {
        return token;
    }
}
