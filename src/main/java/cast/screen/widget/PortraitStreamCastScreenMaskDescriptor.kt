/*
 * Declares a lightweight layer at index 0 that shows the portrait stream cast-screen mask widget.
 * It uses a default constraint and registers the player's virtual container feature as its parent
 * kind, while isVisible alone decides whether the mask appears.
 */
package cast.screen.widget

import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.sdk.base.ui.room.context.getRoom
import app.live.sdk.base.ui.room.context.isAnchor
import app.live.sdk.base.ui.room.context.isPortrait
import com.bytedance.android.livesdk.castscreen.views.PortraitStreamCastScreenMaskWidget
import app.live.layer.LiveLayerContext
import app.live.ticketsale.PaidLiveUtils
import com.bytedance.ies.sdk.widgets.Widget

class PortraitStreamCastScreenMaskDescriptor : LightViewLayer<LiveLayerContext>() {
    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`竖屏流投屏流蒙层`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_0
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder.createDefault()
    }

    override fun getParentKind(layerContext: LiveLayerContext): LayerEvent {
        return LayerEvent().add(layerContext.features.`播放器的虚拟容器`)
    }

    override val widgetClass: Class<out Widget>
        get() = PortraitStreamCastScreenMaskWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // Needs a non-anchor viewer, a room whose isStar is exactly false (a null room fails here)
        // and a purchased center room. Only then do castScreen equal to 1 and portrait mode
        // decide, so a purchased portrait room with castScreen 0 stays hidden.
        return if (!isAnchor(layerContext)
            && getRoom(layerContext)?.isStar == false
            && PaidLiveUtils.isCenterRoomPurchased(layerContext.dataCenter)
        ) {
             (getRoom(layerContext)?.mRoomAuthStatus?.castScreen == 1 && isPortrait(layerContext))
        } else {
            false
        }

    }

    override fun isRetained(): Boolean {
        return false
    }
}
