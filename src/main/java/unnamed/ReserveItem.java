package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reservation of a free good, as getAllReservedForOneFreeGood lists them: who reserved it
 * (name, national code, mobile), how many loads, the loader type and time, and the wage offered.
 */
public class ReserveItem {
    @SerializedName("Id")
    @Expose
    private long id;

    @SerializedName("FreeGoodId")
    @Expose
    private long freeGoodId;

    @SerializedName("ReservedName")
    @Expose
    private String reservedName;

    @SerializedName("ReservedMelliCode")
    @Expose
    private String reservedMelliCode;

    @SerializedName("ReservedMobile")
    @Expose
    private String reservedMobile;

    @SerializedName("ReservedCount")
    @Expose
    private Integer reservedCount;

    @SerializedName("LoaderType")
    @Expose
    private String loaderType;

    @SerializedName("LoaderTime")
    @Expose
    private Integer loaderTime;

    @SerializedName("Wage")
    @Expose
    private String wage;

    @SerializedName("FreeGoodDescription")
    @Expose
    private String description;

    @SerializedName("Status")
    @Expose
    private Integer status;

    public String getReservedName() {
        return reservedName;
    }

    public String getReservedMobile() {
        return reservedMobile;
    }

    public Integer getReservedCount() {
        return reservedCount;
    }

    public String getLoaderType() {
        return loaderType;
    }

    public String getWage() {
        return wage;
    }
}
