package app.chat.throttle

import app.live.quickcomment.MessageItem

/**
 * Plain text item that holds one gathered entry.
 */
class GatherContentItem(private val content: String) : MessageItem {

    override fun getContent(): String {
        return content
    }

}
