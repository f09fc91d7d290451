package app.inflate.cache.config;

/**
 * Settings of the inflate pool: whether it is enabled, how many worker threads (pendingCount),
 * debug logging, and whether layouts are inflated off the main thread.
 */
public class InflateSettings {
    public boolean enabled;
    public int pendingCount;
    public boolean debugEnabled;
    public boolean asyncInflate;
}
