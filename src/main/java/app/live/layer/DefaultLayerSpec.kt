/*
 * Declares a full-size INDEX_6 layer under the `默认层` feature entry. It supplies no widget class
 * and no data provider, and its visibility check always returns false.
 */
package app.live.layer

import android.view.ViewGroup.LayoutParams
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.ies.sdk.widgets.Widget

class DefaultLayerSpec : LightViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`默认层`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        // The anchor check is still evaluated, but this layer is never shown.
        (layerContext as LiveLayerContext).isAnchor
        return false
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        // MATCH_PARENT is -1, giving -1f for both width and height.
        return ConstraintBuilder(LayoutParams.MATCH_PARENT.toFloat(), LayoutParams.MATCH_PARENT.toFloat())
    }

    /**
     * Returns null, and so does widgetClass below, so this spec names nothing to build.
     */
    override fun getDataProvider(): WidgetFactory<out LayerContext>? = null

    override val widgetClass: Class<out Widget>?
        get() = null

    /**
     * Stays retained even though it is never visible.
     */
    override fun isRetained(): Boolean = true
}
