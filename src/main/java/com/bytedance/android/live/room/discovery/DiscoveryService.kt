package com.bytedance.android.live.room.discovery

import android.content.Context
import androidx.annotation.Keep
import app.layer.LayerContext
import app.layer.core.Layer
import app.lifecycle.room.RoomContext
import app.live.discovery.drawer.DrawerEntranceLayer
import app.live.discovery.inspector.InspectorWidgetConfig
import app.live.discovery.inspector.OfficialInspectorData
import app.live.discovery.inspector.OfficialInspectorHelper
import app.live.message.RichTextMessage
import app.live.message.RoomTopMessage
import app.live.text2.TextPieceHelper
import app.logging.LogUtils
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.api.IDiscoveryService
import com.bytedance.android.live.room.discovery.drawer.NewLiveDrawerEntranceWidget

/**
 * The room module's discovery service: hands out the portrait discovery row, the audience's
 * drawer (more lives) entrance and the anchor's network-signal layer, the drawer entrance widget
 * that PortraitMediaView loads, and turns the official inspector's messages into the
 * "cmd_official_inspector" command that OfficialInspectorWidget observes. LiveService$$roomimpl
 * registers it with ServiceLocator.
 */
@Keep
open class DiscoveryService : IDiscoveryService {

    val TAG = "DiscoveryService"

    override fun getDiscoveryDescriptor(): Layer<out LayerContext> {
        return PortraitDiscoveryLayer()
    }

    override fun getDrawerEntranceDescriptor(): Layer<out LayerContext> {
        return DrawerEntranceLayer()
    }

    override fun getNetStatusDescriptor(): Layer<out LayerContext> {
        return NetStatusLayer()
    }

    override fun getDrawerEntranceWidget(): Class<out LiveRecyclableWidget> {
        return NewLiveDrawerEntranceWidget::class.java
    }

    /**
     * A REMIND rich-text message of display type 11 (the official inspection notice). The message
     * carries only its display type here, so it is logged for the anchor's room; the inspector
     * entrance itself is shown by the ROOM_TOP_MESSAGE that follows it.
     */
    override fun handleOfficialInspectorRemindMsg(context: Context, layerContext: LayerContext, message: RichTextMessage) {
        val roomContext = layerContext as? RoomContext ?: return
        if (!OfficialInspectorHelper.isEnabled() || !OfficialInspectorHelper.isVideoLayer(roomContext)) return
        LogUtils.debug(TAG, "official inspector remind, displayType=" + message.displayType)
    }

    /**
     * Shows the official inspector entrance at the top right of an anchor's video room: the top
     * message's titles, icon and durations become the widget config, sent with type 0 (show).
     */
    override fun handleRoomTopMsg(message: RoomTopMessage, layerContext: LayerContext, elementLoader: (Element<*>) -> Unit) {
        val roomContext = layerContext as? RoomContext ?: return
        if (!OfficialInspectorHelper.isEnabled() || !OfficialInspectorHelper.isVideoLayer(roomContext)) return
        val animTitle = TextPieceHelper.createSpannable(message.firstTitle, "")
        val config = InspectorWidgetConfig(
            animTitle.isNotEmpty(),
            message.actionIcon,
            message.foldDuration,
            message.displayDuration,
            animTitle,
            TextPieceHelper.createSpannable(message.secondTitle, "")
        )
        roomContext.dataCenter?.put("cmd_official_inspector", OfficialInspectorData(0, config))
    }
}
