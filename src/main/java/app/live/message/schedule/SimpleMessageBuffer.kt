/*
 * Buffers cards in two places: a bounded queue for cards from self and a MessageBuffer2 collection
 * for the rest, both sized by capacity. A full self queue rejects the newcomer rather than
 * evicting older cards. The collection reports refusal through the return value of add. Either way
 * the refused card is reported as dropped. Polling fills the requested size from the collection
 * first and places self cards at the end.
 */
package app.live.message.schedule

import app.card.CardBase
import app.queue.MessageBuffer2
import java.util.ArrayDeque
import java.util.Queue

/**
 * A simplified message buffer with a fixed-size queue.
 */
class SimpleMessageBuffer(
    private val capacity: Int
) : ListenerDispatcher() {

    /** Main message collection */
    private val messageCollection = MessageBuffer2<CardBase<*>>(false, capacity)

    /** Self message queue with strict max size */
    private val selfMessageBufferQueue: Queue<CardBase<*>> = ArrayDeque(capacity)

    /**
     * Only the collection is cleared; queued self cards remain and no listener is told.
     */
    override fun clear() {
        messageCollection.clear()
    }

    override fun removeIf(predicate: (CardBase<*>) -> Boolean) {
        val iterator = messageCollection.queue.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (predicate(message)) {
                iterator.remove()
                notifyMessageDeleted(message)
            }
        }
    }

    /**
     * Looks only at the collection, so self cards never affect the age, and a card with no message
     * or a negative receive time is skipped.
     */
    override fun getOldestMessageAge(): Long {
        return messageCollection.queue
            .firstOrNull { it.message?.receiveTime ?: -1 >= 0 }
            ?.let { System.currentTimeMillis() - it.message.receiveTime }
            ?: 0
    }

    override fun getSize(): Int =
        selfMessageBufferQueue.size + messageCollection.size()

    /**
     * Self cards are searched before the collection.
     */
    override fun findMessage(predicate: (CardBase<*>) -> Boolean): CardBase<*>? {
        return selfMessageBufferQueue.firstOrNull(predicate)
            ?: messageCollection.queue.firstOrNull(predicate)
    }

    /**
     * Adds a message into the appropriate buffer queue.
     * Will notify listeners and discard messages if buffer capacity is exceeded.
     */
    override fun enqueue(message: CardBase<*>, pendingStyle: Boolean, isSelf: Boolean) {
        message.pendingStyle = pendingStyle

        if (isSelf) {
            // When the queue is full, the new card itself is dropped and the queued self cards
            // keep their place.
            if (selfMessageBufferQueue.size < capacity) {
                selfMessageBufferQueue.add(message)
                notifyMessageReceived(message)
            } else {
                notifyMessageDropped(message)
            }
        } else if (messageCollection.add(message)) {
            notifyMessageReceived(message)
        } else {
            notifyMessageDropped(message)
        }
    }

    /**
     * Counts every buffered card, the same as getSize.
     */
    override fun getUrgentSize(): Int =
        selfMessageBufferQueue.size + messageCollection.size()

    override fun hasUrgentMessages(): Boolean =
        !messageCollection.isEmpty() || selfMessageBufferQueue.isNotEmpty()

    /**
     * Polls a certain number of messages from the queue based on update size.
     */
    override fun pollMessages(updateInfo: UpdateInfo): List<CardBase<*>> {
        val result = mutableListOf<CardBase<*>>()
        // A self card is taken once the remaining count i fits within the self queue; e.g. size 5
        // with two self cards polls three from the collection, then both self cards. If the
        // collection runs empty first, those iterations yield nothing, so the result can be
        // shorter than size.
        for (i in updateInfo.size downTo 1) {
            when {
                i <= selfMessageBufferQueue.size -> selfMessageBufferQueue.poll()?.let { result += it }
                !messageCollection.isEmpty() -> messageCollection.poll()?.let { result += it }
            }
        }
        return result
    }
}
