package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getFreeGoodsNew / getReservedFreeGood / getFinishedFreeGood: the server's code and,
 * under "Response", the total count, the last position and this page of free goods.
 */
public class FreeGoodsResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("TotalCount")
        @Expose
        private int totalCount;

        @SerializedName("LastPosition")
        @Expose
        private int lastPosition;

        @SerializedName("Goods")
        @Expose
        private List<FreeGood> goods;

        public int getTotalCount() {
            return totalCount;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public List<FreeGood> getGoods() {
            return goods;
        }
    }
}
