package app.cache.handler

import android.text.TextUtils
import app.cache.message.MessageResponse

/**
 * The methods of a fetch response's messages joined by commas, for the message manager's log lines
 * (MessageSyncManager); the host-message toast of CalneVioMessageLogger joins them the same way.
 */
fun joinMessages(response: MessageResponse): String =
    TextUtils.join(",", response.messages.map { it.method })
