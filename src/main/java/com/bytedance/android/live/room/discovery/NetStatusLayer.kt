package com.bytedance.android.live.room.discovery

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.ies.sdk.widgets.Widget

/**
 * The anchor's network signal (weak-network tip) in a portrait room: hosts NetSpeedMonitorWidget.
 * DiscoveryService hands it out as the net status descriptor.
 */
class NetStatusLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return NetSpeedMonitorWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val c = layerContext as RoomContext
        return c.isAnchor && c.isPortrait
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as RoomContext).features.`主播端网络信号`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_2
    }

    /**
     * Wraps its content at the parent's right edge, below the first row.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val c = layerContext as RoomContext
        return ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .addRule(ConstraintBuilder.Side.TOP, c.features.`竖屏第一行`, ConstraintBuilder.Side.BOTTOM)
    }

    override fun isRetained(): Boolean {
        return false
    }
}
