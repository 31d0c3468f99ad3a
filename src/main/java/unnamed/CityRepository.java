package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's vehicles in the app's database (the Vehicle table).
 */
public class CityRepository {

    public List<VehicleInfo2> getMyVehicle() {
        List<VehicleInfo2> vehicles = new ArrayList<>();
        Cursor cursor = AppConfig.database.rawQuery("SELECT * FROM Vehicle", null);
        try {
            while (cursor.moveToNext()) {
                vehicles.add(new VehicleInfo2(cursor));
            }
        } finally {
            cursor.close();
        }
        return vehicles;
    }

    public VehicleInfo2 getVehicle() {
        Cursor cursor = AppConfig.database.rawQuery("SELECT * FROM Vehicle WHERE Selected = ? LIMIT 1", new String[]{"1"});
        try {
            return cursor.moveToFirst() ? new VehicleInfo2(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The selected vehicle (the residual-goods screens' name for getVehicle()).
     */
    public VehicleInfo2 getVehicleInfo() {
        return getVehicle();
    }

    public Cursor rawQuery(String query) {
        return AppConfig.database.rawQuery(query, null);
    }

    /**
     * The vehicle capacities (VehicleCapacity), in id order.
     */
    public List<CityItem> getCapacityTypes() {
        return readTypes("SELECT ID, EnglishType, Name FROM VehicleCapacity ORDER BY ID ASC");
    }

    /**
     * The loader types (VehicleLoaderType), in id order.
     */
    public List<CityItem> getLoaderTypes() {
        return readTypes("SELECT ID, EnglishType, Name FROM VehicleLoaderType ORDER BY ID ASC");
    }

    private List<CityItem> readTypes(String query) {
        List<CityItem> types = new ArrayList<>();
        Cursor cursor = AppConfig.database.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                types.add(new CityItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return types;
    }

    /**
     * The capacity and loader type of a vehicle's national loading-type code (VehicleLoadingType):
     * the item's id is the capacity id and its name the loader type id, or null for an unknown code.
     */
    public ItemInfo findByLoadingType(String loadingTypeCode) {
        Cursor cursor = AppConfig.database.rawQuery("SELECT VehicleCapacityID, VehicleLoaderTypeID FROM VehicleLoadingType WHERE LoadingTypeCode = ?", new String[]{loadingTypeCode});
        try {
            return cursor.moveToFirst() ? new ItemInfo(cursor.getInt(0), String.valueOf(cursor.getInt(1))) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Rewrites the given columns of the vehicle with this smart number.
     */
    public void updateVehicle(ContentValues values, String smartNumber) {
        AppConfig.database.update("Vehicle", values, "VehicleSmartNumber = ?", new String[]{smartNumber});
    }

    public void deleteVehicle(String smartNumber) {
        AppConfig.database.delete("Vehicle", "VehicleSmartNumber = ?", new String[]{smartNumber});
    }

        public void insert(ContentValues values) {
        AppConfig.database.insert("Vehicle", null, values);
    }

    public void deleteData() {
        AppConfig.database.delete("Vehicle", null, null);
    }
}
