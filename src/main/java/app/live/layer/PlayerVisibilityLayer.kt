/*
 * Extends ViewLayer rather than LightViewLayer and overrides only the widget class, visibility and
 * parent. Visibility requires both isPortrait and isValvoDor on the context, so if either is false
 * the layer is not visible.
 */
package app.live.layer

import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.ViewLayer
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isValvoDor

/**
 * Hosts PlayerVisibilityControllerWidget in the voiceFenneVanSubScene position.
 */
class PlayerVisibilityLayer : ViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return PlayerVisibilityControllerWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait && layerContext.isValvoDor
    }

    override fun getParentType(layerContext: LiveLayerContext) =
        layerContext.features.`竖屏播控层显影控制`
}
