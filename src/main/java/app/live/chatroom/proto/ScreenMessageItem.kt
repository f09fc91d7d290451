/*
 * Wraps a ScreenChatMessage as a MessageInfo and RivalState, mapping the message's fields onto
 * those interfaces on each read without caching. The rival-facing values come from the message's
 * review flag, event time and receive time. The admin and welcome flags and the reference id are
 * fixed. Several flags and strings are obtained by passing this item to MessageInfoHelper.
 */
package app.live.chatroom.proto

import app.live.chatroom.proto.MessageInfo.Companion.MessageInfoHelper
import app.live.message.ScreenChatMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect

class ScreenMessageItem(val screenMessage: ScreenChatMessage) : MessageInfo, RivalState {

    override val user: User?
        get() = screenMessage.user

    override val messageId: Long
        get() = screenMessage.messageId

    override val senderName: String
        get() = MessageInfoHelper.joinTags(this)

    override val isFromSelf: Boolean
        get() = MessageInfoHelper.shouldShow(this)
    override val isVisible: Boolean
        get() = MessageInfoHelper.hasFontColorTags(this)
    override val jumpUrl: String?
        get() = MessageInfoHelper.getBadgeType(this)

    override val isAdmin: Boolean
        get() = false
    override val isOfficial: Boolean
        get() = screenMessage.isOfficialComment
    /**
     * A null content becomes an empty string, so text is never null.
     */
    override val text: CharSequence
        get() = screenMessage.content ?: ""

    // rival
    override val isFinished: Boolean
        get() = screenMessage.sendReview
    override val startTime: Long
        get() = screenMessage.eventTime
    override val score: Long
        get() = screenMessage.receiveTime

    override val refMessageId: Long
        get() = 0L
    /**
     * The background color of effectV2, or null when the message carries no effectV2.
     */
    override val source: String?
        get() = screenMessage.effectV2?.backgroundColor
    override val landscapeArea: LandscapeAreaCommon?
        get() = null
    override val rank: Int
        get() = MessageInfoHelper.parseTagColor(this)
    override val extra: String
        get() = ""
    override val tags: List<String>?
        get() = null
    override val icon: ImageModel?
        get() = null

    override val isWelcome: Boolean
        get() = false
    override val isHighlighted: Boolean
        get() = MessageInfoHelper.isReply(this)
    override val isAnonymous: Boolean
        get() = MessageInfoHelper.isSpecial(this)

    companion object {
        // Starts null; @JvmField exposes it to Java as a static field.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
