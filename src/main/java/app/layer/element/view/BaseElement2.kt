/*
 * Abstract element base that answers view-model requests by handing them to an injected provider,
 * while subclasses supply creation and teardown hooks; its lateinit dependencies must be assigned
 * before use.
 */
package app.layer.element.view

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.listener.LayerEventListener
import app.layer.viewmodel.ViewModelProvider
import app.ui.viewproxy.ViewPosition
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel as ViewModelBase

abstract class BaseElement2<T: LayerContext>(val elementType: ParentKind) : ViewModelProvider {

    lateinit var layerContext: T

    lateinit var containerView: ViewPosition

    lateinit var lifecycleOwner: LifecycleOwner

    lateinit var vmProvider: ViewModelProvider

    /**
     * Nullable, so code using it must handle no listener.
     */
    var host: LayerEventListener? = null

    abstract fun onCreate()

    abstract fun onDestroy()

    /**
     * Forwards to vmProvider, so calling this before vmProvider is assigned throws.
     */
    override fun <VM : ViewModelBase> getViewModel(modelClass: Class<VM>): VM {
        return vmProvider.getViewModel(modelClass)
    }
}
