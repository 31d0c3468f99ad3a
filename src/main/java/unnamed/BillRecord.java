package unnamed;

import java.util.List;

/**
 * Holder for one bill record. Each field has its JSON key in JsonName, and several Java names
 * differ from it: driver_mellicode1 becomes driverNationalCode1 and id becomes recordId. Match on
 * the JsonName value, not the field name.
 */
public class BillRecord {
    /**
     * Fields ending in 1 and 2 hold two separate drivers. Each has its own national code, names
     * and mobile, and none of them falls back to the other.
     */
    @FieldMarker
    @JsonName("driver_mellicode1")
    private String driverNationalCode1;
    @FieldMarker
    @JsonName("driver_fname1")
    private String driverFirstName1;
    @FieldMarker
    @JsonName("driver_lname1")
    private String driverLastName1;
    @FieldMarker
    @JsonName("driver_mobile1")
    private String driverMobile1;
    @FieldMarker
    @JsonName("driver_mellicode2")
    private String driverNationalCode2;
    @FieldMarker
    @JsonName("driver_fname2")
    private String driverFirstName2;
    @FieldMarker
    @JsonName("driver_lname2")
    private String driverLastName2;
    @FieldMarker
    @JsonName("driver_mobile2")
    private String driverMobile2;
    @FieldMarker
    @JsonName("goods_id")
    private String goodsId;
    @FieldMarker
    @JsonName("goods_name")
    private String goodsName;
    @FieldMarker
    @JsonName("goods_description")
    private String goodsDescription;
    @FieldMarker
    @JsonName("goods_weight")
    private String goodsWeight;
    @FieldMarker
    @JsonName("goods_count")
    private String goodsCount;
    /**
     * goodsCost and freight are Long, but goodsWeight and goodsCount stay String. Any arithmetic
     * on weight or count must parse the text first.
     */
    @FieldMarker
    @JsonName("goods_cost")
    private Long goodsCost;
    @FieldMarker
    @JsonName("packing_id")
    private String packingId;
    @FieldMarker
    @JsonName("packing_name")
    private String packingName;
    @FieldMarker
    @JsonName("description")
    private String description;
    @FieldMarker
    @JsonName("freight")
    private Long freight;
    @FieldMarker
    @JsonName("needs_physical_barnameh")
    private String needsPhysicalBarnameh;
    @FieldMarker
    @JsonName("status_request")
    private String statusRequest;
    @FieldMarker
    @JsonName("company_id")
    private String companyId;
    @FieldMarker
    @JsonName("company_name")
    private String companyName;
    @FieldMarker
    @JsonName("barnameh_number")
    private String barnamehNumber;
    @FieldMarker
    @JsonName("barnameh_serial")
    private String barnamehSerial;
    /**
     * filePath1, filePath2 and updatedAt are typed Object, so their runtime type is whatever was
     * stored. Check the type before casting.
     */
    @FieldMarker
    @JsonName("file_path2")
    private Object filePath2;
    @FieldMarker
    @JsonName("file_path1")
    private Object filePath1;
    @FieldMarker
    @JsonName("id")
    private String recordId;
    @FieldMarker
    @JsonName("created_at")
    private String createdAt;
    @FieldMarker
    @JsonName("user_id")
    private String userId;
    @FieldMarker
    @JsonName("updated_at")
    private Object updatedAt;
    @FieldMarker
    @JsonName("sender_name")
    private String senderName;
    @FieldMarker
    @JsonName("request_code")
    private String requestCode;
    @FieldMarker
    @JsonName("sender_mobile")
    private String senderMobile;
    @FieldMarker
    @JsonName("files")
    private List<LabelCount> files;
    @FieldMarker
    @JsonName("sender_mellicode")
    private String senderNationalCode;
    /**
     * isCanceled is an Integer, not a boolean. A missing value stays null, which is distinct from
     * 0.
     */
    @FieldMarker
    @JsonName("is_canceled")
    private Integer isCanceled;
    @FieldMarker
    @JsonName("sender_postalcode")
    private String senderPostalCode;
    @FieldMarker
    @JsonName("sender_statecode")
    private String senderStateCode;
    @FieldMarker
    @JsonName("sender_statename")
    private String senderStateName;
    @FieldMarker
    @JsonName("sender_citycode")
    private String senderCityCode;
    @FieldMarker
    @JsonName("sender_cityname")
    private String senderCityName;
    @FieldMarker
    @JsonName("sender_address")
    private String senderAddress;
    @FieldMarker
    @JsonName("receiver_name")
    private String receiverName;
    @FieldMarker
    @JsonName("receiver_mellicode")
    private String receiverNationalCode;
    @FieldMarker
    @JsonName("receiver_mobile")
    private String receiverMobile;
    @FieldMarker
    @JsonName("receiver_postalcode")
    private String receiverPostalCode;
    @FieldMarker
    @JsonName("receiver_statecode")
    private String receiverStateCode;
    @FieldMarker
    @JsonName("receiver_statename")
    private String receiverStateName;
    @FieldMarker
    @JsonName("receiver_citycode")
    private String receiverCityCode;
    @FieldMarker
    @JsonName("receiver_cityname")
    private String receiverCityName;
    @FieldMarker
    @JsonName("receiver_address")
    private String receiverAddress;
    @FieldMarker
    @JsonName("smart_number")
    private String smartNumber;
    @FieldMarker
    @JsonName("plaque")
    private String plaque;
    @FieldMarker
    @JsonName("plaque_serial")
    private String plaqueSerial;
    @FieldMarker
    @JsonName("vehicle_type_id")
    private String vehicleTypeId;

    @FieldMarker
    @JsonName("vehicle_type_name")
    private String vehicleTypeName;

    @FieldMarker
    @JsonName("driver_id1")
    private String driverId1;


    /**
     * Every getter returns the field as stored. Fields start as null, so any value never filled in
     * comes back as null.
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

    public List<LabelCount> getFiles() {
        return files;
    }

    /**
     * Unboxing a null freight into a long throws NullPointerException. Check for null before
     * arithmetic.
     */
    public Long getFreight() {
        return freight;
    }

    /**
     * Same null rule as freight: test for null before treating the cost as a number.
     */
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

    /**
     * Comparing this to 1 with == on Integer tests identity, not value. Unboxing a null here also
     * throws.
     */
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
