/*
 * A plain holder that is filled one setter at a time and read through getters whose names often
 * differ from the fields they return. For example, getCompanyID and getCompanyName return the
 * terminal fields, getStatusText returns the status name, and getFcmToken returns token. Nothing
 * is checked or converted on the way in or out. Each string comes back exactly as it was set, or
 * null if its setter was never called. Each int field reads 0 until it is set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One turn of a driver as getOnlineTurnsByInfo returns it: salon and terminal, status, driver,
 * vehicle, prices, the turn's own login (Username, Password, AUTH) and the goods temporarily
 * allocated to it. The getters carry the names MyTurnsAdapter reads them by.
 */
public class TurnItem {
    /**
     * Read back through getTurnID. The field name and the getter name differ in case, so a search
     * for one will not find the other.
     */
    private String turnId;
    /**
     * The date and time of the turn are stored separately and returned separately by getTurnDate
     * and getTurnTime. Nothing in this class joins them for display.
     */
    private String date;
    private String time;
    private String salonId;
    private String salonName;
    /**
     * The terminal is exposed under the name "company": getCompanyID returns terminalId and
     * getCompanyName returns terminalName.
     */
    private String terminalId;
    private String terminalName;
    /**
     * The numeric status sits beside its name in turnStatusName, which getStatusText returns. If
     * setTurnStatusId is never called the field stays 0, and that 0 cannot be told apart from an
     * unset status.
     */
    private int turnStatusId;
    private String turnStatusName;
    private String driverSmartNumber;
    /**
     * First and last names are stored apart and returned by getDName and getDFamily. Joining them
     * with a space is left to whoever displays them.
     */
    private String driverFName;
    private String driverLName;
    private String driverMobile;
    private String driverMelliCode;
    private String vehicleSmartNumber;
    /**
     * The plate is held in two parts, returned unchanged by getVplaque and getVplaqueSeries.
     */
    private String carTag;
    private String carTagSeries;
    /**
     * The capacity id and loader type id are ints that read 0 until set, each paired with its
     * display name in the field that follows it.
     */
    private int vehicleCapacityId;
    private String vehicleCapacityName;
    private int vehicleLoaderTypeId;
    private String vehicleLoaderTypeName;
    private String price;
    private String priceActiveTurn;
    /**
     * Written by both setSalonPriceActiveTurn and setPricePrint, so whichever runs last decides
     * what getSalonPrice returns. For example, setPricePrint("A") followed by
     * setSalonPriceActiveTurn("B") yields "B".
     */
    private String salonPrice;
    private String salonDescriptionActiveTurn;
    /**
     * The turn's own login, returned exactly as set by getUsername and getPassword. The auth value
     * goes out through getAut.
     */
    private String username;
    private String password;
    /**
     * Returned under the name getFcmToken.
     */
    private String token;
    private String auth;
    /**
     * Returned under the name getNextPriorityTime.
     */
    private String turnRange;
    /**
     * Reads 0 until setPreTurnCount is called.
     */
    private int preTurnCount;
    private String expireDateTime;
    private String cancelDescription;
    /**
     * Starts as an empty list, so getArrayTempAllocatedGoods returns an empty list, not null, for
     * a turn without goods, unless setGoods is later given null.
     */
    private ArrayList<Good> goods = new ArrayList<>();

    public String getTurnID() {
        return turnId;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public String getTurnDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTurnTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSalonID() {
        return salonId;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public String getSalonName() {
        return salonName;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    public String getCompanyID() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCompanyName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public int getTurnStatusID() {
        return turnStatusId;
    }

    public void setTurnStatusId(int turnStatusId) {
        this.turnStatusId = turnStatusId;
    }

    public String getStatusText() {
        return turnStatusName;
    }

    public void setTurnStatusName(String turnStatusName) {
        this.turnStatusName = turnStatusName;
    }

    public String getDsmart() {
        return driverSmartNumber;
    }

    public void setDriverSmartNumber(String driverSmartNumber) {
        this.driverSmartNumber = driverSmartNumber;
    }

    public String getDName() {
        return driverFName;
    }

    public void setDriverFName(String driverFName) {
        this.driverFName = driverFName;
    }

    public String getDFamily() {
        return driverLName;
    }

    public void setDriverLName(String driverLName) {
        this.driverLName = driverLName;
    }

    public String getDMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDNationalID() {
        return driverMelliCode;
    }

    public void setDriverMelliCode(String driverMelliCode) {
        this.driverMelliCode = driverMelliCode;
    }

    public String getVsmart() {
        return vehicleSmartNumber;
    }

    public void setVehicleSmartNumber(String vehicleSmartNumber) {
        this.vehicleSmartNumber = vehicleSmartNumber;
    }

    public String getVplaque() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getVplaqueSeries() {
        return carTagSeries;
    }

    public void setCarTagSeries(String carTagSeries) {
        this.carTagSeries = carTagSeries;
    }

    public int getVcapacityID() {
        return vehicleCapacityId;
    }

    public void setVehicleCapacityId(int vehicleCapacityId) {
        this.vehicleCapacityId = vehicleCapacityId;
    }

    public String getVcapacityName() {
        return vehicleCapacityName;
    }

    public void setVehicleCapacityName(String vehicleCapacityName) {
        this.vehicleCapacityName = vehicleCapacityName;
    }

    public int getVloaderTypeID() {
        return vehicleLoaderTypeId;
    }

    public void setVehicleLoaderTypeId(int vehicleLoaderTypeId) {
        this.vehicleLoaderTypeId = vehicleLoaderTypeId;
    }

    public String getVloaderTypeName() {
        return vehicleLoaderTypeName;
    }

    public void setVehicleLoaderTypeName(String vehicleLoaderTypeName) {
        this.vehicleLoaderTypeName = vehicleLoaderTypeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceActiveTurn() {
        return priceActiveTurn;
    }

    public void setPriceActiveTurn(String priceActiveTurn) {
        this.priceActiveTurn = priceActiveTurn;
    }

    public String getSalonPrice() {
        return salonPrice;
    }

    /**
     * Shares the salonPrice field with setPricePrint. Calling either one overwrites the value the
     * other stored.
     */
    public void setSalonPriceActiveTurn(String salonPrice) {
        this.salonPrice = salonPrice;
    }

    /**
     * getOnlineTurnsByInfo sends the salon's price as PricePrint for the driver's own turns and as
     * SalonPriceActiveTurn for managed turns; both are the SalonPrice passed on to TurnInfoActivity.
     */
    public void setPricePrint(String salonPrice) {
        this.salonPrice = salonPrice;
    }

    public void setSalonDescriptionActiveTurn(String salonDescriptionActiveTurn) {
        this.salonDescriptionActiveTurn = salonDescriptionActiveTurn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFcmToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAut() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getNextPriorityTime() {
        return turnRange;
    }

    public void setTurnRange(String turnRange) {
        this.turnRange = turnRange;
    }

    public int getPreTurnCount() {
        return preTurnCount;
    }

    public void setPreTurnCount(int preTurnCount) {
        this.preTurnCount = preTurnCount;
    }

    public String getTurnExpireDate() {
        return expireDateTime;
    }

    public void setExpireDateTime(String expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }

    /**
     * Returns the list itself rather than a copy, so adding to or clearing the result changes this
     * item's goods.
     */
    public ArrayList<Good> getArrayTempAllocatedGoods() {
        return goods;
    }

    /**
     * Replaces the list reference. Later changes the caller makes to that same list also show up
     * here.
     */
    public void setGoods(ArrayList<Good> goods) {
        this.goods = goods;
    }
}
