package app.live.room3.channel

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the live web-socket channel in use and hands its connect event and every frame it receives
 * on to the registered listeners. Clearing drops the channel only; listeners stay registered until
 * they unregister.
 */
class ChannelManager private constructor() {
    private val listeners = CopyOnWriteArrayList<WsChannelListener>()

    @Volatile
    var channel: WsChannel? = null
        private set

    fun registerListener(listener: WsChannelListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterListener(listener: WsChannelListener) {
        listeners.remove(listener)
    }

    fun onChannelConnect(channel: WsChannel?) {
        this.channel = channel
        listeners.forEach { it.onStatusChanged(ChannelState.CONNECTED, null) }
    }

    fun onMessage(frame: MessageFrame) {
        listeners.forEach { it.onMessage(frame) }
    }

    fun clear() {
        channel = null
    }

    companion object {
        private val INSTANCE = ChannelManager()

        @JvmStatic
        fun getInstance(): ChannelManager = INSTANCE
    }
}
