/*
 * A card that carries a BaseItem through the message list. It reports no user, no spannable and is
 * never anonymous, leaving rendering to the delegate that TorlaRexAdapter picks from
 * messageModel's view type.
 */
package app.interactivity.torlarex.message

import android.text.Spannable
import app.card.CardBase
import app.live.message.BaseMessage
import app.room.item.BaseItem
import com.bytedance.android.live.base.model.user.User

class CompatTextMessageItem(
    liveMessage: BaseMessage,
    val messageModel: BaseItem
) : CardBase<BaseMessage>(liveMessage) {
    override fun getUser(): User? {
        return null
    }

    override fun buildSpannable(): Spannable? {
        return null
    }

    override fun isAnonymous(): Boolean {
        return false
    }
}
