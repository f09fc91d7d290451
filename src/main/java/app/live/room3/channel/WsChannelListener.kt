package app.live.room3.channel

import org.json.JSONObject

/**
 * Hears a web-socket channel: its state changes (with the connect or error details as JSON, when
 * there are any) and each frame it receives.
 */
interface WsChannelListener {
    fun onStatusChanged(state: ChannelState?, connectJson: JSONObject?)

    fun onMessage(liveWsMessage: MessageFrame)
}
