/*
 * Handle on one socket that moves payloads both ways, reports liveness and closes.
 */
package app.websocket

import com.ss.ugc.live.sdk.message.data.PayloadItem

/**
 * WebSocket connection interface.
 */
internal interface WsConnection {
    fun receive(payloadItem: PayloadItem)
    fun send(payloadItem: PayloadItem)
    val isWsConnected: Boolean
    fun close()
}
