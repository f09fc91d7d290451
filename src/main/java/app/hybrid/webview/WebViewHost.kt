/*
 * Extends HybridView with access to the underlying Android WebView instance.
 */
package app.hybrid.webview

import android.webkit.WebView
import app.hybrid.HybridView

interface WebViewHost : HybridView {

    fun getWebView(): WebView

}
