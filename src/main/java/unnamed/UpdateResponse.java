package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of checkUpdate: the server's code and the driver's vehicles under "Vehicle", which the
 * vehicle list stores in the Vehicle table.
 */
public class UpdateResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Vehicle")
    @Expose
    private List<VehicleEntry> vehicles;

    public List<VehicleEntry> getVehicles() {
        return vehicles;
    }
}
