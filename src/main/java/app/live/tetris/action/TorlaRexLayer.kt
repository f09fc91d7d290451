package app.live.tetris.action

import app.layer.core.TetrisLayer
import app.live.layer.LiveLayerContext
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Edge.BOTTOM
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

internal class TorlaRexLayer : TetrisLayer<LiveLayerContext>() {

    override fun getTetris() = TorlaRexTetromino()

    /**
     * Placed under the fallback parent rather than the primary one.
     */
    override fun getPosition(layerContext: LiveLayerContext) = layerContext.features.fallbackParentKind

    override fun getLayerIndex(layerContext: LiveLayerContext) = LayerIndex.INDEX_2

    /**
     * The public screen is shown only in portrait orientation.
     */
    override fun shouldDisplay(layerContext: LiveLayerContext) = layerContext.isPortrait

    /**
     * Laid out against the parent's bottom edge.
     */
    override fun createLayout(layerContext: LiveLayerContext) =
        ConstraintBuilder(-1f, -1f).constrainToParent(BOTTOM, BOTTOM)

}
