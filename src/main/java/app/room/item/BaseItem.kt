package app.room.item

import app.live.message.BaseMessage

/**
 * A list entry that names its own adapter and message type for binding.
 */
abstract class BaseItem {
    /**
     * 获取适配器
     * @return ItemAdapter实例，负责将数据绑定到ViewHolder
     */
    abstract fun getAdapter(): ItemAdapter<out BaseItem, out TextViewHolder>

    /**
     * 获取消息类型
     * @return 消息类型
     */
    abstract fun getType(): TextMessageType

    /**
     * 检查是否处于加载状态
     * @return true表示加载中
     */
    open fun isLoading(): Boolean = false

    /**
     * 检查是否有动画
     * @return true表示有动画
     */
    open fun isAnimated(): Boolean = false

    /** Whether the item is the current user's own (its card goes to the buffer as the user's). */
    open val isSelf: Boolean
        get() = false

    /** Whether the item's card may be shown (the buffer's show flag for it). */
    open val isValid: Boolean
        get() = true

    /**
     * Item工厂接口
     */
    interface ItemFactory {
        /**
         * 创建Item对象
         * @param message 消息对象
         * @return Item实例, or null for a message that it cannot convert
         */
        fun create(message: BaseMessage): BaseItem?
    }
}
