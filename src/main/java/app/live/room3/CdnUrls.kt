/*
 * Builds static CDN addresses by appending the given path to a fixed https host prefix, unless a
 * PatchProxy redirect supplies the result.
 */
package app.live.room3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object CdnUrls {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    public fun buildCdnUrl(path: String): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(path), null as Any?, changeQuickRedirect, true, 88826
        )
        if (result.isSupported) {
            return result.result as String
        }
        // The path is inserted as given, with no encoding or slash trimming, so a leading slash
        // produces two consecutive slashes after the host.
        return "https://static-cdn.example/$path"
    }
}
