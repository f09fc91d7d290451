/*
 * Connection with no socket behind it: receive, send and close do nothing, and isWsConnected is
 * always false.
 */
package app.websocket

import com.ss.ugc.live.sdk.message.data.PayloadItem

/**
 * Noop WebSocket connection.
 */
internal class NoopWsConnection : WsConnection {
    override fun receive(payloadItem: PayloadItem) {
    }

    override fun send(payloadItem: PayloadItem) {
    }

    override val isWsConnected: Boolean
        get() = false

    override fun close() {
    }
}
