/*
 * Contract for message list plugins: push, update and remove items, react to a message type, and
 * return the items of one TextMessageType or null.
 */
package app.torlarex.widget

import app.room.item.BaseItem
import app.room.item.TextMessageType
import message.type.MessageType

/**
 * 公屏列表 插件 通过这个接口从管理器接受管理
 */
interface MessageListener {
    fun sendMessage(messageModel: BaseItem)
    fun dispatchType(type: MessageType)
    fun removeMessage(messageModel: BaseItem)

    fun getMessages(type: TextMessageType): List<BaseItem>?
    fun updateMessage(messageModel: BaseItem)
}
