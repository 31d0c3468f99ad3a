package unnamed;

/**
 * The dashboard's data layer over its remote source.
 */
public class DashboardRepository {

    private final DashboardRemoteSource remoteSource;

    public DashboardRepository(DashboardRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    public DashboardRemoteSource getRemoteSource() {
        return remoteSource;
    }
}
