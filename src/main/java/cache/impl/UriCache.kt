/*
 * Adapts the LRU cache to Cache2, keyed by Uri; a missing key yields null.
 */
package cache.impl

import android.net.Uri
import bullet.model.BundleContainer
import cache.api.Cache2

class UriCache(size: Int) : Cache2<Uri, BundleContainer> {

    val cache = BulletLruCache(size, size)


    override fun getOrRemove(
            uniqueSchema: Uri,
            remove: Boolean
    ): BundleContainer? {
        // Removing hands the container over without releasing its view, while a plain get leaves
        // it cached and marks it recently used.
        return if (remove) {
            cache.remove(uniqueSchema)
        } else {
            cache[uniqueSchema]
        }
    }
}
