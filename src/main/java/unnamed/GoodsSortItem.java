package unnamed;

/**
 * One row of a reference table (State, City or VehicleTransformation): its id and its name, as
 * ReferenceDataDao reads them.
 */
public class GoodsSortItem {
    private int id;
    private String name;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
