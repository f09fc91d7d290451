/*
 * Declares the layer that hosts VSEndWidget: it is always visible unless patched, sits at INDEX_11
 * under layoutMode.layerTag30, and uses wrap-content constraints. Each method taking layerContext
 * lets PatchProxy supply the result first. It does not override getParentKind, so that behaviour
 * comes from LightViewLayer.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.viewmodule.VSEndWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class VsEndLayer : LightViewLayer<VsLayerContext>(){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget> get() {
        return VSEndWidget::class.java
    }

    /**
     * 是否属于此图层
     */
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        // No condition on layerContext: without a patch this returns true in both orientations and
        // for every VS state.
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48655)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else true
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48658)
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }

        // A null layoutMode throws NullPointerException, so layoutMode must be set before this is
        // called.
        val layoutMode = layerContext.layoutMode ?: throw NullPointerException()
        return layoutMode.layerTag30
    }

    /**
     * 图层层级
     */
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48657)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else LayerIndex.INDEX_11
    }

    /**
     * 图层布局约束
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48656)
        // Returns ConstraintBuilder.wrapContent rather than building constraints from the context,
        // so orientation and layoutMode play no part in this layer's layout.
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else ConstraintBuilder.wrapContent
    }

    /**
     * Has no PatchProxy check and is true for every instance.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
