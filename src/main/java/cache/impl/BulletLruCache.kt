/*
 * Caches bundle containers by Uri in an LruCache whose limit is the size argument, counted in
 * entries because sizeOf is not overridden. When an entry is pushed out for space, its view is
 * released if it is a container view.
 */
package cache.impl

import android.net.Uri
import android.util.LruCache
import bullet.model.BundleContainer
import view.container.findBulletContainer

/**
 * function: 自定义LruCache，作用是在缓存项被淘汰时释放对应的BulletContainerView
 */
class BulletLruCache(
        capacity: Int,
        size: Int
) : LruCache<Uri, BundleContainer>(size) {
    public override fun entryRemoved(
            evicted: Boolean,
            key: Uri?,
            oldValue: BundleContainer?,
            newValue: BundleContainer?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        // Only eviction releases the view; remove() and replacing a key pass evicted=false, so a
        // caller that takes a container out with remove can still use its view.
        if (evicted) {
            oldValue?.view?.findBulletContainer()?.release()
        }
    }
}
