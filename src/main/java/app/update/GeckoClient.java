package app.update;

/**
 * The offline-resource (gecko) update client of one access key, as CacheRegistry keeps them by
 * key. The first commit calls none of its members.
 */
public class GeckoClient {
}
