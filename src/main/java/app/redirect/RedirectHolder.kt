/*
 * Process-wide map from container key to a redirect string, with an entry dropped when its
 * container is destroyed.
 */
package app.redirect

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

object RedirectHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val containerRedirects = ConcurrentHashMap<String, String>()

    fun onContainerDestroy(pageUrl: String?, containerKey: String?) {
        // A null key is skipped because ConcurrentHashMap rejects null keys.
        if (containerKey != null) {
            containerRedirects.remove(containerKey)
        }
    }
}
