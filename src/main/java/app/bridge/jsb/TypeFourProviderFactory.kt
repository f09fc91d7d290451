/*
 * Creates a BridgeSetupMethod from a setup context that LoadFinishListener.getSetupContext derives
 * from the stored listener.
 */
package app.bridge.jsb

import app.bridge.handler.BridgeSetupMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

class TypeFourProviderFactory(@JvmField val bridgeHost: LoadFinishListener) : BridgeHandlerFactory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5103)
        if (result.isSupported) {
            return result.result as BridgeSetupMethod
        }
        // The context is looked up on every create call rather than captured at construction, so
        // each handler gets whatever getSetupContext returns at that call.
        return BridgeSetupMethod(LoadFinishListener.getSetupContext(bridgeHost))
    }
}
