package app.core.webview

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Answers a web view's resource request locally, or gives null to load it from the network. */
interface WebResourceInterceptor {
    fun shouldInterceptRequest(uri: Uri, webView: WebView?): WebResourceResponse?
}
