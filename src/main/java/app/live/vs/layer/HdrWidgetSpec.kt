/*
 * Declares a retained layer that hosts VSVideoHDRWidget under tag 36. The widget is always
 * visible. Its placement depends on orientation and room type, and getLayerState chooses one of
 * three layouts. Landscape fills the parent. Portrait aligns the widget with the virtual player
 * anchor, except in a center paid live whose render view is not wider than tall, which uses a
 * fixed box offset from the top.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.interaction.VideoViewParams
import app.live.ticketsale.PaidLiveUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.hdr.VSVideoHDRWidget
import com.bytedance.ies.sdk.widgets.Widget

class HdrWidgetSpec : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() =
        VSVideoHDRWidget::class.java

    override fun isVisible(layerContext: LayerContext): Boolean =
        true

    override fun getParentType(layerContext: LayerContext): ParentKind =
        VsLayerConstants.layerTag36

    /**
     * Portrait gives INDEX_8 and landscape gives INDEX_4. A context with no data center counts as
     * portrait, so it gets INDEX_8.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex =
        if (layerContext.isPortrait) LayerIndex.INDEX_8 else LayerIndex.INDEX_4

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder? {
        return if (layerContext.isPortrait) {
            // The result is true only when the render view params are wider than tall, so
            // 1920x1080 gives true. Missing params or a missing data center give false, which
            // leaves the paid-live branch open.
            val isLandscapeLiveRoom = layerContext.dataCenter?.get<VideoViewParams>(
                "live_render_view_params", null
            )?.let { it.width > it.height } ?: false

            // A 1080x1920 render view in a center paid live takes the fixed box. A 1920x1080 view
            // falls through to the anchored layout.
            if (!isLandscapeLiveRoom && PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)) {
                ConstraintBuilder(0f, 211f)
                    .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 160f)
            } else {
                // Each edge is bound to the same edge of the virtual player anchor.
                ConstraintBuilder(0f, 0f)
                    .addRule(ConstraintBuilder.Side.LEFT, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.LEFT)
                    .addRule(ConstraintBuilder.Side.RIGHT, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.RIGHT)
                    .addRule(ConstraintBuilder.Side.BOTTOM, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.BOTTOM)
                    .addRule(ConstraintBuilder.Side.TOP, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.TOP)
            }
        } else {
            ConstraintBuilder.createMatchParent()
        }
    }

    override fun isRetained(): Boolean =
        true

    /**
     * Each call builds and returns a new default LayerEvent.
     */
    override fun getParentKind(layerContext: LayerContext): LayerEvent? =
        LayerEvent().build()
}
