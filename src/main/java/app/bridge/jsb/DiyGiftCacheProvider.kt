/*
 * Bridge handler factory for DiyGiftCacheMethod, returning a Robust patch's object when present
 * and a fresh handler otherwise.
 */
package app.bridge.jsb

import app.bridge.handler.DiyGiftCacheMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object DiyGiftCacheProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5211)
        // Because a new handler is built per unpatched call, any state inside DiyGiftCacheMethod
        // is not shared between created handlers.
        return if (result.isSupported) result.result as DiyGiftCacheMethod else DiyGiftCacheMethod()
    }
}
