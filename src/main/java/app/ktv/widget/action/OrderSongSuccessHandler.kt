/*
 * Builds a KTV order-song chat message from JS bridge parameters and inserts it through the room's
 * message manager. The message is tied to the current room id and carries the current user, with
 * the given text as its pattern and the given color as its format.
 */
package app.ktv.widget.action

import app.core.ServiceLocator
import app.live.message.KtvMessage
import app.live.room.LiveRoomViewModel
import app.live.room.chat.BaseMessage
import app.live.room.chat.RichText
import app.live.room.chat.TextFormat
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

/**
 * 点歌成功回调后需要发送一条公屏
 */
internal class OrderSongSuccessHandler(private val roomContext: LiveRoomViewModel) : CommandMethod<OrderSongSuccessHandler.Params, Any?>() {

    /**
     * @param chatContent 点歌成功的Title
     * @param color 点歌成功的Title颜色，可  null/空白
     */
    data class Params(
        @SerializedName("chat_content") val chatContent: String?,
        @SerializedName("color") val color: String?,)

    override fun invoke(params: Params, jsContext: BridgeContext): Any? {
        val message = KtvMessage()
        message.messageType = 3
        val content = KtvMessage.OrderSongChatContent()
        val currentRoom = roomContext.currentRoom.value
        message.baseMessage = BaseMessage.create(currentRoom.id, true)
        /**
         * The current user is cast to User, so a different implementation type would throw here.
         */
        content.user = ServiceLocator.getService(IUserService::class.java).user().currentUser as User
        val text = RichText()
        text.defaultPattern = params.chatContent
        val textFormat = TextFormat()
        textFormat.color = params.color
        text.defaultFormat = textFormat
        content.displayText = text
        message.audienceOrderSongChatContent = content
        /**
         * If the message manager has no value, the message is silently dropped; null is returned
         * either way.
         */
        roomContext.getMessageManager().value?.insertMessage(message,true)
        return null
    }
}
