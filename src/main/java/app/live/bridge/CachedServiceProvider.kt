/*
 * Creates a SelectedMusicHolder for the host fragment and also registers it as the fragment's
 * activityResultHandler, so the bridge handler and the fragment's result callback share one
 * object.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.upload.SelectedMusicHolder
import jsbridge.permission.BaseHybridHandler

class CachedServiceProvider(val host: LiveLynxFragment) :
    BaseHybridHandler.BridgeHandlerFactory {
    /**
     * Return an instance of BaseHybridHandler.
     */
    override fun createHandler(): BaseHybridHandler<*, *> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            27619
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SelectedMusicHolder
        }
        val handler: SelectedMusicHolder = SelectedMusicHolder(host)
        // Registration runs only on the unpatched path, and each call overwrites whatever handler
        // an earlier call registered.
        host.activityResultHandler = handler
        return handler
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
