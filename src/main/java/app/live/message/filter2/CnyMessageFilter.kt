/*
 * Filters gift, emoji and ChatMessage4 messages, CyvaLiaMessage with action 1 or 2, and
 * SocialMessage with relationType 1, 2 or 3, but only while the setting is on. Cards sent by the
 * current user are never filtered.
 */
package app.live.message.filter2

import app.card.CardBase
import app.core.ServiceLocator
import app.live.audio.filter.MessageFilter
import app.live.message.ChatMessage4
import app.live.message.EmojiMessage
import app.live.message.CyvaLiaMessage
import app.live.message.GiftMessage
import app.live.message.SocialMessage
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys

class CnyMessageFilter : MessageFilter {

    /**
     * This is read once when the filter is built, so a later change to the setting does not reach
     * an existing instance.
     */
    @JvmField
    val cnyFilterEnabled = LiveSettingKeys.LIVE_ENABLE_FILTER_CNY_MESSAGE.value

    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        if (!cnyFilterEnabled) return false
        // This check runs before the type tests, so the current user's own gift or emoji card is
        // kept even when the setting is on.
        if (textMessage.userId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
            return false
        }
        val baseMessage = textMessage.message
        return baseMessage is GiftMessage
                || baseMessage is EmojiMessage
                || baseMessage is ChatMessage4
                || (baseMessage is CyvaLiaMessage && (baseMessage.action == 1 || baseMessage.action == 2))
                || (baseMessage is SocialMessage && (baseMessage.relationType == 1L || baseMessage.relationType == 2L || baseMessage.relationType == 3L))
    }

}
