/*
 * Reads compress_type and server_time from payload item headers, and looks up the request log id
 * by case-insensitive key.
 */
package app.cache.handler

import app.http.HttpRequest
import com.ss.ugc.live.sdk.message.data.PayloadItem

val PayloadItem.compressType: String?
    get() = headers?.find {
        it.key == "compress_type"
    }?.value

/**
 * Missing headers, a missing key or a non-numeric value all give 0.
 */
val PayloadItem.serverTime: Long
    get() = headers?.find {
        it.key == "server_time"
    }?.value?.toLongOrNull() ?: 0

fun HttpRequest?.findRequestLogId(): String {
    val request = this
    if (request == null) {
        return ""
    }
    val headers = request.headers ?: return ""
    val find = headers.keys.find {
        it.equals("x-tt-logid", true)
    } ?: return ""
    return headers[find].orEmpty()
}
