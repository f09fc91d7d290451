package app.hybrid.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.hybrid.callback.HybridContainerBase
import app.platform.hybrid.core.api.container.DialogManager
import jsbridge.permission.CommandMethod

/**
 * A view that shows one hybrid container (web or Lynx) at a time: the current container's view is
 * added as its child, and loading and release go to that container.
 */
abstract class HybridCard(context: Context) : FrameLayout(context) {

    private var currentComponent: HybridContainerBase? = null

    fun getMCurrentHybridComponent(): HybridContainerBase? = currentComponent

    fun setMCurrentHybridComponent(component: HybridContainerBase?) {
        currentComponent = component
    }

    abstract fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float)

    abstract fun setRadius(radius: Float)

    abstract fun setOnScrollChangeListener(listener: DialogManager.OnScrollChangeListener)

    abstract fun onResume()

    abstract fun canGoBack(): Boolean

    abstract fun setJSBridgeListener(listener: DialogManager.DialogManagerListener)

    /** The current container's view, or null before one is set. */
    val hybridView: View?
        get() = currentComponent?.getHybridView()

    /** Loads [url] (null: the container's own) with [params] into the current container. */
    open fun loadUrl(url: String? = null, params: Map<String, Any>? = null) {
        currentComponent?.loadUrl(url, params)
    }

    /** Sends the event [name] with [data] to the current container's page. */
    fun <T : Any> sendJsEvent(name: String, data: T) {
        currentComponent?.sendJsEvent(name, data)
    }

    /** Registers the bridge method [name] on the current container. */
    fun <P, R> registerMethod(name: String, method: CommandMethod<P, R>) {
        currentComponent?.registerMethod(name, method)
    }

    /** Releases the current container and removes its view. */
    open fun release() {
        currentComponent?.release()
        currentComponent = null
        removeAllViews()
    }
}
