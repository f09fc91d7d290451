package app.hybrid.webview2

import android.webkit.WebView

/**
 * WebView 挂载后回调的可选监听器
 */
object WebViewHooks {

    /**
     * Single global slot, so setting it replaces any previous listener; null means no callback
     * fires.
     */
    @JvmField
    var listener: WebViewReadyListener? = null

    interface WebViewReadyListener {
        fun onWebViewReady(webView: WebView)
    }
}
