// Stand-in for the web container SDK's WebView settings holder (SSWebSettings' config): the
// switches a web page's WebView is set up with, and the WebView they are for (held weakly).
package web.jsbridge

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference

class WebSettingsConfig(val context: Context, webView: WebView?) {
    val webViewRef: WeakReference<WebView?> = WeakReference(webView)
    var hardwareAcceleration: Boolean = true
    var enableLongClick: Boolean = true
    var mediaPlaybackRequiresUserGesture: Boolean = true
    var javaScriptEnabled: Boolean = true
    var supportZoom: Boolean = false
    var useWideViewPort: Boolean = true
    var domStorageEnabled: Boolean = true
    var allowFileAccess: Boolean = false
    /** True: network images load (the WebView's blockNetworkImage is set to its opposite). */
    var blockNetworkImage: Boolean = true
}
