/*
 * Shows VSPlayerViewLockGuideWidget next to the player, in landscape only, when the
 * VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW setting is true. It sits under layerTag16 in slot INDEX_4 and
 * is not retained. Its size is -2f by -2f, offset 11.5 from virtualPlayerAnchor's left edge and
 * held between that anchor's top and bottom. getParentKind also reports a LayerEvent holding
 * baseLayerTag. Every answer passes through PatchProxy.proxy first.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.prefs.LiveSettingKeys2
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.element.VSPlayerViewLockGuideWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

class VSPlayerLockGuideLayer : LightViewLayer<VsLayerContext>() {
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48708
        )
        return if (!result.isSupported) {
            // The setting value is cast to Boolean on each call, so a landscape context with the
            // setting false stays hidden, and portrait is always hidden.
            layerContext.isLandscape&&(LiveSettingKeys2.VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW.getValue() as Boolean)
        } else result.result as Boolean
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48710
        )
        return if (!result.isSupported) {
            LayerIndex.INDEX_4
        } else result.result as LayerIndex
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48709
        )
        return if (!result.isSupported) {
            // Only left, top and bottom rules are added; nothing binds the right edge. The 11.5f
            // offset applies to the LEFT rule alone.
            ConstraintBuilder(-2f, -2f)
        .addRule(Side.LEFT,VsLayerConstants.virtualPlayerAnchor,Side.LEFT,11.5f)
        .addRule(Side.TOP,VsLayerConstants.virtualPlayerAnchor,Side.TOP).addRule(Side.BOTTOM,VsLayerConstants.virtualPlayerAnchor,Side.BOTTOM)
        } else result.result as ConstraintBuilder
    }

    override fun getParentKind(layerContext: VsLayerContext): LayerEvent {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48712
        )
        return if (!result.isSupported) {
            // A new LayerEvent is built on every call and holds just baseLayerTag, the same tag
            // PlayerViewBaseLayer returns as its parent type.
            LayerEvent().apply {
                add(VsLayerConstants.baseLayerTag)
            }
        } else result.result as LayerEvent
    }

    override val widgetClass: Class<out Widget> get() {
        return VSPlayerViewLockGuideWidget::class.java
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48711
        )
        return if (!result.isSupported) {
            VsLayerConstants.layerTag16
        } else result.result as ParentKind
    }

    /**
     * Not retained, unlike MoreSpectacularLayer.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
