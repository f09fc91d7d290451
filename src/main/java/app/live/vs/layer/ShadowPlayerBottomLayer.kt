/*
 * Places ShadowPlayerBottomWidget in the space under the virtual player anchor. It is shown to
 * anyone who is not the anchor, in either orientation. It sits under layerTag24 in slot INDEX_1
 * and is not retained. Its constraints bind it to the anchor's left and right edges and run from
 * the anchor's bottom edge down to the parent's bottom. As in the other layers, PatchProxy.proxy
 * may supply any answer first.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

class ShadowPlayerBottomLayer:LightViewLayer<VsLayerContext>() {

    override val widgetClass: Class<out Widget> get() {
        return ShadowPlayerBottomWidget::class.java
    }

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48700
        )
        return if (!result.isSupported) {
            // Unlike PlayerViewBaseLayer, portrait is not required, so a landscape viewer also
            // sees this layer.
            !layerContext.isAnchor
        } else result.result as Boolean
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48703
        )
        return if (!result.isSupported) {
            VsLayerConstants.layerTag24
        } else result.result as ParentKind
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48702
        )
        return if (!result.isSupported) {
            LayerIndex.INDEX_1
        } else result.result as LayerIndex
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48701
        )
        return if (!result.isSupported) {
            // Both sizes are 0f and every side has a rule: left and right match
            // virtualPlayerAnchor, the top meets the anchor's BOTTOM, and the bottom meets the
            // parent's BOTTOM, so the layer covers whatever height lies below the anchor.
            ConstraintBuilder(0f,0f)
        .addRule(Side.LEFT,VsLayerConstants.virtualPlayerAnchor,Side.LEFT)
        .addRule(Side.RIGHT,VsLayerConstants.virtualPlayerAnchor,Side.RIGHT)
        .addRule(Side.TOP,VsLayerConstants.virtualPlayerAnchor,Side.BOTTOM)
        .constrainToParent(Side.BOTTOM,Side.BOTTOM)
        } else result.result as ConstraintBuilder
    }

    /**
     * Not retained, the same as ShadowPlayerLayer.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
