package app.annie.webcard

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.hybrid.param3.WebHybridParam
import org.json.JSONObject

/**
 * Prepares a web card's WebView from its parameters and gives the extra request headers of its
 * page loads.
 */
object WebViewHelper {

    /** JavaScript and DOM storage on; no cache when asked; software drawing without hardware acceleration. */
    @JvmStatic
    fun init(webView: WebView, webParam: WebHybridParam?, context: Context) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        if (webParam != null) {
            settings.cacheMode = if (webParam.loadNoCache) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
            if (webParam.noHardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }
    }

    /**
     * The headers given as a JSON object in the parameters' headStr (e.g. {"X-Foo":"1"}); null when
     * there are none or headStr is not a JSON object.
     */
    @JvmStatic
    fun getHeaders(webParam: WebHybridParam?): Map<String, String>? {
        val headStr = webParam?.headStr
        if (headStr.isNullOrBlank()) return null
        return try {
            val json = JSONObject(headStr)
            val headers = LinkedHashMap<String, String>()
            for (key in json.keys()) {
                headers[key] = json.optString(key)
            }
            headers
        } catch (e: Exception) {
            null
        }
    }
}
