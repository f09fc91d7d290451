package cache.impl

/**
 * Holds its own UriCache, so filling this slot never evicts entries from SecondaryCacheSlot.
 */
class CacheSlot(val size: Int) {

    val cache = UriCache(size)

}
