package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields a load of a free-goods page (FreeGood) and of an international page
 * (InternationalGood) share, under the same JSON names and types. Weight, price and loading date
 * come as text.
 */
public abstract class ListedGood {
    @SerializedName("Id")
    @Expose
    protected long id;

    @SerializedName("Title")
    @Expose
    protected String title;

    @SerializedName("GoodsName")
    @Expose
    protected String goodsName;

    @SerializedName("OriginStateName")
    @Expose
    protected String originStateName;

    @SerializedName("OriginCityName")
    @Expose
    protected String originCityName;

    @SerializedName("DestinationStateName")
    @Expose
    protected String destinationStateName;

    @SerializedName("DestinationCityName")
    @Expose
    protected String destinationCityName;

    @SerializedName("VehicleType")
    @Expose
    protected String vehicleType;

    @SerializedName("LoaderType")
    @Expose
    protected String loaderType;

    @SerializedName("Weight")
    @Expose
    protected String weight;

    @SerializedName("Price")
    @Expose
    protected String price;

    @SerializedName("LoadingDate")
    @Expose
    protected String loadingDate;

    @SerializedName("CompanyName")
    @Expose
    protected String companyName;

    @SerializedName("Description")
    @Expose
    protected String description;

    // The driver's own reservation of this good (his reserved list only).
    @SerializedName("ReserveId")
    @Expose
    protected long reserveId;

    public String getGoodsName() {
        return goodsName;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrice() {
        return price;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDescription() {
        return description;
    }
}
