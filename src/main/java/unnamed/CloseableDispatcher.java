package unnamed;

import java.io.Closeable;

public abstract class CloseableDispatcher extends TaskDispatcher implements Closeable {

    public static final Key KEY = new Key();

    /** Key for {@link CloseableDispatcher} instances. */
    public static final class Key extends BaseContextKey<TaskDispatcher, CloseableDispatcher> {
        /**
         * Registers this key under TaskDispatcher.KEY; ElementCaster picks out only
         * CloseableDispatcher entries.
         */
        private Key() {
            super(TaskDispatcher.KEY, ElementCaster.INSTANCE);
        }

    }
}
