/*
 * Returns the user carried by a message by testing it against eight message classes in turn and
 * reading that class's user property. A null message, or a message of any other type, yields null.
 * The JvmName annotation lets Java call this as MessageUserExtractor.extractUser.
 */
@file:JvmName("MessageUserExtractor")

package app.chat.widget.config

import app.live.message.AudioChatMessage
import app.live.message.ChatMessage2
import app.live.message.ChatMessage4
import app.live.message.EmojiMessage
import app.live.message.FreeCellGiftMessage
import app.live.message.GameGiftMessage
import app.live.message.GiftMessage
import app.live.message.ScreenChatMessage
import com.bytedance.android.live.base.model.user.User
import com.ss.ugc.live.sdk.message.data.IMessage

fun extractUser(message: IMessage?): User? {
    // The first matching check wins, so the order only matters if one of these classes extends
    // another.
    if (message is GameGiftMessage) {
        return message.user
    }
    if (message is GiftMessage) {
        return message.user
    }
    return if (message is FreeCellGiftMessage) {
        message.user
    } else if (message is EmojiMessage) {
        message.user
    } else if (message is ChatMessage4) {
        message.user
    } else if (message is ChatMessage2) {
        message.user
    } else if (message is ScreenChatMessage) {
        message.user
    } else if (message is AudioChatMessage) {
        message.user
    } else {
        // A null message fails every is check and so ends up here.
        null
    }
}
