/*
 * Rewrites a URL string: unless a hotfix patch answers first, every occurrence of the legacy media
 * host becomes the static media host; any other string comes back unchanged.
 */
package app.ktv.config

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Hotfix redirect consulted before replaceUrlHost runs
private var changeQuickRedirect: ChangeQuickRedirect? = null

fun String.replaceUrlHost(): String {
    val result = PatchProxy.proxy(
        arrayOf(this),
        null,
        changeQuickRedirect,
        true,
        74430
    )
    if (result.isSupported) {
        return result.result as String
    } else return if (contains("legacy-media.example")) {
        replace("legacy-media.example", "static-media.example")
    } else {
        this
    }
}
