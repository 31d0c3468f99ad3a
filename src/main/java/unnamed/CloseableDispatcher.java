package unnamed;

import java.io.Closeable;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CloseableDispatcher extends CoroutineDispatcher implements Closeable {

    public static final Key KEY = new Key();

    /** Key for {@link CloseableDispatcher} instances. */
    public static final class Key extends AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher> {
        /**
         * Registers this key under CoroutineDispatcher.Key; ElementCaster picks out only
         * CloseableDispatcher entries.
         */
        private Key() {
            super(CoroutineDispatcher.Key, ElementCaster.INSTANCE);
        }

    }
}
