/*
 * Puts PortraitRowTopExtraTetris into the layer stack at LayerIndex.INDEX_2, under the features'
 * 竖屏距离顶部布局的特殊控件 parent, and only while the room is portrait.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRowTopExtraTetris

class PortraitRowTopExtraLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> = PortraitRowTopExtraTetris()

    /**
     * The cast assumes every context handed to this layer is a LiveLayerContext, and any other
     * kind throws ClassCastException.
     */
    override fun isVisible(layerContext: LayerContext): Boolean = (layerContext as LiveLayerContext).isPortrait

    override fun getParentType(layerContext: LayerContext): ParentKind =
        (layerContext as LiveLayerContext).features.`竖屏距离顶部布局的特殊控件`

    override fun getServiceType(layerContext: LayerContext): LayerIndex = LayerIndex.INDEX_2

    /**
     * Only the top edge is tied to the parent's top, and no rule is set for the other edges here.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder =
        ConstraintBuilder(-1f, -2f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
}
