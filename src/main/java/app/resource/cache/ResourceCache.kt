/*
 * Holds up to 16 card config holders keyed by string, evicting the least recently used entry when
 * a 17th is added. putEntry goes through PatchProxy first, so a supporting patch can skip the
 * store.
 */
package app.resource.cache

import android.annotation.SuppressLint
import android.util.LruCache
import app.resource.card.CardConfigHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
internal class ResourceCache {

    val maxSize = 16
    /**
     * maxSize is read only here, and assigning a new cache drops every held entry.
     */
    var cache = LruCache<String, CardConfigHolder>(maxSize)

    internal fun putEntry(cacheKey: String, value: CardConfigHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(cacheKey, value), this, changeQuickRedirect, false, 117696).isSupported) {
            return
        }
        cache.put(cacheKey, value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
