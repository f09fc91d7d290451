/*
 * Turns an incoming live message into a batch of text items with a display duration and a message
 * type.
 */
package app.chat.throttle

import app.live.message.QuickCommentMessage
import app.live.quickcomment.MessageBatch
import app.live.quickcomment.MessageItem
import com.bytedance.android.livesdk.message.model.HotGatherMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import message.type.MessageType

class GatherMessageList(msg: IMessage) : MessageBatch {

    override val messages = mutableListOf<MessageItem>()
    /**
     * Stays 30 unless a quick-comment message supplies its own duration, and only the init block
     * can change it.
     */
    override var duration = 30
        private set
    override var type: MessageType? = null

    init {
        // Any other message kind leaves the list empty and the type null.
        when (msg) {
            is QuickCommentMessage -> {
                duration = msg.duration
                msg.words.forEach {
                    messages.add(GatherContentItem(it.content))
                }
                type = MessageType.QUICK_COMMENT
            }
            is HotGatherMessage -> {
                msg.hotList.forEach {
                    messages.add(GatherContentItem(it))
                }
                type = MessageType.HOT_MSG_GATHER_MESSAGE
            }
        }
    }

}
