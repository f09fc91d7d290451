/*
 * When the browser service calls a, it logs through the manager and runs errorCallback if set; url
 * and msg are ignored.
 */
package app.live.endpage.hybrid

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService

class ReceiveErrorListener(private val manager: HybridManager) : IBrowserService.c {
    override fun a(webView: WebView, url: String, msg: String) {
        manager.log("webView-onReceiveError")
        manager.errorCallback?.invoke()
    }
}
