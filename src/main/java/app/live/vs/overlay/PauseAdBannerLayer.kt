/*
 * Declares the layer that hosts VSPauseAdBannerWidget in the VS layer system. The layer is
 * visible, retained, placed at LayerIndex.INDEX_3 under parent VsLayerConstants.layerTag37, and
 * pinned to all four sides of the virtual player anchor. getParentType and getLayerState require
 * layerContext.layoutMode to be non-null and throw NullPointerException otherwise. Every override
 * except widgetClass and isRetained first checks PatchProxy and returns its result when
 * isSupported is true.
 */
package app.live.vs.overlay

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.layer.VsLayerConstants
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.ad.VSPauseAdBannerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PauseAdBannerLayer : LightViewLayer<VsLayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return VSPauseAdBannerWidget::class.java
    }

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(layerContext),
            this,
            changeQuickRedirect,
            false,
            48047
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        // No condition is checked, so the layer is visible for every context unless a patch
        // overrides it.
        return true
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(layerContext),
            this,
            changeQuickRedirect,
            false,
            48050
        )
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }

        // layoutMode is only tested for null; its value does not affect which parent is chosen.
        return if (layerContext.layoutMode != null) {
            VsLayerConstants.layerTag37
        } else {
            throw NullPointerException()
        }
    }

    override fun getServiceType(
        layerContext: VsLayerContext
    ): LayerIndex {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(layerContext),
            this,
            changeQuickRedirect,
            false,
            48049
        )
        if (proxy.isSupported) {
            return proxy.result as LayerIndex
        }

        // The index is fixed and does not depend on the layer context.
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(
        layerContext: VsLayerContext
    ): ConstraintBuilder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(layerContext),
            this,
            changeQuickRedirect,
            false,
            48048
        )
        if (proxy.isSupported) {
            return proxy.result as ConstraintBuilder
        }

        val builder = ConstraintBuilder(-1.0f, -1.0f)
        // As in getParentType, layoutMode acts only as a null guard. Binding each side to the same
        // side of virtualPlayerAnchor makes the layer cover exactly the player area.
        return if (layerContext.layoutMode != null) {
            // Pin all four sides to the virtual player anchor
            builder
                .addRule(
                    ConstraintBuilder.Side.RIGHT,
                    VsLayerConstants.virtualPlayerAnchor,
                    ConstraintBuilder.Side.RIGHT
                )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    VsLayerConstants.virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM
                )
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    VsLayerConstants.virtualPlayerAnchor,
                    ConstraintBuilder.Side.TOP
                )
                .addRule(
                    ConstraintBuilder.Side.LEFT,
                    VsLayerConstants.virtualPlayerAnchor,
                    ConstraintBuilder.Side.LEFT
                )
        } else {
            throw NullPointerException()
        }
    }

    /**
     * There is no PatchProxy check here, so this value cannot be redirected by a patch.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
