/*
 * Declares a layer that is always enabled, reports itself not visible, sits under the
 * widgetLoadTaskScheduler parent at INDEX_2 with default constraints, and gives no widget class.
 * Its widget comes through the nested ConfigWidgetFactory, which reads the subWidget from the live
 * session's plugin host.
 */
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

    override fun getDataProvider(): WidgetFactory<out LayerContext>? = ConfigWidgetFactory()

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return false
    }

    override fun getParentType(layerContext: LiveLayerContext) =
        layerContext.features.widgetLoadTaskScheduler

    override fun getServiceType(layerContext: LiveLayerContext) =
        LayerIndex.INDEX_2

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder.createDefault()
    }

    override val widgetClass: Class<out Widget>? get() {
        return null
    }

    class ConfigWidgetFactory : WidgetFactory<LayerContext> {
        override fun create(layerContext: LayerContext): Widget {
            // The cast assumes a LiveLayerContext. If any link in the safe-call chain is null, !!
            // throws NullPointerException instead of returning null.
            return (layerContext as LiveLayerContext).liveSession?.profitContext?.value?.pluginHost?.value?.subWidget!!
        }
    }
}
