package com.bytedance.android.live.browser.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.hybrid.webview2.WebViewHooks
import app.live.hybrid3.JsBridgeService

/**
 * The app's web view: a WebView that records the URL its current page was started from
 * (app.webview.url.PageUrlHelper sets it).
 */
open class SSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    var startUrl: String? = null
        private set

    /** The JS bridge service, handed over by the browser component when the view is ready. */
    @JvmField
    var jsBridgeService: JsBridgeService? = null

    fun setPageStartUrl(url: String?) {
        startUrl = url
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WebViewHooks.onWebViewAttached(this)
    }
}
