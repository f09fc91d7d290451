/*
 * Callbacks for downlink payloads, uplink payloads and connection state changes of a socket.
 */
package app.websocket

import com.ss.ugc.live.sdk.message.data.PayloadItem

/**
 * WebSocket listener.
 */
internal interface WsListener {
    fun onPayload(payloadItem: PayloadItem)
    fun onUplink(payloadItem: PayloadItem)
    fun onConnected()
    fun onDisconnected(reason: String)
}
