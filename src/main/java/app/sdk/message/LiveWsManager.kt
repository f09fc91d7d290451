package app.sdk.message

import app.websocket.WsConnection

/**
 * The app's live message socket: the socket connection in use is handed here, and callers ask
 * whether it is connected now.
 */
class LiveWsManager private constructor() {
    internal var connection: WsConnection? = null

    fun isConnected(): Boolean = connection?.isWsConnected == true

    companion object {
        private val INSTANCE = LiveWsManager()

        @JvmStatic
        fun getInstance(): LiveWsManager = INSTANCE
    }
}
