package app.search.cache;

import java.util.concurrent.ConcurrentHashMap;

/** The search pages' cache: the last text (keyword) shown under each page's cache key. */
public final class CacheDataContext {
    public static final CacheDataContext instance = new CacheDataContext();

    private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private CacheDataContext() {
    }

    /** Keeps text under key; a null key is ignored and a null text drops the entry. */
    public void updateCache(String key, String text) {
        if (key == null) {
            return;
        }
        if (text == null) {
            cache.remove(key);
        } else {
            cache.put(key, text);
        }
    }

    public String getCache(String key) {
        return key == null ? null : cache.get(key);
    }
}
