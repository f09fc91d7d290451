/*
 * Declares the callbacks a WebView host receives for page lifecycle, loading progress, visibility,
 * errors, URL overrides and script messages. Alongside them are get and set pairs for
 * WebViewMonitorConfig settings and a Monitor.MonitorConfig bridge listener, which implementers
 * keep as state. Every WebView parameter is nullable, so implementations must handle a missing
 * view.
 */
package app.live.browser.hybrid.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webview.monitor.core.Monitor
import app.webview.monitor.legacy.config.WebViewMonitorConfig

interface WebViewCallback {

    fun onPageStart(webView: WebView?)
    /**
     * Unlike onPageStarted, this receives the URL as a non-null String.
     */
    fun onPageFinished(webView: WebView?, url: String)
    fun onPageRefresh(webView: WebView?)
    fun onPageCommitVisible(webView: WebView?)
    fun onPageRecycle(webView: WebView?)
    fun onPageReset(webView: WebView?)
    fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?)

    fun onProgressChanged(webView: WebView?, newProgress: Int)
    fun onSettingsChanged(settings: WebViewMonitorConfig?)
    /**
     * Returns the config last delivered through onSettingsChanged, or null.
     */
    fun getSettings(): WebViewMonitorConfig?

    fun onPageDetached(webView: WebView?)

    fun onPageVisibility(webView: WebView?, url: String?, isVisible: Boolean)

    fun onPageExtra(webView: WebView?, key: String, value: Any)

    fun setBridgeListener(config: Monitor.MonitorConfig?)

    /**
     * Pairs with setBridgeListener and may return null, since setBridgeListener accepts null.
     */
    fun getBridgeListener(): Monitor.MonitorConfig?

    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)

    fun onMainError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    fun onUrlOverride(webView: WebView?, url: String?)

    fun onPageLoadMode(webView: WebView?, url: String?, useNativeQuery: Boolean)

    fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?)

    /**
     * Only api is non-null here; methodName and params may be null.
     */
    fun onScriptMessage(webView: WebView?, methodName: String?, api: String, webId: Int, params: String?)
}
