/*
 * Bundles the sender, the emoji, an optional image and the chat message into one value that
 * actions and states carry.
 */
package fennevan.emoji.state

import app.live.emoji.model.TalkEmoji
import app.live.room.chat.BaseMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User

class EmojiMessage(
    val fromUser: User,
    val dynamicEmoji: TalkEmoji,
    val image: ImageModel?,
    val baseMessage: BaseMessage,
)
