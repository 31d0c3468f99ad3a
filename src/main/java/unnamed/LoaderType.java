package unnamed;

/**
 * One row of a vehicle reference table (VehicleCapacity or VehicleLoaderType): its id and title,
 * as ConfigProvider reads them.
 */
public class LoaderType {
    private int loaderId;
    private String loaderTitle;

    public LoaderType(int loaderId, String loaderTitle) {
        this.loaderId = loaderId;
        this.loaderTitle = loaderTitle;
    }

    public int getLoaderId() {
        return loaderId;
    }

    public int getId() {
        return loaderId;
    }

    /**
     * The title as the filter sends it (LoaderTypeID) and as it shows it: the table has one title.
     */
    public String getLabel() {
        return loaderTitle;
    }

    public String getName() {
        return loaderTitle;
    }

    public String getLoaderTitle() {
        return loaderTitle;
    }
}
