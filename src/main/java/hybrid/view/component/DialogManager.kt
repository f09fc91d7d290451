package hybrid.view.component

import android.view.View
import hybrid.model.HybridType
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

/**
 * A loaded hybrid page (web or Lynx) as its host sees it: its url, kind and view, the bridge
 * methods it offers, and the events it receives.
 */
interface DialogManager {
    fun getPageUrl(): String

    fun getLoadState(): HybridType

    fun dispatchEvent(method: String?, params: Map<String, Any?>?)

    fun getHybridView(): View?

    fun isLoaded(): Boolean

    fun registerMethod(name: String, method: BaseHybridHandler.BridgeHandlerFactory)

    fun <P, R> registerMethod(name: String, method: CommandMethod<P, R>)

    fun release()

    fun <T : Any> sendJsEvent(name: String, data: T)

    /** Reports the scrolling of the page's view, in pixels, to [l]. */
    fun setOnScrollChangeListener(l: OnScrollChangeListener) {
        getHybridView()?.setOnScrollChangeListener { _, left, top, oldLeft, oldTop ->
            l.onScrollChanged(left.toFloat(), top.toFloat(), oldLeft.toFloat(), oldTop.toFloat())
        }
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(left: Float, top: Float, oldLeft: Float, oldTop: Float)
    }
}
