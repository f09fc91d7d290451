package com.bytedance.android.live.browser.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.accessibility.core.bridge.JsBridgeManager
import app.bridge.jsb.JsbHost
import app.bridge.jsb.ManagerRegistry
import app.hybrid.HybridView
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import com.google.gson.Gson
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import org.json.JSONObject

/**
 * The hybrid view that IBrowserService.createHybridView makes: a web view of the given width
 * (a negative width fills the parent) with its own JS bridge. The listener hears of the view's
 * life: created, page started, loaded, or failed. Events for the page are dispatched there as DOM
 * events named like the bridge event, the data in `detail`. The thread strategy concerns Lynx
 * content only and is kept for the caller.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebHybridView(
    activity: Activity,
    width: Int,
    private val initialUrl: String,
    isTransparent: Boolean,
    val threadStrategy: LynxThreadStrategy,
    private val listener: BrowserListener?,
) : HybridView {

    private val webView = WebView(activity)

    private val jsBridge = JsBridge2(webView)

    private val manager = JsBridgeManager(activity, jsBridge)

    private val host: JsbHost = ManagerRegistry.ManagerProxy(manager)

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Set when the current load failed, so that its finish is not reported as a success. */
    private var loadFailed = false

    private var released = false

    /** Run once when the view is released (the browser service detaches the bridge there). */
    var onRelease: (() -> Unit)? = null

    init {
        webView.layoutParams = ViewGroup.LayoutParams(
            if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (isTransparent) {
            webView.setBackgroundColor(Color.TRANSPARENT)
        }
        webView.webViewClient = Client()
        jsBridge.setEventSender { name, data -> dispatchToPage(name, data) }
        listener?.onViewCreated(webView)
    }

    private fun dispatchToPage(name: String, data: Any?) {
        val detail = if (data == null) "null" else gson.toJson(data)
        val script = "window.dispatchEvent(new CustomEvent(${JSONObject.quote(name)}, {detail: $detail}));"
        val run = Runnable { if (!released) webView.evaluateJavascript(script, null) }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }

    override fun <T> sendJsEvent(event: String, data: T) {
        manager.sendJsEvent(event, data)
    }

    override fun callHandler(event: String, msg: Map<String, *>?) {
        manager.sendJsEvent(event, msg)
    }

    override fun getHybridView(): View = webView

    override fun getUrl(): String = webView.url ?: initialUrl

    override fun loadUrl(url: String) {
        if (released) return
        loadFailed = false
        webView.loadUrl(url)
    }

    override fun registerMethod(m: String, creator: BaseHybridHandler.BridgeHandlerFactory) {
        manager.registerMethod(m, creator)
    }

    override fun <P, R> registerMethod(m: String, command: CommandMethod<P, R>) {
        manager.registerMethod(m, command)
    }

    override fun release() {
        if (released) return
        released = true
        host.release()
        jsBridge.destroy()
        webView.stopLoading()
        webView.destroy()
        onRelease?.invoke()
        onRelease = null
        listener?.onDestroy()
    }

    override fun reload() {
        if (released) return
        loadFailed = false
        webView.reload()
    }

    override fun getBridge(): JsbHost = host

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            loadFailed = false
            listener?.onPageStart(view)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            if (loadFailed || released) return
            listener?.onLoadSuccess(view)
            listener?.onPageLoaded(view)
            if (url != null) listener?.onUrlLoaded(view, url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Only the page itself failing fails the load; a missing image or script does not.
            if (request.isForMainFrame) failed(view, error.description?.toString())
        }

        private fun failed(view: WebView, msg: String?) {
            if (loadFailed) return
            loadFailed = true
            listener?.onReceiveError(view, msg)
            listener?.onLoadFailed(view, msg)
        }
    }

    private companion object {
        val gson = Gson()
    }
}
