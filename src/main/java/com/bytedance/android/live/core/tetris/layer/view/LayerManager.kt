package com.bytedance.android.live.core.tetris.layer.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.layer.Layer2
import app.layer.LayerContext
import app.layer.LayerModel
import app.layer.constraint.GlobalElementCenter
import app.layer.constraint.LayerElementApplier
import app.layer.core.BaseLayer
import app.layer.core.Layer
import app.layer.core.LayerMarker
import app.layer.core.TetrisComponent
import app.layer.core.ViewLayerSpec
import app.layer.core.WidgetLayerSpec
import app.layer.element.ElementCreator
import app.layer.element.ElementFactory
import app.layer.listener.LayerDelegateFactory
import app.layer.listener.LayerRegistrar
import app.layer.viewmodel.ViewModelProvider
import app.ui.constraint.LayerChainBuilder
import app.ui.viewproxy.ViewPositionImpl
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.tetris.layer.core.delegate.DefaultViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.delegate.LayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEventDispatcher
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainProcessor
import layer.element.tetris.TetrisElementBuilder
import layer.element.view.ViewElementBuilder
import layer.element.widget.WidgetElementBuilder
import io.reactivex.disposables.Disposable
import live.preload.interaction.ChallengeManager

/**
 * Holds the layers of one fragment: each visible layer's element goes into the container of its
 * layer index (one [Layer2] per index, stacked on [rootView] in index order), under the delegate
 * that the bound component's resolver names for that index (a default view delegate otherwise).
 * The delegates follow the fragment's lifecycle, and the elements follow their delegate's.
 */
class LayerManager(val rootView: ViewGroup, val fragment: Fragment) : LayerRegistrar, ElementCreator {

    companion object {
        @JvmField
        val LAYER_FLOW: SettingKey<Boolean> = SettingKey("live_layer_flow", "", false, false)

        @JvmField
        val LAYER_GLOBAL_ELEMENT: SettingKey<Boolean> = SettingKey("live_layer_global_element", "", false, false)
    }

    /** Every layer handed in, in order; those not yet attached wait for a layer context. */
    private val layers = ArrayList<Layer<out LayerContext>>()

    private val containers = java.util.TreeMap<LayerIndex, Layer2>()

    private val delegates = HashMap<LayerIndex, LayerDelegate<LayerModel, LayerContext>>()

    private val attached = HashMap<Layer<out LayerContext>, Element<*>>()

    private val eventDispatcher = LayerEventDispatcher()

    private val layoutManager = LayerElementApplier(GlobalElementCenter())

    private var component: LayerChainBuilder? = null

    /** Forwards the component's hub events to the elements' resolvers. */
    private var hubSubscription: Disposable? = null

    /** Loads the widget layers' widgets; made for this fragment on the first widget layer. */
    private val widgetManager: ChallengeManager by lazy { ChallengeManager.create(fragment, rootView) }

    private val vmProvider = object : ViewModelProvider {
        override fun <T : ViewModel> getViewModel(clazz: Class<T>): T =
            component?.vmProvider?.get(clazz) ?: androidx.lifecycle.ViewModelProvider(fragment).get(clazz)
    }

    /** The context the layers are asked about; setting it attaches the layers waiting for it. */
    var layerContext: LayerContext? = null
        set(value) {
            field = value
            if (value != null) {
                attachLayers(ArrayList(layers))
            }
        }

    /**
     * Takes the layer context, delegate resolver, view models, element factories and event hub of
     * [builder].
     */
    fun bindComponent(builder: LayerChainBuilder) {
        component = builder
        hubSubscription?.dispose()
        hubSubscription = builder.eventHub?.events()?.subscribe { event ->
            if (event is LayerEvent) {
                eventDispatcher.dispatch(event)
            }
        }
        (builder.layerContext as? LayerContext)?.let { layerContext = it }
    }

    /** Replaces the held layers by [list]. */
    fun setLayers(list: List<Layer<out LayerContext>>) {
        clear()
        addLayers(list)
    }

    fun addLayers(list: List<Layer<out LayerContext>>) {
        attachLayers(list)
    }

    override fun addLayer(layer: Layer<out LayerContext>) {
        attachLayers(listOf(layer))
    }

    /** Holds the layers of [list] and, once a context is known, builds the visible ones. */
    fun attachLayers(list: List<Layer<out LayerContext>>) {
        for (layer in list) {
            if (!layers.contains(layer)) {
                layers.add(layer)
            }
        }
        val context = layerContext ?: return
        for (layer in list) {
            if (!attached.containsKey(layer)) {
                attachLayer(layer, context)
            }
        }
    }

    /** The delegate of the layer index [index], or null when no layer of it was built. */
    fun findLayer(index: LayerIndex): LayerDelegate<LayerModel, LayerContext>? = delegates[index]

    fun getLayer(index: LayerIndex): LayerDelegate<LayerModel, LayerContext>? = findLayer(index)

    /** Releases every element and delegate and takes the layer containers off the root view. */
    fun onDestroy() {
        clear()
        hubSubscription?.dispose()
        hubSubscription = null
    }

    override fun createElement(layerMarker: LayerMarker): Element<*>? {
        val context = layerContext ?: return null
        // The elements that a tetris loads share this manager's event dispatcher, as its layers do.
        return elementFactory(layerMarker, context)?.createElement(layerMarker)?.also {
            it.eventDispatcher = eventDispatcher
            it.processorChains = ChainProcessor()
        }
    }

    private fun clear() {
        for (delegate in delegates.values) {
            for (element in delegate.elements.values.toList()) {
                delegate.detachElement(element)
            }
            fragment.lifecycle.removeObserver(delegate)
            delegate.onDestroy()
        }
        delegates.clear()
        for (container in containers.values) {
            rootView.removeView(container)
        }
        containers.clear()
        attached.clear()
        layers.clear()
        // The dispatcher keeps its resolvers until cleared, so the released ones go with them.
        eventDispatcher.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun attachLayer(layer: Layer<out LayerContext>, context: LayerContext) {
        val descriptor = layer as Layer<LayerContext>
        val marker = layer as? LayerMarker ?: return
        if (!descriptor.isVisible(context)) {
            return
        }
        val index = descriptor.getServiceType(context)
        val kind = descriptor.getParentType(context)
        val container = containerOf(index, context)
        val delegate = delegateOf(index, container, context)
        val element = elementFactory(marker, context)?.createElement(marker) ?: return
        element.state = kind
        element.eventDispatcher = eventDispatcher
        element.processorChains = ChainProcessor()
        val view = element.createView(context.context, container)
        if (view != null) {
            if (view.id == View.NO_ID) {
                view.id = View.generateViewId()
            }
            if (view.parent == null) {
                // The layer's constraints, applied below, size and place the view; a layer
                // without constraints fills its container.
                val size = if (descriptor.getLayerState(context) == null) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                container.addView(view, ConstraintLayout.LayoutParams(size, size))
            }
        }
        element.rootView = view
        attached[layer] = element
        container.addElement(kind, element)
        container.descriptorSet.add(descriptor as BaseLayer<LayerContext>)
        delegate.addDescriptor(descriptor)
        delegate.addElement(element)
        delegate.attachElement(element)
        val state = descriptor.getLayerState(context)
        if (view != null && state != null && delegate is ViewLayerDelegate<*>) {
            delegate.applyConstraints(kind, state)
        }
    }

    private fun containerOf(index: LayerIndex, context: LayerContext): Layer2 {
        containers[index]?.let { return it }
        val container = Layer2(context.context, index)
        // Above every container of a lower index, below those of a higher one.
        val higher = containers.higherEntry(index)?.value
        val position = if (higher != null) rootView.indexOfChild(higher) else -1
        rootView.addView(container, position, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        containers[index] = container
        return container
    }

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(index: LayerIndex, container: Layer2, context: LayerContext): LayerDelegate<LayerModel, LayerContext> {
        delegates[index]?.let { return it }
        val resolver = component?.delegateResolver as LayerDelegateFactory<LayerContext>?
        val delegateClass = try {
            resolver?.getDelegateClass(index, context)
        } catch (e: ClassCastException) {
            null
        }
        val delegate = (delegateClass?.newInstance() ?: DefaultViewLayerDelegate()) as LayerDelegate<LayerModel, LayerContext>
        delegate.layer = container
        delegate.layerContext = context
        delegate.vmProvider = vmProvider
        if (delegate is ViewLayerDelegate<*>) {
            delegate.layoutManager = layoutManager
            delegate.layerRegistrar = this
            delegate.viewProxy = ViewPositionImpl(container)
        }
        delegates[index] = delegate
        // A delegate that resolves layer events (e.g. the live room's toggle events) gets them.
        if (delegate is ElementEventResolver) {
            eventDispatcher.registerResolver(delegate)
        }
        fragment.lifecycle.addObserver(delegate)
        if (delegate is ViewLayerDelegate<*>) {
            delegate.onViewReady()
        }
        return delegate
    }

    /** The bound component's factory for the marker's kind, else the default one for it. */
    private fun elementFactory(marker: LayerMarker, context: LayerContext): ElementFactory<LayerMarker>? {
        @Suppress("UNCHECKED_CAST")
        val bound = component?.elementFactories?.entries?.firstOrNull { it.key.isInstance(marker) }?.value as ElementFactory<LayerMarker>?
        val factory = bound ?: when (marker) {
            is WidgetLayerSpec -> WidgetElementBuilder(widgetManager)
            is ViewLayerSpec -> ViewElementBuilder()
            is TetrisComponent -> TetrisElementBuilder().also {
                it.elementFactory = this
                it.vmProvider = vmProvider
                it.processChains = ChainProcessor()
            }
            else -> null
        } ?: return null
        factory.layerContext = context
        return factory
    }
}
