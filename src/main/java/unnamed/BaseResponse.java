package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The common reply: the server's code under "Status", its text under "Message" and, for the list
 * calls (getInternationalGood), the page of goods under "Response".
 */
public class BaseResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Response")
    @Expose
    private GoodsPayload data;

    public GoodsPayload getData() {
        return data;
    }
}
