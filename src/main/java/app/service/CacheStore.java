package app.service;

/**
 * The store in which the monitor keeps records it could not send yet (MonitorOptions.cacheStore).
 */
public interface CacheStore {
}
