/*
 * Receives websocket channel frames, stamps each with its arrival time and passes it to the
 * presenter's dispatch; channel status changes are ignored.
 */
package app.calnevio.manager

import app.live.room3.channel.ChannelState
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannelListener
import org.json.JSONObject

internal class CalneVioListener(private val host: CalneVioPresenter) : WsChannelListener {
    override fun onMessage(frame: MessageFrame) {
        if (frame != null) {
            frame.receiveTime = System.currentTimeMillis()
            host.dispatch(frame)
        }
    }

    override fun onStatusChanged(event: ChannelState?, json: JSONObject?) {
    }
}
