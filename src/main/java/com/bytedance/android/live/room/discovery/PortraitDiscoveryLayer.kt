package com.bytedance.android.live.room.discovery

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris

/**
 * The portrait room's second-row discovery area (scene, mic room, hot spot, hashtag, guard, banner
 * and rank entrances): hosts PortraitDiscoveryTetris. DiscoveryService hands it out as the
 * discovery descriptor that TetrisLayerLists puts in the portrait layer list.
 */
class PortraitDiscoveryLayer : TetrisLayer<RoomContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
        return PortraitDiscoveryTetris()
    }

    override fun isVisible(layerContext: RoomContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: RoomContext): ParentKind {
        return layerContext.features.`竖屏第二行左侧发现区`
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        return LayerIndex.INDEX_2
    }

    /**
     * Wraps its content and sits at the parent's left edge, below the first row.
     */
    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`竖屏第一行`, ConstraintBuilder.Side.BOTTOM)
    }
}
