package app.util.view

import android.view.ViewGroup
import android.webkit.WebView

/** Releasing the web views of pages that close. */
object ViewUtils2 {
    /** Stops loading, takes the web view out of its parent and destroys it. */
    @JvmStatic
    fun destroyWebView(webView: WebView?) {
        val view = webView ?: return
        view.stopLoading()
        (view.parent as? ViewGroup)?.removeView(view)
        view.removeAllViews()
        view.destroy()
    }}
