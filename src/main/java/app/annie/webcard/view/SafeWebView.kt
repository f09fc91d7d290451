package app.annie.webcard.view

import android.content.Context
import android.webkit.WebView

/**
 * A WebView that remembers the URL of the page it is loading (set when the page starts), so that
 * bridge calls can be checked against the page that really runs.
 */
open class SafeWebView(context: Context) : WebView(context) {
    private var safeUrl: String? = null

    fun setSafeUrl(url: String) {
        safeUrl = url
    }

    fun getSafeUrl(): String? = safeUrl
}
