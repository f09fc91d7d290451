/*
 * Bridge handler factory that creates a DefaultService handler, letting a loaded Robust patch
 * provide the object instead.
 */
package app.bridge.jsb

import app.bridge.handler.DefaultService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object DefaultServiceProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5192)
        // Without a patch every call yields a new DefaultService; a patched value of another type
        // fails the cast.
        return if (result.isSupported) result.result as DefaultService else DefaultService()
    }
}
