/*
 * Shows a single-view placeholder only in landscape, pinned at fixed offsets from the parent's
 * bottom-left corner. The placeholder instance goes to a PlaceholderWidgetProvider with
 * PlayerStateA, and widgetClass names the same widget type.
 */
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

class SingleViewPlaceHolderLayer : LightViewLayer<LiveLayerContext>() {

    val placeHolder: SingleViewPlaceHolder = SingleViewPlaceHolder()

    override fun getDataProvider(): WidgetFactory<out LayerContext> =
        PlaceholderWidgetProvider(placeHolder, PlayerStateA)

    override fun isRetained() = false

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isLandscape
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`横屏左下角电商容器`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        // Always INDEX_5, which matches the index RightCardPlaceHolderLayer uses in landscape.
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // The offsets 17 and 76 are literals passed straight to the builder. Unlike
        // RightCardPlaceHolderLayer, nothing here is read from dimens or converted with pxToDp, so
        // the position does not change with device resources or room state.
        return ConstraintBuilder(-2f,
                -2f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT,
                    17f)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM,
                ConstraintBuilder.Side.BOTTOM, 76f)

    }

    override val widgetClass: Class<out Widget>? get() = SingleViewPlaceHolder::class.java
}
