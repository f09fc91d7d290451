/*
 * Lets a reporter ask its host for the current animated item and whether a message card is
 * currently shown.
 */
package chat.message.content

import app.card.CardBase
import app.live.list.listener.AnimatedItem
import app.live.message.BaseMessage

interface CommentHost {
    fun currentItem(): AnimatedItem?
    fun isShown(msg: CardBase<out BaseMessage>?): Boolean
}
