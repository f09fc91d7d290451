/*
 * Delegates handler creation to the page's jsBridgeService, which builds a view-method handler for
 * the given FrameLayout container; PatchProxy is consulted first and can return any handler
 * instead.
 */
package app.live.bridge

import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.services2.ContainerConfig
import jsbridge.permission.BaseHybridHandler

class FrameLayoutBridgeProvider(
    val container: FrameLayout,
    val page: LiveLynxFragment,
    config: ContainerConfig
) : BaseHybridHandler.BridgeHandlerFactory {
    /**
     * Return an instance of BaseHybridHandler.
     */
    override fun create(): BaseHybridHandler<*, *> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            27616
        )
        if (proxyResult.isSupported) {
            // Unlike the sharing factories, the patched result is cast only to BaseHybridHandler,
            // so any handler type passes.
            return proxyResult.result as BaseHybridHandler<*, *>
        }
        return page.jsBridgeService.createViewMethod(container)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
