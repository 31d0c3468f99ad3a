package unnamed;

/**
 * One row of a vehicle reference table (VehicleCapacity or VehicleLoaderType) as CityRepository
 * reads it: its id, its code (the type's English name) and the name shown in the spinners.
 */
public class CityItem {
    private final int id;
    private final String code;
    private final String name;

    public CityItem(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
