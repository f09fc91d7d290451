package app.message.decode

import app.cache.handler.compressType
import app.message.config.ConnectionConfig
import app.ui.util.GzipUtils
import app.websocket.WsClientFactory
import com.ss.ugc.live.sdk.message.data.PayloadItem
import java.io.IOException

/**
 * The payload codec of a message manager's socket connection: it asks the server for gzip
 * payloads and unpacks the payloads that arrive gzip-compressed (others pass unchanged).
 * Its users: app.calnevio.manager.MessageManager (the config's connectionConfig)
 * and the decode tasks that call ConnectionConfig.decode / requestHeaders.
 */
internal class UplinkRequestFactory(val connection: WsClientFactory) : ConnectionConfig {
    @Throws(IOException::class)
    override fun decode(payloadItem: PayloadItem): ByteArray {
        val payload = payloadItem.payload
        return if (payloadItem.compressType == "gzip") GzipUtils.decompress(payload) else payload
    }

    override fun requestHeaders(): Map<String, String> = mapOf("compress" to "gzip")
}
