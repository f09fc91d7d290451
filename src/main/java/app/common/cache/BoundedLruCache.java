package app.common.cache;

import android.util.LruCache;

/**
 * An LRU cache that holds at most the given number of entries, dropping the least recently used.
 */
public class BoundedLruCache<K, V> extends LruCache<K, V> {
    public BoundedLruCache(int maxSize) {
        super(maxSize);
    }
}
