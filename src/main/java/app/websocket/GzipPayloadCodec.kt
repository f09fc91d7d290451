/*
 * Decodes incoming payloads by gunzipping only those whose compressType is "gzip", and asks for
 * gzip through a compress request header.
 */
package app.websocket

import app.cache.handler.compressType
import app.message.config.ConnectionConfig
import app.ui.util.GzipUtils
import com.ss.ugc.live.sdk.message.data.PayloadItem
import java.io.IOException

internal class GzipPayloadCodec : ConnectionConfig {
    @Throws(IOException::class)
    override fun decode(payloadItem: PayloadItem): ByteArray {
        val payload = payloadItem.payload
        // Any other compressType, null included, returns the payload bytes as they are.
        return if (payloadItem.compressType == "gzip") GzipUtils.decompress(payload) else payload
    }

    override fun requestHeaders(): Map<String, String> {
        return mapOf(
            "compress" to "gzip"
        )
    }
}
