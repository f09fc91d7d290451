/*
 * Applies the same type rules as the setting-driven filter, but each group of types is switched on
 * by its own constructor flag. The current user's own cards are always kept. The checks run in
 * order, the first match filters the card, and anything that matches none of them is kept.
 */
package app.live.message.filter2

import app.card.CardBase
import app.live.audio.filter.MessageFilter
import app.live.message.ChatMessage4
import app.live.message.EmojiMessage
import app.live.message.CyvaLiaMessage
import app.live.message.GiftMessage
import app.live.message.SocialMessage
import com.bytedance.android.live.user.IUserService
import app.core.ServiceLocator

class ConfigurableMessageFilter(
    @JvmField val applyCoreTypeCheck: Boolean,
    @JvmField val checkPrimaryType: Boolean,
    @JvmField val checkThreeStyle: Boolean,
    @JvmField val checkTwoStyle: Boolean
) : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        if (textMessage.userId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
            return false
        }
        val baseMessage = textMessage.message
        // applyCoreTypeCheck switches gift, emoji and ChatMessage4 as one group; with it false
        // these types fall through, match nothing later and are kept.
        if ((baseMessage is GiftMessage
                    || baseMessage is EmojiMessage
                    || baseMessage is ChatMessage4) && applyCoreTypeCheck
        ) {
            return true
        }
        if (checkPrimaryType && baseMessage is CyvaLiaMessage && (baseMessage.action == 1 || baseMessage.action == 2)) {
            return true
        }
        // relationType 3 has its own flag, separate from 1 and 2; for example, checkThreeStyle
        // true with checkTwoStyle false filters relationType 3 but keeps 1 and 2.
        if (baseMessage is SocialMessage && checkThreeStyle && baseMessage.relationType == 3L) {
            return true
        }
        return baseMessage is SocialMessage && checkTwoStyle && (baseMessage.relationType == 1L || baseMessage.relationType == 2L)
    }
}
