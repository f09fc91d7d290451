/*
 * Holds a group of elements and the collaborators they need, and acts as its own lifecycle owner.
 * Each lifecycle event it receives as an observer is forwarded to its own LifecycleRegistry, which
 * the elements observe. Subclasses supply onCreateView and onLoadWidgets, and onLoadWidgets runs
 * on ON_CREATE.
 */
package com.bytedance.android.live.core.tetris.layer.core.tetris

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainProcessor
import app.layer.element.ElementCreator
import app.layer.element.ElementListener
import app.layer.viewmodel.ViewModelProvider
import ui.layout.widget.ViewFactory

/**
 * 组合元素，一个Tetris就是一串元素的集合
 */
abstract class Tetris<T : LayerContext> : LifecycleOwner, LifecycleObserver {

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layerContext: T

    lateinit var elementFactory: ElementCreator

    lateinit var elementGroup: ElementListener

    val elements = mutableListOf<Element<*>>()

    lateinit var vmProvider: ViewModelProvider

    lateinit var dataProvider: ChainProcessor

    lateinit var tetrisView: View

    /**
     * Created with this tetris as owner. It stays in INITIALIZED until the annotated callbacks
     * below forward events to it.
     */
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    abstract fun onCreateView(viewFactory: ViewFactory): View

    /**
     * Delegates to vmProvider, so vmProvider must be assigned first.
     */
    open fun <VM : ViewModel> getViewModel(clazz: Class<VM>): VM = vmProvider.getViewModel(clazz)

    abstract fun onLoadWidgets()

    /**
     * Releases the elements this tetris built and forgets them.
     */
    open fun release() {
        // Elements are released in list order. The list is cleared afterwards, so a second call
        // does nothing.
        elements.forEach { it.release() }
        elements.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // The registry moves to CREATED before onLoadWidgets runs. Observers that it adds on this
        // lifecycle are therefore added to an already created owner.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        onLoadWidgets()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Moving the registry to DESTROYED notifies the observing elements, but the list is not
        // cleared; only release() does that.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
