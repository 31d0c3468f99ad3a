/*
 * Wraps another MarkerClusterSource and caches its cluster set for each integer zoom level. A
 * lookup first reads under the read lock. On a miss it takes the write lock and checks again, so
 * threads that miss together load a bucket from the delegate only once. Each lookup also starts
 * threads that warm the zoom levels on either side, and addItem clears the cache under the write
 * lock.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CachingSetLoader<T extends MapMarkerItem> implements MarkerClusterSource<T> {
    
    private final MarkerClusterSource<T> delegate;
    private final BoundedCache<Integer, Set<? extends MarkerCluster<T>>> cache = new BoundedCache<>(5);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    
    public CachingSetLoader(MarkerClusterSource<T> delegate) {
        this.delegate = delegate;
    }
    
    private void clearCache() {
        cache.evictAll();
    }
    
    private Set<? extends MarkerCluster<T>> getCachedSet(int bucket) {
        lock.readLock().lock();
        Set<? extends MarkerCluster<T>> result = cache.get(bucket);
        lock.readLock().unlock();
        if (result == null) {
            lock.writeLock().lock();
            result = cache.get(bucket);
            if (result == null) {
                result = delegate.getSetAt(bucket);
                cache.put(bucket, result);
            }
            lock.writeLock().unlock();
        }
        return result;
    }
    
    @Override
    public Set<? extends MarkerCluster<T>> getSetAt(double zoom) {
        // The cast truncates toward zero. Zoom 12.7 uses bucket 12, then 13 and 11 are prefetched
        // if not yet cached.
        int bucket = (int) zoom;
        Set<? extends MarkerCluster<T>> result = getCachedSet(bucket);
        // Load the neighbouring buckets in the background
        if (cache.get(bucket + 1) == null) {
            new Thread(new PrefetchTask(bucket + 1)).start();
        }
        if (cache.get(bucket - 1) == null) {
            new Thread(new PrefetchTask(bucket - 1)).start();
        }
        return result;
    }
    
    @Override
    public void addItem(T item) {
        lock.writeLock().lock();
        try {
            delegate.addItem(item);
            // Clearing inside the same write lock means a set built before the new item cannot be
            // stored after the clear.
            clearCache();
        } finally {
            lock.writeLock().unlock();
        }
    }
    
    private class PrefetchTask implements Runnable {
        
        private final int index;
        
        public PrefetchTask(int index) {
            this.index = index;
        }
        
        @Override
        public void run() {
            try {
                // Waits a random 500 to 1000 ms before loading. An interrupt only cuts the wait
                // short, and the load still runs.
                Thread.sleep((long) (500 + Math.random() * 500));
            } catch (InterruptedException e) {
            }
            getCachedSet(index);
        }
    }
}
