/*
 * Abstract base for tetris layers over the player area, so subclasses inherit all four answers
 * unless they override them. The layer is shown only to a viewer who is not the anchor and is in
 * portrait. It sits under baseLayerTag in slot INDEX_5 and spans vertically between the top and
 * bottom of virtualPlayerAnchor. Every answer can still be replaced by a patch through
 * PatchProxy.proxy.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

abstract class PlayerViewBaseLayer: TetrisLayer<VsLayerContext>() {
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48601
        )
        return if (!result.isSupported) {
            // A landscape viewer or the anchor in any orientation gets false.
            !layerContext.isAnchor && layerContext.isPortrait
        } else result.result as Boolean
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48604
        )
        return if (!result.isSupported) {
            VsLayerConstants.baseLayerTag
        } else result.result as ParentKind
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48603
        )
        return if (!result.isSupported) {
            LayerIndex.INDEX_5
        } else result.result as LayerIndex
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48602
        )
        return if (!result.isSupported) {
            // Width -1f and height 0f, with the vertical extent given by the TOP and BOTTOM rules
            // to the matching edges of virtualPlayerAnchor.
            ConstraintBuilder(-1f,0f)
            .addRule(Side.TOP,VsLayerConstants.virtualPlayerAnchor,Side.TOP)
            .addRule(Side.BOTTOM,VsLayerConstants.virtualPlayerAnchor,Side.BOTTOM)
            .also {
                // The flags are set inside also, so the chain still returns the same builder with
                // both rules already added.
                it.matchConstraint = true
                it.dirty = true
            }
        } else result.result as ConstraintBuilder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
