/*
 * Shared concurrent map from string keys to GeckoClient instances.
 */
package app.update

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

object CacheRegistry {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val entries: MutableMap<String, GeckoClient> = ConcurrentHashMap()
}
