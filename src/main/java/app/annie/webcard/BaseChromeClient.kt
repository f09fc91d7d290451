package app.annie.webcard

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.hybrid.callback.HybridViewListener

/**
 * One listener of a web card: told of the card's life (WebView and bridge ready, loads, page
 * start and finish, errors, chrome events, release). The hooks do nothing by default; subclasses
 * override those they need. Built around a plain [HybridViewListener] ([delegate]), it passes on
 * to it the events that listener knows: page start, page ready (finish), title, legacy errors,
 * URL loads and the listener's own calls.
 */
open class BaseChromeClient(private val delegate: HybridViewListener? = null) : HybridViewListener {

    // The card's life

    open fun onWebViewCreated() {}

    open fun onJsBridgeInitialized() {}

    open fun onLoadUrl(view: View?, url: String?, params: Map<String, Any?>?) {
        delegate?.onUrlLoad(view, url)
    }

    open fun onPrepareInitialPropsStart() {}

    open fun onPrepareInitialPropsEnd() {}

    open fun onCreateGlobalPropsStart() {}

    open fun onCreateGlobalPropsEnd() {}

    /** The card is released; by default this ends in [onDestroy]. */
    open fun onRelease(webView: WebView?) {
        onDestroy()
    }

    open fun onDestroy() {}

    // The WebView's own life, as a container reports it

    open fun onWebViewCreated(webView: WebView?) {}

    open fun onWebViewAttached(webView: WebView) {}

    open fun onWebViewDetached(webView: WebView?) {}

    open fun onWebViewResumed(webView: WebView?) {}

    open fun onWebViewPaused(webView: WebView?) {}

    open fun onWebViewDestroyed(webView: WebView?) {}

    open fun onJsBridgeReady(webView: WebView?, namespace: String?) {}

    open fun onNavigationStarted(view: WebView?, url: String?, isMain: Boolean) {}

    /** A page finished in any hybrid view; a WebView's goes on to [onPageFinished] of the WebView. */
    override fun onPageFinished(view: View?, url: String?) {
        onPageFinished(view as? WebView, url)
    }

    // WebView client events

    open fun onPageFinished(view: WebView?, url: String?) {
        delegate?.onPageReady()
    }

    open fun onInterceptRequest(view: WebView?, url: String?, isHtmlPage: Boolean) {}

    open fun onLoadResource(view: WebView?, url: String?) {}

    open fun onReceivedLegacyError(view: WebView?, url: String?, description: String?) {
        delegate?.onReceivedError(view, url, description)
    }

    open fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    open fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}

    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {}

    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = null

    open fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {}

    // Chrome client events

    /** By default this asks [showGeolocationPrompt]. */
    open fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        showGeolocationPrompt(origin, callback)
    }

    open fun showGeolocationPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    open fun onGeolocationPermissionsHidePrompt() {}

    open fun onProgressChanged(view: WebView?, newProgress: Int) {}

    open fun onReceivedTitle(view: WebView?, title: String?) {
        delegate?.onReceivedTitle(view, title, view?.url)
    }

    open fun onHideCustomView() {}

    /** The page's title changed; default no-op. */
    open fun onPageTitleUpdated(view: WebView?, title: String?) {}

    /** The page asks to show [view] full screen (a video); [callback] ends it. Default no-op. */
    open fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    /** The WebView's history was cleared; default no-op. */
    open fun onHistoryCleared() {}

    /** The page hit an SSL error; default no-op. */
    open fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {}

    open fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    // HybridViewListener: passed on to the delegate

    override fun onPageStarted(webView: View?, url: String?, favIcon: Bitmap?, isReload: Boolean) {
        delegate?.onPageStarted(webView, url, favIcon, isReload)
    }

    override fun onPageReady() {
        delegate?.onPageReady()
    }

    override fun onReceivedTitle(view: View?, title: String?, url: String?) {
        delegate?.onReceivedTitle(view, title, url)
    }

    override fun onReceivedError(webView: View?, failingUrl: String?, description: String?) {
        delegate?.onReceivedError(webView, failingUrl, description)
    }

    override fun onPageUpdated(view: View?, oldUrl: String?, newUrl: String?) {
        delegate?.onPageUpdated(view, oldUrl, newUrl)
    }

    override fun onUrlLoad(view: View?, url: String?) {
        delegate?.onUrlLoad(view, url)
    }

    override fun onError() {
        delegate?.onError()
    }

    override fun onShow() {
        delegate?.onShow()
    }

    override fun onStop() {
        delegate?.onStop()
    }

    override fun onStart() {
        delegate?.onStart()
    }

    override fun onDetach() {
        delegate?.onDetach()
    }

    override fun onHide() {
        delegate?.onHide()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        delegate?.onVisibilityChanged(visible)
    }

    override fun bindView(hybridView: View) {
        delegate?.bindView(hybridView)
    }

    override fun restoreState(hybridView: View, stateKeys: Set<String>) {
        delegate?.restoreState(hybridView, stateKeys)
    }
}
