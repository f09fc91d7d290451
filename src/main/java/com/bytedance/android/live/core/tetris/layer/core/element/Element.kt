/*
 * Element is a base for elements that hold a root view and a content object, and run their own
 * lifecycle through a LifecycleRegistry. Because it is also a LifecycleObserver, events from an
 * observed owner reach the on* methods, and each method forwards the event to the registry.
 * onCreate wires everything in a fixed order: bind the view, build content, register the event
 * resolver, then pass the content's processors to the chain handlers. eventDispatcher and
 * processorChains must be set before onCreate runs. release then completes the remaining callbacks
 * down to destroyed.
 */
package com.bytedance.android.live.core.tetris.layer.core.element

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import app.layer.LayerContext
import app.layer.core.ParentKind
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEventDispatcher
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainProcessor
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorSource
import app.ui.viewproxy.ViewPosition
import app.ui.viewproxy.ViewPositionImpl
import com.meituan.robust.ChangeQuickRedirect

/**
 * 领域模型.
 * 持有UI 模型和模型关联的内涵
 */
abstract class Element<Content> constructor(
        protected val layerContext: LayerContext
) : LifecycleOwner, LifecycleObserver {


    /**
     * Element 的根View
     * 业务方持有
     */
    var rootView: View? = null

    /**
     * Element 中真正业务的部分区域
     * 比如业务模型，业务逻辑
     */
    var content: Content? = null

    /**
     * 对应事件的应该来源于内容中的元素
     */
    abstract fun getEventResolver(): ElementEventResolver?

    override fun getLifecycle(): Lifecycle = viewModel

    /**
     * This registry is the element's lifecycle, and the on* methods are the only code shown that
     * advances it. An override that skips super leaves the registry behind, and its observers
     * behind with it.
     */
    protected val viewModel = LifecycleRegistry(this)

    /**
     * 事件分发器
     * 用以协调Tetris 内部和外部的事件
     */
    lateinit var eventDispatcher: LayerEventDispatcher

    /**
     * 持有一些可以处理请求的handler
     */
    lateinit var processorChains: ChainProcessor

    var active = true

    var state: ParentKind = ParentKind.getDefault()

    /**
     * 释放的前哨
     * overwrite 的时候需要调用
     */
    @CallSuper
    open fun onPreRelease() {}

    /**
     * 1.释放Content
     * 2.释放内部的view
     * 3.清理引用
     * 4.停止监听
     */
    @CallSuper
    fun release() {
        // This runs before any closing callback, so subclass teardown sees the lifecycle still in
        // its current state.
        onPreRelease()
        // 按当前状态补齐剩余的生命周期回调，直到销毁
        when (viewModel.currentState) {
            Lifecycle.State.STARTED -> {
                onStop()
                onDestroy()
            }
            // For example, from RESUMED the element calls pause, stop and destroy in turn, and the
            // registry ends in DESTROYED without skipping a step.
            Lifecycle.State.RESUMED -> {
                onPause()
                onStop()
                onDestroy()
            }
            Lifecycle.State.CREATED -> {
                onDestroy()
            }
            // An element that was never created, or is already destroyed, only gets onPreRelease.
            Lifecycle.State.DESTROYED, Lifecycle.State.INITIALIZED -> {
                // do nothing
            }
        }
    }


    abstract fun bindView(rootView: View?)

    abstract fun createContent(): Content

    abstract fun createView(context: Context, parent: ViewGroup?): View?

    /**
     * 使用指定的类型来返回内容，无法转换的会返回Null
     * T 可以是接口/抽象类等
     */
    fun <T> getContentAs(clz: Class<T>): T? {
        // The check uses the runtime class of the content, so an interface or superclass of it
        // matches. Content that is null, or that does not match, gives null.
        return content?.takeIf {
            clz.isAssignableFrom((it as Any).javaClass)
        } as T?
    }

    /**
     * 获取对应的Element View。
     */
    val elementView: ViewPosition?
        get() = rootView?.let {
            // Each read wraps the current rootView in a new ViewPositionImpl. If rootView is null,
            // the result is null.
            ViewPositionImpl(it)
        }


    /**
     * The registry reaches CREATED before bindView, so observers added in bindView are brought up
     * to that state. getEventResolver is called after createContent because a resolver may come
     * from the content. A processor whose handler class has no handler in processorChains is
     * skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        bindView(rootView)
        content = createContent()
        eventDispatcher.registerResolver(getEventResolver())
        (content as? ProcessorSource)?.apply {
            for (processorItem in getProcessors()) {
                val chainHandler = processorChains.getHandler(processorItem.handlerClass())
                chainHandler?.handle(processorItem)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        viewModel.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
}
