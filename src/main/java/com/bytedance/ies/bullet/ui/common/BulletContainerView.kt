package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.bytedance.android.live.browser.webview.SSWebView
import g.a.r.b.c.b.WebKitInstance
import bullet.sdk.core.base.ui.activity.SettingItem2
import g.a.r.b.e.h.g.TypedParams
import g.a.r.b.f.a.z.ViewComponent
import kit.core.bridge.model.BridgeContext
import kit.process.HostContext
import kit.process.bridge.EventPayload
import kit.registry.KitContext

/**
 * The container view a hybrid page is shown in (RifleContainerView extends it). It keeps the kit
 * environment, the activity wrapper, a loading view and the running page's kit instance, and hands
 * the load steps to its subclasses' callbacks. The app ships no Lynx or RN engine: a web page
 * (an http(s) uri, or a schema whose "url"/"fallback_url" names one) is shown in a plain web view
 * kit instance; any other schema is reported as a failed load.
 */
open class BulletContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** Objects the page's bridges look up by type (the root container as web container host). */
    class ProviderFactory {
        private val values = HashMap<Class<*>, Any>()

        fun register(type: Class<*>, value: Any) {
            values[type] = value
        }
    }

    var autoReleasableWhenDetached = false

    private var released = false

    /** True once the container is released together with its activity by the kit itself; never here. */
    var roomEngineProvider = false

    val providerFactory = ProviderFactory()

    private var coreProvider: KitContext.KitContextProvider? = null
    private var activityWrapper: SettingItem2? = null
    private var loadingView: View? = null
    private var kitInstance: HostContext? = null
    private var currentUri: Uri? = null
    private var currentExtras: Bundle? = null
    private var currentPageState: BridgeContext? = null

    open fun release() {
        if (released) {
            return
        }
        released = true
        kitInstance?.destroy()
        kitInstance = null
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoReleasableWhenDetached) {
            release()
        }
    }

    open fun bindCoreProvider(coreProvider: KitContext.KitContextProvider) {
        this.coreProvider = coreProvider
    }

    open fun setActivityWrapper(activityWrapper: SettingItem2) {
        this.activityWrapper = activityWrapper
    }

    open fun setLoadingView(loadingView: View, gravity: Int, marginLeft: Int, marginRight: Int, marginTop: Int, marginBottom: Int) {
        this.loadingView?.let { removeView(it) }
        this.loadingView = loadingView
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                if (gravity == 0) Gravity.CENTER else gravity)
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        loadingView.visibility = View.GONE
        addView(loadingView, params)
    }

    /** Lays [view] over the page, filling the container (a pre-rendered page's loading view). */
    fun attach(view: View) {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Loads [uri]: a web page into a web view kit instance; anything else fails (no engine). */
    fun loadUri(uri: Uri, extras: Bundle?, pageState: BridgeContext, listener: Any?) {
        currentUri = uri
        currentExtras = extras
        currentPageState = pageState
        loadingView?.visibility = View.VISIBLE
        onLoadStart(uri)
        val url = webUrlOf(uri)
        if (url == null) {
            loadingView?.visibility = View.GONE
            onLoadFail(uri, IllegalStateException("no kit to load $uri"))
            return
        }
        kitInstance?.destroy()
        val instance = WebViewInstance(SSWebView(context))
        kitInstance = instance
        val webView = instance.view
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, finishedUrl: String?) {
                if (kitInstance !== instance) return
                onLoadSuccess(webView, uri, instance)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (kitInstance !== instance || !request.isForMainFrame) return
                onLoadFail(uri, IllegalStateException("web page failed: ${error.description}"))
            }
        }
        addView(webView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onKitViewCreated(emptyList(), uri, instance, false)
        webView.loadUrl(url)
    }

    /** The web page [uri] shows: itself when http(s), else its "url" or "fallback_url" param. */
    private fun webUrlOf(uri: Uri): String? {
        if (uri.scheme == "http" || uri.scheme == "https") return uri.toString()
        if (!uri.isHierarchical) return null
        val url = uri.getQueryParameter("url") ?: uri.getQueryParameter("fallback_url") ?: return null
        return if (url.startsWith("http://") || url.startsWith("https://")) url else null
    }

    /** A web page running in a web view: its session id, its view, page events as DOM events. */
    private inner class WebViewInstance(override val view: SSWebView) : WebKitInstance {
        private val session = HostContext.SessionData(java.util.UUID.randomUUID().toString())

        override fun getSessionData(): HostContext.SessionData = session

        override fun destroy() {
            removeView(view)
            view.destroy()
        }

        override fun onEvent(event: EventPayload) {
            val detail = org.json.JSONObject.wrap(event.params) ?: org.json.JSONObject.NULL
            val script = "window.dispatchEvent(new CustomEvent(" + org.json.JSONObject.quote(event.name) +
                    ", {detail: " + detail + "}));"
            view.evaluateJavascript(script, null)
        }
    }

    open fun onLoadStart(uri: Uri) {}

    open fun onKitViewCreated(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: HostContext, bottomIntercept: Boolean) {
        kitInstance = instance
    }

    open fun onParamsParsed(instance: HostContext, uri: Uri, param: TypedParams) {}

    open fun onLoadSuccess(view: View, uri: Uri, instance: HostContext) {
        loadingView?.visibility = View.GONE
    }

    open fun onLoadFail(uri: Uri, e: Throwable) {
        loadingView?.visibility = View.GONE
    }

    /** The id of the running page (its kit session), empty while none runs. */
    fun getReactId(): String = kitInstance?.getSessionData()?.sessionId ?: ""

    fun onViewShow() {}

    fun onViewDismiss() {}

    /** The hosting fragment's view was created / shown / destroyed. */
    fun onHostViewCreated() {}

    fun onHostShow() {
        onViewShow()
    }

    fun onHostDestroy() {}

    /** Tells the page that its container is about to be dismissed; no kit engine runs a page here. */
    fun performDismiss() {}

    /** Tells the page that its container scrolls; no kit engine runs a page here. */
    fun performScroll() {}

    /** Hands [event] to the page's kit instance, if one runs. */
    fun onEvent(event: EventPayload) {
        kitInstance?.onEvent(event)
    }

    /** Loads the current uri again. */
    fun reload() {
        val uri = currentUri ?: return
        loadUri(uri, currentExtras, currentPageState ?: BridgeContext(), null)
    }
}
