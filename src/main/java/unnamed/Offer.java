/*
 * Gson fills each field from the snake_case JSON key in its SerializedName. The price is kept as
 * text. The request code is read in but has no getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer made for a transport request (get_offers_for_request); accept_offer_for_request takes
 * its offer code.
 */
public class Offer {
    @SerializedName("offer_code")
    @Expose
    private String offerCode;

    @SerializedName("request_code")
    @Expose
    private String requestCode;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("description")
    @Expose
    private String description;

    public String getOfferCode() {
        return offerCode;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
