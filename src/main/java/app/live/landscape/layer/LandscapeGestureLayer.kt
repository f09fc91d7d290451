/*
 * Declares a retained light-view layer that hosts the landscape gesture widget. The layer is shown
 * only to non-anchor viewers in a non-portrait room, and only when a setting allows it. The layer
 * framework asks it for a widget class, a visibility decision, a parent kind taken from the
 * context's features, and a 200 by 36 box pinned to all four parent sides.
 */
package app.live.landscape.layer

import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.constraint.ConstraintBuilder.Side.TOP
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeGestureWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.Widget

class LandscapeGestureLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return LandscapeGestureWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        // The context is cast to LiveLayerContext, so any other LayerContext passed here throws
        // ClassCastException. A portrait room or the anchor short-circuits to false before the
        // setting is read.
        return if ((layerContext as LiveLayerContext).isPortrait || layerContext.isAnchor) {
            false
        } else {
            LiveSettingKeys.LIVE_LANDSCAPE_GESTURE_BRIGHTNESS_VOLUME_ENABLE.value
        }
    }

    override fun isRetained(): Boolean {
        return true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`横屏亮度和音量`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(200f, 36f)
                .constrainToParent(LEFT, LEFT)
                .constrainToParent(RIGHT, RIGHT)
                .constrainToParent(TOP, TOP)
                .constrainToParent(BOTTOM, BOTTOM)
    }

}
