/*
 * Forwards the page-finished event to the manager, which logs it and runs pageFinishedCallback if
 * one is set.
 */
package app.live.endpage.hybrid

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService

class PageFinishedListener(private val manager: HybridManager): IBrowserService.d {
    override fun onPageFinished(webView: WebView, url: String) {
        manager.log("webView-onPageFinished")
        manager.pageFinishedCallback?.invoke()
    }
}
