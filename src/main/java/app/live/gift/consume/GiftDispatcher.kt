/*
 * Contract for wiring a dispatcher to a message manager, managing indexed consumers, and
 * requesting the next consume.
 */
package app.live.gift.consume

import live.msg.manager.MsgManager

interface GiftDispatcher<T> {
    fun setGiftManager(giftManager: MsgManager<T>)
    fun hasGiftManager(): Boolean
    fun registerConsumer(consumer: MessageConsumer<T>, index: Int)
    fun unregisterConsumer(consumer: MessageConsumer<T>)
    fun scheduleConsume()
}
