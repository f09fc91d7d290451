/*
 * Singleton factory that hands out a new TypeOneHandler on each create call; a supported hot patch
 * can replace the result.
 */
package app.bridge.jsb

import app.bridge.handler.TypeOneHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object TypeOneProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5100)
        if (result.isSupported) {
            // A patched value that is not a TypeOneHandler fails this cast with
            // ClassCastException.
            return result.result as TypeOneHandler
        }
        return TypeOneHandler()
    }
}
