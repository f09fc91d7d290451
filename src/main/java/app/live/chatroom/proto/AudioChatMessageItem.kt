/*
 * Adapts an AudioChatMessage to the MessageInfo interface. Id, user, text and the admin flag are
 * read from the wrapped message on each access. Every other property returns a fixed false, empty
 * string, zero or null.
 */
package app.live.chatroom.proto

import app.live.message.AudioChatMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon

class AudioChatMessageItem(val audioChatMessage: AudioChatMessage): MessageInfo {
    override val messageId: Long get() {
        return audioChatMessage.messageId
    }

    override val user: User? get() {
        return audioChatMessage.user
    }

    /**
     * isAdmin reports the message's isLocalInsertMsg flag.
     */
    override val isAdmin: Boolean get() {
        return audioChatMessage.isLocalInsertMsg
    }

    override val isOfficial: Boolean get() {
        return false
    }

    override val isWelcome: Boolean get() {
        return false
    }

    override val text: CharSequence get() {
        // Null content is shown as empty text, so text is never null.
        return audioChatMessage.content ?: ""
    }

    override val extra: String get() {
        return ""
    }

    override val source: String? get() {
        return null
    }

    override val icon: ImageModel? get() {
        return null
    }

    override val refMessageId: Long get() {
        return 0
    }

    override val tags: List<String>? get() {
        return null
    }

    override val landscapeArea: LandscapeAreaCommon? get() {
        return null
    }

}
