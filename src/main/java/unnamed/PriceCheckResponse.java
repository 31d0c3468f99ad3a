package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CheckPriceForInsertReserve: the server's code under "Status" (407 when the wallet does
 * not cover the reservation) and, under "Response", its message, the wallet balance and the
 * amount the reservation needs (both as text).
 */
public class PriceCheckResponse {
    @SerializedName("Status")
    @Expose
    private int statusCode;

    @SerializedName("Response")
    @Expose
    private PriceData priceData;

    public int getStatusCode() {
        return statusCode;
    }

    public PriceData getPriceData() {
        return priceData;
    }

    public static class PriceData {
        @SerializedName("Message")
        @Expose
        private String priceMessage;

        @SerializedName("Balance")
        @Expose
        private String balance;

        @SerializedName("RequiredAmount")
        @Expose
        private String requiredAmount;

        public String getPriceMessage() {
            return priceMessage;
        }

        public String getBalance() {
            return balance;
        }

        public String getRequiredAmount() {
            return requiredAmount;
        }
    }
}
