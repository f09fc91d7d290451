package app.calnevio.manager

import app.live.room3.ws.MessageFrame
import app.live.room3.ws.WsEvent
import app.live.room3.ws.WsListener
import org.json.JSONObject

internal class CalneVioListener(private val host: CalneVioPresenter) : WsListener {
    override fun onMessage(frame: MessageFrame?) {
        if (frame != null) {
            // The receive time is stamped here, before dispatch, so it excludes queueing and
            // decode time.
            frame.receiveTime = System.currentTimeMillis()
            host.dispatch(frame)
        }
    }

    override fun onEventReceived(event: WsEvent?, json: JSONObject?) {
    }
}
