/*
 * Manages one embedded page view, either a Lynx view or a WebView chosen on the first open call,
 * and sizes it to fill a container. open builds the view once and routes load success and failure
 * to an ApiTimer and the owner's callbacks, then posts the first load. Later open calls reuse that
 * view and load again only when the url changes. currentUrl is shared by open, reload and the Lynx
 * fallback. Bridge calls and loads reach the page only while a view exists, until release drops
 * it.
 */
package app.live.hybrid2

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.android.live.browser.IBrowserService
import app.live.episode.monitor.ApiTimer
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.hybrid.HybridView
import app.services2.ContainerConfig
import app.common.util.LocalTestUtils
import app.common.util.MainThreadUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class BottomHybridManager {

    var hybridView: HybridView? = null
    var container: ViewGroup? = null
    var onLoadStart: (() -> Unit)? = null
    var onReady: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    var onFallback: (() -> Unit)? = null
    /**
     * Holds the last url passed to open; the next open compares against it to skip an unchanged
     * page, and reload uses it.
     */
    private var currentUrl = ""

    fun open(url: String, container: ViewGroup, needLynx: Boolean) {
        // When a view already exists, the container argument is ignored and only a changed url
        // triggers a load: opening "a" then "a" loads nothing, and then "b" loads "b".
        val previousUrl = currentUrl
        currentUrl = url
        hybridView?.let {
            if (previousUrl != url) {
                loadUrl(url)
            }
            return
        }
        val apiTimer = ApiTimer("garvinia_vs_load_topic", !needLynx)
        if (needLynx) {
            hybridView = ServiceLocator.getService(IBrowserService::class.java).createLynxView(
                container.context as Activity,
                -1,
                url,
                false,
                LynxThreadStrategy.ALL_ON_UI,
                object : BrowserListener() {
                    // Lynx runtime readiness counts as load success, so the timer records success
                    // before the owner's onReady runs.
                    override fun onRuntimeReady(lynxView: View) {
                        apiTimer.reportSuccess(url)
                        log("lynx-onRuntimeReady")
                        onReady?.invoke()
                    }

                    override fun onFallback() {
                        // Clearing both the view and the url makes the next open build a fresh
                        // view and treat any url as new.
                        hybridView = null
                        currentUrl = ""
                        log("lynx-onFallback")
                        apiTimer.reportFailure(url)
                        onFallback?.invoke()
                    }
                }
            )
            log("init-lynxView")
        } else {
            hybridView = ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(
                container.context as Activity,
                object : IBrowserService.OnPageFinishedListener {
                    // Here url is the finished page's url from the callback, not the one given to
                    // open.
                    override fun onPageFinished(webView: WebView, url: String) {
                        apiTimer.reportSuccess(url)
                        log("webView-onPageFinished")
                        onReady?.invoke()
                    }
                },
                object : IBrowserService.OnReceiveErrorListener {
                    override fun onReceiveError(webView: WebView, url: String, msg: String) {
                        apiTimer.reportFailureWithMessage(url, msg)
                        log("webView-onReceiveError")
                        onError?.invoke()
                    }
                }
            )
            log("init-webView")
        }
        if (hybridView?.getHybridView() is WebView) {
            hybridView?.getHybridView()?.setBackgroundColor(Color.TRANSPARENT)
        }
        hybridView?.getHybridView()?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container is emptied first, so no earlier child stays next to the new view.
        hybridView?.let {
            container.removeAllViews()
            container.addView(it.getHybridView(), 0)
        }
        // The first load is posted to the main handler, so it runs as a separate main-thread
        // message rather than inside this call.
        MainThreadUtils.getMainHandler().post {
            loadUrl(url)
        }
        this.container = container
        addFlag()
    }

    /**
     * Fires onLoadStart before each load; without a view nothing happens, so reload does nothing
     * after release or fallback.
     */
    fun loadUrl(url: String) {
        if (hybridView != null) {
            onLoadStart?.invoke()
            log("load-$url")
            hybridView?.loadUrl(url)
        }
    }

    /** Loads the last opened url again; does nothing while no view exists. */
    fun reload() {
        loadUrl(currentUrl)
    }

    /** Sends a JS event with its JSON params to the page of the current view, if any. */
    fun sendJsEvent(name: String, params: JSONObject) {
        hybridView?.getBridge()?.sendJsEvent(name, params)
    }

    fun log(message: String) {
        LogUtils.info("BottomHybridManager", message)
    }

    /**
     * Registrations go only to the current view's bridge; calls made before open or after release
     * are dropped.
     */
    fun <R> registerMethod(name: String, func: CommandMethod<out Any?, R>) {
        hybridView?.getBridge()?.registerMethod(name, func)
    }

    // In local test builds, overlays a small label telling which container type is shown.
    private fun addFlag() {
        // The container must be a FrameLayout here, otherwise the cast below throws.
        if (LocalTestUtils.isLocalTest2()) {
            val textView = TextView(container?.context)
            textView.text = if (hybridView is ContainerConfig) "lynx" else "h5"
            textView.setBackgroundColor(Color.GREEN)
            textView.setTextColor(Color.WHITE)
            val gravity = android.view.Gravity.TOP or android.view.Gravity.END
            val layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = gravity
            }
            (container as android.widget.FrameLayout).addView(textView, layoutParams)
        }
    }

    /**
     * currentUrl is kept, but a later open still builds a new view and loads its url even if it is
     * the same.
     */
    fun release() {
        hybridView?.release()
        container?.removeAllViews()
        hybridView = null
    }
}
