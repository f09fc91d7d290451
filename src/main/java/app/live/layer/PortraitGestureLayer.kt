package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isValvoDor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.widget.PortraitGestureWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer

/**
 * @see com.bytedance.android.livesdk.chatroom.widget.PortraitGestureWidget
 */
class PortraitGestureLayer : LightViewLayer() {
    override fun getWidgetClass2(): Class<out Widget> {
        return PortraitGestureWidget::class.java
    }

    override fun shouldShow(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Needs both portrait and a VS room; a VS room in landscape gets the shadow but no gesture
        // layer.
        return layerContext.isPortrait && layerContext.isValvoDor
    }

    override fun getLayerPosition(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.portraitGestureParent
    }

    override fun getLayerIndex(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        // INDEX_1 is one above the shadow layer's INDEX_0.
        return LayerIndex.INDEX_1
    }

    override fun buildLayout(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext

        // Bound to the player container on all four edges, matching the shadow's area, but without
        // setting matchConstraint.
        return ConstraintBuilder(0f, 0f)
            .addRule(ConstraintBuilder.Side.LEFT, layerContext.features.playerContainer, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.RIGHT, layerContext.features.playerContainer, ConstraintBuilder.Side.RIGHT)
            .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.features.playerContainer, ConstraintBuilder.Side.BOTTOM)
            .addRule(ConstraintBuilder.Side.TOP, layerContext.features.playerContainer, ConstraintBuilder.Side.TOP)
    }

    /**
     * Not retained, like the shadow layer.
     */
    override fun isRetained(): Boolean {
        return false
    }
}
