/*
 * Places a FullInterceptTouchTetris, built new on each getTetris call, under the `拦截触摸事件` parent
 * at INDEX_6, visible for every context.
 */
package app.live.layer

import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.widget.FullInterceptTouchTetris
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.layer.LayerContext

/**
 * Description: 全屏触摸拦截
 */
class FullInterceptTouchLayer : TetrisLayer<LiveLayerContext>() {

    override fun getTetris(): Tetris<out LayerContext> {
        return FullInterceptTouchTetris()
    }

    override fun isVisible(layerContext: LiveLayerContext) = true

    override fun getParentType(layerContext: LiveLayerContext) = layerContext.features.`拦截触摸事件`

    override fun getServiceType(layerContext: LiveLayerContext) =
        LayerIndex.INDEX_6

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Starts from the default constraints and changes only flags to 8. Every other field keeps
        // its createDefault value.
        return ConstraintBuilder.createDefault().apply {
            flags = 8
        }
    }
}
