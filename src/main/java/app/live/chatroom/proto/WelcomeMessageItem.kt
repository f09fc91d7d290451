/*
 * Adapts a ColoredTextMessage to MessageInfo as a welcome entry. Only messageId and text come from
 * the wrapped message; isWelcome is fixed true, while the user, source, tags, icon and landscape
 * area are null and the admin and official flags false. The remaining members defer to the
 * interface defaults through super.
 */
package app.live.chatroom.proto

import app.live.message.ColoredTextMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect

class WelcomeMessageItem(private val welcomeMessage: ColoredTextMessage) : MessageInfo {
    override val messageId: Long
        get() = welcomeMessage.messageId
    /**
     * Fixed at 0, so a welcome item never refers to another message.
     */
    override val refMessageId: Long
        get() = 0
    override val user: User?
        get() = null
    override val source: String?
        get() = null
    override val isFromSelf: Boolean
        get() = super.isFromSelf
    override val isAdmin: Boolean
        get() = false
    override val isHighlighted: Boolean
        get() = super.isHighlighted
    /**
     * A null message text becomes an empty string, so text is never null.
     */
    override val text: CharSequence
        get() = welcomeMessage.text ?: ""
    override val extra: String
        get() = ""
    override val isVisible: Boolean
        get() = super.isVisible
    override val jumpUrl: String?
        get() = super.jumpUrl
    override val isOfficial: Boolean
        get() = false
    override val isWelcome: Boolean
        get() = true
    override val isAnonymous: Boolean
        get() = super.isAnonymous
    override val tags: List<String>?
        get() = null
    override val rank: Int
        get() = super.rank
    override val icon: ImageModel?
        get() = null
    override val landscapeArea: LandscapeAreaCommon?
        get() = null
    override val senderName: String
        get() = super.senderName

    /**
     * Static Robust hook field; it starts null.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
