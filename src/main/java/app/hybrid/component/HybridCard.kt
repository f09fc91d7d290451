package app.hybrid.component

import android.content.Context
import android.widget.FrameLayout
import app.hybrid.callback.HybridContainerBase
import app.platform.hybrid.core.api.container.DialogManager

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

    /** Loads [url] with [params] into the current container. */
    open fun loadUrl(url: String?, params: Map<String, Any>?) {
        currentComponent?.loadUrl(url, params)
    }

    /** Releases the current container and removes its view. */
    open fun release() {
        currentComponent?.release()
        currentComponent = null
        removeAllViews()
    }
}
