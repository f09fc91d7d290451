/*
 * Forwards WebViewClient-style callbacks to an ordered list of LoaderProvider delegates, and lets
 * a Robust hot patch take over any method first. Every override starts with PatchProxy.proxy
 * against the shared static changeQuickRedirect. When the result reports isSupported, the override
 * returns at once, using the patched value where one is expected. Otherwise, callbacks with no
 * return value reach every delegate in list order. Callbacks that return a value stop at the first
 * delegate that gives true or a non-null response. All delegates receive the same view, request
 * and handler objects.
 */
package webview.delegate.composite

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import webkit.container.CastStateObserver
import webkit.container.client.LoaderProvider

import rifle.bridge.host.loader.adapter.ServiceLoaderAdapter

/**
 * 将 WebView 回调依次分发给所有 delegate；需要返回值的回调取第一个命中的结果。
 */
class CompositeWebViewDelegate(@JvmField val delegates: List<LoaderProvider>) :
    ServiceLoaderAdapter() {
    /**
     * Binds the composite through the superclass first, then binds each delegate to the same
     * container API in list order; with an empty list only the composite is bound.
     */
    override fun bindContainerApi(webKitContainerApi: CastStateObserver) {
        // Each override passes its own constant to the patch lookup; when a patch handles this
        // method, neither the superclass nor any delegate is bound.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    webKitContainerApi
                ), this, changeQuickRedirect, false, 105107
            ).isSupported
        ) {
            return
        }
        super.bindContainerApi(webKitContainerApi)
        for (provider in delegates) {
            provider.bindContainerApi(webKitContainerApi)
        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, url
                ), this, changeQuickRedirect, false, 105113
            ).isSupported
        ) {
            return
        }
        // Every delegate is called, and none can stop the ones after it; an exception from one
        // delegate ends the loop for the rest.
        for (delegate in delegates) {
            delegate.onLoadResource(view, url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, url
                ), this, changeQuickRedirect, false, 105111
            ).isSupported
        ) {
            return
        }
        for (delegate in delegates) {
            delegate.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, url, favicon
                ), this, changeQuickRedirect, false, 105101
            ).isSupported
        ) {
            return
        }
        // favicon may be null and is forwarded unchanged to each delegate.
        for (delegate in delegates) {
            delegate.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(
        view: WebView, request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, request, error
                ), this, changeQuickRedirect, false, 105108
            ).isSupported
        ) {
            return
        }
        for (delegate in delegates) {
            delegate.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView, handler: HttpAuthHandler, host: String,
        realm: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    handler,
                    host,
                    realm
                ), this, changeQuickRedirect, false, 105114
            ).isSupported
        ) {
            return
        }
        // The same HttpAuthHandler instance reaches every delegate in order, so list order decides
        // which delegate acts on it first.
        for (delegate in delegates) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(
        view: WebView, request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, request, errorResponse
                ), this, changeQuickRedirect, false, 105110
            ).isSupported
        ) {
            return
        }
        for (delegate in delegates) {
            delegate.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedSslError(
        view: WebView, handler: SslErrorHandler,
        error: SslError
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view, handler, error
                ), this, changeQuickRedirect, false, 105109
            ).isSupported
        ) {
            return
        }
        // As with the auth handler, one SslErrorHandler instance is shared by all delegates in
        // list order.
        for (delegate in delegates) {
            delegate.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Returns true as soon as one delegate reports the lost render process as handled, and the
     * delegates after it are not called. With an empty list, or when no delegate returns true, the
     * result is false. Example: for [A returns false, B returns true, C], only A and B run, and
     * the result is true.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view, detail
            ), this, changeQuickRedirect, false, 105115
        )
        if (result.isSupported) {
            // The patch result replaces the whole loop, so no delegate sees the callback; it is
            // cast straight to Boolean.
            return result.result as Boolean
        }
        for (delegate in delegates) {
            if (delegate.onRenderProcessGone(view, detail)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first non-null response in list order, so an earlier delegate wins over a later
     * one for the same request. Null from all delegates lets the WebView load the request itself.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view, request
            ), this, changeQuickRedirect, false, 105105
        )
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        for (delegate in delegates) {
            val response = delegate.shouldInterceptRequest(view, request)
            if (response != null) {
                return response
            }
        }
        return null
    }

    /**
     * A true from any delegate ends the loop and tells the WebView the navigation was handled;
     * false means no delegate claimed it.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view, request
            ), this, changeQuickRedirect, false, 105112
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        for (delegate in delegates) {
            if (delegate.shouldOverrideUrlLoading(view, request)) {
                return true
            }
        }
        return false
    }

    /**
     * Older error callback keyed by error code and URL; it is forwarded like the request-based
     * overload, under its own patch constant.
     */
    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView, errorCode: Int, description: String,
        failingUrl: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    errorCode,
                    description,
                    failingUrl
                ), this, changeQuickRedirect, false, 105102
            ).isSupported
        ) {
            return
        }
        for (delegate in delegates) {
            delegate.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    /**
     * URL-only overload with the same first-non-null rule as the request-based version.
     */
    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view,
                url
            ), this, changeQuickRedirect, false, 105104
        )
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        for (delegate in delegates) {
            val response = delegate.shouldInterceptRequest(view, url)
            if (response != null) {
                return response
            }
        }
        return null
    }

    /**
     * URL-only overload; delegates are asked in order until one returns true.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view, url
            ), this, changeQuickRedirect, false, 105106
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        for (delegate in delegates) {
            if (delegate.shouldOverrideUrlLoading(view, url)) {
                return true
            }
        }
        return false
    }

    /**
     * Static patch hook shared by all instances; while it is null, PatchProxy reports unsupported
     * and the normal delegation runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
