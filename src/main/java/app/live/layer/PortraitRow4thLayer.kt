/*
 * Describes the fourth portrait row as a TetrisLayer built from a PortraitRow4thTetris and laid
 * out by getLayerState. Each override first offers the call to PatchProxy when the static
 * changeQuickRedirect is set, and uses the result if it is marked supported; otherwise it falls
 * back to a fixed answer. The LayerContext overrides all cast to LiveLayerContext before that
 * check, so any other context type throws ClassCastException. Its top is tied to features.`竖屏第三行`,
 * the same entry PortraitRow3rdLayer uses as its parent, so the two rows stay stacked through that
 * shared features object.
 */
package app.live.layer

import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import live.util2.LiveUtils
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRow4thTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.layer.LayerContext

/**
 * Fourth portrait row: shown only in portrait, drawn at LayerIndex.INDEX_2, under the parent
 * chosen by features.`竖屏第四行`.
 */
class PortraitRow4thLayer : TetrisLayer<LayerContext>() {
    companion object {
        /**
         * Belongs to this class alone; setting it routes every hooked method in this class through
         * PatchProxy.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns a new PortraitRow4thTetris on each call unless a patch supplies one.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy
                    .proxy(arrayOfNulls<Any?>(0), this, patch,
                            false, 88459)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Tetris<LayerContext>
            }
        }
        return PortraitRow4thTetris()
    }

    /**
     * Without a patch, returns isPortrait from the context, read anew on each call rather than
     * stored by the layer.
     */
    override fun isVisible(layerContext_: LayerContext): Boolean {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88462)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext_: LayerContext): ParentKind {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88461)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ParentKind
            }
        }
        return layerContext.features.`竖屏第四行`
    }

    override fun getServiceType(layerContext_: LayerContext): LayerIndex {
        // The cast is kept although the fixed INDEX_2 answer does not use the context; it still
        // gives the proxy a LiveLayerContext and rejects other types.
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88458)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LayerIndex
            }
        }
        return LayerIndex.INDEX_2
    }

    /**
     * A new builder is made on each call, so if features.`竖屏第三行` points at a different element,
     * the next call anchors this row to that one.
     */
    override fun getLayerState(layerContext_: LayerContext): ConstraintBuilder {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88460)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ConstraintBuilder
            }
        }
        // Full width (-1) and wrap height (-2), with no margin. The top edge is tied to the bottom
        // of features.`竖屏第三行`, so this row sits directly below that element.
        return LiveUtils.createLayerConstraint(layerContext, "layerContext", -1f, -2f)
                .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`竖屏第三行`, ConstraintBuilder.Side.BOTTOM)
    }
}
