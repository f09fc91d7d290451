package app.platform.hybrid.core.api.container

import android.view.View
import app.platform.web.jsbridge.method.TypedBridgeMethod
import app.accessibility.core.bridge.JsBridgeManager
import jsbridge.permission.BaseHybridHandler

/**
 * A hybrid container (web or Lynx page) as its host drives it: its id and view, the bridge
 * methods it offers, the events it receives, and its shape.
 */
interface DialogManager {
    fun getContainerId(): String

    fun getHybridView(): View

    fun <P, R> registerMethod(name: String, method: TypedBridgeMethod<P, R>)

    fun registerMethod(name: String, method: BaseHybridHandler.BridgeHandlerFactory)

    fun release()

    fun <T : Any> sendJsEvent(name: String, data: T)

    fun isLoaded(): Boolean

    /** [jsBridgeListener] is asked to register its methods once the page's bridge exists. */
    fun setJSBridgeListener(jsBridgeListener: DialogManagerListener)

    /** Reports the scrolling of the container's view, in pixels, to [onScrollChangeListener]. */
    fun setOnScrollChangeListener(onScrollChangeListener: OnScrollChangeListener) {
        getHybridView().setOnScrollChangeListener { _, left, top, oldLeft, oldTop ->
            onScrollChangeListener.onScrollChanged(left.toFloat(), top.toFloat(), oldLeft.toFloat(), oldTop.toFloat())
        }
    }

    fun setRadius(radius: Float)

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float)

    fun onRefresh()

    interface DialogManagerListener {
        fun register(manager: JsBridgeManager)
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(left: Float, top: Float, oldLeft: Float, oldTop: Float)
    }

    enum class HybridType {
        LYNX,
        H5
    }
}
