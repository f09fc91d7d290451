/*
 * Declares the layer that hosts OfficialInspectorWidget in a room. It is visible only to the
 * anchor in VIDEO live mode, takes its parent kind from a room features value and sits at
 * LayerIndex.INDEX_5. It is pinned 8 units from the parent's right edge, at the parent's top.
 * Every callback casts LayerContext to RoomContext, so any other context type throws
 * ClassCastException. The layer reports itself as not retained.
 */
package app.live.discovery.inspector

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.RoomContext
import app.lifecycle.room.liveMode
import app.lifecycle.room.isAnchor
import app.live.model3.LiveMode
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget
import com.bytedance.ies.sdk.widgets.Widget

class InspectorLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return OfficialInspectorWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        return (layerContext as RoomContext).run {
            isAnchor && liveMode == LiveMode.VIDEO
        }
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as RoomContext).run {
            features.`官方巡查员主播侧右上角widget`
        }
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 8f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 0f)
    }

    override fun isRetained(): Boolean {
        return false
    }
}
