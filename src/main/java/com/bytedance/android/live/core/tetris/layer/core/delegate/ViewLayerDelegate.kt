/*
 * Extends the layer delegate for view layers. It also keeps one BaseElement2 per parent kind,
 * which it creates when the matching element attaches and destroys on detach. Creation gives it
 * this delegate's context, view model provider and lifecycle, plus the element's view. Layer
 * events arrive as constraint requests, and the layout applier applies them to the layer.
 */
package com.bytedance.android.live.core.tetris.layer.core.delegate

import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.layer.Layer2
import app.layer.core.CustomParentKind
import app.layer.core.ParentKind
import app.layer.element.view.BaseElement2
import app.layer.constraint.LayerElementApplier
import app.layer.listener.LayerEventListener
import app.layer.listener.LayerRegistrar
import app.ui.viewproxy.ViewPosition
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.view.LayerManager

/**
 * Layer级别的代理，View层
 */
abstract class ViewLayerDelegate<C : LayerContext> : LayerDelegate<Layer2, C>(), LayerEventListener {

    open fun onViewReady() {}

    lateinit var layoutManager: LayerElementApplier
    lateinit var layerRegistrar: LayerRegistrar
    lateinit var viewProxy: ViewPosition

    val elementDelegates = mutableMapOf<ParentKind, BaseElement2<C>>()

    fun initLayout() {
    }

    override fun attachElement(element: Element<*>) {
        super.attachElement(element)

        // This check uses elementDelegates alone, separate from the elements map the base attach
        // checks.
        if (elementDelegates.containsKey(element.state)) {
            elementDelegates[element.state]?.let {
                it.layerContext = layerContext
                it.vmProvider = this
                it.lifecycleOwner = this
                // An element without a view throws here, after the base attach may already have
                // registered it as an observer.
                it.containerView = element.elementView ?: throw RuntimeException("${element.state} is invalid.")
                it.onCreate()
            }
        }
    }

    override fun detachElement(element: Element<*>) {
        super.detachElement(element)
        if (elementDelegates.containsKey(element.state)) {
            // The base detach runs first, so the element is released before its delegate is
            // destroyed.
            elementDelegates[element.state]?.onDestroy()
        }
    }

    fun addElementDelegate(elementDelegate: BaseElement2<C>) {

        // The first delegate registered for a kind is kept; later ones for the same kind are
        // ignored and get no host.
        if (!elementDelegates.containsKey(elementDelegate.elementType)) {
            elementDelegates[elementDelegate.elementType] = elementDelegate
            elementDelegate.host = this
        }
    }

    /**
     * 为Element设置约束
     */
    fun applyConstraints(target: ParentKind, elementConstraint: ConstraintBuilder) {
        initLayout()
        // 在Layer的constraintSet里面应用相关的逻辑
        layoutManager.applyElement(target, elementConstraint, layer, layerContext)
        // Child propagation runs only when LAYER_FLOW reads false and the target is a
        // CustomParentKind; for example, a plain ParentKind target stops after applyElement.
        if (LayerManager.LAYER_FLOW.value as Boolean || target !is CustomParentKind) return
        // 更改相关Sub的逻辑
        layoutManager.applyToChilds(target, elementConstraint)
    }

    /**
     * 来自[LayerEventListener.handleLayerEvent]
     */
    override fun handleLayerEvent(target: ParentKind, elementConstraint: ConstraintBuilder) {
        applyConstraints(target, elementConstraint)
    }

    fun getElementProxy(elementType: ParentKind): ViewPosition? {
        // Null when the layer has no element of that kind or the element has no view.
        return layer.findElement(elementType)?.elementView
    }
}
