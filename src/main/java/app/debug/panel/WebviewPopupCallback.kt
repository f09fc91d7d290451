/*
 * Parses the saved text as a URI and opens it as a hybrid dialog over the host activity only when
 * its host and type query match. The debug panel is dismissed afterwards either way.
 */
package app.debug.panel

import android.net.Uri
import live.debug.setting.DebugItem
import app.core.ServiceLocator
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebviewPopupCallback(@JvmField val host: DebugPanelDialog) : DebugItem.TextSaveListener {
    override fun onSave(text: String) {
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 37156).isSupported) return
        try {
            val uri = Uri.parse(text)
            // A URI with host webcast_lynxview and query type=popup qualifies. Any other host, or
            // a missing or different type value, is ignored.
            if (("webcast_webview" == uri.host || "webcast_lynxview" == uri.host) && "popup" == uri.getQueryParameter(
                    "type"
                )
            ) {
                ServiceLocator.getService(
                    IBrowserService::class.java
                )?.showHybridDialog(host.hostActivity, uri, null)
            }
        } catch (ignore: Exception) {
        }
        // Runs after the try, so errors swallowed by the empty catch still dismiss the panel.
        host.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
