/*
 * Supplies a new ClearScreenWaterTetris and tells the layer host, from a LiveLayerContext, whether
 * to show it, which feature slot parents it, its LayerIndex and its sizing. Each override casts
 * the context first, so any other LayerContext type throws ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.ClearScreenWaterTetris
import app.layer.core.TetrisLayer

/**
 * Hosts the clear-screen watermark in portrait rooms for viewers (not the anchor).
 * @see com.bytedance.android.livesdk.chatroom.tetris.portrait.ClearScreenWaterTetris
 */
class ClearScreenWaterLayer : TetrisLayer<LayerContext>() {
    /**
     * A new instance is built on every call; none is cached here.
     */
    override fun getTetris(): Tetris<out LayerContext> = ClearScreenWaterTetris()

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Both checks must hold: a viewer in portrait gets true, while an anchor, or any landscape
        // room, gets false.
        return !layerContext.isAnchor && layerContext.isPortrait
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`观众端清屏之后的水印`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        return ConstraintBuilder.createMatchParent()
    }
}
