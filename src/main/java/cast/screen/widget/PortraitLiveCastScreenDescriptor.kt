/*
 * Declares a service-index layer that shows the portrait cast-screen widget to viewers. isVisible
 * walks nested checks in order: not the anchor, portrait, stream not horizontal, one of two room
 * auth flags equal to 1, and finally not a center paid live. Every failed check falls through to
 * false.
 */
package cast.screen.widget

import app.ui.widgetfactory.LayerIndex
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.sdk.base.ui.room.context.getRoom
import app.live.sdk.base.ui.room.context.isAnchor
import app.live.sdk.base.ui.room.context.isPortrait
import app.logging.LogUtils
import com.bytedance.android.livesdk.castscreen.views.PortraitCastScreenServiceWidget
import app.live.layer.LiveLayerContext
import app.live.ticketsale.PaidLiveUtils
import com.bytedance.ies.sdk.widgets.Widget

class PortraitLiveCastScreenDescriptor : ViewLayer<LiveLayerContext>() {
    override fun getParentType(layerContext: LiveLayerContext): ParentKind {//parent确定
        return layerContext.features.`竖屏流投屏`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_SERVICE
    }

    override val widgetClass: Class<out Widget>
        get() = PortraitCastScreenServiceWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        if (!isAnchor(layerContext)) {
            if (isPortrait(layerContext)) {
                val orientation = layerContext.liveSession?.currentRoom?.value?.streamUrl?.streamOrientation
                // An orientation of 0 defers to the session's output listener and treats a missing
                // listener as not horizontal. Any other value counts as horizontal only when it
                // equals 2, so 1 or a null orientation gives false and the checks continue.
                val isHorizontal = if (orientation == 0) {
                    layerContext.liveSession?.liveRoomOutputListener?.value?.invoke() ?: false
                } else {
                    orientation == 2
                }
                LogUtils.info("PortraitLiveCastScreenWidgetDescriptor", "orientation = ${orientation}, isHorizontal = ${isHorizontal}")

                //横屏直播不显示
                if(!isHorizontal){
                    val room = getRoom(layerContext)
                    val isExplicit = room?.roomAuthStatus
                    // The explicit flag is checked before castScreen, and either one equal to 1
                    // leads to the same paid-live result. For example, castScreenExplicit 0 with
                    // castScreen 1 still reaches the second check and can show the widget.
                    if (room != null && isExplicit != null && isExplicit.castScreenExplicit == 1) {
                        return !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)
                    }
                    if (getRoom(layerContext)?.roomAuthStatus?.castScreen == 1) {
                        return !PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)
                    }
                }
            }
        }
        return false
    }
}
