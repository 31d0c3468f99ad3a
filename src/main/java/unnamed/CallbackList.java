/*
 * Keeps a list of pending callbacks and runs every one, from the highest index down to zero.
 */
package unnamed;

import java.util.ArrayList;

final class CallbackList {

    /**
     * Created once with the instance and read only by invokeAll.
     */
    private final ArrayList<PendingCallback> callbacks = new ArrayList<>();

    public CallbackList() {
    }

    public final void invokeAll() {
        // Runs the callbacks from last to first
        for (int i = CollectionHelpers.lastIndex(callbacks); -1 < i; --i) {
            callbacks.get(i).invoke();
        }

    }
}
