package app.sdk.message

import app.calnevio.manager.toPayloadItem
import app.live.room3.channel.MessageFrame
import app.live.room3.channel.WsChannel
import app.websocket.WsConnection

/**
 * The app's live message socket: the socket connection in use is handed here, and callers ask
 * whether it is connected now.
 */
class LiveWsManager private constructor() {
    internal var connection: WsConnection? = null

    fun isConnected(): Boolean = connection?.isWsConnected == true

    /**
     * Sends the frame, as its payload item, over the connection in use when it is connected; the
     * callback, when given, hears whether it was handed on.
     */
    fun sendMessage(frame: MessageFrame, callback: WsChannel.SendCallback?) {
        val current = connection
        val item = frame.toPayloadItem()
        val sent = current != null && current.isWsConnected && item != null
        if (sent) {
            current!!.send(item!!)
        }
        callback?.onSent(sent)
    }

    companion object {
        private val INSTANCE = LiveWsManager()

        @JvmStatic
        fun getInstance(): LiveWsManager = INSTANCE
    }
}
