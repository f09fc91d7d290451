/*
 * Places the VSBottomRightBannerWidget layer. It is visible only when the video is not vertical,
 * is retained, and uses layer index 4. In portrait, its right edge follows the virtual player
 * anchor and its bottom is pinned to the parent's bottom. In landscape, both its left and bottom
 * edges follow that anchor.
 */
package banner

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.isPortrait
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.banner.VSBottomRightBannerWidget
import com.bytedance.ies.sdk.widgets.Widget

class VsBottomRightBannerDescriptor : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() = VSBottomRightBannerWidget::class.java

    override fun isVisible(layerContext: LayerContext): Boolean = !layerContext.isVerticalVideo()

    override fun getParentType(layerContext: LayerContext): ParentKind {
        // A null layoutMode throws NullPointerException; otherwise the tag is read from
        // VsLayerConstants inside layoutMode's scope.
        return layerContext.layoutMode?.run {VsLayerConstants.layerTag40 } ?: throw NullPointerException()
    }

    override fun isRetained(): Boolean = true

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val builder = ConstraintBuilder(-2f, -2f)
        if (layerContext.isPortrait) {
            // Portrait: right edge offset 4 from the anchor's right, bottom offset 84 from the
            // parent's bottom; layoutMode!! throws if layoutMode is null.
            builder.addRule(ConstraintBuilder.Side.RIGHT, layerContext.layoutMode!!.run { VsLayerConstants.virtualPlayerAnchor }, ConstraintBuilder.Side.RIGHT, 4f)
                    .constrainToParent(ConstraintBuilder.Side.BOTTOM,ConstraintBuilder.Side.BOTTOM, 84f)
        } else {
            // Landscape: left edge offset 12 from the anchor's left and bottom edge offset 78 from
            // the anchor's bottom, both resolved through layoutMode.
            builder.addRule(ConstraintBuilder.Side.LEFT, layerContext.layoutMode!!.run { VsLayerConstants.virtualPlayerAnchor }, ConstraintBuilder.Side.LEFT, 12f)
                    .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.layoutMode!!.run { VsLayerConstants.virtualPlayerAnchor }, ConstraintBuilder.Side.BOTTOM, 78f)
        }
        return builder
    }

}
