package app.resource.cache

/**
 * One downloadable resource package of an asset: the asset's [id], the mirror [urls] of its
 * package, and its [md5], which also names the package's folder in the cache. The resolvers build
 * one per variant (resource, H265, H265 super) of an asset.
 */
class CacheEntry(
    @JvmField val id: Long,
    @JvmField val urls: Array<String>?,
    @JvmField val md5: String?,
    priority: Int,
    /** Whether the downloaded package is a zip to unpack into its folder. */
    @JvmField val unzip: Boolean
) {
    /** Whether the download is urgent (priority 4): urgent entries go to the front of the queue. */
    @JvmField
    var priority: Boolean = priority == 4

    /** When the entry was last asked for (ms). */
    @JvmField
    var lastTouched: Long = 0L

    fun touch() {
        lastTouched = System.currentTimeMillis()
    }

    override fun toString(): String = "CacheEntry(id=$id, md5=$md5, urls=${urls?.contentToString()})"
}
