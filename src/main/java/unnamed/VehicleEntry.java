/*
 * Gson fills these fields from a reply such as UpdateResponse's Vehicle list. All eighteen fields
 * carry Expose, so they are still read when Gson is built to take only exposed fields. The object
 * is read-only once parsed: there are no setters, and each getter returns the parsed value as is,
 * or null where the key was missing from the reply.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the driver's vehicles as the server sends it: the Vehicle table's columns under the same
 * keys, every value as text except Selected (above 0 when it is the chosen vehicle).
 */
public class VehicleEntry {
    @SerializedName("VehicleLoaderTypeName")
    @Expose
    private String loaderTypeName;

    /**
     * Ids, capacity and sizes are kept as the strings the server sends. VehicleInfo2 reads the
     * same columns from the table as int and float instead.
     */
    @SerializedName("VehicleLoaderTypeID")
    @Expose
    private String loaderTypeId;

    @SerializedName("VehicleCapacityName")
    @Expose
    private String capacityName;

    @SerializedName("VehicleCapacityID")
    @Expose
    private String capacityId;

    @SerializedName("VehicleSmartNumber")
    @Expose
    private String smartNumber;

    @SerializedName("CarTag")
    @Expose
    private String carTag;

    @SerializedName("CarTagSeries")
    @Expose
    private String carTagSeries;

    @SerializedName("Capacity")
    @Expose
    private String capacity;

    @SerializedName("Width")
    @Expose
    private String width;

    @SerializedName("Height")
    @Expose
    private String height;

    @SerializedName("Vin")
    @Expose
    private String vin;

    /**
     * The six Height_ flags are strings here. VehicleInfo2 reads the stored columns as booleans by
     * comparing each with 1.
     */
    @SerializedName("Height_136")
    @Expose
    private String height136;

    @SerializedName("Height_6")
    @Expose
    private String height6;

    @SerializedName("Height_collapse")
    @Expose
    private String heightCollapse;

    @SerializedName("Height_roll")
    @Expose
    private String heightRoll;

    @SerializedName("Height_glass")
    @Expose
    private String heightGlass;

    @SerializedName("Height_tube")
    @Expose
    private String heightTube;

    /**
     * Declared as Integer, not int, so a reply without Selected leaves this null. Unboxing
     * getSelected() into an int would then throw a NullPointerException.
     */
    @SerializedName("Selected")
    @Expose
    private Integer selected;

    public String getLoaderTypeName() {
        return loaderTypeName;
    }

    public String getLoaderTypeId() {
        return loaderTypeId;
    }

    public String getCapacityName() {
        return capacityName;
    }

    public String getCapacityId() {
        return capacityId;
    }

    public String getSmartNumber() {
        return smartNumber;
    }

    public String getCarTag() {
        return carTag;
    }

    public String getCarTagSeries() {
        return carTagSeries;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getVin() {
        return vin;
    }

    public String getHeight136() {
        return height136;
    }

    public String getHeight6() {
        return height6;
    }

    public String getHeightCollapse() {
        return heightCollapse;
    }

    public String getHeightRoll() {
        return heightRoll;
    }

    public String getHeightGlass() {
        return heightGlass;
    }

    public String getHeightTube() {
        return heightTube;
    }

    public Integer getSelected() {
        return selected;
    }
}
