/*
 * Describes a single layer for the Tetris layer framework: what builds it, whether it shows, where
 * it attaches, its layer index and its constraints. Each getter defers to the patch proxy first.
 * By default the layer is always visible, is built by a new VSShortTermAnimateLayerTetris, takes
 * its parent kind from the context's layout mode, sits at LayerIndex.INDEX_6, and gets a
 * ConstraintBuilder built from -1.0f for both values.
 */
package app.livesdk.vs.shortterm.actions

import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSShortTermAnimateLayerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import app.ui.widgetfactory.LayerIndex
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.live.vs.layer.LayerContext as VsLayerContext

class StiLayerFactory : TetrisLayer<VsLayerContext>() {
    /**
     * Returns a fresh Tetris instance on every call, not a shared one.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53514)
        return if (result.isSupported) {
            result.result as Tetris<out LayerContext>
        } else VSShortTermAnimateLayerTetris()
    }

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 53511)
        return if (result.isSupported) {
            result.result as Boolean
        } else true
    }

    /**
     * The parent follows layerContext.layoutMode, so the result can differ between contexts with
     * different layout modes.
     */
    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 53515)
        return if (result.isSupported) {
            result.result as ParentKind
        } else layerContext.layoutMode.layerTag29
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 53513)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else LayerIndex.INDEX_6
    }

    /**
     * Builds a new ConstraintBuilder on each call with both arguments set to -1.0f.
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 53512)
        return if (result.isSupported) {
            result.result as ConstraintBuilder
        } else ConstraintBuilder(-1.0f, -1.0f)
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
