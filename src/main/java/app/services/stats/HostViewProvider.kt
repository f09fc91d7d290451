/*
 * Gives the bridge the container view of the JsBridgeContext it was built with, unless a hot patch
 * supplies a view first.
 */
package app.services.stats

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.JsBridgeContext
import jsbridge.permission.ViewProvider

class HostViewProvider(private val holder: JsBridgeContext) : ViewProvider() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun provideView(): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            27882
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // This is read on each call, so the bridge gets whatever view the context holds at that
        // moment, which may be null.
        return holder.containerView
    }
}
