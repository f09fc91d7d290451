/*
 * Defines a contract for a host that exposes its WebView and view, loads URLs, takes plugins,
 * listeners and touch handling, and restores saved state.
 */
package app.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView

interface WebViewHost {

    fun getWebView(): WebView

    fun loadUrl(url: String)

    fun addPlugin(plugin: WebViewPlugin)

    fun addListener(listener: WebViewListener)

    fun restoreState(savedInstance: Bundle)

    fun getView(): View

    fun setOnTouchListener(listener: View.OnTouchListener)
}
