/*
 * Mirrors the anchor navigator layer for viewers who are not the anchor: in portrait rooms it
 * hosts AudienceRoomNavigatorTetris under the `竖屏第一行` feature at LayerIndex.INDEX_2. Each override
 * hands its arguments and its own index to PatchProxy.proxy with changeQuickRedirect. A supported
 * result, cast to the return type, replaces the built-in answer.
 */
package app.room.navi.tetris

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.live.room.navi.tetris.AudienceRoomNavigatorTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：房间页Navi tetris layer
 *
 */
class AudienceRoomNavigatorLayer : TetrisLayer<RoomContext>() {
    /**
     * Builds a new AudienceRoomNavigatorTetris on every call the redirect does not handle; no
     * instance is cached.
     */
    override fun getTetris(): Tetris<out LayerContext> {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31801)
            return if (proxy.isSupported) {
                proxy.result as Tetris<out LayerContext>
            } else AudienceRoomNavigatorTetris()
        }

    override fun isVisible(layerContext: RoomContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31803)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // For example, a portrait context with isAnchor true gives false && true = false, which
        // leaves the `竖屏第一行` slot to AnchorRoomNavigatorLayer.
        return !layerContext.isAnchor &&
            layerContext.isPortrait
    }

    override fun getParentType(layerContext: RoomContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31802)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`竖屏第一行`
        }
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31800)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_2
        }
    }

    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31799)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // Matches the anchor layer's rule exactly: size arguments -1f and 52f, and the top
            // edge on the parent's top with no margin. Whichever of the two layers is visible is
            // therefore laid out the same way in the same parent.
            ConstraintBuilder(-1f, 52f)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
