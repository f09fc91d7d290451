package live.placeholder.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.layer.LiveLayerContext
import app.lifecycle.room.isLandscape
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import live.player.state.PlayerStateA
import widget.placeholder.PlaceholderWidgetProvider

/**
 * Placeholder for a single view, pinned to the bottom-left of its parent and shown only in
 * landscape.
 */
class SingleViewPlaceHolderLayer : LightViewLayer() {

    val placeHolder: SingleViewPlaceHolder = SingleViewPlaceHolder()

    override fun getUIAdapter(): WidgetFactory<LiveLayerContext> =
        PlaceholderWidgetProvider(placeHolder, PlayerStateA)

    /**
     * Not retained, so the layer is not kept once it stops applying to the room.
     */
    override fun isRetained() = false

    /**
     * Landscape only. The portrait counterpart of this placeholder is StackedPlaceHolderLayer.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        return layerContext.isLandscape()
    }

    override fun getParentType(layerContext: LayerContext): ParentKind? {
        layerContext as LiveLayerContext
        return layerContext.features.placeholderParent
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        // Offsets are measured from the parent's left and bottom edges, so the placeholder stays
        // at the same corner whatever the parent's size.
        return ConstraintBuilder(-2f,
                -2f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT,
                    17f)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM,
                ConstraintBuilder.Side.BOTTOM, 76f)

    }

    override fun getWidgetClass2(): Class<out Widget> = SingleViewPlaceHolder::class.java
}
