/*
 * Defines a host that supplies the presenter, which may be null. The host also binds an adapter to
 * a view type and registers, for each MessageType, a factory that turns messages into items.
 */
package app.room.item

import message.type.MessageType

interface PresenterHost {
    fun getPresenter(): ItemPresenter?
    fun bindAdapter(featuredLive: TextViewType, adapter: ItemAdapter<out BaseItem, out TextViewHolder>)
    
    /**
     * 设置Item工厂，用于将消息转换为Item
     * @param messageType 消息类型
     * @param factory Item工厂
     */
    fun setItemFactory(messageType: MessageType, factory: BaseItem.ItemFactory)
}
