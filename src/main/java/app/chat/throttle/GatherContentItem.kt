/*
 * Wraps one piece of text as a message item for gathered batches.
 */
package app.chat.throttle

import app.live.quickcomment.MessageItem

class GatherContentItem(override val content: String) : MessageItem {

}
