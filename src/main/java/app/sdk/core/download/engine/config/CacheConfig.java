package app.sdk.core.download.engine.config;

/**
 * The downloader's cache limits: LruDownloadCache keeps at most maxEntries task entries in memory
 * and leaves the least recently used ones to its stored repository.
 */
public final class CacheConfig {
    public static int maxEntries = 100;

    private CacheConfig() {
    }
}
