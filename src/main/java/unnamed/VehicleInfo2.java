/*
 * Built in one step from the cursor's current row and never changed after that. The cursor must
 * already sit on a row of the Vehicle table. It is not moved or closed here, so the caller remains
 * responsible for it.
 */
package unnamed;

import android.database.Cursor;

/**
 * One of the driver's vehicles, a row of the Vehicle table (CityRepository reads it).
 */
public class VehicleInfo2 {
    /**
     * All fields are final and have no setters. A changed row needs a new object read from the
     * cursor again.
     */
    private final String vehicleSmartNumber;
    private final String carTag;
    private final int carTagSeries;
    private final int vehicleCapacityId;
    private final String vehicleCapacityName;
    private final int vehicleLoaderTypeId;
    private final String vehicleLoaderTypeName;
    private final float width;
    private final float height;
    private final float capacity;
    private final String vin;
    private final boolean height136;
    private final boolean height6;
    private final boolean heightCollapse;
    private final boolean heightRoll;
    private final boolean heightGlass;
    private final boolean heightTube;
    private final boolean selected;

    public VehicleInfo2(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, so every column named
        // here must be in the cursor's projection.
        vehicleSmartNumber = cursor.getString(cursor.getColumnIndex("VehicleSmartNumber"));
        carTag = cursor.getString(cursor.getColumnIndex("CarTag"));
        // The series and ids are read as int, and Width, Height and Capacity below as float,
        // unlike VehicleEntry, which keeps them as text.
        carTagSeries = cursor.getInt(cursor.getColumnIndex("CarTagSeries"));
        vehicleCapacityId = cursor.getInt(cursor.getColumnIndex("VehicleCapacityID"));
        vehicleCapacityName = cursor.getString(cursor.getColumnIndex("VehicleCapacityName"));
        vehicleLoaderTypeId = cursor.getInt(cursor.getColumnIndex("VehicleLoaderTypeID"));
        vehicleLoaderTypeName = cursor.getString(cursor.getColumnIndex("VehicleLoaderTypeName"));
        width = cursor.getFloat(cursor.getColumnIndex("Width"));
        height = cursor.getFloat(cursor.getColumnIndex("Height"));
        capacity = cursor.getFloat(cursor.getColumnIndex("Capacity"));
        vin = cursor.getString(cursor.getColumnIndex("Vin"));
        // A height flag is true only for exactly 1. Any other stored number reads false; for
        // example, Height_6 = 2 gives false.
        height136 = cursor.getInt(cursor.getColumnIndex("Height_136")) == 1;
        height6 = cursor.getInt(cursor.getColumnIndex("Height_6")) == 1;
        heightCollapse = cursor.getInt(cursor.getColumnIndex("Height_collapse")) == 1;
        heightRoll = cursor.getInt(cursor.getColumnIndex("Height_roll")) == 1;
        heightGlass = cursor.getInt(cursor.getColumnIndex("Height_glass")) == 1;
        heightTube = cursor.getInt(cursor.getColumnIndex("Height_tube")) == 1;
        // Unlike the height flags, Selected counts any value above 0. A stored 1 or 2 both mark
        // the chosen vehicle, while 0 and negative values do not.
        selected = cursor.getInt(cursor.getColumnIndex("Selected")) > 0;
    }

    public String getVehicleSmartNumber() {
        return vehicleSmartNumber;
    }

    public String getCarTag() {
        return carTag;
    }

    public int getCarTagSeries() {
        return carTagSeries;
    }

    public int getVehicleCapacityId() {
        return vehicleCapacityId;
    }

    public String getVehicleCapacityName() {
        return vehicleCapacityName;
    }

    public int getVehicleLoaderTypeId() {
        return vehicleLoaderTypeId;
    }

    public String getVehicleLoaderTypeName() {
        return vehicleLoaderTypeName;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCapacity() {
        return capacity;
    }

    public String getVin() {
        return vin;
    }

    public boolean isHeight136() {
        return height136;
    }

    public boolean isHeight6() {
        return height6;
    }

    public boolean isHeightCollapse() {
        return heightCollapse;
    }

    public boolean isHeightRoll() {
        return heightRoll;
    }

    public boolean isHeightGlass() {
        return heightGlass;
    }

    public boolean isHeightTube() {
        return heightTube;
    }

    public boolean isSelected() {
        return selected;
    }
}
