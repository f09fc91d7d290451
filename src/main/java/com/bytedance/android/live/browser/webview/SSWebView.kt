package com.bytedance.android.live.browser.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view: a WebView that records the URL its current page was started from
 * (app.webview.url.PageUrlHelper sets it).
 */
open class SSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    var startUrl: String? = null
        private set

    fun setPageStartUrl(url: String?) {
        startUrl = url
    }
}
