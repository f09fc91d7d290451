/*
 * Hosts a web page as a hybrid card by building a CardWebView, installing its WebView and Chrome
 * clients, and forwarding WebView events to a list of BaseChromeClient wrappers. Construction runs
 * in a fixed order: it attaches the listeners, creates the view and clients, then builds the JS
 * bridge, notifying the callbacks after each stage. loadUrl resolves the url, merges the initial
 * props and starts the load. On each page start the client injects window.__globalProps and
 * window.initialProps with JavaScript. The request interceptor and onPageStarted share isHtmlPage,
 * and load, unload and release control the view's network access, timers and lifetime.
 */
package app.annie.webcard

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bytedance.android.annie.R
import com.bytedance.common.util.HoneyCombV11Compat
import com.google.gson.Gson
import com.google.gson.JsonObject

import app.annie.webcard.utils.UrlStrategy
import app.annie.web.image.UrlUtilsKt
import app.annie.webcard.WebViewHelper
import app.annie.webcard.view.CardWebView
import app.annie.webcard.view.SafeWebView
import app.hybrid.callback.HybridContainerBase
import app.hybrid.callback.HybridViewListener
import app.platform.hybrid.core.api.container.DialogManager.HybridType
import app.platform.hybrid.core.api.container.DialogManager.OnScrollChangeListener
import android.app.Activity
import app.accessibility.core.bridge.JsBridgeManager
import app.bridge.BridgeRegistryImpl
import jsbridge.permission.JsBridge2
import app.hybrid.param3.PageParam
import app.component.ProviderSource
import app.offline.PrefetchServiceProxy
import card.provider.CardServiceProxy
import app.webresource.WebResourceProxy
import app.uri.UriHandlerProxy
import annie.AnnieServices
import jsbridge.permission.BaseWebViewClient

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Only listeners attached during init (the lifecycle listener, then each tracker) exist when
 * onWebViewCreated and onJsBridgeInitialized fire. Listeners attached later receive only the
 * events that come after they join.
 */
class WebCardComponent constructor(
    private val mContext: Context,
    private val mCardParamVo: PageParam,
    private val mInitializeLifecycle: HybridViewListener,
    private val monitorProvider: ProviderSource
) : HybridContainerBase() {
    var scrollChangeListener: OnScrollChangeListener? = null
    /**
     * Set by the url-based shouldInterceptRequest when WebResourceProxy answers a url containing
     * "html". The next onPageStarted passes it to callbacks, writes it into offlineHtml and then
     * resets it.
     */
    private var isHtmlPage: Boolean = false
    /**
     * Rebuilt on every loadUrl that reaches a url. While it is null, the page receives "{}" as its
     * initial props.
     */
    private var initialProps: Map<String, Any?>? = null
    private val jsBridgeManager: JsBridgeManager
    private val webViewClient: WebViewClient = WebViewClientImpl()
    private val webChromeClient: WebChromeClient = WebChromeClientImpl()
    /**
     * Cleared by the first onPageFinished, which also wipes the back history. isLoaded reports the
     * negation of this flag.
     */
    private var isFirstPage = true
    // The first load keeps the cache; later loads clear it first
    private var skipCacheClear = true
    /**
     * Filled by attachListener before the list is handed to CardWebView. Every forwarded event
     * walks it in insertion order.
     */
    private val callbacks = ArrayList<BaseChromeClient>()
    private val webView: CardWebView

    init {
        attachListener(mInitializeLifecycle)
        for (it in monitorProvider.trackers) {
            attachListener(it)
        }
        // The !! throws if the page param has no webParam, so a card cannot be built without one.
        webView = CardWebView(mContext, mCardParamVo.webParam!!, callbacks).apply {
            setOnScrollChangeListener(ScrollBridge(this@WebCardComponent))
            setBackgroundColor(mContext.resources.getColor(R.color.annie_transparent))
            WebViewHelper.init(this, mCardParamVo.webParam, mContext)
        }

        // Clients are set before the bridge is made, and callbacks learn of the WebView only after
        // both are set.
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        for (callback in callbacks) {
            callback.onWebViewCreated()
        }
        // The page's bridge runs on this card's WebView, with the page's activity.
        jsBridgeManager = JsBridgeManager(mContext as? Activity, JsBridge2(webView))
        // Registered so that the plugin providers and events of BridgeRegistry reach this page.
        BridgeRegistryImpl.registerManager(jsBridgeManager)
        for (callback in callbacks) {
            callback.onJsBridgeInitialized()
        }
        // Registration happens last, after the view, the clients and the bridge all exist.
        PrefetchServiceProxy.registerComponent(this)
    }

    /**
     * Always H5, whatever the page param holds.
     */
    fun getCardType(): HybridType = HybridType.H5

    /**
     * Callbacks get onLoadUrl before any check. A null or blank url reuses the stored url, and if
     * none is stored the method returns at this point. Example: loadUrl(null, p) after an earlier
     * load of page A reloads A, and the cache is cleared first because skipCacheClear is already
     * false.
     */
    override fun loadUrl(url: String?, params: Map<String, Any?>?) {
        for (callback in callbacks) {
            callback.onLoadUrl(null, url, null)
        }
        if (url != null && !url.isBlank()) {
            mCardParamVo.webParam?.commonHybridParam?.url = url
        }
        val realUrl = mCardParamVo.webParam?.commonHybridParam?.url ?: return
        if (skipCacheClear) {
            skipCacheClear = false
        } else {
            webView.clearCache(false)
        }
        for (callback in callbacks) {
            callback.onPrepareInitialPropsStart()
        }
        // The original url is passed alongside the resolved one, and either may differ from the
        // other.
        initialProps = mergeParams(params, collectStatusData(realUrl, mCardParamVo.webParam?.commonHybridParam?.originalUrl))
        for (callback in callbacks) {
            callback.onPrepareInitialPropsEnd()
        }

        // Headers and referer both come from webParam, so every load of this card sends the same
        // values.
        val headers = WebViewHelper.getHeaders(mCardParamVo.webParam)
        val referer = mCardParamVo.webParam?.referer
        UrlUtilsKt.loadUrl(realUrl, webView, headers, referer)
    }

    // Caller params first, then the container's status data on top
    private fun mergeParams(params: Map<String, Any?>?, statusData: Map<String, Any?>): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        if (params != null) {
            result.putAll(params)
        }
        // On a duplicate key the status value wins and the key keeps its first position. Example:
        // params {a=1, b=2} with status {b=3} gives {a=1, b=3}.
        result.putAll(statusData)
        return result
    }

    // Query parameters of the origin url as a JSON object
    private fun getQueryParams(): JsonObject {
        val result = JsonObject()
        // A parse failure returns the properties added so far, or an empty object. An opaque uri
        // such as mailto: makes queryParameterNames throw, which also ends here.
        try {
            val originUrl = mCardParamVo.webParam?.commonHybridParam?.originalUrl
            if (originUrl != null) {
                val uri = Uri.parse(originUrl)
                val queryParameterNames = uri.queryParameterNames
                for (name in queryParameterNames) {
                    // For a name repeated in the query, getQueryParameter returns only its first
                    // value, so later values are dropped.
                    result.addProperty(name, uri.getQueryParameter(name))
                }
            }
        } catch (e: Throwable) {
        }
        return result
    }

    override fun getRuntime(): JsBridgeManager = jsBridgeManager

    override fun createHybridView(): View = webView

    override fun load() {
        // Network loads are allowed and timers resumed here; unload reverses both in the same
        // order.
        webView.getSettings().setBlockNetworkLoads(false)
        HoneyCombV11Compat.resumeWebView(webView)
    }

    override fun unload() {
        webView.getSettings().setBlockNetworkLoads(true)
        HoneyCombV11Compat.pauseWebView(webView)
    }

    /**
     * False until the first page has finished, even when a load has already started.
     */
    override fun isLoaded(): Boolean = !isFirstPage

    /**
     * The order matters: super.release first, then the script, then onRelease while the view still
     * exists, and destroy last so no callback receives a destroyed WebView.
     */
    override fun release() {
        super.release()
        UrlUtilsKt.evaluateJavascriptSafely(webView, "live/business-end", null)
        for (callback in callbacks) {
            callback.onRelease(webView)
        }
        webView.destroy()
    }

    override fun setOnScrollChangeListener(l: OnScrollChangeListener) {
        scrollChangeListener = l
    }

    override fun setRadius(radius: Float) {
        webView.setRadius(radius)
    }

    override fun close() {}

    fun setPadding(left: Float, top: Float, right: Float, bottom: Float) {
        webView.setPadding(left, top, right, bottom)
    }

    override fun onPause() {
        webView.goBack()
    }

    /**
     * Existing BaseChromeClient instances are kept as they are, and any other listener is wrapped.
     * Duplicates are not filtered, so a listener attached twice receives every event twice.
     */
    override fun attachListener(callback: HybridViewListener) {
        if (callback is BaseChromeClient) {
            callbacks.add(callback)
        } else {
            callbacks.add(BaseChromeClient(callback))
        }
    }

    /**
     * Each override calls super first and then forwards the event to each callback, except the
     * request-based shouldInterceptRequest, which forwards first and returns super's result.
     */
    private inner class WebViewClientImpl : BaseWebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // A SafeWebView is told the url as soon as the page starts, before any callback runs.
            if (view is SafeWebView && url != null) {
                view.setSafeUrl(url)
            }
            for (callback in callbacks) {
                callback.onPageStarted(view, url, favicon, isHtmlPage)
            }
            for (callback in callbacks) {
                callback.onCreateGlobalPropsStart()
            }
            // The onCreateGlobalPropsStart and onCreateGlobalPropsEnd callbacks bracket only this
            // call. A missing original url is passed as "", and the flag is the negation of
            // UrlStrategy.isEnabled().
            val hybridParam = AnnieServices.createLoadParams(
                mContext,
                mCardParamVo.webParam?.commonHybridParam?.originalUrl ?: "",
                !UrlStrategy.isEnabled(), url
            )
            for (callback in callbacks) {
                callback.onCreateGlobalPropsEnd()
            }
            // When createLoadParams returns null, nothing is injected and the page gets neither
            // global nor initial props.
            if (hybridParam != null) {
                hybridParam.updateUrl(url ?: "")
                hybridParam.updateQueryItems(getQueryParams())
                // The value is 1 only when an intercepted html response was served since the last
                // page start, otherwise 0.
                hybridParam.offlineHtml = if (isHtmlPage) 1 else 0
                hybridParam.updateContext(this@WebCardComponent)
                // Expose the global and initial props to the page
                val parameters = if (initialProps == null) "{}" else Gson().toJson(initialProps)
                // Example: initialProps {a=1} makes the script end with
                // ";window.initialProps={"a":1}", after the serialized load params.
                val externalParam = "javascript:window.__globalProps=" + Gson().toJson(hybridParam) + ";window.initialProps=" + parameters
                webView.evaluateJavascript(externalParam, null)
            }
            // Resetting here means each page starts as non-html unless the interceptor marks it
            // again.
            isHtmlPage = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Only the first finished page clears history, so later pages keep theirs. The flag
            // flips before super and the callbacks run.
            if (isFirstPage) {
                view?.clearHistory()
                isFirstPage = false
            }
            super.onPageFinished(view, url)
            for (i in callbacks) {
                i.onPageFinished(view, url)
            }
        }

        /**
         * History is updated before any decision. The base client can claim the url first, and a
         * blank url is left to the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            webView.updateWebHistory(view, url)
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true
            }
            if (url.isNullOrBlank()) {
                return false
            }
            try {
                val uri = Uri.parse(url)
                // This test also matches https. A url without a scheme yields null, the call
                // throws, and the catch lets the WebView load it, as it does any http-like url.
                // For other schemes, UriHandlerProxy's result decides.
                if (!uri.getScheme().startsWith("http")) {
                    return UriHandlerProxy.handle(mContext, uri)
                }
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        /**
         * WebResourceProxy is consulted only while CardServiceProxy.instance.isShown() is true,
         * and its response is returned as it is. Callbacks get the url and the current flag even
         * when there is no response, and a null url skips them.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            var webResourceResponse: WebResourceResponse? = null
            if (url != null) {
                if (CardServiceProxy.instance.isShown()) {
                    webResourceResponse = WebResourceProxy.interceptRequest(url)
                }
                // Nothing here sets the flag back to false, so once it is true it stays true until
                // the next onPageStarted.
                if (null != webResourceResponse && url.contains("html")) {
                    isHtmlPage = true
                }
                for (i in callbacks) {
                    i.onInterceptRequest(view, url, isHtmlPage)
                }
            }
            return webResourceResponse
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            for (i in callbacks) {
                i.onLoadResource(view, url)
            }
        }

        /**
         * The legacy error is forwarded as onReceivedLegacyError, which receives the url and
         * description but not the error code.
         */
        override fun onReceivedError(
            view: WebView?,
            i: Int,
            description: String?,
            url: String?
        ) {
            super.onReceivedError(view, i, description, url)
            for (i1 in callbacks) {
                i1.onReceivedLegacyError(view, url, description)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            webResourceRequest: WebResourceRequest?,
            webResourceError: WebResourceError?
        ) {
            super.onReceivedError(view, webResourceRequest, webResourceError)
            for (i in callbacks) {
                i.onReceivedError(view, webResourceRequest, webResourceError)
            }
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            for (i in callbacks) {
                i.onReceivedHttpError(view, request, errorResponse)
            }
        }

        override fun onReceivedSslError(
            view: WebView?, handler: SslErrorHandler?, error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            for (i in callbacks) {
                i.onReceivedSslError(view, handler, error)
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // The callbacks' return values are ignored, and only super decides the response.
            for (i in callbacks) {
                i.shouldInterceptRequest(view, request)
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            super.doUpdateVisitedHistory(view, url, isReload)
            for (i in callbacks) {
                i.doUpdateVisitedHistory(view, url, isReload)
            }
        }
    }

    /**
     * Each override calls super and then forwards the event to every callback, except
     * getDefaultVideoPoster, which answers itself.
     */
    private inner class WebChromeClientImpl : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            for (i in callbacks) {
                i.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
            for (i in callbacks) {
                i.onGeolocationPermissionsHidePrompt()
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            for (i in callbacks) {
                i.onProgressChanged(view, newProgress)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            for (i in callbacks) {
                i.onReceivedTitle(view, title)
            }
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            for (i in callbacks) {
                i.onHideCustomView()
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            for (i in callbacks) {
                i.onShowCustomView(view, callback)
            }
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // When the page hides the system video poster, a 1x1 RGB_565 bitmap replaces the
            // default poster, costing 2 bytes of pixel data.
            if (mCardParamVo.webParam != null && mCardParamVo.webParam?.commonHybridParam != null
                && mCardParamVo.webParam?.commonHybridParam?.hideSystemVideoPoster == true
            ) {
                // Any other page falls through to the WebChromeClient default.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            }
            return super.getDefaultVideoPoster()
        }
    }
}
