/*
 * Creates connections whose events are reported to the supplied listener.
 */
package app.websocket

/**
 * WebSocket client factory.
 */
internal interface WsClientFactory {
    fun connect(
        url: String,
        params: Map<String, String>,
        listener: WsListener
    ): WsConnection
}
