package app.live.jsinject

import android.webkit.URLUtil
import android.webkit.WebView
import org.json.JSONObject

/**
 * Matches page hosts against the configured domains of the web containers.
 */
object UrlMatcher {

    /**
     * The host is the domain itself or one of its subdomains; a plain suffix such as
     * "evilexample.com" for "example.com" does not match, and a null or empty host never does.
     */
    @JvmStatic
    fun matchHost(host: String?, domain: String): Boolean {
        if (host.isNullOrEmpty() || domain.isEmpty()) {
            return false
        }
        return host == domain || host.endsWith(".$domain")
    }

    @JvmStatic
    fun matches(url: String?): Boolean {
        return URLUtil.isNetworkUrl(url)
    }

    @JvmStatic
    fun inject(url: String, webView: WebView?, headers: Map<String, String>?) {
        if (webView == null) {
            return
        }
        if (headers.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadUrl(url, headers)
        }
    }

    @JvmStatic
    fun notifyBusiness(webView: WebView?, event: String, data: JSONObject?) {
        val detail = data?.toString() ?: "{}"
        webView?.evaluateJavascript("window.dispatchEvent(new CustomEvent(${JSONObject.quote(event)}, {detail: $detail}))", null)
    }
}
