// Stands in for the resource engine's request key (the engine is outside code): one resource to fetch, by key, from a list of mirror urls.
package app.resource;

public class CacheEntry {
    /** What names the resource (its file name in the cache is the hash of it). */
    public final String key;
    /** The mirror urls of the resource, tried from index on. */
    public final String[] urls;
    /** The mirror tried now. */
    public int index;
    /** Whether the resource is fetched ahead of its use. */
    public boolean preload;

    public CacheEntry(String key, String[] urls, boolean preload) {
        this.key = key;
        this.urls = urls;
        this.preload = preload;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "CacheEntry(key=" + key + ", index=" + index + ", preload=" + preload + ")";
    }
}
