package app.live.quickcomment

import message.type.MessageType

/**
 *
 * QuickComment 消息批
 */
interface MessageBatch {

    /**
     * Message type of the whole batch; every item shares it. Null when the batch was made from a
     * message of a type no batch kind handles (its list is then empty).
     */
    val type: MessageType?

    val duration: Int

    val messages: List<MessageItem>

}
