/*
 * Declares a Tetris-based layer for VSLandscapeHeaderTetris at service index 3 under tag 28. It is
 * shown only in landscape and aligned with the top-left of the virtual player anchor.
 */
package app.live.vs.layer

import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSLandscapeHeaderTetris

class LandscapeHeaderSpec : TetrisLayer<LayerContext>() {
    /**
     * Each call creates a new Tetris instance.
     */
    override fun getTetris(): Tetris<out app.layer.LayerContext> = VSLandscapeHeaderTetris()

    override fun isVisible(layerContext: LayerContext): Boolean {
        // This is false when the data center or its portrait flag is absent, so the header stays
        // hidden in that case.
        return layerContext.isLandscape
    }

    override fun getParentType(layerContext: LayerContext): ParentKind =
        VsLayerConstants.layerTag28

    override fun getServiceType(layerContext: LayerContext): LayerIndex =
        LayerIndex.INDEX_3

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder? =

        ConstraintBuilder(-2f, -2f)
            .addRule(ConstraintBuilder.Side.LEFT, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.TOP, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.TOP, 13f)

}
