/*
 * Wraps a VSChatMessage as a MessageInfo, reading its fields afresh on every access. The comment
 * role's character name is used twice: it is prefixed to the content in text and returned on its
 * own as extra. The role's avatar becomes icon. The reference id, official source text, landscape
 * area and color tags come straight from the message, and several flags come from passing this
 * item to MessageInfoHelper.
 */
package app.live.chatroom.proto

import app.live.chatroom.proto.MessageInfo.Companion.MessageInfoHelper
import app.live.message.VSChatMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect

class ShowMessageItem(val showMessage: VSChatMessage) : MessageInfo {

    override val user: User?
        get() = showMessage.user

    override val messageId: Long
        get() = showMessage.messageId

    override val senderName: String
        get() = MessageInfoHelper.joinTags(this)

    override val isFromSelf: Boolean
        get() = MessageInfoHelper.shouldShow(this)
    override val isVisible: Boolean
        get() = MessageInfoHelper.hasFontColorTags(this)
    override val jumpUrl: String?
        get() = MessageInfoHelper.getBadgeType(this)

    /**
     * isAdmin reports the message's isSelfSendFake flag, not an admin role.
     */
    override val isAdmin: Boolean
        get() = showMessage.isSelfSendFake
    override val isOfficial: Boolean
        get() = showMessage.isOfficial
    /**
     * Builds a new string on each read by joining the character name and the content with no
     * separator. For the name "Ann" and the content "hi" the result is "Annhi"; a missing part
     * becomes empty, so both null gives "".
     */
    override val text: CharSequence
        get() = StringBuilder()
            .append(showMessage.commentRole?.charactorName ?: "")
            .append(showMessage.content ?: "")
            .toString()

    override val refMessageId: Long
        get() = showMessage.agreeMsgId
    override val source: String?
        get() = showMessage.officialCommentConfig?.content
    override val landscapeArea: LandscapeAreaCommon?
        get() = showMessage.landscapeAreaCommon
    override val rank: Int
        get() = MessageInfoHelper.parseTagColor(this)
    override val extra: String?
        get() = showMessage?.commentRole?.charactorName
    override val tags: List<String>?
        get() = showMessage.colorValues
    override val icon: ImageModel?
        get() = showMessage?.commentRole?.charactorAvatar

    override val isWelcome: Boolean
        get() = false
    override val isHighlighted: Boolean
        get() = MessageInfoHelper.isReply(this)
    override val isAnonymous: Boolean
        get() = MessageInfoHelper.isSpecial(this)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
