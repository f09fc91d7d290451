package app.ui.constraint

import androidx.lifecycle.ViewModelProvider
import app.layer.element.ElementFactoryMap
import app.layer.listener.LayerDelegateFactory
import garvinia.android.live.base.core.interaction.layer.element.event.LayerEventHelper

/**
 * Configuration of the interaction layer, built by AbsInteractionFragment.getInteractionComponent:
 * the layer context, the delegate factory per layer index, the room's layer event hub, the view
 * model provider and the element factories per marker class.
 */
class LayerChainBuilder {
    var layerContext: Any? = null
        private set
    var delegateResolver: LayerDelegateFactory<*>? = null
        private set
    var eventHub: LayerEventHelper.EventHub? = null
        private set
    lateinit var vmProvider: ViewModelProvider
        private set
    val elementFactories = ElementFactoryMap()

    fun setLayerContext(context: Any?): LayerChainBuilder = apply { layerContext = context }

    fun setDelegateResolver(resolver: LayerDelegateFactory<*>?): LayerChainBuilder = apply { delegateResolver = resolver }

    fun setEventHub(hub: LayerEventHelper.EventHub?): LayerChainBuilder = apply { eventHub = hub }

    fun setViewModelProvider(provider: ViewModelProvider): LayerChainBuilder = apply { vmProvider = provider }

    fun setElementFactories(factories: ElementFactoryMap): LayerChainBuilder = apply { elementFactories.putAll(factories) }
}
