/*
 * Shows PortraitVSSelectEntryTetris under the features' VS选集入口 parent at LayerIndex.INDEX_2 when
 * the room is both portrait and isValvoDor, and lays it out directly beneath the VS主播信息 view.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isValvoDor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitVSSelectEntryTetris

class PortraitVSSelectEntryLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> = PortraitVSSelectEntryTetris()

    override fun isVisible(layerContext: LayerContext): Boolean {
        // A context that is not a LiveLayerContext throws ClassCastException here.
        val liveLayerContext = layerContext as LiveLayerContext
        return liveLayerContext.isPortrait && liveLayerContext.isValvoDor
    }

    override fun getParentType(layerContext: LayerContext): ParentKind =
        (layerContext as LiveLayerContext).features.`VS选集入口`

    override fun getServiceType(layerContext: LayerContext): LayerIndex = LayerIndex.INDEX_2

    /**
     * The left edge goes to the parent's left and the top edge to the bottom of VS主播信息, which
     * VSAnchorInfoLayer shows under the same portrait and isValvoDor condition.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder =
        ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.TOP, (layerContext as LiveLayerContext).features.`VS主播信息`, ConstraintBuilder.Side.BOTTOM)
}
