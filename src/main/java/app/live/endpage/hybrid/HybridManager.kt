package app.live.endpage.hybrid

import android.view.ViewGroup
import app.hybrid.HybridView
import app.logging.LogUtils

class HybridManager {

    var webService: HybridView? = null
    var container: ViewGroup? = null

    var beforeLoadCallback: (() -> Unit)? = null
    var pageFinishedCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null
    var finishCallback: (() -> Unit)? = null

    var currentUrl: String = ""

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
}
