package app.webview.monitor.core

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.util.WeakHashMap

/**
 * What a WebView monitor keeps for each page: the values its callbacks record, the extras and the reported
 * events, held only as long as the WebView lives. The new and the legacy monitor each keep one.
 */
class PageRecords<E, X : Any> {
    private val pages = WeakHashMap<WebView, MutableMap<String, Any?>>()
    private val extras = WeakHashMap<WebView, MutableMap<String, X>>()
    private val events = WeakHashMap<WebView, MutableList<E>>()
    private val calls = WeakHashMap<WebView, MutableList<Any>>()

    private fun record(webView: WebView?, key: String, value: Any?) {
        if (webView == null) {
            return
        }
        synchronized(pages) {
            pages.getOrPut(webView) { LinkedHashMap() }[key] = value
        }
    }

    private fun forget(webView: WebView?) {
        if (webView == null) {
            return
        }
        synchronized(pages) {
            pages.remove(webView)
            extras.remove(webView)
            events.remove(webView)
            calls.remove(webView)
        }
    }

    fun setExtra(webView: WebView?, key: String, value: X) {
        if (webView == null) {
            return
        }
        synchronized(pages) {
            extras.getOrPut(webView) { LinkedHashMap() }[key] = value
        }
    }

    fun reportMonitorEvent(webView: WebView?, event: E) {
        if (webView == null) {
            return
        }
        synchronized(pages) {
            events.getOrPut(webView) { ArrayList() }.add(event)
        }
    }

    fun onPageStart(webView: WebView?) {
        record(webView, "status", "start")
        record(webView, "start_time", System.currentTimeMillis())
    }

    fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        record(webView, "url", url)
        record(webView, "status", "started")
    }

    fun onPageFinished(webView: WebView?, url: String?) {
        record(webView, "url", url)
        record(webView, "status", "finished")
        record(webView, "finish_time", System.currentTimeMillis())
    }

    fun onPageCommitVisible(webView: WebView?) {
        record(webView, "commit_visible_time", System.currentTimeMillis())
    }

    fun onPageRefresh(webView: WebView?) {
        record(webView, "status", "refresh")
    }

    fun onPageReset(webView: WebView?) {
        forget(webView)
    }

    fun onPageRecycle(webView: WebView?) {
        forget(webView)
    }

    fun onPageDetached(webView: WebView?) {
        forget(webView)
    }

    fun onPageVisibility(webView: WebView?, url: String?, isVisible: Boolean) {
        record(webView, "visible", isVisible)
    }

    fun onPageLoadMode(webView: WebView?, url: String?, useNativeQuery: Boolean) {
        record(webView, "native_query", useNativeQuery)
    }

    fun onProgressChanged(webView: WebView?, newProgress: Int) {
        record(webView, "progress", newProgress)
    }

    fun onUrlOverride(webView: WebView?, url: String?) {
        record(webView, "override_url", url)
    }

    fun onMainError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        record(webView, "error_code", errorCode)
        record(webView, "error_desc", description)
        record(webView, "error_url", failingUrl)
    }

    fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
            record(webView, "error_code", error.errorCode)
            record(webView, "error_desc", error.description?.toString())
        }
        record(webView, "error_url", request?.url?.toString())
    }

    fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        record(webView, "http_status", errorResponse?.statusCode)
        record(webView, "error_url", request?.url?.toString())
    }

    /** One bridge call's record (start or end) reported for the page. */
    fun addCall(webView: WebView?, call: Any) {
        if (webView == null) {
            return
        }
        synchronized(pages) {
            calls.getOrPut(webView) { ArrayList() }.add(call)
        }
    }

    fun onWebViewCreated(webView: WebView?) {
        record(webView, "create_time", System.currentTimeMillis())
    }

    fun onWebViewAttached(webView: WebView?) {
        record(webView, "attached", true)
        record(webView, "attach_time", System.currentTimeMillis())
    }

    fun onWebViewDetached(webView: WebView?) {
        record(webView, "attached", false)
    }

    fun onWebViewResumed(webView: WebView?) {
        record(webView, "resumed", true)
    }

    fun onWebViewPaused(webView: WebView?) {
        record(webView, "resumed", false)
    }

    fun onWebViewDestroyed(webView: WebView?) {
        forget(webView)
    }

    fun onJsBridgeReady(webView: WebView?, namespace: String?) {
        record(webView, "jsb_namespace", namespace)
        record(webView, "jsb_ready_time", System.currentTimeMillis())
    }

    fun onNavigationStarted(webView: WebView?, url: String?, isMain: Boolean) {
        record(webView, "navigation_url", url)
        record(webView, "navigation_is_main", isMain)
        record(webView, "navigation_start_time", System.currentTimeMillis())
    }
}
