/*
 * Hosts the broadcast toolbar widget only when the live context marks the user as anchor in
 * portrait, taking the parent kind from the context's features and tying the widget to its
 * parent's left, right and bottom edges.
 */
package app.live.toolbar.layer

import app.live.vs.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveBroadcastToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer hosting [LiveBroadcastToolbarWidget]. Shown only for the anchor in
 * portrait, pinned to the bottom of its parent.
 */
class LiveBroadcastToolbarLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = LiveBroadcastToolbarWidget::class.java

    override fun isRetained(): Boolean = false

    /**
     * Casts to LiveLayerContext, so any other LayerContext type throws ClassCastException here.
     */
    override fun getParentType(layerContext: LayerContext): ParentKind =
        (layerContext as LiveLayerContext).features.`主播端 Toolbar`

    override fun isVisible(layerContext: LayerContext): Boolean {
        val ctx = layerContext as LiveLayerContext
        // Both flags must hold: an anchor in landscape, or a viewer in portrait, gets false.
        return ctx.isAnchor && ctx.isPortrait
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex =
        LayerIndex.INDEX_5

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        // Left and right are both tied to the parent's matching sides, and the bottom side carries
        // an 8f offset.
        return ConstraintBuilder(0.0f, -2.0f)
            .constrainToParent(Side.LEFT, Side.LEFT)
            .constrainToParent(Side.BOTTOM, Side.BOTTOM, 8f)
            .also { it.constrainToParent(Side.RIGHT, Side.RIGHT) }
    }
}
