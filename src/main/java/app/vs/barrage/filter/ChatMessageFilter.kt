/*
 * Keeps only chat-like messages and drops everything else, where true means drop. A BaseMessage of
 * type VS_CHAT, CHAT, SCREEN or AUDIO_CHAT is kept, and so is a ColoredTextMessage whose
 * displayType is 4. Every other message returns true, including messages that are neither type.
 */
package app.vs.barrage.filter

import app.live.message.BaseMessage
import app.live.message.ColoredTextMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import message.type.MessageType

class ChatMessageFilter : MessageFilter {
    override fun shouldShow(message: IMessage): Boolean {
        val changeQuickRedirect2= changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf(message),
            this,
            changeQuickRedirect2,
            false,
            50330
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (message is BaseMessage) {
            if (message.messageType == MessageType.VS_CHAT ||
                    message.messageType == MessageType.CHAT ||
                    message.messageType == MessageType.SCREEN ||
                    message.messageType == MessageType.AUDIO_CHAT) {
                return false
            }
        }
        // This check is reached by colored text messages whose type is not one of the four chat
        // types above.
        if (message is ColoredTextMessage) {
            val isFetched = message.displayType == 4
            if (isFetched) {
                return false
            }
        }
        return true
    }
    /**
     * Holds no resources, so there is nothing to free.
     */
    override fun release() {
    }
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
