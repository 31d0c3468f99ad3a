/*
 * A plain holder with no constructor, so each of its thirteen text fields starts null; the city,
 * target city, good id and price have setters, while loader type, notice time, request count and
 * both state codes and names have getters only.
 */
package unnamed;

/**
 * A damage compensation (redress) request for a load: origin and destination city and state, the
 * load's id and price, how many were requested, the loader type and the notice time.
 * CompensationDialog sends it with the driver's description.
 */
public class RedressInfo {
    /**
     * Codes, price and count are all kept as text; nothing here checks that they hold numbers.
     */
    private String cityCode;
    private String cityName;
    private String goodId;
    private String loaderType;
    private String notificationFullTime;
    private String price;
    private String requestCount;
    private String stateCode;
    private String stateName;
    /**
     * The target fields describe the destination and mirror the origin fields above, code beside
     * name.
     */
    private String targetCityCode;
    private String targetCityName;
    private String targetStateCode;
    private String targetStateName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getLoaderType() {
        return loaderType;
    }

    /**
     * Returned as stored; this class neither parses nor formats the time.
     */
    public String getNotificationFullTime() {
        return notificationFullTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRequestCount() {
        return requestCount;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTargetCityCode() {
        return targetCityCode;
    }

    public void setTargetCityCode(String targetCityCode) {
        this.targetCityCode = targetCityCode;
    }

    public String getTargetCityName() {
        return targetCityName;
    }

    public void setTargetCityName(String targetCityName) {
        this.targetCityName = targetCityName;
    }

    public String getTargetStateCode() {
        return targetStateCode;
    }

    public String getTargetStateName() {
        return targetStateName;
    }
}
