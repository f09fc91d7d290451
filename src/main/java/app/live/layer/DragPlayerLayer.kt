/*
 * Declares the layer for DragPlayerWidget: it is visible in every room state, placed under the
 * features' 你画我猜场景预览流小窗 parent at LayerIndex.INDEX_5, and reports itself as retained.
 */
package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.ui.DragPlayerWidget
import com.bytedance.ies.sdk.widgets.Widget

class DragPlayerLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() = DragPlayerWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean = true

    override fun getParentType(layerContext: LiveLayerContext): ParentKind =
        layerContext.features.`你画我猜场景预览流小窗`

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex = LayerIndex.INDEX_5

    /**
     * The layout comes from the two size arguments alone, with no edge constraints.
     */
    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder =
        ConstraintBuilder(-1f, -1f)

    override fun isRetained(): Boolean = true
}
