/*
 * Declares the watermark layer that hosts VSWatermarkWidget. It is always visible unless patched
 * and sits at INDEX_1 under layoutMode.layerTag54. Its constraints follow orientation, tying the
 * watermark to layoutMode.virtualPlayerAnchor rather than to the parent. Every method taking
 * layerContext lets PatchProxy supply the result first.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.element.VSWatermarkWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *
 * vs 水印
 */
internal class VsWatermarkLayer : LightViewLayer<VsLayerContext>(){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget> get() {
        return VSWatermarkWidget::class.java
    }

    /**
     * 是否属于此图层
     */
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48751)
        // True for every context when unpatched; orientation affects only the constraints, not
        // visibility.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else true
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48754)
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }
        // A null layoutMode throws NullPointerException here, as in getLayerState below.
        val layoutMode = layerContext.layoutMode ?: throw NullPointerException()
        return layoutMode.layerTag54
    }

    /**
     * 图层层级
     */
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48753)
        // INDEX_1 sits just above the gesture container's INDEX_0 and below gifts at INDEX_6.
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else LayerIndex.INDEX_1
    }

    /**
     * 图层布局约束
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        // The patch is consulted before isPortrait is read, so a patched result applies to both
        // orientations.
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48752)
        // 竖屏时上下贴合播放器锚点, 否则左右贴合
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else if (layerContext.isPortrait) {
            // In each branch, the size argument given as 0f belongs to the axis whose two edges
            // are both tied to virtualPlayerAnchor, and the other argument is -1f. In portrait
            // that is (-1f, 0f) with the TOP and BOTTOM rules.
            ConstraintBuilder(-1f, 0f)
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    (layerContext.layoutMode ?: throw NullPointerException()).virtualPlayerAnchor,
                    ConstraintBuilder.Side.TOP
                )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    (layerContext.layoutMode ?: throw NullPointerException()).virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM
                )
        } else {
            // In landscape the 0f moves to the first argument, (0f, -1f), matching the LEFT and
            // RIGHT rules against the same anchor.
            ConstraintBuilder(0f, -1f)
                .addRule(
                    ConstraintBuilder.Side.LEFT,
                    (layerContext.layoutMode ?: throw NullPointerException()).virtualPlayerAnchor,
                    ConstraintBuilder.Side.LEFT
                )
                .addRule(
                    ConstraintBuilder.Side.RIGHT,
                    (layerContext.layoutMode ?: throw NullPointerException()).virtualPlayerAnchor,
                    ConstraintBuilder.Side.RIGHT
                )
        }
    }

    /**
     * Has no PatchProxy check; true for every instance.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
