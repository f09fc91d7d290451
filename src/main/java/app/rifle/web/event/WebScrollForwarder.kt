/*
 * Logs scroll changes of one SSWebView and passes them, with the view's current scroll position,
 * to the container's web scroll listener.
 */
package app.rifle.web.event

import com.bytedance.android.live.browser.webview.SSWebView
import app.rifle.util.RifleLogger

internal class WebScrollForwarder(private val containerHolder: RifleCommonRootContainer, private val webView: SSWebView) :
    SSWebView.b {
    override fun a(l: Int, t: Int, oldl: Int, oldt: Int) {
        RifleLogger.logDebug(
            "RifleCommonRootContainer",
            "onScrollChanged l:$l, t:$t, oldl:$oldl, oldt:$oldt, scrollX:${webView.scrollX}, scrollY:${webView.scrollY}"
        )

        // scrollX and scrollY are read from the web view when the call happens, not taken from the
        // callback arguments.
        containerHolder.containerDelegateBundle?.webScrollListener?.onScrollChanged(l, t, oldl, oldt, webView.scrollX, webView.scrollY)
    }
}
