package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getWalletDriver: the server's code and, under "Response", the wallet's balance
 * ("Wallet", or "NoData" for a driver without one), the blocked amount and the paging counts.
 */
public class WalletResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private Wallet wallet;

    /**
     * The wallet's balance as the server sends it, or null when the reply has no wallet.
     */
    public String getAmount() {
        return wallet == null ? null : wallet.balance;
    }

    public static class Wallet {
        @SerializedName("Wallet")
        @Expose
        private String balance;

        @SerializedName("Blocked")
        @Expose
        private String blocked;

        @SerializedName("Total")
        @Expose
        private Integer total;

        @SerializedName("Max")
        @Expose
        private Integer max;
    }
}
