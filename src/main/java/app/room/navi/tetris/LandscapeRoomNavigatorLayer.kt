/*
 * Hosts LandscapeRoomNavigatorTetris under the `横屏导航栏` feature whenever the room is neither
 * portrait nor an audience media room. Its layout depends on LandscapeStyle. With the new style,
 * its left edge is tied 28f from the left edge of the `横屏左上角返回` slot that LandscapeNavigatorLayer
 * fills. Otherwise it keeps the portrait navigators' top-only rule. Each override lets a supported
 * PatchProxy result from changeQuickRedirect replace its default.
 */
package app.room.navi.tetris

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isPortrait
import app.live.landscape.LandscapeStyle
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.live.room.navi.tetris.LandscapeRoomNavigatorTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：横屏页 Navi tetris layer
 *
 */
class LandscapeRoomNavigatorLayer : TetrisLayer<RoomContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31811)
            return if (proxy.isSupported) {
                proxy.result as Tetris<out LayerContext>
            } else LandscapeRoomNavigatorTetris()
        }

    override fun isVisible(layerContext: RoomContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31813)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Example: a landscape audience media room gives !(false || true) = false, so the layer is
        // hidden. A portrait room is hidden whatever its room type.
        return !(layerContext.isPortrait || layerContext.isAudienceMediaRoom)

    }

    /**
     * This parent differs from `横屏左上角返回`, which this layer only uses as a reference
     * for its left edge.
     */
    override fun getParentType(layerContext: RoomContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31812)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`横屏导航栏`
        }
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31810)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_2
        }
    }

    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31809)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // The style is checked on every call, so the constraints follow what LandscapeStyle
            // reports at that moment. The new style passes size arguments -2f and 52f and adds a
            // left-to-left rule against `横屏左上角返回` with 28f. The old style passes -1f and 52f with
            // only the top rule.
            if (LandscapeStyle.isNewStyleEnabled()) {
                ConstraintBuilder(-2f, 52f)
                    .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
                    .addRule(ConstraintBuilder.Side.LEFT, layerContext.features.`横屏左上角返回`, ConstraintBuilder.Side.LEFT, 28f)
            } else {
                ConstraintBuilder(-1f, 52f)
                    .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
