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

    /** Set by [init]; from then on the live SDK's web views report to [listener] once attached. */
    @Volatile
    @JvmStatic
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
    }

    /** Called by a web view once it is attached; reaches [listener] only after [init]. */
    @JvmStatic
    fun onWebViewAttached(webView: WebView) {
        if (initialized) listener?.onWebViewReady(webView)
    }

    interface WebViewReadyListener {
        fun onWebViewReady(webView: WebView)
    }
}
