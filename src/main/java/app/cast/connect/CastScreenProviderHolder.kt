/*
 * Gives the single entry point for a CastScreenModule: unless a patch answers first, each call to
 * create returns a new CastScreenConnectProvider.
 */
package app.cast.connect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CastScreenProviderHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(): CastScreenModule {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 35272)
        if (result.isSupported) {
            return result.result as CastScreenModule
        }
        return CastScreenConnectProvider()
    }
}
