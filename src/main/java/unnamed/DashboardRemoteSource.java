package unnamed;

/**
 * The dashboard's server side: wraps the DashboardApi service.
 */
public class DashboardRemoteSource {

    private final DashboardApi api;

    public DashboardRemoteSource(DashboardApi api) {
        this.api = api;
    }

    public DashboardApi getApi() {
        return api;
    }
}
