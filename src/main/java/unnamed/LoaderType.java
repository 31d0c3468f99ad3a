package unnamed;

/**
 * One row of a vehicle reference table (VehicleCapacity or VehicleLoaderType): its id, its code
 * (EnglishType) and its title (Name), as ConfigProvider reads them.
 */
public class LoaderType {
    private int loaderId;
    private String loaderLabel;
    private String loaderTitle;

    public LoaderType(int loaderId, String loaderLabel, String loaderTitle) {
        this.loaderId = loaderId;
        this.loaderLabel = loaderLabel;
        this.loaderTitle = loaderTitle;
    }

    public int getLoaderId() {
        return loaderId;
    }

    public int getId() {
        return loaderId;
    }

    /**
     * The code, as the residual-goods filter sends it (LoaderTypeID).
     */
    public String getLabel() {
        return loaderLabel;
    }

    public String getName() {
        return loaderTitle;
    }

    public String getLoaderTitle() {
        return loaderTitle;
    }
}
