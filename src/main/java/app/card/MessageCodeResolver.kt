/*
 * Maps a message's type to a numeric code: 102 for gift, doodle-gift and gift-group types, 104 for
 * audio chat, and 103 for every other type.
 */
package app.card

import app.live.message.BaseMessage
import message.type.MessageType

object MessageCodeResolver {

    fun resolveCode(message: BaseMessage): Int {
        return if (message.messageType == MessageType.GIFT
            || message.messageType == MessageType.DOODLE_GIFT
            || message.messageType == MessageType.GIFT_GROUP
        ) {
            102
        } else if (message.messageType == MessageType.AUDIO_CHAT) {
            104
        } else {
            103
        }
    }
}
