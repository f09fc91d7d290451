package live.msg.manager

/**
 * 类负责处理一种特定类型的消息。
 * 如 连击clickedGift消息，普通GiftMessage ，effect 特效Message等
 */
interface MsgManager<T> {

    /**
     *
     * @return false if the message is not accepted and true otherwise
     */
    fun onMessageReceived(message: T?): Boolean

    /**
     * 清除所有消息
     */
    fun clear()

    /**
     * 重新启用当前队列，并通知消费者消费消息
     */
    fun disable(fromWhere: String)

    /**
     *
     * @param consumer 接收消息回调的消费者
     * @param type consumer type
     */
    fun registerConsumer(consumer: MsgConsumer, type: Int)

    /**
     * 获取下一个消息体，如果队列为空，返回null
     */
    fun pollNextMessage(): T?

    /**
     * @return 当前队列的大小
     */
    fun size(): Int

    /**
     * 发出一个延时的消费消息
     */
    fun sendTimeoutMessage(delay: Long, msgId: String)


    /**
     * remove all timeout message
     */
    fun removeTimeoutMessages()

    /**
     *@param enabled : true is do dispatcher message，otherwise false
     */
    fun changeEnableState(enabled: Boolean, fromWhere: String)

    /**
     * 释放队列资源
     */
    fun release()
}
