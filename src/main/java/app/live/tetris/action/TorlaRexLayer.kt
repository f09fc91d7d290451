/*
 * Builds a fresh TorlaRexTetromino and places it in the portrait parent from layerContext.features
 * at layer index 2. The layer shows only while isPortrait is true, and its bottom is constrained
 * to the parent's bottom.
 */
package app.live.tetris.action

import app.layer.core.TetrisLayer
import app.live.layer.LiveLayerContext
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

internal class TorlaRexLayer : TetrisLayer<LiveLayerContext>() {

    override fun getTetris() = TorlaRexTetromino()

    override fun getParentType(layerContext: LiveLayerContext) = layerContext.features.`竖屏的公屏区`

    override fun getServiceType(layerContext: LiveLayerContext) = LayerIndex.INDEX_2

    override fun isVisible(layerContext: LiveLayerContext) = layerContext.isPortrait

    override fun getLayerState(layerContext: LiveLayerContext) =
        ConstraintBuilder(-1f, -1f).constrainToParent(BOTTOM, BOTTOM)

}
