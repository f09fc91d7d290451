/*
 * Extends LiveWidgetHost with what a message list widget offers: adding text, IM messages and
 * screen chats, removing by id, scrolling, sizing and margins, message caps and counts, clearing,
 * and tips.
 */
package app.live.list.listener

import app.live.banner.LiveWidgetHost
import app.live.message.ScreenChatMessage
import com.ss.ugc.live.sdk.message.data.IMessage

interface TorlaRexMessageWidget : LiveWidgetHost {
    fun addTextMessage(text: String?)

    val messageCount: Int

    fun isAtBottom(): Boolean

    fun scrollToBottom()

    fun removeMessage(messageId: String?)

    fun addMessage(message: IMessage)

    fun addScreenChat(chat: ScreenChatMessage?)

    fun setBottomMargin(margin: Int, animate: Boolean)

    fun updateMessageCount(total: Int, fromBottom: Boolean)

    fun setMaxMessages(max: Int)

    fun clearMessages()

    fun setWidgetHeight(height: Int, isLandscape: Boolean)

    fun showTip(text: String?)
}
