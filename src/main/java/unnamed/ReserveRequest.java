package unnamed;

/**
 * The load a driver is about to reserve, as the details screen fills it in: the load's id,
 * description, vehicle capacity, car count, weight and price. PaymentDialog sends it. ReserveDialog
 * adds who the load is reserved for (the driver or another person: reserve target 0 or 1, with
 * that person's national code, name and mobile), the request type and the caller's credentials.
 */
public class ReserveRequest {
    private long loadId;
    private String description;
    private String vehicleCapacity;
    private String carCount;
    private float weight;
    private String price;
    private int reserveTarget;
    private String serviceKey;
    private String apiToken;
    private String platform;
    private String melliCode;
    private String fullName;
    private int requestType;
    private String mobile;

    public long getLoadId() {
        return loadId;
    }

    public void setLoadId(long loadId) {
        this.loadId = loadId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getReserveTarget() {
        return reserveTarget;
    }

    public void setReserveTarget(int reserveTarget) {
        this.reserveTarget = reserveTarget;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public void setMelliCode(String melliCode) {
        this.melliCode = melliCode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
