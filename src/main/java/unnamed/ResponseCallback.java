package unnamed;

/**
 * Callbacks are registered per filter string, and notify receives a raw JSON string.
 */
public interface ResponseCallback {
    void register(String filter, f30 callback);
    boolean isAvailable(String type);
    void notify(String json);
}
