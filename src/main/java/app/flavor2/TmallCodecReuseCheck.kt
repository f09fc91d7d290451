/*
 * Supplies a FlavorItem naming CodecReusePool.create under a codec-reuse label for one channel. A
 * hot patch may return its own item instead.
 */
package app.flavor2

import app.player.codec.reuse.CodecReusePool
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道codec复用
 */
object TmallCodecReuseCheck : () -> FlavorItem {
    const val NAME = "TmallCodecReuseCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134456)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // The class name is taken from CodecReusePool's Java class, so it matches that class's
        // current package.
        return FlavorItem(
            "maplemart渠道codec复用",
            CodecReusePool::class.java.name,
            "create"
        )
    }
}
