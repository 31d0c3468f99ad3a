/*
 * Callback interface that receives a VehicleInspectionActivity instance for injection.
 */
package unnamed;

import ir.vallavia.driver.activities.inspection.VehicleInspectionActivity;

public interface InspectionActivityListener {
    void injectVehicleInspectionActivity(VehicleInspectionActivity activity);
}
