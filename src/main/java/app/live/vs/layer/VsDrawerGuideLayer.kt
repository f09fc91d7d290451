/*
 * Declares the layer that hosts VSDrawerGuideWidget and answers the LightViewLayer queries about
 * it: whether it shows, its parent, index, layout constraints and layer event. It shows only in
 * portrait, with the VS drawer style enabled, and when the context is either VS video or VS first
 * show. Every method that takes layerContext first hands the call to PatchProxy and returns the
 * patch's result when proxy.isSupported is true; otherwise it runs the local code.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import g.a.a.a.b1.v5.vsstate.isVSFirstShow
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.live.vsplayer.util.VsDrawerUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDrawerGuideWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class VsDrawerGuideLayer() : LightViewLayer<VsLayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget> get() {
        return VSDrawerGuideWidget::class.java
    }

    /**
     * 是否属于此图层
     */
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        // When proxy.isSupported is true, its result replaces the whole method body, including the
        // orientation and drawer-style checks below.
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48650)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // The checks run in order and stop at the first failure, so in landscape VsDrawerUtils is
        // never queried.
        if (!layerContext.isPortrait) {
            return false
        }
        val drawerStyleEnable = VsDrawerUtils.isVsDrawerStyleEnabled()
        if (!drawerStyleEnable) {
            return false
        }
        // Either flag is enough: in portrait with the drawer style enabled, a context that is not
        // VS video but is VS first show still returns true.
        return layerContext.isVSVideo() || layerContext.isVSFirstShow()
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48653)
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }

        // A null layoutMode throws NullPointerException instead of falling back, so layoutMode
        // must be set before this layer is asked for its parent.
        val layoutMode = layerContext.layoutMode ?: throw NullPointerException()
        return layoutMode.layerTag52
    }

    /**
     * 图层层级
     */
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48652)
        // INDEX_11 is the same default index VsEndLayer returns.
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else LayerIndex.INDEX_11
    }

    /**
     * 图层布局约束
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48651)
        if (proxy.isSupported) {
            return proxy.result as ConstraintBuilder
        }
        // Built as (-1f, -1f) and tied to the parent on all four sides, the same constraints
        // VsGestureContainerLayer returns.
        return ConstraintBuilder(-1f, -1f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }

    /**
     * Despite its name, this returns a LayerEvent, not a ParentKind.
     */
    override fun getParentKind(layerContext: VsLayerContext): LayerEvent {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48654)
        if (proxy.isSupported) {
            return proxy.result as LayerEvent
        }
        // The default layer event, as the gesture layer gives.
        return LayerEvent()
            .build()
    }

    /**
     * Unlike the methods above, this has no PatchProxy check and returns true for every context.
     */
    override fun isRetained(): Boolean {
        return true
    }

}
