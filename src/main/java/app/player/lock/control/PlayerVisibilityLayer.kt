/*
 * Declares a layer that hosts the player visibility controller widget and is always visible.
 */
package app.player.lock.control

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.ies.sdk.widgets.Widget

class PlayerVisibilityLayer : ViewLayer<LayerContext>() {
	override val widgetClass: Class<out Widget> get() = PlayerVisibilityControllerWidget::class.java
	override fun getParentType(layerContext: LayerContext): ParentKind {
		// The layout mode's value is never used; only its presence matters, and a null mode throws
		// NullPointerException.
		return (layerContext as LayerContext).layoutMode?.let { VsLayerConstants.layerTag23 } ?: throw NullPointerException()
	}

	override fun isVisible(layerContext: LayerContext): Boolean = true
}
