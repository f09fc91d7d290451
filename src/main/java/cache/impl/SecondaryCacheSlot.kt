package cache.impl

/**
 * Holds a separate UriCache, so its entries never compete with CacheSlot for capacity.
 */
class SecondaryCacheSlot(val size: Int) {

    val cache = UriCache(size)
}
