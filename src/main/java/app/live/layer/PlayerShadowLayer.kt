/*
 * Declares a LightViewLayer for PlayerShadowWidget, shown when the context's isValvoDor flag is
 * set, at LayerIndex.INDEX_0. Its layout ties each of its four edges to the matching edge of the
 * player's virtual container feature rather than to its parent. Every override casts to
 * LiveLayerContext, so another LayerContext type throws ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isValvoDor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.widget.PlayerShadowWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer

/**
 * Shadow view laid over the player area, all four sides bound to the player container.
 *
 * @see com.bytedance.android.livesdk.chatroom.widget.PlayerShadowWidget
 */
class PlayerShadowLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return PlayerShadowWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Orientation is not checked here, unlike PortraitGestureLayer, which also requires
        // portrait.
        return layerContext.isValvoDor
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`播放器区域上下的阴影`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_0
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext

        // The 0f sizes are paired with four addRule calls against the same container; apply sets
        // matchConstraint on the finished builder and returns that same builder.
        return ConstraintBuilder(0f, 0f)
            .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.TOP)
            .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.BOTTOM)
            .addRule(ConstraintBuilder.Side.LEFT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.RIGHT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.RIGHT)
            .apply { matchConstraint = true }
    }

    override fun isRetained(): Boolean {
        // Not retained, unlike CommonPopupLayer.
        return false
    }
}
