package app.live.message.filter2

import app.card.CardBase
import app.live.audio.filter.MessageFilter
import app.live.message.ChatMessage3

class AnchorPauseMessageFilter : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        val baseMessage = textMessage.message
        // Only a ChatMessage3 with extra info and a source can be dropped.
        if (baseMessage is ChatMessage3 && baseMessage.extraInfo != null && baseMessage.extraInfo.source != null) {
            val source: String = baseMessage.extraInfo.source
            // Both conditions must hold to drop: type 1 and source "anchor_pause".
            if (baseMessage.type != 1 || !"anchor_pause".equals(source)) {
                return false
            }
            return true
        }
        return false
    }
}
