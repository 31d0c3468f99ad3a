package unnamed;

import androidx.core.util.Pools;

/**
 * Implementation of Pools.SimplePool whose operations are synchronized on a lock.
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    /**
     * A private lock keeps outside code that synchronizes on the pool from blocking these calls.
     */
    private final Object lock = new Object();

    /**
     * Constructor for the pool.
     *
     * @param poolSize The maximum objects that the pool can reuse
     */
    public SynchronizedPool(int poolSize) {
        super(poolSize);
    }

    @Override
    public boolean release(T instance) {
        boolean result;
        // Release and acquire share one lock, so they never interleave across threads.
        synchronized (lock) {
            result = super.release(instance);
        }

        return result;
    }

    @Override
    public T acquire() {
        T instance;
        synchronized (lock) {
            instance = super.acquire();
        }
        return instance;
    }
}
