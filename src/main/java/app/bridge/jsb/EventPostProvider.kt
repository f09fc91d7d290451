package app.bridge.jsb

import app.bridge.handler.EventPostMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

/**
 * Bridge handler factory for EventPostMethod, deferring to a loaded Robust patch and otherwise
 * constructing a new handler.
 */
object EventPostProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5206)
        // A patched result must be an EventPostMethod or the cast throws; without a patch each
        // call returns a new instance.
        return if (result.isSupported) result.result as EventPostMethod else EventPostMethod()
    }
}
