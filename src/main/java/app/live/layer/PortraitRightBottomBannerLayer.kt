/*
 * Supplies a new PortraitRightBottomBannerTetris for portrait rooms, parented to its banner
 * feature slot at LayerIndex.INDEX_2, the same index that PaidTicketTetrisLayer returns. Each
 * override casts to LiveLayerContext first, so another LayerContext type throws
 * ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRightBottomBannerTetris
import app.layer.core.TetrisLayer

/**
 * @see com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRightBottomBannerTetris
 */
class PortraitRightBottomBannerLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> = PortraitRightBottomBannerTetris()

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Orientation alone decides, so anchor and viewer both get true in portrait.
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`竖屏右下banner`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        // Width and height get different values, and the rules tie the top and right edges to the
        // parent; no bottom or left rule is added.
        return ConstraintBuilder(-2f, -1f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
    }
}
