package app.download.callback;

/**
 * The downloader's source of cache folders, which AppEnv holds; the cache reads the folders from
 * it as a PathConfig (app.sdk.core.download.service.storage).
 */
public interface CachePathProvider {
}
