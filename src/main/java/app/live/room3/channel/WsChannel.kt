package app.live.room3.channel

/**
 * An open web-socket channel of the host's network (IHostNetwork.registerWsChannel).
 */
interface WsChannel {
    val isConnected: Boolean

    /** Sends the frame; the callback, when given, hears whether it was handed to the socket. */
    fun send(frame: MessageFrame, callback: SendCallback?)

    fun close()

    fun interface SendCallback {
        fun onSent(success: Boolean)
    }
}
