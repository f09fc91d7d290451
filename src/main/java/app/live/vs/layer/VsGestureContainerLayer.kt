/*
 * Declares the layer that hosts VSGestureContainerWidget, always visible unless patched. It is
 * tied to the parent on all four sides and sits at INDEX_0, the lowest index among the VS layers
 * here. Every method taking layerContext first gives PatchProxy the chance to supply the result
 * and falls back to the local value only when proxy.isSupported is false.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.widget.VSGestureContainerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class VsGestureContainerLayer : LightViewLayer<VsLayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget> get() {
        return VSGestureContainerWidget::class.java
    }

    /**
     * 是否属于此图层
     */
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48659)
        // Unconditionally true without a patch; unlike VsDrawerGuideLayer, orientation and VS
        // state do not matter.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else true
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48662)
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }
        // A null layoutMode throws NullPointerException, so the context must carry a layoutMode
        // before the parent is resolved.
        val layoutMode = layerContext.layoutMode ?: throw NullPointerException()
        return layoutMode.layerTag35
    }

    /**
     * 图层层级
     */
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48661)
        // INDEX_0, compared with INDEX_1 for the watermark, INDEX_6 for gifts and INDEX_11 for the
        // drawer guide and end layers.
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else LayerIndex.INDEX_0
    }

    /**
     * 图层布局约束
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48660)
        // The constrainToParent chain applies to the new ConstraintBuilder in the else branch; a
        // patched result is returned as is, without these rules added. The result matches
        // VsDrawerGuideLayer's constraints.
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else ConstraintBuilder(-1f, -1f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }

    /**
     * Returns a LayerEvent despite the method name; a patch result is cast and returned as is.
     */
    override fun getParentKind(layerContext: VsLayerContext): LayerEvent {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48663)
        if (proxy.isSupported) {
            return proxy.result as LayerEvent
        }
        // The default layer event, as the drawer guide layer gives.
        return LayerEvent().build()
    }

    /**
     * Has no PatchProxy check; true for every instance.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
