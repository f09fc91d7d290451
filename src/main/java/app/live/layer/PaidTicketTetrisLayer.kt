/*
 * Hosts a new PaidLiveTicketForTempWatchTetris, shown only when the room is portrait and
 * PaidLiveUtils reports a center paid live from the context's dataCenter. Its layout ties it to
 * the parent's bottom and right edges at LayerIndex.INDEX_2. Each override casts to
 * LiveLayerContext first, so another LayerContext type throws ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.live.ticketsale.PaidLiveUtils
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.widget.PaidLiveTicketForTempWatchTetris
import app.layer.core.TetrisLayer

/**
 * Paid live ticket for watching.
 * @see com.bytedance.android.livesdk.widget.PaidLiveTicketForTempWatchTetris
 */
class PaidTicketTetrisLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> = PaidLiveTicketForTempWatchTetris()

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // The && short-circuits, so in landscape the data center is never queried and the result
        // is false.
        return layerContext.isPortrait && PaidLiveUtils.isCenterPaidLive(layerContext.dataCenter)
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`付费演出-试看门票`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        // Two constrainToParent calls bind bottom to bottom and right to right; no top or left
        // rule is added, so only those two edges are tied to the parent.
        return ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
    }
}
