/*
 * Declares a light layer that hosts FullVideoButtonWidget near the bottom-right of the player's
 * virtual container. It is shown only under the room conditions checked in isVisible, and it is
 * not retained.
 */
package app.live.tetris.action

import app.common.util.isLiveSessionActive
import app.layer.core.LightViewLayer
import app.live.layer.LiveLayerContext
import app.live.room.LiveRoomViewModel
import app.lifecycle.room.room
import app.lifecycle.room.isValvoDor
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.viewmodule.FullVideoButtonWidget
import com.bytedance.ies.sdk.widgets.Widget

internal class FullVideoButtonLayer : LightViewLayer<LiveLayerContext>() {
    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`全屏按钮`
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // Elvis binds tighter than &&, so a null dataCenter counts the session as active.
        // Visibility needs a room, no star flag, a third-party or screenshot room, isValvoDor
        // false, a non-anchor viewer and showFullVideoButton equal to true. A null room gives
        // false.
        return layerContext.room?.let { liveRoom ->
            layerContext.dataCenter?.run {
                isLiveSessionActive(this)
            } ?: true && !liveRoom.isStar && (liveRoom.isThirdParty || liveRoom.isScreenshot) && !layerContext.isValvoDor && layerContext.dataCenter?.get(
                "data_is_anchor", false
            ) != true && LiveRoomViewModel.getOrCreate(
                layerContext.dataCenter
            )?.showFullVideoButton?.value == true
        } ?: false
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // The button sits 8f from the container's bottom edge and 12f from its right edge.
        return ConstraintBuilder(-2f, -2f).addRule(BOTTOM, layerContext.features.`播放器的虚拟容器`, BOTTOM, 8f)
            .addRule(RIGHT, layerContext.features.`播放器的虚拟容器`, RIGHT, 12f).apply { matchConstraint = true }
    }

    override fun getServiceType(layerContext: LiveLayerContext) = LayerIndex.INDEX_4

    override val widgetClass: Class<out Widget>? get() = FullVideoButtonWidget::class.java

    override fun isRetained() = false
}
