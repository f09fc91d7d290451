package app.flavor2

import app.player.codec.CodecReusePool
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道codec复用
 */
object TmallCodecReuseCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134456)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            name = "maplemart渠道codec复用",
            className = CodecReusePool::class.java.name,
            methodName = "create"
        )
    }
}
