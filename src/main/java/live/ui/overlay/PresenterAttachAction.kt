/*
 * Registers and wires an AnimatedOverlayPresenter for a key when the manager allows it. The host
 * is stored in manager.models and removed again once it completes on dispose. It then receives the
 * context, the data context and the icon manager, subscribes to icon events, builds a clickable
 * root sized from the model, and finally attaches and renders the model.
 */
package live.ui.overlay

import android.view.ViewGroup
import android.widget.FrameLayout

import app.feature.icon.presenter.Presenter

internal class PresenterAttachAction<STATE>(
    private val manager: ModelViewModel,
    val key: Any,
    val model: Presenter<STATE>
) : () -> Unit {
    
    override fun invoke() {
        if (manager.canRegister(key)) {
            val presenterHost = AnimatedOverlayPresenter(model).also { manager.models[key] = it }
            presenterHost.completable.subscribe {
                manager.models.remove(key)
            }
            val context = manager.context
            val dataContext = manager.dataContext
            presenterHost.run {
                if (!isDisposed) {
                    this.hostContext = context
                    this.dataContext = dataContext
                    // If no icon manager is available, the host stays registered but is never
                    // attached or rendered.
                    dataContext.shortTermIndicatorManager.value?.let { ShortTermIndicatorManager ->
                        stiManager = ShortTermIndicatorManager
                        bindModel(ShortTermIndicatorManager.observeEvents()
                            .subscribe(FunctionConsumer(StiEventHandler(this))))
                        rootView = FrameLayout(context).apply {
                            layoutParams = ViewGroup.MarginLayoutParams(
                                model.getPriority(),
                                model.getEnterDuration()
                            )
                            setOnClickListener(IndicatorClickListener(this@run))
                        }
                        attached = true
                        model.attach(this)
                        // Runs after rootView and stiManager are assigned, because
                        // applyStateChange relies on both.
                        if (!rendered) applyStateChange(null, state)
                    }
                }
            }
        }
    }
}
