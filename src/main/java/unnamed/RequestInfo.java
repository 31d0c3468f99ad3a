/*
 * Holds one transport request as mutable nullable strings and boxed numbers, with a getter and
 * setter for each field of the first group. A second group of fields serves the request form, and
 * several extra accessors read or write the same fields under other names, so a value set through
 * one name is read through another. For example, setName changes what getSenderName returns,
 * setStateId changes getSenderProvinceId, and setPrice changes getFreight. No method validates,
 * converts or copies anything, and every field starts as null.
 */
package unnamed;

public class RequestInfo {

    /**
     * Numeric fields are boxed Integer, so each may be null, and unboxing a missing value into an
     * int throws NullPointerException.
     */
    private Integer ownerId;
    private String receiverMobile;
    /**
     * Also written by setMobile and read by getMobile; whichever setter runs last decides the
     * value.
     */
    private String senderMobile;
    /**
     * Codes, mobiles, serials and postal codes are kept as strings, so leading zeros and any
     * non-digit characters stay exactly as given.
     */
    private String requestCode;
    /**
     * companyId and companyName are set independently; nothing keeps a name in step with its id,
     * and the same holds for every id and name pair here.
     */
    private Integer companyId;
    /**
     * Also read as getLoaderTypeId; the only setter is setVehicleTypeId.
     */
    private Integer vehicleTypeId;
    /**
     * A field of its own; getPlateNumber reads plaque, not this, so setting plate leaves the
     * form's plate number unchanged.
     */
    private String plate;
    /**
     * Also read as getGoodTypeId; set only through setGoodsId.
     */
    private Integer goodsId;
    private String receiverNationalCode;
    /**
     * Also written by setNationalCode; the two setters overwrite each other.
     */
    private String senderNationalCode;
    private String driverLastName;
    private String driverFirstName;
    private String driverMobile;
    private String driverNationalCode;
    private String description;
    /**
     * Reached through getStatus and setStatus; it shares nothing with statusText, so setting one
     * leaves the other as it was.
     */
    private String requestStatus;
    /**
     * Reached only through getTotalCost and setTotalCost.
     */
    private Integer cost;
    private String userId;
    private String barnamehSerial;
    /**
     * description1 and description2 are separate from description; no accessor combines them.
     */
    private String description1;
    private String description2;
    /**
     * Also reached as getPrice and setPrice; kept as text with no parsing, so any string, empty or
     * not numeric, is stored unchanged.
     */
    private String freight;
    private String recordId;
    /**
     * Independent of secondDriverFirstName and secondDriverLastName; nothing here joins or splits
     * them.
     */
    private String driverName2;
    private String receiverName;
    /**
     * Also written by setName, so calling setSenderName and then setName leaves only the second
     * value.
     */
    private String senderName;
    /**
     * Separate from goodsCount; getCount and getGoodCount read different fields.
     */
    private Integer count;
    private String note;
    private String phone;
    /**
     * Also read as getSenderAddress, which has no setter of its own, so the sender address is
     * written through setAddress.
     */
    private String address;
    /**
     * Separate from senderCityName: setCityName writes senderCityName and leaves city untouched.
     */
    private String city;
    /**
     * Also read as getSenderPostalCode; write it through setPostalCode.
     */
    private String postalCode;
    /**
     * Separate from senderProvinceName, which setStateName writes, so getState and getStateName
     * can return different values.
     */
    private String state;
    /**
     * Stored as the raw text received; nothing here parses or checks its format.
     */
    private String createdAt;
    private String companyName;
    private Integer packingId;
    private String packingName;
    /**
     * Also read as getLoaderTypeName.
     */
    private String vehicleTypeName;
    /**
     * Also read as getGoodWeight; the unit is held apart, in weightUnitId.
     */
    private Integer goodsWeight;
    /**
     * Also read as getGoodCount; the only setter is setGoodsCount.
     */
    private Integer goodsCount;
    private String goodsDescription;
    /**
     * Also read as getGoodTypeName; set through setGoodsName.
     */
    private String goodsName;
    private String receiverCityName;
    /**
     * Also written and read through setCityName and getCityName.
     */
    private String senderCityName;
    private String statusText;
    /**
     * The two file paths are independent strings; nothing here checks what they point to.
     */
    private String filePath1;
    private String filePath2;
    private String plaqueSerial;
    /**
     * Both plaque fields are written only through setPlaque and setPlaqueSerial; the form's plate
     * getters have no setters.
     */
    private String plaque;

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getReceiverNationalCode() {
        return receiverNationalCode;
    }

    public void setReceiverNationalCode(String receiverNationalCode) {
        this.receiverNationalCode = receiverNationalCode;
    }

    public String getSenderNationalCode() {
        return senderNationalCode;
    }

    public void setSenderNationalCode(String senderNationalCode) {
        this.senderNationalCode = senderNationalCode;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverNationalCode() {
        return driverNationalCode;
    }

    public void setDriverNationalCode(String driverNationalCode) {
        this.driverNationalCode = driverNationalCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return requestStatus;
    }

    public void setStatus(String status) {
        this.requestStatus = status;
    }

    public Integer getTotalCost() {
        return cost;
    }

    public void setTotalCost(Integer cost) {
        this.cost = cost;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBarnamehSerial() {
        return barnamehSerial;
    }

    public void setBarnamehSerial(String barnamehSerial) {
        this.barnamehSerial = barnamehSerial;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDriverName2() {
        return driverName2;
    }

    public void setDriverName2(String driverName2) {
        this.driverName2 = driverName2;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getPackingId() {
        return packingId;
    }

    public void setPackingId(Integer packingId) {
        this.packingId = packingId;
    }

    public String getPackingName() {
        return packingName;
    }

    public void setPackingName(String packingName) {
        this.packingName = packingName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public Integer getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(Integer goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public void setReceiverCityName(String receiverCityName) {
        this.receiverCityName = receiverCityName;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getFilePath1() {
        return filePath1;
    }

    public void setFilePath1(String filePath1) {
        this.filePath1 = filePath1;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public String getPlaqueSerial() {
        return plaqueSerial;
    }

    public void setPlaqueSerial(String plaqueSerial) {
        this.plaqueSerial = plaqueSerial;
    }

    public String getPlaque() {
        return plaque;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    // Fields of the bill-of-lading request form (RequestBillOfLadingFragment and its sub-forms).
    private Integer requestType;
    /**
     * These type fields hold whatever Integer is passed in; nothing here limits them to known
     * codes.
     */
    private Integer ownerType;
    private Integer senderType;
    /**
     * Written only through setCityId and read through both getCityId and getSenderCityId.
     */
    private Integer senderCityId;
    /**
     * Written only through setStateId and read through both getStateId and getSenderProvinceId.
     */
    private Integer senderProvinceId;
    /**
     * Written only through setStateName; getStateName and getSenderProvinceName return the same
     * value.
     */
    private String senderProvinceName;
    /**
     * The receiver's address and postal code have fields of their own, unlike the sender's, which
     * reuse address and postalCode.
     */
    private String receiverAddress;
    private String receiverPostalCode;
    /**
     * Receiver city and province ids have plain getters and setters and no aliases.
     */
    private Integer receiverCityId;
    private Integer receiverProvinceId;
    private String receiverProvinceName;
    /**
     * The second driver's identity lives only in these four fields, each with its own getter and
     * setter.
     */
    private String secondDriverNationalCode;
    private String secondDriverFirstName;
    private String secondDriverLastName;
    private String secondDriverMobile;
    private String vehicleSmartNumber;
    /**
     * Held as text rather than a number, so nothing rounds or validates it.
     */
    private String goodValue;
    private Integer weightUnitId;
    /**
     * An Integer rather than a boolean, so any value, not only zero or one, is stored and returned
     * unchanged.
     */
    private Integer needsPhysicalBarnameh;

    public Integer getRequestType() {
        return requestType;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public Integer getSenderType() {
        return senderType;
    }

    public void setSenderType(Integer senderType) {
        this.senderType = senderType;
    }

    /**
     * The sender form (SenderFragment) names the sender's fields without the sender prefix: name,
     * mobile, national code, city and state are the sender's, and address and postal code are the
     * plain address and postalCode fields.
     */
    public String getName() {
        return senderName;
    }

    /**
     * Same field as setSenderName, so a value written here is what getSenderName returns.
     */
    public void setName(String name) {
        this.senderName = name;
    }

    public String getMobile() {
        return senderMobile;
    }

    /**
     * Same field as setSenderMobile.
     */
    public void setMobile(String mobile) {
        this.senderMobile = mobile;
    }

    public String getNationalCode() {
        return senderNationalCode;
    }

    /**
     * Same field as setSenderNationalCode.
     */
    public void setNationalCode(String nationalCode) {
        this.senderNationalCode = nationalCode;
    }

    public String getCityName() {
        return senderCityName;
    }

    /**
     * Same field as setSenderCityName.
     */
    public void setCityName(String cityName) {
        this.senderCityName = cityName;
    }

    public Integer getCityId() {
        return senderCityId;
    }

    /**
     * The only way to set senderCityId in this class.
     */
    public void setCityId(Integer cityId) {
        this.senderCityId = cityId;
    }

    public Integer getStateId() {
        return senderProvinceId;
    }

    /**
     * Stores the id into senderProvinceId; the state field keeps its own value.
     */
    public void setStateId(Integer stateId) {
        this.senderProvinceId = stateId;
    }

    public String getStateName() {
        return senderProvinceName;
    }

    /**
     * Stores into senderProvinceName, so getSenderProvinceName then returns this text.
     */
    public void setStateName(String stateName) {
        this.senderProvinceName = stateName;
    }

    /**
     * Returns whatever setAddress stored last.
     */
    public String getSenderAddress() {
        return address;
    }

    /**
     * Returns whatever setPostalCode stored last.
     */
    public String getSenderPostalCode() {
        return postalCode;
    }

    /**
     * Same value as getCityId.
     */
    public Integer getSenderCityId() {
        return senderCityId;
    }

    /**
     * Same value as getStateId.
     */
    public Integer getSenderProvinceId() {
        return senderProvinceId;
    }

    /**
     * Same value as getStateName.
     */
    public String getSenderProvinceName() {
        return senderProvinceName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverPostalCode() {
        return receiverPostalCode;
    }

    public void setReceiverPostalCode(String receiverPostalCode) {
        this.receiverPostalCode = receiverPostalCode;
    }

    public Integer getReceiverCityId() {
        return receiverCityId;
    }

    public void setReceiverCityId(Integer receiverCityId) {
        this.receiverCityId = receiverCityId;
    }

    public Integer getReceiverProvinceId() {
        return receiverProvinceId;
    }

    public void setReceiverProvinceId(Integer receiverProvinceId) {
        this.receiverProvinceId = receiverProvinceId;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public void setReceiverProvinceName(String receiverProvinceName) {
        this.receiverProvinceName = receiverProvinceName;
    }

    public String getSecondDriverNationalCode() {
        return secondDriverNationalCode;
    }

    public void setSecondDriverNationalCode(String secondDriverNationalCode) {
        this.secondDriverNationalCode = secondDriverNationalCode;
    }

    public String getSecondDriverFirstName() {
        return secondDriverFirstName;
    }

    public void setSecondDriverFirstName(String secondDriverFirstName) {
        this.secondDriverFirstName = secondDriverFirstName;
    }

    public String getSecondDriverLastName() {
        return secondDriverLastName;
    }

    public void setSecondDriverLastName(String secondDriverLastName) {
        this.secondDriverLastName = secondDriverLastName;
    }

    public String getSecondDriverMobile() {
        return secondDriverMobile;
    }

    public void setSecondDriverMobile(String secondDriverMobile) {
        this.secondDriverMobile = secondDriverMobile;
    }

    public String getVehicleSmartNumber() {
        return vehicleSmartNumber;
    }

    public void setVehicleSmartNumber(String vehicleSmartNumber) {
        this.vehicleSmartNumber = vehicleSmartNumber;
    }

    /**
     * The form's plate number and serial are the plaque and plaqueSerial fields.
     */
    public String getPlateNumber() {
        return plaque;
    }

    /**
     * Read-only; setPlaqueSerial is the way to change it.
     */
    public String getPlateSerial() {
        return plaqueSerial;
    }

    /**
     * The loader type is the vehicle type, and the good type is the goods id and name.
     */
    public Integer getLoaderTypeId() {
        return vehicleTypeId;
    }

    /**
     * Read-only; change it through setVehicleTypeName.
     */
    public String getLoaderTypeName() {
        return vehicleTypeName;
    }

    public Integer getGoodTypeId() {
        return goodsId;
    }

    /**
     * Read-only; change it through setGoodsName.
     */
    public String getGoodTypeName() {
        return goodsName;
    }

    public Integer getGoodCount() {
        return goodsCount;
    }

    /**
     * Read-only; change it through setGoodsWeight.
     */
    public Integer getGoodWeight() {
        return goodsWeight;
    }

    public Integer getWeightUnitId() {
        return weightUnitId;
    }

    public void setWeightUnitId(Integer weightUnitId) {
        this.weightUnitId = weightUnitId;
    }

    public String getGoodValue() {
        return goodValue;
    }

    public void setGoodValue(String goodValue) {
        this.goodValue = goodValue;
    }

    /**
     * The price of the request is the freight text.
     */
    public String getPrice() {
        // Returns the same string that getFreight returns.
        return freight;
    }

    /**
     * Overwrites freight, so setFreight and setPrice replace each other's value, and the last call
     * wins.
     */
    public void setPrice(String price) {
        this.freight = price;
    }

    public Integer getNeedsPhysicalBarnameh() {
        return needsPhysicalBarnameh;
    }

    public void setNeedsPhysicalBarnameh(Integer needsPhysicalBarnameh) {
        this.needsPhysicalBarnameh = needsPhysicalBarnameh;
    }

}
