/*
 * Carries one bill record as parsed from JSON by Gson: each annotated field is filled by
 * reflection from its key, and the public getters hand the stored values back unchanged. No
 * constructor or setter is declared, so values arrive only through deserialization or reflection,
 * and a key absent from the JSON leaves its field null. Most values are kept as strings even where
 * they look numeric. Only the two money amounts, the cancel flag, the file list and three loosely
 * typed fields use other types.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holder for one bill record. Each field has its JSON key in SerializedName, and several Java names
 * differ from it: driver_mellicode1 becomes driverNationalCode1 and id becomes recordId. Match on
 * the SerializedName value, not the field name.
 */
public class BillRecord {
    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Every field here carries it, so the same key set is
     * read and written either way. The first-driver and second-driver groups repeat the same four
     * keys, with suffix 1 and 2.
     */
    @Expose
    @SerializedName("driver_mellicode1")
    private String driverNationalCode1;
    @Expose
    @SerializedName("driver_fname1")
    private String driverFirstName1;
    @Expose
    @SerializedName("driver_lname1")
    private String driverLastName1;
    @Expose
    @SerializedName("driver_mobile1")
    private String driverMobile1;
    @Expose
    @SerializedName("driver_mellicode2")
    private String driverNationalCode2;
    @Expose
    @SerializedName("driver_fname2")
    private String driverFirstName2;
    @Expose
    @SerializedName("driver_lname2")
    private String driverLastName2;
    @Expose
    @SerializedName("driver_mobile2")
    private String driverMobile2;
    @Expose
    @SerializedName("goods_id")
    private String goodsId;
    @Expose
    @SerializedName("goods_name")
    private String goodsName;
    @Expose
    @SerializedName("goods_description")
    private String goodsDescription;
    /**
     * Kept as a String. Gson's string adapter also accepts a bare JSON number here, so 12.5
     * arrives as the text "12.5", and any arithmetic on weight or count needs explicit parsing.
     */
    @Expose
    @SerializedName("goods_weight")
    private String goodsWeight;
    @Expose
    @SerializedName("goods_count")
    private String goodsCount;
    /**
     * Boxed Long, so a missing key stays null rather than 0. Gson reads whole numbers into it,
     * including quoted ones such as "1500", but a fractional value such as 1500.5 fails the whole
     * parse.
     */
    @Expose
    @SerializedName("goods_cost")
    private Long goodsCost;
    @Expose
    @SerializedName("packing_id")
    private String packingId;
    @Expose
    @SerializedName("packing_name")
    private String packingName;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Follows the same rules as goodsCost: it is null when absent and accepts whole numbers only.
     */
    @Expose
    @SerializedName("freight")
    private Long freight;
    @Expose
    @SerializedName("needs_physical_barnameh")
    private String needsPhysicalBarnameh;
    @Expose
    @SerializedName("status_request")
    private String statusRequest;
    @Expose
    @SerializedName("company_id")
    private String companyId;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("barnameh_number")
    private String barnamehNumber;
    @Expose
    @SerializedName("barnameh_serial")
    private String barnamehSerial;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a List or a map. Callers must check the runtime type before casting, and
     * filePath1 and updatedAt follow the same rule.
     */
    @Expose
    @SerializedName("file_path2")
    private Object filePath2;
    @Expose
    @SerializedName("file_path1")
    private Object filePath1;
    @Expose
    @SerializedName("id")
    private String recordId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("updated_at")
    private Object updatedAt;
    @Expose
    @SerializedName("sender_name")
    private String senderName;
    @Expose
    @SerializedName("request_code")
    private String requestCode;
    @Expose
    @SerializedName("sender_mobile")
    private String senderMobile;
    /**
     * Gson fills this with LabelCount elements using the declared generic type. An absent key
     * gives null, not an empty list.
     */
    @Expose
    @SerializedName("files")
    private List<LabelCount> files;
    @Expose
    @SerializedName("sender_mellicode")
    private String senderNationalCode;
    /**
     * Boxed Integer holding the raw number, or null when the key is missing. Check for null before
     * unboxing or comparing with ==.
     */
    @Expose
    @SerializedName("is_canceled")
    private Integer isCanceled;
    @Expose
    @SerializedName("sender_postalcode")
    private String senderPostalCode;
    @Expose
    @SerializedName("sender_statecode")
    private String senderStateCode;
    @Expose
    @SerializedName("sender_statename")
    private String senderStateName;
    @Expose
    @SerializedName("sender_citycode")
    private String senderCityCode;
    @Expose
    @SerializedName("sender_cityname")
    private String senderCityName;
    @Expose
    @SerializedName("sender_address")
    private String senderAddress;
    @Expose
    @SerializedName("receiver_name")
    private String receiverName;
    @Expose
    @SerializedName("receiver_mellicode")
    private String receiverNationalCode;
    @Expose
    @SerializedName("receiver_mobile")
    private String receiverMobile;
    @Expose
    @SerializedName("receiver_postalcode")
    private String receiverPostalCode;
    @Expose
    @SerializedName("receiver_statecode")
    private String receiverStateCode;
    @Expose
    @SerializedName("receiver_statename")
    private String receiverStateName;
    @Expose
    @SerializedName("receiver_citycode")
    private String receiverCityCode;
    @Expose
    @SerializedName("receiver_cityname")
    private String receiverCityName;
    @Expose
    @SerializedName("receiver_address")
    private String receiverAddress;
    @Expose
    @SerializedName("smart_number")
    private String smartNumber;
    @Expose
    @SerializedName("plaque")
    private String plaque;
    @Expose
    @SerializedName("plaque_serial")
    private String plaqueSerial;
    @Expose
    @SerializedName("vehicle_type_id")
    private String vehicleTypeId;

    @Expose
    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @Expose
    @SerializedName("driver_id1")
    private String driverId1;


    /**
     * Each getter returns its field as stored, with no copy, default or formatting, so any of them
     * may return null.
     */
    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public String getReceiverNationalCode() {
        return receiverNationalCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;

    }

    public String getReceiverPostalCode() {
        return receiverPostalCode;
    }

    public String getReceiverStateCode() {
        return receiverStateCode;
    }

    public String getReceiverStateName() {
        return receiverStateName;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public String getSenderNationalCode() {
        return senderNationalCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPostalCode() {
        return senderPostalCode;
    }

    public String getSenderStateCode() {
        return senderStateCode;
    }

    public String getSenderStateName() {
        return senderStateName;
    }

    public String getSmartNumber() {
        return smartNumber;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getBarnamehNumber() {
        return barnamehNumber;
    }

    public String getBarnamehSerial() {
        return barnamehSerial;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDriverFirstName1() {
        return driverFirstName1;
    }

    public String getDriverFirstName2() {
        return driverFirstName2;
    }

    public String getDriverLastName1() {
        return driverLastName1;
    }

    public String getDriverLastName2() {
        return driverLastName2;
    }

    public String getDriverNationalCode1() {
        return driverNationalCode1;
    }

    public String getDriverNationalCode2() {
        return driverNationalCode2;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public String getDriverMobile2() {
        return driverMobile2;
    }

    /**
     * Returns the list object Gson created, not a copy, so changes a caller makes to it alter this
     * record.
     */
    public List<LabelCount> getFiles() {
        return files;
    }

    /**
     * Unboxing this result into a primitive long throws NullPointerException when the freight key
     * was absent. The same applies to getGoodsCost and getIsCanceled.
     */
    public Long getFreight() {
        return freight;
    }

    public Long getGoodsCost() {
        return goodsCost;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public Integer getIsCanceled() {
        return isCanceled;
    }

    public String getPackingId() {
        return packingId;
    }

    public String getPackingName() {
        return packingName;
    }

    public String getPlaque() {
        return plaque;
    }

    public String getPlaqueSerial() {
        return plaqueSerial;
    }
}
