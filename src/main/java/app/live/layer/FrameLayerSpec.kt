/*
 * Unlike the widget-backed layers, this PriorityLayer creates its own view, a bare FrameLayout. It
 * places that view with the builder's default constraints under the `通用的5_5层容器` feature entry, and
 * shows it only to the anchor.
 */
package app.live.layer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.PriorityLayer
import app.lifecycle.room.isAnchor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex

class FrameLayerSpec : PriorityLayer<LayerContext>() {
    override fun createView(context: Context): View {
        // The FrameLayout is returned empty, and nothing here adds children.
        return FrameLayout(context)
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`通用的5_5层容器`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        return (layerContext as LiveLayerContext).isAnchor
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        // Uses createDefault instead of explicit MATCH_PARENT sizes.
        return ConstraintBuilder.createDefault()
    }
}
