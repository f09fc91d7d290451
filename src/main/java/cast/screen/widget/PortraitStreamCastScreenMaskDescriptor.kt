/*
 * Describes a light mask layer that puts PortraitStreamCastScreenMaskWidget at index 0 in the
 * stream parent. It uses default constraints and an event sourced from the feature set.
 * isAvailable shows it only to a non-anchor viewer of a room marked as not star whose centre room
 * is purchased. It then also needs casting allowed and a portrait room.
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
    override fun getParentKind(layerContext: LiveLayerContext): ParentKind {
        return layerContext.featureSet.streamParentKind
    }

    override fun getLayerIndex(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_0
    }

    override fun getLayerEvent(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder.presets.defaultConstraint()
    }

    override fun getLayerSize(layerContext: LiveLayerContext): LayerEvent {
        return LayerEvent().withSource(layerContext.featureSet.layerEventSource)
    }

    override fun getWidgetClass(): Class<out Widget> {
        return PortraitStreamCastScreenMaskWidget::class.java
    }

    override fun isAvailable(layerContext: LiveLayerContext): Boolean {
        // isStar must be exactly false, so a null room or a null flag hides the layer instead of
        // showing it.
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
