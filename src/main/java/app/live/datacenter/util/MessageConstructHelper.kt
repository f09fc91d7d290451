package app.live.datacenter.util

import app.live.message.AudioChatMessage
import app.live.message.AudioChatUpdateMessage
import app.live.message.ChatMessage6
import app.live.message.ColoredTextMessage
import app.live.message.EmojiMessage2
import app.live.message.RoomNotifyExtra
import app.live.message.RoomNotifyMessage
import app.live.message.RoomPushMessage
import app.live.room.chat.BaseMessage
import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import fennevan.emoji.state.EmojiMessage
import live.config.defaults.ServerClock

/** Builds the messages that the room inserts into its own public screen (not received from the server). */
object MessageConstructHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The local audio bubble, keyed by the recorded file's path, for updating its send state. */
    @JvmStatic
    fun createAudioUpdateMessage(path: String?): AudioChatUpdateMessage {
        val message = AudioChatUpdateMessage()
        message.localPath = path
        return message
    }

    /** A new local audio comment of [user] in the room, before the server has it. */
    @JvmStatic
    fun createAudioMessage(roomId: Long, path: String?, duration: Long, user: User?): AudioChatMessage {
        val message = AudioChatMessage()
        message.baseMessage = BaseMessage.create(roomId, true)
        message.localPath = path
        message.audioDuration = duration
        message.user = user
        return message
    }

    /**
     * The line that the room inserts into its public screen when its live is paused (room status
     * 3): the anchor has paused the live. [showMsg] goes to the message header.
     */
    @JvmStatic
    fun createMessage(roomId: Long, showMsg: Boolean): app.live.message.ChatMessage {
        val message = app.live.message.ChatMessage()
        message.baseMessage = BaseMessage.create(roomId, showMsg)
        message.content = app.common.util.ScreenUtils2.getString(com.bytedance.android.livesdk.R.string.garvinia_live_pause_big)
        return message
    }

    /** A local text bubble; the caller sets its status and type. */
    @JvmStatic
    fun createTextMessage(text: String?): AudioChatUpdateMessage {
        val message = AudioChatUpdateMessage()
        message.text = text
        message.content = text
        return message
    }

    /**
     * The anchor's schedule line (the room's anchorScheduledTimeText) that the interaction fragment
     * inserts once into the public screen: a highlighted notice (kind 1) under [user]'s nickname.
     */
    @JvmStatic
    fun build(roomId: Long, user: User?, text: String?): ChatMessage6 {
        val message = ChatMessage6()
        message.baseMessage = BaseMessage.create(roomId, true)
        message.user = user
        message.kind = 1
        message.content = text
        return message
    }

    /** A line of plain text in the room, such as a welcome line or a game notice. */
    @JvmStatic
    fun createColoredTextMessage(roomId: Long, text: String?): ColoredTextMessage {
        val message = ColoredTextMessage()
        message.baseMessage = BaseMessage.create(roomId, true)
        message.text = text
        return message
    }

    /**
     * A push line of the room's own (such as the fans club join push), shown for [displayTime]
     * seconds; the caller may replace [source] afterwards.
     */
    @JvmStatic
    fun createRoomPushMessage(
        roomId: Long, icon: ImageModel?, actionContent: String?, displayTime: Long,
        content: String?, color: String?, actionType: String, source: String?
    ): RoomPushMessage {
        val message = RoomPushMessage()
        message.baseMessage = BaseMessage.create(roomId, true)
        message.icon = icon
        message.actionContent = actionContent
        message.pushMessageDisplayTime = displayTime
        message.content = content
        message.color = color
        message.actionType = actionType
        message.source = source
        return message
    }

    /**
     * A local system notice showing [text] on the app's own background drawable [backgroundRes];
     * nothing is sent to the server.
     */
    @JvmStatic
    fun createNotifyMessage(text: String?, backgroundRes: Int): RoomNotifyMessage {
        val message = RoomNotifyMessage()
        val baseMessage = BaseMessage()
        baseMessage.createTime = ServerClock.currentTimeMillis()
        baseMessage.showMsg = true
        message.baseMessage = baseMessage
        message.isLocalInsertMsg = true
        message.content = text
        val richText = RichText()
        richText.defaultPattern = text
        baseMessage.displayText = richText
        val extra = RoomNotifyExtra()
        val uri = "res:///$backgroundRes"
        extra.setBackground(ImageModel(uri, arrayListOf(uri)))
        message.extra = extra
        return message
    }

    @JvmStatic
    fun buildEmojiMessage(coreInfo: EmojiMessage): EmojiMessage2 {
        val message = EmojiMessage2()
        message.baseMessage = coreInfo.baseMessage
        message.fromUser = coreInfo.fromUser
        message.emoji = coreInfo.dynamicEmoji
        message.emojiImageResult = coreInfo.image
        return message
    }

    @JvmStatic
    fun isSameUser(user: User?, userId: Long): Boolean = user != null && user.id == userId
}
