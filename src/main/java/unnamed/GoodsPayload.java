package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of international goods: the total the list pages through ("PageIndex"), the position
 * of the last good ("LastPosition") and the goods of this page.
 */
public class GoodsPayload {
    @SerializedName("PageIndex")
    @Expose
    private int pageIndex;

    @SerializedName("LastPosition")
    @Expose
    private int lastPosition;

    @SerializedName("Goods")
    @Expose
    private List<InternationalGood> goods;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public List<InternationalGood> getGoods() {
        return goods;
    }
}
