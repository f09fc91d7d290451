/*
 * Supplies VSVisionTetris to a Tetris layer that shows only in portrait, sits under
 * layoutMode.layerTag53 at INDEX_2, and fills the area beneath the virtual player. Each override
 * first offers its call to PatchProxy and returns a supported patch result instead of the default.
 * Its left and right edges match the player's, its top attaches to the player's bottom, and its
 * bottom attaches to the parent's bottom.
 */
package app.live.vs.layer

import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.camera.VSVisionTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsVisionLayer : TetrisLayer<LayerContext>() {

    /**
     * With no patch, each call returns a new VSVisionTetris instance.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            48716
        )
        if (patchProxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchProxyResult.result as Tetris<out LayerContext>
        }

        return VSVisionTetris()
    }

    /**
     * Visibility follows context.isPortrait, so the layer is hidden in landscape.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48713
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            context.isPortrait
        }
    }

    /**
     * Unless patched, the parent is layoutMode.layerTag53 from the current layout mode.
     */
    override fun getParentType(context: LayerContext): ParentKind {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48717
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ParentKind
        } else {
            context.layoutMode.layerTag53
        }
    }

    /**
     * INDEX_2 is shared with VsAudienceOperateLayer, while the full-player layers here use
     * INDEX_0.
     */
    override fun getServiceType(context: LayerContext): LayerIndex {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48715
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayerIndex
        } else LayerIndex.INDEX_2
    }

    /**
     * Left and right match the player anchor. Top goes to the player's bottom, not its top, and
     * bottom is constrained to the parent's bottom with no offset argument. The result is the
     * strip from under the player to the container's bottom.
     */
    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48714
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ConstraintBuilder
        } else {
            ConstraintBuilder(0f, 0f)
                .addRule(
                    Side.LEFT,

                    context.layoutMode.virtualPlayerAnchor,

                    Side.LEFT
                )
                .addRule(
                    Side.RIGHT,

                    context.layoutMode.virtualPlayerAnchor,
                    Side.RIGHT
                )
                .addRule(
                    Side.TOP,

                    context.layoutMode.virtualPlayerAnchor,

                    Side.BOTTOM
                ).constrainToParent(Side.BOTTOM, Side.BOTTOM)
        }
    }

    /**
     * A static patch hook shared by all instances and passed to every PatchProxy call in this
     * class.
     */
    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
