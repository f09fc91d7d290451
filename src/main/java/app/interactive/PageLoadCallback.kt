/*
 * Listens for web banner load errors. It logs a failure under the URL given at construction and
 * sets the host's banner view to not visible.
 */
package app.interactive

import android.webkit.WebView
import app.common.util.visibleOrInvisible
import app.interactive.store.ActivityEventLogger
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageLoadCallback(
    private val host: InteractiveComponent,
    private val callback: ActivityEventLogger,
    private val url: String
) : IBrowserService.ReceivedErrorListener {
    override fun onReceivedError(webView: WebView, url: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any>(webView, url, msg), this, changeQuickRedirect, false, 69334).isSupported) {
            return
        }
        // The logged URL is the constructor's URL; the reported url and msg are ignored.
        callback.logLoadFailure(this.url)
        // If the host has no banner view, only the failure is logged.
        host.bannerView?.visibleOrInvisible(false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
