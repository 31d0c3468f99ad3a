package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getVehicleBySmartNumber: the server's code and, under "Response", the vehicle that
 * smart number belongs to (VIN, plate and loader type).
 */
public class VehicleResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private Vehicle vehicle;

    public static class Vehicle {
        @SerializedName("VIN")
        @Expose
        private String vin;

        @SerializedName("CarTag")
        @Expose
        private String carTag;

        @SerializedName("CarTagSeries")
        @Expose
        private String carTagSeries;

        @SerializedName("LoadingTypeCode")
        @Expose
        private String loadingTypeCode;

        public String getCarTag() {
            return carTag;
        }

        public String getCarTagSeries() {
            return carTagSeries;
        }
    }

    public Integer getStatus() {
        return status;
    }

    /** The vehicle's plate (and VIN) under "Response". */
    public Vehicle getPlate() {
        return vehicle;
    }
}
