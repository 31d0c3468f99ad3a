package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getCountAllGoods: the server's code under "Status" and, under "Response", how many
 * biddings, free goods, salon loads and international goods there are (the dashboard's badges).
 */
public class CountAllGoodsResponse {
    @SerializedName("Status")
    @Expose
    private int statusCode;

    @SerializedName("Response")
    @Expose
    private Counts data;

    public int getStatusCode() {
        return statusCode;
    }

    public Counts getData() {
        return data;
    }

    public static class Counts {
        @SerializedName("BiddingCount")
        @Expose
        private Integer biddingCount;

        @SerializedName("FreeGoodsCount")
        @Expose
        private Integer freeGoodsCount;

        @SerializedName("SalonCount")
        @Expose
        private Integer salonCount;

        @SerializedName("WorldGoodsCount")
        @Expose
        private Integer worldGoodsCount;

        public Integer getBiddingCount() {
            return biddingCount;
        }

        public Integer getFreeGoodsCount() {
            return freeGoodsCount;
        }

        public Integer getSalonCount() {
            return salonCount;
        }

        public Integer getWorldGoodsCount() {
            return worldGoodsCount;
        }
    }
}
