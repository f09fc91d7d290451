package app.update;

/**
 * The offline-resource (gecko) update client of one access key, as CacheRegistry keeps them by
 * key. No code calls any of its members.
 */
public class GeckoClient {
}
