package app.webview.monitor.legacy

import android.webkit.WebView
import java.util.WeakHashMap

/**
 * The older WebView monitor: keeps the extra values that are reported for each page (such as
 * webcast_sdk_version), held only as long as the WebView lives.
 */
class LegacyWebViewMonitorHelper {
    companion object {
        @JvmField
        val instance = LegacyWebViewMonitorHelper()
    }

    private val extras = WeakHashMap<WebView, MutableMap<String, Any>>()

    /** Records one extra value for the page shown in [webView]; a null view is ignored. */
    fun onPageExtra(webView: WebView?, key: String, value: Any) {
        if (webView == null) {
            return
        }
        synchronized(extras) {
            extras.getOrPut(webView) { LinkedHashMap() }[key] = value
        }
    }
}
