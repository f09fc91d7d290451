/*
 * Defines the scene and preload size a preload uses, and picks a strategy from a network level.
 */
package app.live.episode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface PreloadStrategy {

    val scene: Int

    val preloadCount: Int

    val preloadSize: Long

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null // patch

        /**
         * Level 2 gives HighPreloadStrategy, while 1 and any other value, such as 0 or 3, fall
         * back to LowPreloadStrategy; each call builds a new instance.
         */
        fun create(networkLevel: Int): PreloadStrategy {
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(networkLevel), this, changeQuickRedirect, false, 49230) // patch
            return if (patchProxyResult.isSupported) { // patch
                patchProxyResult.result as PreloadStrategy // patch
            } else when (networkLevel) {
                1 -> LowPreloadStrategy()
                2 -> HighPreloadStrategy()
                else -> LowPreloadStrategy()
            }
        }
    }
}
