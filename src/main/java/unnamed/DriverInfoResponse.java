package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getInfoDriver: the server's code under "Status" and the driver's account record under
 * "Response".
 */
public class DriverInfoResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private ShopOwnerInfo data;

    public Integer getStatus() {
        return status;
    }

    /**
     * The "Status" code as an int; callers name it getCode() or getResultCode().
     */
    public int getCode() {
        return status;
    }

    public int getResultCode() {
        return status;
    }

    public ShopOwnerInfo getData() {
        return data;
    }
}
