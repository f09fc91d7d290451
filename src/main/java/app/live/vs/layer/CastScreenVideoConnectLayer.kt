/*
 * Declares a layer that hosts CastScreenVideoConnectWidget over the virtual player area and shows
 * it only when the current episode's room auth status has castScreen equal to 1. Every override
 * first passes its arguments to PatchProxy.proxy. When the returned result reports isSupported,
 * that result is cast and returned; otherwise the built-in default written after it is used.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.room.VsPlayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.view.CastScreenVideoConnectWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CastScreenVideoConnectLayer: LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return CastScreenVideoConnectWidget::class.java
    }

    /**
     * Visibility walks from dataCenter through VsPlayerContext.findByCenter, episode, its value,
     * roomAuthStatus and castScreen. Any null link makes the chain null, and null == 1 is false,
     * so the layer stays hidden until every step is present. Example: castScreen 1 gives true,
     * while castScreen 0 or a missing episode value gives false.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48623)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A missing data center returns false before the player context is looked up.
        val ds = context.dataCenter ?: return false
        return VsPlayerContext.findByCenter(ds)?.episode?.value?.roomAuthStatus?.castScreen == 1
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48626)
        return if (result.isSupported) {
            result.result as ParentKind
        } else VsLayerConstants.layerTag47
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48625)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else LayerIndex.INDEX_0
    }

    /**
     * The builder starts from 0f, 0f and then gets one rule per side. Left, right, bottom and top
     * are each tied to the same side of VsLayerConstants.virtualPlayerAnchor, so the layer's edges
     * follow that anchor.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48624)
        return if (result.isSupported) {
            result.result as ConstraintBuilder
        } else (ConstraintBuilder(0f, 0f)).addRule(Side.LEFT, VsLayerConstants.virtualPlayerAnchor, Side.LEFT).addRule(Side.RIGHT, VsLayerConstants.virtualPlayerAnchor, Side.RIGHT).addRule(Side.BOTTOM, VsLayerConstants.virtualPlayerAnchor, Side.BOTTOM).addRule(Side.TOP, VsLayerConstants.virtualPlayerAnchor, Side.TOP)
    }

    /**
     * Returns a LayerEvent from a bare build() call, with nothing added to it.
     */
    override fun getParentKind(layerContext: LayerContext): LayerEvent {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48627)
        return if (result.isSupported) {
            result.result as LayerEvent
        } else LayerEvent().build()
    }

    /**
     * Returns false, while every other layer here that overrides isRetained returns true.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
