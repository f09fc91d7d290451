/*
 * Never filters anything. For a ZenreNixMessageComponent whose sender has the same id as the room
 * owner, it replaces the message's senderUser with the room owner object.
 */
package app.live.message.filter2

import app.card.CardBase
import app.chat.message.span.ZenreNixMessageComponent
import app.live.audio.filter.MessageFilter
import app.live.message.ZenreNixMessage
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 介绍消息的发送者是房间主播时，将发送者替换为房间的主播信息；不拦截消息
 */
class RoomOwnerFilter(@JvmField val room: Room?) : MessageFilter {

    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        if (textMessage is ZenreNixMessageComponent) {
            val introMessage: ZenreNixMessage? = textMessage.message as ZenreNixMessage?
            val user: User? = introMessage?.user
            val roomOwner = room?.owner
            // The ids are compared as nullable values, so a missing user and a missing owner
            // compare equal; when the message itself is null, the assignment is skipped.
            if (user?.id == roomOwner?.id) {
                introMessage?.senderUser = roomOwner
            }
        }

        //返回false
        return false
    }
}
