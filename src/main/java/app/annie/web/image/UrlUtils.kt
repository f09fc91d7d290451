package app.annie.web.image

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Loading and script helpers of the web containers.
 */
object UrlUtilsKt {

    /** Loads [url] with the extra [headers]; a non-empty [referer] goes as the Referer header. */
    @JvmStatic
    fun loadUrl(url: String, webView: WebView, headers: Map<String, String>?, referer: String?) {
        val all = LinkedHashMap<String, String>()
        if (headers != null) all.putAll(headers)
        if (!referer.isNullOrEmpty()) all["Referer"] = referer
        if (all.isEmpty()) webView.loadUrl(url) else webView.loadUrl(url, all)
    }

    /** Runs [script] in the page; a WebView that is already torn down is ignored. */
    @JvmStatic
    fun evaluateJavascriptSafely(webView: WebView, script: String, callback: ValueCallback<String>?) {
        try {
            webView.evaluateJavascript(script, callback)
        } catch (e: Exception) {
        }
    }
}
