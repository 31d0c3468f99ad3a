package unnamed;

/**
 * A load offered to a turn: its amounts, its origin and destination, and the salon and hour it
 * was allocated in.
 */
public class GoodItem {
    private int salonId;
    private long hoursId;
    private long goodId;
    private float minAmount;
    private float maxAmount;
    private int stateCode;
    private boolean selected;
    private String goodType;
    private long price;
    private String cityName;
    private String stateName;
    private long cityCode;
    private String targetCityName;
    private String targetStateName;
    private long targetCityCode;
    private int targetStateCode;
    private float remain;
    private float weight;
    private String loadingDate;
    private String loadingTime;
    private String endLoadingDate;
    private String endLoadingTime;
    private byte shipmentType;
    private String featureText;
    private String goodDescription;
    private String companyName;
    private boolean turnExpired;
    private String companyPhone;
    private int priority;
    private boolean credit;

    public int getSalonId() {
        return salonId;
    }

    public long getHoursId() {
        return hoursId;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(float minAmount) {
        this.minAmount = minAmount;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public String getTargetCityName() {
        return targetCityName;
    }

    public void setTargetCityName(String targetCityName) {
        this.targetCityName = targetCityName;
    }

    public String getTargetStateName() {
        return targetStateName;
    }

    public void setTargetStateName(String targetStateName) {
        this.targetStateName = targetStateName;
    }

    public long getTargetCityCode() {
        return targetCityCode;
    }

    public void setTargetCityCode(long targetCityCode) {
        this.targetCityCode = targetCityCode;
    }

    public int getTargetStateCode() {
        return targetStateCode;
    }

    public void setTargetStateCode(int targetStateCode) {
        this.targetStateCode = targetStateCode;
    }

    public void setSalonId(int salonId) {
        this.salonId = salonId;
    }

    public void setHoursId(long hoursId) {
        this.hoursId = hoursId;
    }

    /**
     * Remaining amount of the load: a count of vehicles when the unit type is 0, tons otherwise.
     */
    public float getRemainAmount() {
        return remain;
    }

    public void setRemain(float remain) {
        this.remain = remain;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The load's weight in tons, as the rows show it.
     */
    public float getTon() {
        return weight;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setEndLoadingDate(String endLoadingDate) {
        this.endLoadingDate = endLoadingDate;
    }

    public void setEndLoadingTime(String endLoadingTime) {
        this.endLoadingTime = endLoadingTime;
    }

    /**
     * Start of the loading window: the loading time.
     */
    public String getTimeFrom() {
        return loadingTime;
    }

    /**
     * End of the loading window: the end loading time.
     */
    public String getTimeTo() {
        return endLoadingTime;
    }

    public void setShipmentType(byte shipmentType) {
        this.shipmentType = shipmentType;
    }

    /**
     * The shipment type: 0 counts the load in vehicles, 1 in tons (amounts are asked for).
     */
    public int getUnitType() {
        return shipmentType;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    /**
     * The vehicle kinds and loader types the load needs, as built by AppUtils.buildFeatureText.
     */
    public String getVehicleName() {
        return featureText;
    }

    /**
     * The same feature text; the goods filter looks for a loader type's name in it.
     */
    public String getLoaderType() {
        return featureText;
    }

    public void setGoodDescription(String goodDescription) {
        this.goodDescription = goodDescription;
    }

    public String getDescription() {
        return goodDescription;
    }

    /**
     * The goods' kind is its name in the rows.
     */
    public String getGoodName() {
        return goodType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTurnExpired(boolean turnExpired) {
        this.turnExpired = turnExpired;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getPhone() {
        return companyPhone;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Whether the load is a credit load. The goods replies read so far carry no credit flag, so it
     * is false.
     */
    public boolean hasCredit() {
        return credit;
    }

    /**
     * Origin city.
     */
    public String getOrigin() {
        return cityName;
    }

    /**
     * Origin state.
     */
    public String getStartState() {
        return stateName;
    }

    /**
     * Destination city.
     */
    public String getDestination() {
        return targetCityName;
    }

    /**
     * Destination state.
     */
    public String getStopState() {
        return targetStateName;
    }

    // Residual-goods rows (getResidualGoods, getAllGoods) of ResidualGoodsFragment(2).
    private int terminalId;
    private String salonName;
    private String terminalName;
    private int carCount;
    private int turnOnResidual;
    private int goodStatus;

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public String getSalonName() {
        return salonName;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    /**
     * 1 when taking the residual load needs a turn, 0 when it does not.
     */
    public int getTurnOnResidual() {
        return turnOnResidual;
    }

    public void setTurnOnResidual(int turnOnResidual) {
        this.turnOnResidual = turnOnResidual;
    }

    /**
     * The load's state on getAllGoods: 7 for a residual load, else a notified one.
     */
    public int getStatus() {
        return goodStatus;
    }

    public void setGoodStatus(int goodStatus) {
        this.goodStatus = goodStatus;
    }

    // The names the getAllGoods row (GoodsAdapter) reads the same fields by.
    public String getFromTime() {
        return loadingTime;
    }

    public String getToTime() {
        return endLoadingTime;
    }

    public long getBasePrice() {
        return price;
    }

    public float getRemaining() {
        return remain;
    }

    public float getTotalWeight() {
        return weight;
    }

    public int getShipmentType() {
        return shipmentType;
    }

    // Bidding (tender) rows of BiddingListFragment and MyBiddingFragment.
    private String companyAddress;
    private String submitDate;
    private String submitTime;
    private String addedTime;
    private String biddingDate;
    private String biddingTime;
    private String lengthTime;
    private boolean bidding;
    private long minPrice;
    private long myPrice;

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * When the tender opened, in epoch milliseconds as text.
     */
    public String getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public String getBiddingDate() {
        return biddingDate;
    }

    public void setBiddingDate(String biddingDate) {
        this.biddingDate = biddingDate;
    }

    public String getBiddingTime() {
        return biddingTime;
    }

    public void setBiddingTime(String biddingTime) {
        this.biddingTime = biddingTime;
    }

    /**
     * How long the tender stays open after getAddedTime, in minutes as text.
     */
    public String getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(String lengthTime) {
        this.lengthTime = lengthTime;
    }

    /**
     * Marks the row as a tender, which the driver bids a price on.
     */
    public void markAsBidding() {
        this.bidding = true;
    }

    public boolean isBidding() {
        return bidding;
    }

    /**
     * The lowest bid the tender accepts; getPrice is the highest.
     */
    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * The driver's own bid, 0 when there is none.
     */
    public long getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(long myPrice) {
        this.myPrice = myPrice;
    }
}
