/*
 * Filters cards with badgeType 7 only while the intro message style setting is 0; any other
 * setting value keeps them.
 */
package app.live.message.filter2

import app.card.CardBase
import app.live.audio.filter.MessageFilter
import com.bytedance.android.livesdk.config.LiveSettingKeys

class IntroMessageStyleFilter : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        return 7 == textMessage.badgeType && 0 == LiveSettingKeys.LIVE_ROOM_INTRO_MESSAGE_STYLE.value
    }
}
