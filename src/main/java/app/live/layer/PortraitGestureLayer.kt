/*
 * Declares a LightViewLayer for PortraitGestureWidget over the same player virtual container that
 * PlayerShadowLayer uses, taking LayerIndex.INDEX_1 where the shadow takes INDEX_0. It is shown
 * only in portrait rooms with isValvoDor set. Every override casts to LiveLayerContext first, so
 * another LayerContext type throws ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isValvoDor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.widget.PortraitGestureWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer

/**
 * @see com.bytedance.android.livesdk.chatroom.widget.PortraitGestureWidget
 */
class PortraitGestureLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return PortraitGestureWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Both flags are needed: a portrait context with isValvoDor false gives false, and so does
        // a landscape one with it true.
        return layerContext.isPortrait && layerContext.isValvoDor
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`竖屏播放器区域点击事件`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_1
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext

        // These are the same four edge rules as in PlayerShadowLayer, added in a different order,
        // but matchConstraint is not set here.
        return ConstraintBuilder(0f, 0f)
            .addRule(ConstraintBuilder.Side.LEFT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.LEFT)
            .addRule(ConstraintBuilder.Side.RIGHT, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.RIGHT)
            .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.BOTTOM)
            .addRule(ConstraintBuilder.Side.TOP, layerContext.features.`播放器的虚拟容器`, ConstraintBuilder.Side.TOP)
    }

    override fun isRetained(): Boolean {
        // Returns false, as PlayerShadowLayer does.
        return false
    }
}
