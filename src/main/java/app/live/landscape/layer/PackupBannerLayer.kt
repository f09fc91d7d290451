/*
 * Sets up a view layer that shows a bottom-right banner widget. Whether the layer is retained and
 * interactive depends on one feature switch, the widget class depends on a config value, and the
 * constraint places it against the parent's left and bottom edges. Several methods cast the
 * context to LiveLayerContext, so any other LayerContext throws ClassCastException.
 */
package app.live.landscape.layer

import app.live.sdk.core.platform.feature.toggle.LayerFeatureSwitch
import app.lifecycle.room.room
import app.lifecycle.room.isPortrait
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerContainerWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.Widget

class PackupBannerLayer : LightViewLayer<LayerContext>() {
    /**
     * Uses the same condition as isInteractive, so both flags always change together.
     */
    override fun isRetained(): Boolean {
        return LayerFeatureSwitch.isEnabled()
    }

    override fun isInteractive(): Boolean {
        return LayerFeatureSwitch.isEnabled()
    }

    /**
     * Read on every access: only a config value of exactly 1 selects the container widget, and any
     * other value selects the plain banner widget.
     */
    override val widgetClass: Class<out Widget> get() {
        return if (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.getValue() == 1)
            BottomRightBannerContainerWidget::class.java
        else
            BottomRightBannerWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        // The orientation is queried, but this layer is never reported as visible.
        (layerContext as LiveLayerContext).isPortrait
        return false
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`横屏右下banner`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, -2f)
                .constrainToParent(LEFT, LEFT, 12f)
                .constrainToParent(BOTTOM, BOTTOM, 70f)
                .also {
                    // A missing room or auth status gives null, which fails the comparison and
                    // yields 0; only enableBanner equal to 2 yields 8.
                    it.lastIndex = if ((layerContext as LiveLayerContext).room?.mRoomAuthStatus?.enableBanner == 2) 8 else 0
                }
    }
}
