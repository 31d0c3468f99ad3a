/*
 * Holds the fields that Gson fills from one international-good JSON object. The fields declared
 * here are all Strings under the capitalised JSON keys in @SerializedName. The getters return them
 * unchanged, and some return fields held by ListedGood. Nothing is parsed or checked here, so each
 * value is exactly the text the service sent, or null when the key was absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One international good of a getInternationalGood page (the fields it shares with a free good are
 * in ListedGood). Weight, price and loading date come as text and the list screen parses them.
 */
public class InternationalGood extends ListedGood {
    @SerializedName("PriceType")
    @Expose
    private String priceType;

    @SerializedName("OwnerName")
    @Expose
    private String ownerName;

    @SerializedName("OwnerMobile")
    @Expose
    private String ownerMobile;

    @SerializedName("OwnerPhone")
    @Expose
    private String ownerPhone;

    @SerializedName("OriginAddress")
    @Expose
    private String originAddress;

    @SerializedName("DestinationAddress")
    @Expose
    private String destinationAddress;

    /**
     * The four coordinates arrive as text, so map code must parse them and handle null or
     * malformed values itself.
     */
    @SerializedName("OriginLatitude")
    @Expose
    private String originLatitude;

    @SerializedName("OriginLongitude")
    @Expose
    private String originLongitude;

    @SerializedName("DestinationLatitude")
    @Expose
    private String destinationLatitude;

    @SerializedName("DestinationLongitude")
    @Expose
    private String destinationLongitude;

    /**
     * Distance, Count, Volume and Commission are also kept as text; none is converted to a number
     * here.
     */
    @SerializedName("Distance")
    @Expose
    private String distance;

    @SerializedName("Count")
    @Expose
    private String count;

    @SerializedName("Packing")
    @Expose
    private String packing;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Insurance")
    @Expose
    private String insurance;

    /**
     * Loading hour and unloading date are separate raw strings, apart from the loading date that
     * ListedGood holds.
     */
    @SerializedName("LoadingHour")
    @Expose
    private String loadingHour;

    @SerializedName("UnloadingDate")
    @Expose
    private String unloadingDate;

    @SerializedName("ViewCount")
    @Expose
    private String viewCount;

    @SerializedName("CargoType")
    @Expose
    private String cargoType;

    @SerializedName("Volume")
    @Expose
    private String volume;

    @SerializedName("Code")
    @Expose
    private String code;

    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    @SerializedName("Commission")
    @Expose
    private String commission;

    /**
     * Length, width and height are raw text with no unit attached in this class.
     */
    @SerializedName("Length")
    @Expose
    private String length;

    @SerializedName("Width")
    @Expose
    private String width;

    @SerializedName("Height")
    @Expose
    private String height;

    @SerializedName("Temperature")
    @Expose
    private String temperature;

    @SerializedName("Note")
    @Expose
    private String note;

    /**
     * Reads the id held by ListedGood, as do the getters up to getLoaderType and getLoadingDate.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginStateName() {
        return originStateName;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public String getDestinationStateName() {
        return destinationStateName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getLoaderType() {
        return loaderType;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public String getOriginLatitude() {
        return originLatitude;
    }

    public String getOriginLongitude() {
        return originLongitude;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getCount() {
        return count;
    }

    public String getPacking() {
        return packing;
    }

    public String getStatus() {
        return status;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getLoadingHour() {
        return loadingHour;
    }

    public String getUnloadingDate() {
        return unloadingDate;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getVolume() {
        return volume;
    }

    public String getCode() {
        return code;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getCommission() {
        return commission;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getNote() {
        return note;
    }

    /**
     * The driver's reservation of this good (the reserved list only); cancelReservedInternationalGood
     * takes it as "id".
     */
    public long getReserveId() {
        // reserveId is also held by ListedGood; this class never sets it, so it keeps whatever
        // value Gson or ListedGood gave it.
        return reserveId;
    }
}
