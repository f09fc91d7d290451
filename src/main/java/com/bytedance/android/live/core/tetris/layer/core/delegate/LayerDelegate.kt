/*
 * Holds a layer's elements, keyed by parent kind, and drives them as observers of its own
 * lifecycle registry. That registry repeats the events of whatever lifecycle observes this
 * delegate. addElement stores an element, then attachElement registers it and calls the subclass
 * hook. removeElement detaches it, drops the entry and forgets one descriptor tied to that kind.
 * layer, layerContext and vmProvider are lateinit. They must be set before getElementAs,
 * getViewModel, or removeElement on a stored kind is called.
 */
package com.bytedance.android.live.core.tetris.layer.core.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.layer.LayerContext
import app.layer.LayerModel
import app.layer.core.BaseLayer
import app.layer.core.ParentKind
import app.layer.viewmodel.ViewModelProvider
import com.bytedance.android.live.core.tetris.layer.core.element.Element

abstract class LayerDelegate<T : LayerModel, C : LayerContext> : LifecycleOwner, LifecycleObserver, ViewModelProvider {

    /**
     * LifecycleRegistry brings an observer added later up to the current state, so a late attach
     * still sees the earlier events.
     */
    var lifecycleRegistry = LifecycleRegistry(this)

    /**
     * One element per parent kind; adding a second element with the same kind replaces the entry
     * without detaching the old one.
     */
    val elements = mutableMapOf<ParentKind, Element<*>>()

    /**
     * Layer类
     */
    lateinit var layer: T

    /**
     * 上下文
     */
    lateinit var layerContext: C

    /**
     * 用于Layer内viewModel获取
     */
    lateinit var vmProvider: ViewModelProvider

    val descriptors = mutableSetOf<BaseLayer<LayerContext>>()

    fun addDescriptor(descriptor: BaseLayer<LayerContext>) {
        this.descriptors.add(descriptor)
    }

    fun removeElement(elementType: ParentKind) {
        if (elements.containsKey(elementType)) {
            val element = getElement(elementType)!!
            // The detach runs before the map removal, so the subclass hook still finds the element
            // stored while it runs.
            detachElement(element)
            elements.remove(elementType)

            // Only the first descriptor whose parent type matches is dropped; any others with the
            // same kind stay in the set.
            var remove: BaseLayer<LayerContext>? = null
            for (descriptor in descriptors) {
                val lastParent = descriptor.getParentType(layerContext)
                if (lastParent == elementType) {
                    remove = descriptor
                    break
                }
            }
            remove?.let { descriptors.remove(it) }
        }
    }

    fun addElement(element: Element<*>) {
        // Keyed by element.state, the same key that attachElement and removeElement use.
        elements[element.state] = element
    }

    open fun attachElement(element: Element<*>) {
        // Only kinds already stored by addElement are attached, so addElement must come first.
        if (elements.containsKey(element.state)) {
            lifecycleRegistry.addObserver(element)
            onElementAttached(element)
        }
    }

    open fun detachElement(element: Element<*>) {
        lifecycleRegistry.removeObserver(element)
        element.release()
        onElementDetached(element)
    }

    abstract fun onElementAttached(element: Element<*>)
    abstract fun onElementDetached(element: Element<*>)

    fun getElement(elementType: ParentKind): Element<*>? {
        return elements[elementType]
    }

    open fun <V> getElementAs(elementType: ParentKind, clz: Class<V>): V? {
        // Reads from layer.findElement rather than the elements map, and returns null when nothing
        // is found.
        val element = layer.findElement(elementType)
        return element?.getContentAs(clz)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun <VM : ViewModel> getViewModel(modelClass: Class<VM>): VM {
        return vmProvider.getViewModel(modelClass)
    }

    /**
     * Each handler passes the observed event into lifecycleRegistry, so attached elements follow
     * the host's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
