/*
 * Sets up the background widget layer that sits on the virtual player anchor. The layer is always
 * visible and always retained. getParentKind returns a LayerEvent that is disabled when the data
 * center reports portrait or the context is a vertical video. getLayerState gives two layouts: in
 * portrait it ties all four edges to the anchor, and in landscape it ties only the top and bottom.
 * Every layoutMode access uses !!, so layoutMode must be set before these methods run.
 */
package vs.layer.background

import app.common.util.common
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext as VSLayerContext
import app.live.vs.layer.isPortrait
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol.VSPlayerBackgroundWidget
import com.bytedance.ies.sdk.widgets.Widget

class PlayerBackgroundLayer() : LightViewLayer<VSLayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return VSPlayerBackgroundWidget::class.java
    }

    override fun isVisible(layerContext: VSLayerContext): Boolean {
        return true
    }

    override fun getParentKind(layerContext: VSLayerContext): LayerEvent {
        val layerEvent = LayerEvent()
        val dataCenter = layerContext.dataCenter
        // When dataCenter is null, the portrait check is skipped, so only isVerticalVideo can
        // disable the event.
        if ((dataCenter != null && common(dataCenter).isPortrait) || layerContext.isVerticalVideo()) {
            layerEvent.disable()
        }
        return layerEvent
    }

    override fun getParentType(layerContext: VSLayerContext): ParentKind {
        // Throws a NullPointerException if layoutMode is null.
        return layerContext.layoutMode!!.layerTag53
    }

    override fun getServiceType(layerContext: VSLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(layerContext: VSLayerContext): ConstraintBuilder {
        return if (layerContext.isPortrait) {
            // Portrait: zero width and height, with every edge bound to the matching edge of the
            // anchor and matchConstraint set, so the bounds come from the anchor's four edges.
            ConstraintBuilder(0F, 0F)
                .addRule(
                    ConstraintBuilder.Side.LEFT,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.LEFT
                )
                .addRule(
                    ConstraintBuilder.Side.RIGHT,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.RIGHT
                )
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.TOP
                )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM
                )
                .apply {
                    matchConstraint = true
                    dirty = true
                }
        } else {
            // Landscape: width -1F, and only the top and bottom edges are bound to the anchor, so
            // the horizontal extent is not tied to the anchor here.
            ConstraintBuilder(-1F, 0F)
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.TOP
                )
                .addRule(
                    ConstraintBuilder.Side.BOTTOM,
                    layerContext.layoutMode!!.virtualPlayerAnchor,
                    ConstraintBuilder.Side.BOTTOM
                )
                .apply {
                    matchConstraint = true
                    dirty = true
                }
        }
    }

    override fun isRetained(): Boolean {
        return true
    }
}
