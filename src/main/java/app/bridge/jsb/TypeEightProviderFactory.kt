/*
 * Creates a SetTitleMethod bound to the host's web view container, which is read fresh on each
 * create call.
 */
package app.bridge.jsb

import app.live.hybrid.chatgroup.SetTitleMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

class TypeEightProviderFactory(@JvmField val bridgeHost: JsbHost) : BridgeHandlerFactory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5106)
        if (result.isSupported) {
            // A patched result that is not a SetTitleMethod makes this cast throw
            // ClassCastException.
            return result.result as SetTitleMethod
        }
        // With a ManagerProxy host, webViewHost is always null, so SetTitleMethod receives null.
        return SetTitleMethod(bridgeHost.webViewHost)
    }
}
