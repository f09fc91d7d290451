package annie.hybrid.view

import android.webkit.WebView

/**
 * Runs the web view setup of the owner fragment.
 */
class WebViewInitTask(val owner: AnnieFragment, val webView: WebView) : Runnable {
    /**
     * Delegates to the owner's setup so the web view can be configured from any posted queue.
     */
    override fun run() {
        AnnieFragment.setupWebView(owner, webView)
    }
}
