/*
 * Plain mutable record of one allocation with no logic beyond a single conversion: each setter
 * overwrites its field and each getter returns it as stored, so anything never set reads as null,
 * 0 or false. setPrice is the only setter whose parameter type differs from its field, turning a
 * long into its decimal text. Several setters write fields that have no getter in this class, so
 * those values are stored here but cannot be read back through it. Nothing is validated and no
 * field depends on another, so the setters may be called in any order.
 */
package unnamed;

/**
 * One allocation row of the driver's allocation lists (AllocationListFragment,
 * CancelAllocationActivity), filled field by field from the server's JSON and shown by
 * AllocationAdapter. Some getters read a field under the name the adapter gives it: the origin is
 * StateName/CityName, the destination TargetStateName/TargetCityName, the plate CarTag (number)
 * and CarTagSeries (serial), the vehicle its capacity and loader type names.
 */
public class AllocationItem {
    /**
     * The ids are longs that start at 0, so an id never set reads as 0, which a caller cannot tell
     * apart from a real zero id.
     */
    private long allocationId;
    private long goodId;
    private long turnId;
    private long terminalId;
    private long salonId;
    /**
     * Kept as text rather than a number; it is only written through setPrice(long), so it holds
     * plain decimal digits, and it stays null until that setter runs.
     */
    private String price;
    /**
     * amount is a double and weight a float, so a weight keeps only about seven significant
     * digits; 12345.678 is stored as the nearest float value.
     */
    private double amount;
    private float weight;
    /**
     * status and shipmentType come back as the raw codes they were set to; this class gives them
     * no meaning.
     */
    private int status;
    private int shipmentType;
    /**
     * Read back only through getGoodState, not under a getter of its own name.
     */
    private int allocationType;
    private int stateCode;
    private int targetStateCode;
    private boolean scoreEnabled;
    private boolean rated;
    private boolean verifiedByDriver;
    private boolean shipmentTypeOne;
    /**
     * Dates and times are stored as the text their setters receive, with no parsing, so their
     * format is whatever the caller passed.
     */
    private String allocationDate;
    private String allocationTime;
    private String loadingDate;
    private String loadingTime;
    private String stateName;
    private String cityName;
    private String targetStateName;
    private String targetCityName;
    private String goodType;
    private String goodDescription;
    private String companyAddress;
    private String companyName;
    private String companyPhone;
    private String companyId;
    private String vehicleSmartNumber;
    private String vehicleCapacityName;
    private String vehicleLoaderTypeName;
    private String carTag;
    private String carTagSeries;
    private String driverSmartNumber;
    private String driverFName;
    private String driverLName;
    private String salonName;
    private String terminalName;
    private String billIssuePlace;

    public long getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(long allocationId) {
        this.allocationId = allocationId;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    /**
     * Returns 0 when setTurnId was never called.
     */
    public long getTurnId() {
        return turnId;
    }

    public void setTurnId(long turnId) {
        this.turnId = turnId;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public void setSalonId(long salonId) {
        this.salonId = salonId;
    }

    /**
     * The price as the text that the detail screen shows.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Converts with String.valueOf, so 1500000 becomes "1500000" with no grouping separators, and
     * a negative price keeps its minus sign.
     */
    public void setPrice(long price) {
        this.price = String.valueOf(price);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(int shipmentType) {
        this.shipmentType = shipmentType;
    }

    public void setAllocationType(int allocationType) {
        this.allocationType = allocationType;
    }

    /**
     * The allocation's kind (AllocationType): 1-2 a goods notification, 3-4 residual goods of a
     * salon.
     */
    public int getGoodState() {
        // Returns the value passed to setAllocationType unchanged; no range check is made, so a
        // code outside 1-4 comes back exactly as given.
        return allocationType;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setTargetStateCode(int targetStateCode) {
        this.targetStateCode = targetStateCode;
    }

    public void setScoreEnabled(boolean scoreEnabled) {
        this.scoreEnabled = scoreEnabled;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    /**
     * false until setVerifiedByDriver(true) is called, since a boolean field starts false.
     */
    public boolean isVerifiedByDriver() {
        return verifiedByDriver;
    }

    public void setVerifiedByDriver(boolean verifiedByDriver) {
        this.verifiedByDriver = verifiedByDriver;
    }

    public void setShipmentTypeOne(boolean shipmentTypeOne) {
        this.shipmentTypeOne = shipmentTypeOne;
    }

    public String getAllocationDate() {
        return allocationDate;
    }

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public String getAllocationTime() {
        return allocationTime;
    }

    public void setAllocationTime(String allocationTime) {
        this.allocationTime = allocationTime;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getOriginProvince() {
        return stateName;
    }

    /**
     * Each String setter keeps the reference it is given, so an empty string and null stay
     * distinct when read back.
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getOriginCity() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDestinationProvince() {
        return targetStateName;
    }

    public void setTargetStateName(String targetStateName) {
        this.targetStateName = targetStateName;
    }

    public String getDestinationCity() {
        return targetCityName;
    }

    public void setTargetCityName(String targetCityName) {
        this.targetCityName = targetCityName;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodDescription() {
        return goodDescription;
    }

    public void setGoodDescription(String goodDescription) {
        this.goodDescription = goodDescription;
    }

    /**
     * Returns companyAddress, the only address field this class holds.
     */
    public String getAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setVehicleSmartNumber(String vehicleSmartNumber) {
        this.vehicleSmartNumber = vehicleSmartNumber;
    }

    /**
     * Returns the capacity name, while getVehicleTypeDetail returns the loader type name; both are
     * null until their setters run.
     */
    public String getVehicleType() {
        return vehicleCapacityName;
    }

    public void setVehicleCapacityName(String vehicleCapacityName) {
        this.vehicleCapacityName = vehicleCapacityName;
    }

    public String getVehicleTypeDetail() {
        return vehicleLoaderTypeName;
    }

    public void setVehicleLoaderTypeName(String vehicleLoaderTypeName) {
        this.vehicleLoaderTypeName = vehicleLoaderTypeName;
    }

    /**
     * getPlaqueNumber and getPlaqueSerial return the two plate parts separately; joining them into
     * one plate text is left to the caller.
     */
    public String getPlaqueNumber() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getPlaqueSerial() {
        return carTagSeries;
    }

    public void setCarTagSeries(String carTagSeries) {
        this.carTagSeries = carTagSeries;
    }

    public void setDriverSmartNumber(String driverSmartNumber) {
        this.driverSmartNumber = driverSmartNumber;
    }

    /**
     * First and last name are kept apart; a caller that shows the full name joins them itself, and
     * either may be null.
     */
    public String getDriverFirstName() {
        return driverFName;
    }

    public void setDriverFName(String driverFName) {
        this.driverFName = driverFName;
    }

    public String getDriverLastName() {
        return driverLName;
    }

    public void setDriverLName(String driverLName) {
        this.driverLName = driverLName;
    }

    public String getSalonName() {
        return salonName;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    /**
     * The terminal the salon belongs to, shown beside the salon name as the allocation login
     * path shows it.
     */
    public String getSalonCity() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setBillIssuePlace(String billIssuePlace) {
        this.billIssuePlace = billIssuePlace;
    }
}
