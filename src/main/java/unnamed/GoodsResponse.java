/*
 * Gson maps a reply's Status string and Response payload here; only the payload has a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodsResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Response")
    @Expose
    private GoodsPayload response;

    public GoodsPayload getResponse() {
        return response;
    }
}
