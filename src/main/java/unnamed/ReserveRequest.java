package unnamed;

/**
 * The load a driver is about to reserve, as the details screen fills it in: the load's id,
 * description, vehicle capacity, car count, weight and price. PaymentDialog sends it.
 */
public class ReserveRequest {
    private long loadId;
    private String description;
    private String vehicleCapacity;
    private String carCount;
    private float weight;
    private String price;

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
}
