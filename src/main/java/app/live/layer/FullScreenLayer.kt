/*
 * Declares an always-enabled layer that reports itself not visible and sits under the
 * fullScreenPosition parent at INDEX_2. It gives no widget class; its widget is the plugin host's
 * mainWidget, obtained through the nested factory. Its constraints pin all four edges to the
 * parent.
 */
package app.live.layer

import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import app.layer.LayerContext

class FullScreenLayer : LightViewLayer<LiveLayerContext>() {
    override fun getDataProvider(): WidgetFactory<out LayerContext>? = FullScreenWidgetFactory()

    override fun isEnabled(): Boolean {
        return true
    }

    override val widgetClass: Class<out Widget>? get() {
        return null
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return false
    }

    override fun getParentType(layerContext: LiveLayerContext) =
        layerContext.features.fullScreenPosition

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Unlike its sibling layers, this one starts from the no-argument constructor rather than
        // createDefault. It then ties each side to the same side of the parent: left to left,
        // right to right, top to top and bottom to bottom.
        val constraintBuilder = ConstraintBuilder()
        return constraintBuilder.constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }

    class FullScreenWidgetFactory : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            // Follows the same chain as ConfigWidgetFactory but reads mainWidget. A context of
            // another type fails the cast, and a null link makes !! throw.
            return (layerContext as LiveLayerContext).liveSession?.profitContext?.value?.pluginHost?.value?.mainWidget!!
        }
    }
}
