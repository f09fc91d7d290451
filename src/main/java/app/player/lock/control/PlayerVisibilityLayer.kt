package app.player.lock.control

import app.layer.BaseLayerContext
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.ies.sdk.widgets.Widget

class PlayerVisibilityLayer : ViewLayer() {
	override fun getWidgetClass(): Class<out Widget> = PlayerVisibilityControllerWidget::class.java
	override fun getParentType(layerContext: BaseLayerContext): ParentKind {
		// Any non-null layout mode gives the same parent; a null one throws, as does a context
		// that is not a LayerContext.
		return (layerContext as LayerContext).layoutMode?.let { VsLayerConstants.PLAYER_VISIBILITY_PARENT } ?: throw NullPointerException()
	}

	/**
	 * This layer is visible in every context.
	 */
	override fun isVisible(layerContext: BaseLayerContext): Boolean = true
}
