package app.download.task.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The downloader's small LRU map: it holds at most maxSize entries and drops the eldest when a put
 * goes over (in access order when accessOrder is true, else in insertion order). Callers lock it
 * themselves (DnsResolver's host cache; DnsCache imports the same class).
 */
public class LruCache2<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public LruCache2(int initialCapacity, int maxSize, boolean accessOrder) {
        super(initialCapacity, 0.75f, accessOrder);
        this.maxSize = maxSize;
    }

    /** An access-ordered cache of at most maxSize entries (DnsCache's host cache). */
    public LruCache2(int maxSize) {
        this(16, maxSize, true);
    }

    /** The entries themselves; callers lock on it while they read or change the cache. */
    public Map<K, V> map() {
        return this;
    }

    /** Drops every entry. */
    public void evictAll() {
        clear();
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
