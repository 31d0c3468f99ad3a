/*
 * Lets callers register and unregister listeners that receive integer trim-memory values.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface TrimMemoryRegistry {

    void addOnTrimMemoryListener(Consumer<Integer> listener);
    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
