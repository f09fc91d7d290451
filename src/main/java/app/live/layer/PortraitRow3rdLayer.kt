/*
 * Describes the third portrait row as a TetrisLayer whose content is a PortraitRow3rdTetris and
 * whose size and anchor come from getLayerState. Every override first passes its arguments to
 * PatchProxy when the static changeQuickRedirect is set, and returns the proxy's result if it is
 * marked supported; otherwise it returns its fixed answer. Each LayerContext override casts to
 * LiveLayerContext before the patch check, so only a LiveLayerContext is accepted. The row is
 * positioned against features.`竖屏第一行` while its parent is features.`竖屏第三行`, so two entries on the
 * same features object together decide where it appears.
 */
package app.live.layer

import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import live.util2.LiveUtils
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRow3rdTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.layer.LayerContext

/**
 * Third portrait row: shown only in portrait, drawn at LayerIndex.INDEX_2, under the parent chosen
 * by features.`竖屏第三行`.
 */
class PortraitRow3rdLayer : TetrisLayer<LayerContext>() {
    companion object {
        /**
         * Shared by all instances of this class and separate from the hook field of any other
         * layer class.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds a new PortraitRow3rdTetris on each call unless a patch supplies one; the layer keeps
     * no field holding it.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy
                    .proxy(arrayOfNulls<Any?>(0), this, patch,
                            false, 88454)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Tetris<LayerContext>
            }
        }
        return PortraitRow3rdTetris()
    }

    override fun isVisible(layerContext_: LayerContext): Boolean {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88457)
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
                    this, patch, false, 88456)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ParentKind
            }
        }
        return layerContext.features.`竖屏第三行`
    }

    override fun getServiceType(layerContext_: LayerContext): LayerIndex {
        // The fixed answer ignores the context, but the cast still throws for any other
        // LayerContext type and hands the proxy a typed argument.
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88453)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LayerIndex
            }
        }
        return LayerIndex.INDEX_2
    }

    /**
     * Builds a fresh ConstraintBuilder on each call and reads features.`竖屏第一行` at that moment. For
     * example, if that element's bottom is at 100, this row spans 128 to 188 in the same units.
     */
    override fun getLayerState(layerContext_: LayerContext): ConstraintBuilder {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88455)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ConstraintBuilder
            }
        }
        // Full width (-1) and a fixed height of 60, with the top edge 28 below the bottom of
        // features.`竖屏第一行`.
        return LiveUtils.createLayerConstraint(layerContext, "layerContext", -1f, 60f)
                .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`竖屏第一行`, ConstraintBuilder.Side.BOTTOM,
                        28f)
    }
}
