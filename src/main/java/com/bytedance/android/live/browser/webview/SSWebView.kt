package com.bytedance.android.live.browser.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.hybrid.webview2.WebViewHooks
import app.live.hybrid3.JsBridgeService

/**
 * The app's web view: a WebView that records the URL its current page was started from
 * (app.webview.url.PageUrlHelper sets it), and hands its over-scrolls and scroll changes to the
 * listeners set on it (a Rifle page's root container sets them).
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

    /** Hears the view's over-scrolls, with the nine arguments of overScrollBy. */
    interface a {
        fun overScrollBy(
            deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
            maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
        )
    }

    /** Hears the view's scroll changes: the new offsets, then the old ones. */
    interface b {
        fun a(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    @JvmField
    var overScrollListener: a? = null

    @JvmField
    var scrollChangeListener: b? = null

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        overScrollListener?.overScrollBy(
            deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
        )
        return super.overScrollBy(
            deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.a(l, t, oldl, oldt)
    }
}
