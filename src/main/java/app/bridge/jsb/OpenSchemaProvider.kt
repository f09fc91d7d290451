/*
 * Bridge handler factory for OpenSchemaMethod, returning a Robust patch's object when present and
 * a new handler otherwise.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.OpenSchemaMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object OpenSchemaProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5212)
        // A patch must return an OpenSchemaMethod for the cast to succeed; without one each call
        // yields a fresh instance.
        return if (result.isSupported) result.result as OpenSchemaMethod else OpenSchemaMethod()
    }
}
