/*
 * Maps one reserved-load row of JSON onto fields through Gson's SerializedName keys, and exposes
 * each field only through a getter. Ids and the car count are primitives, so a missing key gives
 * 0. The other scalars are strings that stay null when their key is absent. The eighteen tonnage
 * and body flags start at "0", so only the keys the JSON sends change them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One load the driver reserved, as DetailsReserveGoodActivity receives it in JSON (a reserved-goods
 * row): the load, the driver's reservation of it (id, state, whether the load is still active) and
 * its owner. The tonnage and body flags hold "1" when the load asks for that truck; a flag the
 * JSON leaves out reads "0".
 */
public class ReservedGoodItem {
    /**
     * A primitive long, so a row without "Id" reads as 0, not null.
     */
    @SerializedName("Id")
    @Expose
    private long loadId;

    /**
     * Like loadId, 0 when "ReserveId" is absent, and kept apart from the load's own id.
     */
    @SerializedName("ReserveId")
    @Expose
    private long reserveId;

    /**
     * Text as sent, with no fixed set of values enforced here; null when absent.
     */
    @SerializedName("ReserveState")
    @Expose
    private String reserveState;

    @SerializedName("ActiveState")
    @Expose
    private String activeState;

    @SerializedName("LoadCode")
    @Expose
    private String loadCode;

    @SerializedName("OriginCityName")
    @Expose
    private String startCity;

    @SerializedName("OriginStateName")
    @Expose
    private String startState;

    @SerializedName("DestinationCityName")
    @Expose
    private String stopCity;

    @SerializedName("DestinationStateName")
    @Expose
    private String stopState;

    /**
     * An int, so a missing "CarCount" gives 0.
     */
    @SerializedName("CarCount")
    @Expose
    private int carCount;

    /**
     * The JSON key is "VehicleType", but the value is stored and read as vehicleCapacity.
     */
    @SerializedName("VehicleType")
    @Expose
    private String vehicleCapacity;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("GoodsTypeName")
    @Expose
    private String goodsTypeName;

    /**
     * Kept as text, while ReserveRequest takes its weight as a float, so passing it on needs
     * parsing.
     */
    @SerializedName("Weight")
    @Expose
    private String weight;

    @SerializedName("Packet")
    @Expose
    private String packet;

    /**
     * The JSON key is "Price", but the value is read as getAllocationPrice.
     */
    @SerializedName("Price")
    @Expose
    private String allocationPrice;

    @SerializedName("CompanyName")
    @Expose
    private String companyName;

    @SerializedName("Phone")
    @Expose
    private String phone;

    @SerializedName("OwnerId")
    @Expose
    private long ownerId;

    /**
     * The "CreatedAt" text is kept unparsed under the name pubDate.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String pubDate;

    /**
     * The "0" default holds only when the key is missing, because Gson builds the object with its
     * no-argument constructor. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("OneTon")
    @Expose
    private String oneTon = "0";

    @SerializedName("ThreeTon")
    @Expose
    private String threeTon = "0";

    @SerializedName("FiveTon")
    @Expose
    private String fiveTon = "0";

    @SerializedName("FiveTonAlt")
    @Expose
    private String fiveTonAlt = "0";

    @SerializedName("TenTon")
    @Expose
    private String tenTon = "0";

    @SerializedName("FifteenTon")
    @Expose
    private String fifteenTon = "0";

    @SerializedName("TwentyEightTon")
    @Expose
    private String twentyEightTon = "0";

    /**
     * The body flags from here down follow the same rule as the tonnage flags: "0" unless the JSON
     * sends a value.
     */
    @SerializedName("Open")
    @Expose
    private String open = "0";

    @SerializedName("Platform")
    @Expose
    private String platform = "0";

    @SerializedName("PlatformAlt")
    @Expose
    private String platformAlt = "0";

    @SerializedName("Freezing")
    @Expose
    private String freezing = "0";

    @SerializedName("Refrigerator")
    @Expose
    private String refrigerator = "0";

    @SerializedName("Tanker")
    @Expose
    private String tanker = "0";

    @SerializedName("CarCarrier")
    @Expose
    private String carCarrier = "0";

    @SerializedName("Bulk")
    @Expose
    private String bulk = "0";

    @SerializedName("Flatbed")
    @Expose
    private String flatbed = "0";

    @SerializedName("Furniture")
    @Expose
    private String furniture = "0";

    @SerializedName("Glass")
    @Expose
    private String glass = "0";

    /**
     * 0 when the JSON had no "Id"; see the field.
     */
    public long getLoadId() {
        return loadId;
    }

    public long getReserveId() {
        return reserveId;
    }

    public String getReserveState() {
        return reserveState;
    }

    public String getActiveState() {
        return activeState;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartState() {
        return startState;
    }

    public String getStopCity() {
        return stopCity;
    }

    public String getStopState() {
        return stopState;
    }

    /**
     * 0 both for a load with no cars and for a row without "CarCount"; the two cases cannot be
     * told apart here.
     */
    public int getCarCount() {
        return carCount;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getWeight() {
        return weight;
    }

    public String getPacket() {
        return packet;
    }

    public String getAllocationPrice() {
        return allocationPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhone() {
        return phone;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getPubDate() {
        return pubDate;
    }

    /**
     * Returns "0" for a row that lacks "OneTon", so a check against "1" needs no null test unless
     * the JSON sent null.
     */
    public String getOneTon() {
        return oneTon;
    }

    public String getThreeTon() {
        return threeTon;
    }

    public String getFiveTon() {
        return fiveTon;
    }

    public String getFiveTonAlt() {
        return fiveTonAlt;
    }

    public String getTenTon() {
        return tenTon;
    }

    public String getFifteenTon() {
        return fifteenTon;
    }

    public String getTwentyEightTon() {
        return twentyEightTon;
    }

    public String getOpen() {
        return open;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformAlt() {
        return platformAlt;
    }

    public String getFreezing() {
        return freezing;
    }

    public String getRefrigerator() {
        return refrigerator;
    }

    public String getTanker() {
        return tanker;
    }

    public String getCarCarrier() {
        return carCarrier;
    }

    public String getBulk() {
        return bulk;
    }

    public String getFlatbed() {
        return flatbed;
    }

    public String getFurniture() {
        return furniture;
    }

    /**
     * As with every flag getter, the value is whatever text the JSON held, and nothing limits it
     * to "0" or "1".
     */
    public String getGlass() {
        return glass;
    }
}
