/*
 * Wraps an EmojiChatMessage as a MessageInfo. The displayed text comes from the mutable spannable
 * field rather than from the message, so text stays empty until something assigns spannable.
 * emojiText and emoji expose the message's plain fallback content and its rich emoji content
 * separately. Properties backed by MessageInfoHelper pass this item to the helper and are
 * recomputed on each read.
 */
package app.live.chatroom.proto

import app.live.chatroom.proto.MessageInfo.Companion.MessageInfoHelper
import android.text.Spannable
import app.live.message.EmojiChatMessage
import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect

class EmojiMessageItem(val emojiChatMessage: EmojiChatMessage) : MessageInfo {

    override val user: User?
        get() = emojiChatMessage.user

    override val messageId: Long
        get() = emojiChatMessage.messageId

    override val senderName: String
        get() = MessageInfoHelper.joinTags(this)

    override val isFromSelf: Boolean
        get() = MessageInfoHelper.shouldShow(this)
    override val isVisible: Boolean
        get() = MessageInfoHelper.hasFontColorTags(this)
    override val jumpUrl: String?
        get() = MessageInfoHelper.getBadgeType(this)

    /**
     * isAdmin reports the message's isLocalInsertMsg flag, not an admin role.
     */
    override val isAdmin: Boolean
        get() = emojiChatMessage.isLocalInsertMsg

    override val isOfficial: Boolean
        get() = false
    /**
     * Returns an empty string while spannable is null; once spannable is set, each read returns
     * that Spannable object.
     */
    override val text: CharSequence
        get() = spannable ?: ""

    /**
     * A null defaultContent becomes an empty string, whereas emoji below stays nullable.
     */
    val emojiText: String
        get() = emojiChatMessage.defaultContent ?: ""

    val emoji: RichText?
        get() = emojiChatMessage.emojiContent

    /**
     * The reference id, landscape area and tags are fixed at 0 or null for this type.
     */
    override val refMessageId: Long
        get() = 0L
    override val source: String?
        get() = null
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

    var spannable: Spannable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
