/*
 * Wraps a ChatMessage2 as a MessageInfo, RivalState and TimedItem without keeping any state of its
 * own. Each property is a getter with no backing field. A getter either reads the wrapped message
 * afresh, returns a constant, or passes this item to MessageInfoHelper, whose result may depend on
 * the item's other properties.
 */
package app.live.chatroom.proto

import app.live.chatroom.proto.MessageInfo.Companion.MessageInfoHelper
import app.live.message.ChatMessage2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect

class ChatMessageItem(val chatMessage: ChatMessage2) : MessageInfo, RivalState, TimedItem {

    override val user: User?
        get() = chatMessage.user

    override val messageId: Long
        get() = chatMessage.messageId

    override val senderName: String
        get() = MessageInfoHelper.joinTags(this)

    override val isFromSelf: Boolean
        get() = MessageInfoHelper.shouldShow(this)
    override val isVisible: Boolean
        get() = MessageInfoHelper.hasFontColorTags(this)
    override val jumpUrl: String?
        get() = MessageInfoHelper.getBadgeType(this)

    override val isAdmin: Boolean
        get() = chatMessage.isAdmin
    override val isOfficial: Boolean
        get() = false
    /**
     * A null message text becomes an empty string, so text is never null.
     */
    override val text: CharSequence
        get() = chatMessage.text ?: ""

    override val refMessageId: Long
        get() = chatMessage.refMessageId
    override val isFinished: Boolean
        get() = chatMessage.isFinished
    override val landscapeArea: LandscapeAreaCommon?
        get() = chatMessage.landscapeArea
    /**
     * score reuses the message's receive time rather than a separate value.
     */
    override val score: Long
        get() = chatMessage.receiveTime
    override val startTime: Long
        get() = chatMessage.startTime
    /**
     * Falls back to 0L when baseMessage is null, whereas startTime reads the message directly.
     */
    override val endTime: Long
        get() = chatMessage.baseMessage?.endTime ?: 0L

    override val source: String?
        get() = null
    override val extra: String
        get() = ""
    override val rank: Int
        get() = MessageInfoHelper.parseTagColor(this)
    override val icon: ImageModel?
        get() = null

    override val isWelcome: Boolean
        get() = false

    override val isHighlighted: Boolean
        get() = MessageInfoHelper.isReply(this)
    override val isAnonymous: Boolean
        get() = MessageInfoHelper.isSpecial(this)
    /**
     * Null whenever landscapeArea is null, because the color list is read through it.
     */
    override val tags: List<String>?
        get() = chatMessage.landscapeArea?.colorList

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
