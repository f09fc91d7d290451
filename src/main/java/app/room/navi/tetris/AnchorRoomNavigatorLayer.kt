/*
 * Places AnchorRoomNavigatorTetris as a layer in portrait rooms viewed by the anchor, and reports
 * its visibility, parent feature, LayerIndex and constraints for a RoomContext. Every override
 * first calls PatchProxy.proxy with the shared changeQuickRedirect, its arguments and its own
 * index. When the result isSupported, that result is cast and returned instead of the default
 * below it.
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
import com.bytedance.android.live.room.navi.tetris.AnchorRoomNavigatorTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：房间页主播用户窗口Navi tetris layer
 *
 */
class AnchorRoomNavigatorLayer : TetrisLayer<RoomContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31796)
            return if (proxy.isSupported) {
                proxy.result as Tetris<out LayerContext>
            } else AnchorRoomNavigatorTetris()
        }

    override fun isVisible(layerContext: RoomContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31798)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Both conditions must hold. AudienceRoomNavigatorLayer uses !isAnchor with the same
        // isPortrait test, so any portrait context shows exactly one of the two layers, and a
        // non-portrait context shows neither.
        return layerContext.isAnchor &&
            layerContext.isPortrait
    }

    override fun getParentType(layerContext: RoomContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31797)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`竖屏第一行`
        }
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31795)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_2
        }
    }

    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31794)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // Adds only a top-to-top rule with no margin, using the size arguments -1f and 52f; no
            // horizontal rule is set.
            ConstraintBuilder(-1f, 52f)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
