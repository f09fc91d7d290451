/*
 * Sizes and positions a layer for ShadowPlayerWidget from render-view params stored in the
 * DataCenter. It sits at INDEX_0 rather than the INDEX_6 used by the other layers and is hidden
 * for the anchor. When the params are present, the layer takes their width and height. It is
 * pinned to the parent's top with their marginTop, and to the parent's left and right edges with
 * zero offset. Otherwise it falls back to an empty builder marked gone.
 */
package app.live.layer

import com.bytedance.android.livesdk.chatroom.widget.ShadowPlayerWidget
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.live.interaction.VideoViewParams
import app.common.util.pxToDp
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.ies.sdk.widgets.Widget

class ShadowPlayerLayerSpec : LightViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`播放器的虚拟容器`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_0
    }

    override  fun isVisible(layerContext: LayerContext): Boolean {
        return !(layerContext as LiveLayerContext).isAnchor
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LiveLayerContext
        val dataCenter = context.dataCenter
        // A null dataCenter and a missing "live_render_view_params" entry both lead to the
        // fallback below.
        val videoViewParams = dataCenter?.get<VideoViewParams>("live_render_view_params", null)
        if (videoViewParams != null) {
            val constraintBuilder =
                ConstraintBuilder(width = videoViewParams.width.pxToDp(), height = videoViewParams.height.pxToDp())
            constraintBuilder.addParentRule(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, videoViewParams.marginTop)
            constraintBuilder.addParentRule(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, 0)
            constraintBuilder.addParentRule(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 0)
            return constraintBuilder
        }
        val constraintBuilder = ConstraintBuilder()
        constraintBuilder.lastIndex = 8 //GONE
        return constraintBuilder
    }

    override val widgetClass: Class<out Widget>?
        get() = ShadowPlayerWidget::class.java

    override fun isRetained(): Boolean = false
}
