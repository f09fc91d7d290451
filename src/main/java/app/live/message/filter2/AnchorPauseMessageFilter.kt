/*
 * Returns true, so the card is filtered, only for a ChatMessage3 whose action is 1 and whose
 * extraInfo.extra is "anchor_pause"; every other card is kept.
 */
package app.live.message.filter2

import app.card.CardBase
import app.live.audio.filter.MessageFilter
import app.live.message.ChatMessage3

class AnchorPauseMessageFilter : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        val baseMessage = textMessage.message
        // The null checks run first so that reading extra cannot fail; a missing extraInfo or
        // extra keeps the message.
        if (baseMessage is ChatMessage3 && baseMessage.extraInfo != null && baseMessage.extraInfo.extra != null) {
            val source: String = baseMessage.extraInfo.extra
            // Both conditions must hold to drop: action 1 and source "anchor_pause".
            if (baseMessage.action != 1 || !"anchor_pause".equals(source)) {
                return false
            }
            return true
        }
        return false
    }
}
