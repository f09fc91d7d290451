/*
 * Decides whether and where a game cast-screen entry widget appears in a live room layer. Each
 * override first calls PatchProxy.proxy with changeQuickRedirect and a method id. If the proxy
 * reports isSupported, its result is cast and returned instead of the method's own logic.
 * Otherwise, isVisible shows the entry only to non-anchors when isValvoDor is false, the stream
 * counts as horizontal, castScreenExplicit is 1 and the room is not a center paid live. The layout
 * methods place it relative to the player container feature.
 */
package cast.screen.widget

import app.live.ticketsale.PaidLiveUtils
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.layer.LiveLayerContext
import app.lifecycle.room.room
import app.live.sdk.base.ui.room.context.isAnchor
import app.lifecycle.room.isValvoDor
import app.logging.LogUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.castscreen.views.GameCastScreenEntryWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.constraint.LayerEvent

class GameCastScreenEntryLayerDescriptor : LightViewLayer<LayerContext>() {
    companion object {

        /**
         * Passed as the redirect argument by all five proxy checks in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>
        get() = GameCastScreenEntryWidget::class.java

    override fun isVisible(roomContext: LayerContext): Boolean {
        // Assumes the caller passes a LiveLayerContext; any other LayerContext throws
        // ClassCastException before the proxy check runs.
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35307)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            val currentRoom = layerContext.liveSession?.currentRoom?.value
            val orientation = currentRoom?.streamUrl?.streamOrientation
            // Orientation 0 defers to the liveRoomOutputListener callback, and a missing session
            // or listener counts as not horizontal. Any other value counts only if it equals 2, so
            // a null orientation gives false. For example, orientation 2 gives true without
            // calling the listener.
            val isHorizontal = if (orientation != null && orientation == 0) {
                layerContext.liveSession?.liveRoomOutputListener?.value?.invoke() ?: false
            } else {
                orientation == 2
            }
            LogUtils.info("GameCastScreenEntryWidgetDescriptor", "orientation = $orientation, isHorizontal = $isHorizontal")
            // All five conditions must hold. Because && short-circuits, isCenterPaidLive is
            // consulted only when the earlier checks pass. A null room or auth status makes the
            // castScreenExplicit comparison false.
            !isAnchor(layerContext) && !layerContext.isValvoDor && isHorizontal &&
                layerContext.room?.roomAuthStatus?.castScreenExplicit == 1 &&
                !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)
        }
    }

    override fun getParentType(roomContext: LayerContext): ParentKind {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35305)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`投屏入口`
        }
    }

    override fun getServiceType(roomContext: LayerContext): LayerIndex {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35303)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_2
        }
    }

    override fun getLayerState(roomContext: LayerContext): ConstraintBuilder {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35304)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // Sized -2 by -2, with the right edge 12 inside the parent's right edge and the top 12
            // below the top of the player container feature.
            ConstraintBuilder(-2f, -2f)
                .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 12f)
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    layerContext.features.`播放器的虚拟容器`,
                    ConstraintBuilder.Side.TOP,
                    12f
                )
        }
    }

    override fun getParentKind(roomContext: LayerContext): LayerEvent {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35306)
        return if (proxy.isSupported) {
            proxy.result as LayerEvent
        } else {
            // Lists the same container that getLayerState uses for its top rule.
            LayerEvent().add(layerContext.features.`播放器的虚拟容器`)
        }
    }

    /**
     * Always true here, whereas the live-connect descriptor returns false.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
