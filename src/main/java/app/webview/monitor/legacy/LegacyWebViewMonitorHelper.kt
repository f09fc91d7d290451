package app.webview.monitor.legacy

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.accessibility.record.EndRecord
import app.accessibility.record.StartRecord
import app.webview.monitor.core.PageRecords
import app.webview.monitor.legacy.config.WebViewMonitorConfig

/**
 * The older WebView monitor: keeps the extra values that are reported for each page (such as
 * webcast_sdk_version), held only as long as the WebView lives.
 */
class LegacyWebViewMonitorHelper {
    companion object {
        @JvmField
        val instance = LegacyWebViewMonitorHelper()

        @JvmStatic
        fun getHelper(): LegacyWebViewMonitorHelper = instance
    }

    private val records = PageRecords<LegacyMonitorEvent, Any>()

    /** Records one extra value for the page shown in [webView]; a null view is ignored. */
    fun onPageExtra(webView: WebView?, key: String, value: Any) = records.setExtra(webView, key, value)

    private var settings: WebViewMonitorConfig? = null

    fun buildConfig(): WebViewMonitorConfig = settings ?: WebViewMonitorConfig().also { settings = it }

    fun onSettingsChanged(config: WebViewMonitorConfig?) {
        settings = config
    }

    fun reportMonitorEvent(webView: WebView?, event: LegacyMonitorEvent) = records.reportMonitorEvent(webView, event)

    fun onPageStart(webView: WebView?) = records.onPageStart(webView)

    fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) = records.onPageStarted(webView, url, favicon)

    fun onPageFinished(webView: WebView?, url: String?) = records.onPageFinished(webView, url)

    fun onPageCommitVisible(webView: WebView?) = records.onPageCommitVisible(webView)

    fun onPageRefresh(webView: WebView?) = records.onPageRefresh(webView)

    fun onPageReset(webView: WebView?) = records.onPageReset(webView)

    fun onPageRecycle(webView: WebView?) = records.onPageRecycle(webView)

    fun onPageDetached(webView: WebView?) = records.onPageDetached(webView)

    fun onPageVisibility(webView: WebView?, url: String?, isVisible: Boolean) = records.onPageVisibility(webView, url, isVisible)

    fun onPageLoadMode(webView: WebView?, url: String?, useNativeQuery: Boolean) = records.onPageLoadMode(webView, url, useNativeQuery)

    fun onProgressChanged(webView: WebView?, newProgress: Int) = records.onProgressChanged(webView, newProgress)

    fun onUrlOverride(webView: WebView?, url: String?) = records.onUrlOverride(webView, url)

    fun onMainError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) = records.onMainError(webView, errorCode, description, failingUrl)

    fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) = records.onReceivedError(webView, request, error)

    fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) = records.onReceivedHttpError(webView, request, errorResponse)

    fun addParam(webView: WebView?, key: String, value: Any) = records.setExtra(webView, key, value)

    fun onWebViewCreated(webView: WebView?) = records.onWebViewCreated(webView)

    fun onWebViewAttached(webView: WebView?) = records.onWebViewAttached(webView)

    fun onWebViewDetached(webView: WebView?) = records.onWebViewDetached(webView)

    fun onWebViewResumed(webView: WebView?) = records.onWebViewResumed(webView)

    fun onWebViewPaused(webView: WebView?) = records.onWebViewPaused(webView)

    fun onWebViewDestroyed(webView: WebView?) = records.onWebViewDestroyed(webView)

    fun onJsBridgeReady(webView: WebView?, namespace: String?) = records.onJsBridgeReady(webView, namespace)

    fun onNavigationStarted(webView: WebView?, url: String?, isMain: Boolean) = records.onNavigationStarted(webView, url, isMain)

    /** A bridge call's start, with its timing, for the page in [webView]. */
    fun reportStart(webView: WebView?, record: StartRecord) = records.addCall(webView, record)

    /** A bridge call's end, for the page in [webView]. */
    fun reportEnd(webView: WebView?, record: EndRecord) = records.addCall(webView, record)
}
