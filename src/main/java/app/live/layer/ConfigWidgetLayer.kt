package app.live.layer

import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import app.layer.LayerContext

class ConfigWidgetLayer : LightViewLayer<LiveLayerContext>() {

    override fun isEnabled(): Boolean {
        return true
    }

    override val dataProvider: WidgetFactory<out LayerContext>
        get() = ConfigWidgetFactory()

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // Always reported as not visible, though the layer stays enabled and keeps its factory.
        return false
    }

    override fun getPosition(layerContext: LiveLayerContext) =
        layerContext.features.widgetLoadTaskScheduler

    override fun getLayerIndex(layerContext: LiveLayerContext) =
        LayerIndex.INDEX_2

    override fun createLayout(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder.createDefault()
    }

    override fun widgetClass(): Class<out Widget>? {
        // No widget class; the widget comes from ConfigWidgetFactory.
        return null
    }

    class ConfigWidgetFactory : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            // Any null link in the chain reaches the !! and throws NullPointerException. This
            // factory reads subWidget; FullScreenWidgetFactory reads mainWidget.
            return (layerContext as LiveLayerContext).liveSession?.profitContext?.value?.pluginHost?.value?.subWidget!!
        }
    }
}
