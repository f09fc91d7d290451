/*
 * Listens for a web banner page to finish loading. It logs a load success and passes the WebView
 * and banner info to the host's static page-finished handler.
 */
package app.interactive

import android.webkit.WebView
import app.interactive.store.ActivityEventLogger
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageFinishedCallback(
    private val host: InteractiveComponent,
    private val callback: ActivityEventLogger,
    private val url: String,
    private val options: BannerInRoomCollection.BannerInfo
) : IBrowserService.PageFinishedListener {
    override fun onPageFinished(webView: WebView, url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(webView, url), this, changeQuickRedirect, false, 69333).isSupported) {
            return
        }
        // The success is logged under the URL given at construction, not the url parameter that
        // WebView reports.
        callback.logLoadSuccess(this.url)
        // The WebView is passed on as the view, together with the banner options captured at
        // construction.
        InteractiveComponent.onHybridPageFinished(host, webView, options)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
