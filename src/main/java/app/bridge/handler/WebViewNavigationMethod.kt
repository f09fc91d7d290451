/*
 * Bridge command that moves the wrapped WebView back or forward and reports whether it can still
 * go in each direction.
 */
package app.bridge.handler

import android.webkit.WebView
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class WebViewNavigationMethod(private val webView: WebView?) : CommandMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val type = params.optString("type")
        // back, forward and status give code 1 and any other type gives 0; with a null WebView no
        // navigation happens and both flags are 0, while the code still follows the type.
        val code = when (type) {
            "back" -> {
                webView?.goBack()
                1
            }
            "forward" -> {
                webView?.goForward()
                1
            }
            "status" -> 1
            else -> 0
        }

        val result = JSONObject().put("code", code)
        val data = JSONObject()
        data.put("canGoBack", if (webView?.canGoBack() == true) 1 else 0)
        data.put("canGoForward", if (webView?.canGoForward() == true) 1 else 0)
        result.put("data", data)
        return result
    }
}
