/*
 * Hosts LandscapeNavigatorTetris in landscape rooms when LandscapeStyle reports the new style. The
 * layer sits under the `横屏左上角返回` feature at LayerIndex.INDEX_2, offset from that parent's top and
 * left edges. As in the other navigator layers, each override consults PatchProxy.proxy with
 * changeQuickRedirect and its own index before falling back to its default, and returns the cast
 * result only when isSupported.
 */
package app.room.navi.tetris

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isLandscape
import app.live.landscape.LandscapeStyle
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.live.room.navi.tetris.LandscapeNavigatorTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：横屏页Navi tetris layer
 *
 */
class LandscapeNavigatorLayer : TetrisLayer<RoomContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31806)
            return if (proxy.isSupported) {
                proxy.result as Tetris<out LayerContext>
            } else LandscapeNavigatorTetris()
        }

    override fun isVisible(layerContext: RoomContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31808)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // isLandscape is checked first, so LandscapeStyle.isNewStyleEnabled() is only called for
        // landscape contexts. The same style flag switches LandscapeRoomNavigatorLayer to a layout
        // placed against this layer's parent feature.
        return layerContext.isLandscape &&
            LandscapeStyle.isNewStyleEnabled()
    }

    override fun getParentType(layerContext: RoomContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31807)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`横屏左上角返回`
        }
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31805)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_2
        }
    }

    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31804)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // Uses ConstraintBuilder() without size arguments, unlike the navigator layers that
            // pass 52f. The top edge sits 10f below the parent's top, and the left edge sits 8f in
            // from the parent's left.
            ConstraintBuilder()
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 10.0f)
                .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, 8.0f)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
