package app.live.chatroom.proto

import app.live.message.AudioChatMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon

/**
 * Adapts an AudioChatMessage to MessageInfo; fields it has no counterpart for return fixed empty
 * values.
 */
class AudioChatMessageItem(val audioChatMessage: AudioChatMessage): MessageInfo {
    override fun getMessageId(): Long {
        return audioChatMessage.messageId
    }

    override fun getUser(): User? {
        return audioChatMessage.user
    }

    /**
     * isAdmin reports the message's isInsert flag.
     */
    override fun isAdmin(): Boolean {
        return audioChatMessage.isInsert
    }

    override fun isOfficial(): Boolean {
        return false
    }

    override fun isWelcome(): Boolean {
        return false
    }

    override fun getText(): CharSequence {
        // A null content becomes an empty string, so getText never returns null.
        return audioChatMessage.content ?: ""
    }

    override fun getExtra(): String {
        return ""
    }

    override fun getSource(): String? {
        return null
    }

    override fun getIcon(): ImageModel? {
        return null
    }

    override fun getRefMessageId(): Long {
        // 0 means no referenced message.
        return 0
    }

    override fun getTags(): List<String>? {
        return null
    }

    override fun getLandscapeArea(): LandscapeAreaCommon? {
        return null
    }

}
