package unnamed;

/**
 * Register and unregister listeners that receive each trim-memory level as an Integer.
 */
public interface TrimMemoryRegistry {

    void addOnTrimMemoryListener(ValueListener<Integer> listener);
    void removeOnTrimMemoryListener(ValueListener<Integer> listener);
}
