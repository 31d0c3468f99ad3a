package unnamed;

/**
 * The logged-in driver's profile, one row of the UserInfo table (AllocationPresenterFactory reads
 * it). Every field is null when no profile is stored.
 */
public class DriverInfo {
    private String id;
    private String image;

    public DriverInfo() {
    }

    public DriverInfo(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
