package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads reference data (capacity, load and loader types) from AppConfig.database. Each query is
 * a method of its own; a new instance holds no state.
 */
public class ConfigProvider {

    public ConfigProvider() {
    }

    /**
     * The vehicle capacities (VehicleCapacity), in id order.
     */
    public List<LoaderType> getCapacityTypes() {
        return readTypes("SELECT ID, EnglishType, Name FROM VehicleCapacity ORDER BY ID ASC");
    }

    /**
     * The loader types (VehicleLoaderType), in id order.
     */
    public List<LoaderType> getLoadTypes() {
        return readTypes("SELECT ID, EnglishType, Name FROM VehicleLoaderType ORDER BY ID ASC");
    }

    /**
     * The loader types again, under the name the residual-goods filter uses.
     */
    public List<LoaderType> getLoaderTypes() {
        return getLoadTypes();
    }

    private List<LoaderType> readTypes(String query) {
        List<LoaderType> types = new ArrayList<>();
        Cursor cursor = AppConfig.database.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                types.add(new LoaderType(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return types;
    }
}
