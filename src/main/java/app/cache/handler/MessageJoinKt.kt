/*
 * Joins a response's messages into comma-separated "method:msg_type:msg_id" entries; a null
 * response or message list gives an empty string.
 */
package app.cache.handler

import android.text.TextUtils
import app.cache.message.MessageResponse

fun MessageResponse?.join(): String {
    val map = this?.messages?.map {
        "${it.method}:${it.msg_type}:${it.msg_id}"
    }.orEmpty()
    return TextUtils.join(",", map)
}
