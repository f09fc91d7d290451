/*
 * Decides when and where VSOvalFollowWidget appears. It shows only in portrait, and for VS video
 * only when the video is also vertical. It sits under the layout mode's followLayerTag at
 * LayerIndex.INDEX_7, pinned to the parent's bottom-right corner with margins read from
 * VSUIConfig. Every override except widgetClass and isRetained asks PatchProxy.proxy first and
 * uses its result when isSupported is true. Unlike VsLiveRecordLayer, it is not retained.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.progress.VSUIConfig
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsOvalFollowLayer : LightViewLayer<LayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget> get() {
        return VSOvalFollowWidget::class.java
    }

    /**
     * Default cases: a non-VS stream in portrait gives true. A VS video in portrait gives true
     * only if isVerticalVideo() holds, so a VS video that is not vertical gives false. Any
     * non-portrait context gives false.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48696)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else if (layerContext.isVSVideo()) {
            layerContext.isPortrait && layerContext.isVerticalVideo()
        } else {
            layerContext.isPortrait
        }
    }

    override fun getParentType(context: LayerContext): ParentKind {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48699)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ParentKind
        } else {
            layerContext.layoutMode.followLayerTag }
    }

    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48697)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ConstraintBuilder
        } else {
            // Margins come from VSUIConfig for this dataCenter, so they follow that config rather
            // than fixed values.
            val config = VSUIConfig.of(layerContext.dataCenter)
            // Both sizes are -2, and only RIGHT and BOTTOM are pinned. The right margin takes
            // getHeaderHeight(), while the bottom margin takes getSpacing().
            ConstraintBuilder(-2f, -2f)
                .constrainToParent(Side.RIGHT, Side.RIGHT, config.getHeaderHeight())
                .constrainToParent(Side.BOTTOM, Side.BOTTOM, config.getSpacing())
        }
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48698)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as LayerIndex
        } else {
            // Shares INDEX_7 with VsLiveRecordLayer.
            LayerIndex.INDEX_7
        }
    }

    /**
     * Returns false directly, with no PatchProxy check.
     */
    override fun isRetained(): Boolean {
        return false
    }
}
