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

        public void insert(ContentValues values) {
        AppConfig.database.insert("Vehicle", null, values);
    }

    public void deleteData() {
        AppConfig.database.delete("Vehicle", null, null);
    }
}
