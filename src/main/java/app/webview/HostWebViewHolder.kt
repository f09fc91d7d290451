package app.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView

/**
 * The host's web view holder that the live browser page (BrowserFragment) loads its page into: the
 * live SDK's web page record (its web view with the page's JS bridge) and the plugins and listeners added to it.
 */
class HostWebViewHolder(private val page: app.hybrid.webview.WebViewHost) : WebViewHost {
    val plugins = mutableListOf<WebViewPlugin>()
    val listeners = mutableListOf<WebViewListener>()

    override fun getWebView(): WebView = page.getWebView()

    override fun loadUrl(url: String) = page.loadUrl(url)

    override fun addPlugin(plugin: WebViewPlugin) {
        plugins.add(plugin)
    }

    override fun addListener(listener: WebViewListener) {
        listeners.add(listener)
    }

    override fun restoreState(savedInstance: Bundle) {
        getWebView().restoreState(savedInstance)
    }

    override fun getView(): View = page.getHybridView()

    override fun setOnTouchListener(listener: View.OnTouchListener) = getWebView().setOnTouchListener(listener)
}
