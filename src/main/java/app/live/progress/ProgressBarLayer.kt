/*
 * Configures a TetrisLayer: a PlayAreaTetris as its Tetris, visibility from isValvoDor, parent
 * from features.`进度条区域`, index INDEX_4, and constraints tied to features.`播放器的虚拟容器`. Each override
 * first lets PatchProxy answer from a patch in changeQuickRedirect, and it runs its own body only
 * when no patch claims the call. Every method that takes a context casts it to LiveLayerContext,
 * so callers must pass that subtype or get a ClassCastException.
 */
package app.live.progress

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isValvoDor
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.progressbar.PlayAreaTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressBarLayer : TetrisLayer<LayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds a new PlayAreaTetris on every call, and nothing here caches it.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patchProxy2 = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40054)
        if (patchProxy2.isSupported) {
            return patchProxy2.result as Tetris<LayerContext>
        }
        return PlayAreaTetris()
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val patchProxy2 = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 40057)
        if (patchProxy2.isSupported) {
            return patchProxy2.result as Boolean
        }
        // Visibility follows the context's isValvoDor flag at the moment of the call.
        return (layerContext as LiveLayerContext).isValvoDor
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val patchProxy2 = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 40056)
        if (patchProxy2.isSupported) {
            return patchProxy2.result as ParentKind
        }
        return (layerContext as LiveLayerContext).features.`进度条区域`
    }

    /**
     * Returns the same LayerIndex.INDEX_4 whatever the context is; the argument only goes to
     * PatchProxy.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val patchProxy2 = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 40053)
        if (patchProxy2.isSupported) {
            return patchProxy2.result as LayerIndex
        }
        return LayerIndex.INDEX_4
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val patchProxy2 = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 40055)
        if (patchProxy2.isSupported) {
            return patchProxy2.result as ConstraintBuilder
        }
        // Shadows the parameter with its LiveLayerContext cast so the rules below can reach
        // features.
        val layerContext = layerContext as LiveLayerContext
        // pin all four edges to the parent view
        val layoutParams = ConstraintBuilder(0F, 0F)
                .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.TOP)
                .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.BOTTOM)
                .addRule(ConstraintBuilder.Side.LEFT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.LEFT)
                .addRule(ConstraintBuilder.Side.RIGHT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.RIGHT)
                .apply {
                    // Set inside apply after the four rules, so the returned builder carries both
                    // the rules and this flag.
                    matchConstraint = true
                }
        return layoutParams
    }
}
