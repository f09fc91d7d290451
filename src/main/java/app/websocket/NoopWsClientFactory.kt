package app.websocket

/**
 * Noop WebSocket client factory.
 */
internal class NoopWsClientFactory : WsClientFactory {
    override fun connect(
        url: String,
        params: Map<String, String>,
        listener: WsListener
    ): WsConnection {
        val connection = NoopWsConnection()
        // No real socket exists, so the listener is told right away that it is disconnected.
        listener.onDisconnected("empty")
        // The returned connection never reports itself connected, so callers checking
        // isWsConnected always see false.
        return connection
    }
}
