/*
 * Decides whether and how a game cast-screen live-connect widget is laid out in the live room. As
 * in the entry descriptor, each override first consults PatchProxy and returns its result when
 * isSupported. isVisible hides the widget for anchors. Otherwise it shows the widget through
 * either an unpaid path (a cast flag is 1, the stream is horizontal, and the room is not a center
 * paid live) or a paid path (castScreen is 1 and the center room is purchased). getLayerState
 * builds a real layout only in video layout. There it fills the player container, except for a
 * portrait center paid live, which gets a fixed top band.
 */
package cast.screen.widget

import app.live.ticketsale.PaidLiveUtils
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.interaction.VideoViewParams
import app.live.layer.LiveLayerContext
import app.lifecycle.room.room
import app.live.sdk.base.ui.room.context.isAnchor
import app.lifecycle.room.isVideoLayout
import app.logging.LogUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.castscreen.views.GameCastScreenLiveConnectWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameCastScreenLiveConnectLayerDescriptor : LightViewLayer<LayerContext>() {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>
        get() = GameCastScreenLiveConnectWidget::class.java
    override fun isVisible(roomContext: LayerContext): Boolean {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35314)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // First holds the orientation result, then is overwritten with the final visibility.
            // After the branch below, it no longer means horizontal.
            var isHorizontal: Boolean
            // This return exits isVisible itself, so for anchors no orientation is read, nothing
            // is logged and the nested proxy checks never run.
            if (isAnchor(layerContext)) {
                return false
            }
            val currentRoom = layerContext.liveSession?.currentRoom?.value
            val orientation = currentRoom?.streamUrl?.streamOrientation
            // Same rule as the entry descriptor: 0 asks the output listener, which gives false
            // when absent; otherwise only 2 counts as horizontal.
            isHorizontal = if (orientation != null && orientation == 0) {
                layerContext.liveSession?.liveRoomOutputListener?.value?.invoke() ?: false
            } else {
                orientation == 2
            }
            LogUtils.info("GameCastScreenLiveWidgetDescriptor", "orientation = $orientation, isHorizontal = $isHorizontal")
            // A nested proxy check with its own id covers only the unpaid permission test; this
            // val shadows the outer proxy.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35310)
            val isLiveUnpaidVisible = if (proxy.isSupported) {
                proxy.result as Boolean
            } else {
                // Either flag equal to 1 is enough; a null room or auth status makes both
                // comparisons false.
                layerContext.room?.mRoomAuthStatus?.castScreen == 1 ||
                    layerContext.room?.mRoomAuthStatus?.castScreenExplicit == 1
            }
            // Example: castScreen 1, orientation 2 and not a center paid live gives true. If any
            // part fails, the paid path decides instead, and it ignores orientation. So a vertical
            // stream still shows the widget when castScreen is 1 and the room is purchased.
            if (isLiveUnpaidVisible && isHorizontal && !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)) {
                isHorizontal = true
            } else {
                // A third proxy id wraps the paid permission test, which accepts castScreen only,
                // not castScreenExplicit.
                val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35308)
                val isLivePaidVisible = if (proxy.isSupported) {
                    proxy.result as Boolean
                } else {
                    val room = layerContext.room
                    room?.mRoomAuthStatus?.castScreen == 1
                }
                isHorizontal = isLivePaidVisible && PaidLiveUtils.isCenterRoomPurchased(layerContext.dataCenter)
            }
            isHorizontal
        }
    }

    override fun getParentType(roomContext: LayerContext): ParentKind {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35312)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`投屏`
        }
    }

    override fun getServiceType(roomContext: LayerContext): LayerIndex {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35309)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            LayerIndex.INDEX_0
        }
    }

    override fun getLayerState(roomContext: LayerContext): ConstraintBuilder {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35311)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else if (layerContext.isVideoLayout) {
            // A missing entry leaves width and height at 0, which does not count as horizontal.
            val params = layerContext.dataCenter?.get<VideoViewParams?>("live_render_view_params", null)
            // Example: width 1920 and height 1080 is horizontal. Width 1080 and height 1920, equal
            // sides or missing params are not.
            val isHorizontal = (params?.width ?: 0) > (params?.height ?: 0)
            // Width greater than height, or any room that is not a center paid live, takes the
            // full-container layout. Only a non-horizontal center paid live reaches the fixed-top
            // branch.
            if (isHorizontal || !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)) {
                // Sized 0 by 0, with all four edges tied to the matching edges of the player
                // container feature.
                ConstraintBuilder(0f,0f)
                    .addRule(
                        ConstraintBuilder.Side.LEFT,
                        layerContext.features.`播放器的虚拟容器`,
                        ConstraintBuilder.Side.LEFT
                    )
                    .addRule(
                        ConstraintBuilder.Side.RIGHT,
                        layerContext.features.`播放器的虚拟容器`,
                        ConstraintBuilder.Side.RIGHT
                    )
                    .addRule(
                        ConstraintBuilder.Side.BOTTOM,
                        layerContext.features.`播放器的虚拟容器`,
                        ConstraintBuilder.Side.BOTTOM
                    )
                    .addRule(
                        ConstraintBuilder.Side.TOP,
                        layerContext.features.`播放器的虚拟容器`,
                        ConstraintBuilder.Side.TOP
                    )
            } else {
                // 竖屏付费直播时固定在顶部
                ConstraintBuilder(0f,211f)
                    .constrainToParent(
                        ConstraintBuilder.Side.TOP,
                        ConstraintBuilder.Side.TOP,
                        160f
                    )
            }
        } else {
            // Outside video layout, orientation and payment are not checked and default
            // constraints are used.
            ConstraintBuilder.createDefault()
        }
    }

    override fun getParentKind(roomContext: LayerContext): LayerEvent {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35313)
        return if (proxy.isSupported) {
            proxy.result as LayerEvent
        } else {
            // Builds a LayerEvent with nothing added, unlike the entry descriptor, which adds the
            // player container.
            LayerEvent().build()
        }
    }

    override fun isRetained(): Boolean {
        // Always false here, whereas the entry descriptor returns true.
        return false
    }
}
