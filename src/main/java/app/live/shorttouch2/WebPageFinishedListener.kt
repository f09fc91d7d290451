/*
 * When the web page finishes loading, it reports success to the callback, marks the page visible
 * and ends its performance trace if a tracer is set. This matches what
 * LynxFallbackView.onLoadSuccess does for Lynx, and every finished load repeats all three steps.
 */
package app.live.shorttouch2

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebPageFinishedListener(
    private val page: ShortTouchIconModel,
    private val callback: ShortTouchIconModel.ShortTouchCallback
) : IBrowserService.PageFinishedListener {

    override fun onPageFinished(webView: WebView, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 45709).isSupported) {
            return
        }
        callback.onSuccess()
        page.sendVisibility(true)
        page.perfTracer?.markPageFinished() //埋点
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
