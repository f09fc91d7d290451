/*
 * Declares RoomcatWidget as a retained layer at index INDEX_2 under its own parent feature, using
 * a builder made from (-1, -1).
 */
package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.ui.RoomcatWidget
import com.bytedance.ies.sdk.widgets.Widget

class RoomcatLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return RoomcatWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // Returns false for every context, whatever the orientation or room state.
        return false
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`小猫看播间`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Neither value changes with orientation, unlike the portrait and landscape builders in
        // the other layers.
        return ConstraintBuilder(-1.0f, -1.0f)
    }

    override fun isRetained(): Boolean {
        return true
    }
}
