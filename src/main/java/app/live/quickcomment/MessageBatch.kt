package app.live.quickcomment

import message.type.MessageType

/**
 *
 * QuickComment 消息批
 */
interface MessageBatch {

    /**
     * Message type of the whole batch; every item shares it.
     */
    val type: MessageType

    val duration: Int

    val messages: List<MessageItem>

}
