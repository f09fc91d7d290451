package app.webview.monitor.core

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webview.monitor.event.MonitorEvent

class MonitorImpl : Monitor {

    companion object {
        @JvmField
        var monitor: MonitorImpl? = MonitorImpl()

        /** The process-wide monitor, as [Monitor]; the container clients cast it back. */
        @JvmStatic
        fun getMonitor(): Monitor? = monitor
    }

    private var config: Monitor.MonitorConfig? = null
    private val records = PageRecords<MonitorEvent, String>()

    fun buildConfig(): Monitor.MonitorConfig = config ?: Monitor.MonitorConfig().also { config = it }

    fun setConfig(config: Monitor.MonitorConfig?) {
        this.config = config
    }

    fun setExtra(webView: WebView?, key: String, value: String) = records.setExtra(webView, key, value)

    fun reportMonitorEvent(webView: WebView?, event: MonitorEvent) = records.reportMonitorEvent(webView, event)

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

    fun addParam(webView: WebView?, key: String, value: String) = records.setExtra(webView, key, value)

    fun onWebViewCreated(webView: WebView?) = records.onWebViewCreated(webView)

    fun onWebViewAttached(webView: WebView?) = records.onWebViewAttached(webView)

    fun onWebViewDetached(webView: WebView?) = records.onWebViewDetached(webView)

    fun onWebViewResumed(webView: WebView?) = records.onWebViewResumed(webView)

    fun onWebViewPaused(webView: WebView?) = records.onWebViewPaused(webView)

    fun onWebViewDestroyed(webView: WebView?) = records.onWebViewDestroyed(webView)

    fun onJsBridgeReady(webView: WebView?, namespace: String?) = records.onJsBridgeReady(webView, namespace)

    fun onNavigationStarted(webView: WebView?, url: String?, isMain: Boolean) = records.onNavigationStarted(webView, url, isMain)
}
