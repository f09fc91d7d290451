package app.client

import app.message.config.ConnectionConfig
import app.message.decoder.MessageDecoder
import app.websocket.RequestExecutor
import app.websocket.WsClientFactory

/**
 * Fetch side of a message manager's config: the socket connection and its payload codec, the
 * switches and url of the message fetch, the message decoder, the http executor, the request
 * params and the socket fallback timeout. app.calnevio.manager.MessageManager
 * implements it; MessageManagerImpl and MessageSyncManager read it.
 */
internal interface ClientParamsSource {
    val connectionConfig: ConnectionConfig

    /** Whether the message stream may move to the socket (push). */
    val isPushEnabled: Boolean

    /** The http fetch url. */
    val fetchUrl: String

    /** Whether the first fetch (cursor "0") goes to the url's "first/" path. */
    val isMessageFirstPathUnique: Boolean

    val messageDecoder: MessageDecoder

    val requestExecutor: RequestExecutor

    /** The params every fetch and the socket connect carry. */
    fun getParams(): Map<String, String>

    /** How long a socket may stay connecting before the manager falls back to http. */
    fun getTimeoutMillis(): Long

    /** The socket client factory; null makes the manager use a no-op one. */
    fun connection(): WsClientFactory?
}
