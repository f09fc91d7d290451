/*
 * Turns a received payload item into raw bytes (it may throw IOException) and supplies the headers
 * for requests.
 */
package app.message.config

import com.ss.ugc.live.sdk.message.data.PayloadItem
import java.io.IOException

interface ConnectionConfig {
    @Throws(IOException::class)
    fun decode(payloadItem: PayloadItem): ByteArray

    fun requestHeaders(): Map<String, String>
}
