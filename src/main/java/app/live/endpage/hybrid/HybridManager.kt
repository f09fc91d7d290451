package app.live.endpage.hybrid

import android.app.Activity
import android.view.ViewGroup
import app.common.util.MainThreadUtils
import app.core.ServiceLocator
import app.hybrid.HybridView
import app.logging.LogUtils
import com.bytedance.android.live.browser.IBrowserService
import jsbridge.permission.CommandMethod

class HybridManager {

    var webService: HybridView? = null
    var container: ViewGroup? = null

    var beforeLoadCallback: (() -> Unit)? = null
    var pageFinishedCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null
    var finishCallback: (() -> Unit)? = null

    var currentUrl: String = ""

    private var pendingLoadTask: Runnable? = null

    /**
     * Loads do nothing until a view is attached. The before-load hook fires only when a load
     * actually happens.
     */
    fun loadUrl(url: String) {
        if (webService != null) {
            beforeLoadCallback?.invoke()
            log("load-$url")
            webService?.loadUrl(url)
        }
    }

    fun log(msg: String) {
        LogUtils.info("HybridManagerForVsEnd", msg)
    }

    /**
     * The first call builds the web view record into the container and loads the url on a later
     * main-thread message, after attachment. While the view exists, the container argument is
     * ignored and only a changed url triggers a reload.
     */
    fun init(url: String, container: ViewGroup) {
        val previousUrl = currentUrl
        currentUrl = url
        webService?.let {
            if (previousUrl != url) {
                pendingLoadTask?.let { task -> MainThreadUtils.getMainHandler().removeCallbacks(task) }
                pendingLoadTask = null
                loadUrl(url)
            }
            return
        }
        webService = ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(
            container.context as Activity,
            PageFinishedListener(this),
            ReceiveErrorListener(this)
        )
        log("init-webView")
        webService?.getHybridView()?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webService?.let {
            container.removeAllViews()
            container.addView(it.getHybridView(), 0)
        }
        this.container = container
        val task: Runnable = LoadUrlTask(this, url)
        pendingLoadTask = task
        MainThreadUtils.getMainHandler().post(task)
    }

    fun registerHandler(name: String, func: CommandMethod<out Any, Any>) {
        webService?.getBridge()?.registerMethod(name, func)
    }

    /**
     * Releases the web view and empties the container; a later init builds a new view.
     */
    fun destroy() {
        webService?.release()
        container?.removeAllViews()
        webService = null
    }
}
