package unnamed;

/**
 * The dashboard's own Retrofit service. DashboardFragment builds it but no call of it is made yet,
 * so it declares no endpoint.
 */
public interface DashboardApi {
}
