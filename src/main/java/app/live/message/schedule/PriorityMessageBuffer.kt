/*
 * Buffers incoming cards in three FIFO queues, chosen at enqueue time. Cards with a pending style
 * go to the deferred queue, capped at bufferLimit. Cards from self go to the self queue and all
 * others to the urgent queue, both capped at cacheLimit. Overflow evicts the oldest cards from the
 * head and reports them as dropped through the inherited dispatcher. pollMessages first expires
 * stale chat cards at the head of the urgent queue, then splits the requested size across the
 * queues by update type.
 */
package app.live.message.schedule

import app.card.CardBase
import java.util.ArrayDeque
import java.util.Queue
import message.type.MessageType

/**
 * A message buffer with separate queues for ordinary messages, messages from self
 * and messages enqueued with a pending style.
 *
 * Polling takes from these queues according to the update type.
 */
class PriorityMessageBuffer(
    private val cacheLimit: Int,
    private val bufferLimit: Int
) : ListenerDispatcher() {

    /** Messages that are neither from self nor pending a style */
    private val urgentQueue: Queue<CardBase<*>> = ArrayDeque()

    /** Messages from self */
    private val selfQueue: Queue<CardBase<*>> = ArrayDeque()

    /** Messages enqueued with a pending style */
    private val deferredQueue: Queue<CardBase<*>> = ArrayDeque(bufferLimit)

    /**
     * Leaves selfQueue untouched, so cards from self survive a clear, and no listener is notified
     * for the cleared cards.
     */
    override fun clear() {
        deferredQueue.clear()
        urgentQueue.clear()
    }

    /**
     * Each queue is scanned in full, and every removed card is reported as deleted: urgent ones
     * first, then self, then deferred.
     */
    override fun removeIf(predicate: (CardBase<*>) -> Boolean) {
        removeMatching(urgentQueue, predicate).forEach { notifyMessageDeleted(it) }
        removeMatching(selfQueue, predicate).forEach { notifyMessageDeleted(it) }
        removeMatching(deferredQueue, predicate).forEach { notifyMessageDeleted(it) }
    }

    /**
     * Only the urgent queue is consulted. Elvis binds tighter than >=, so a card with no message
     * counts as -1 and is skipped, while a receive time of 0 qualifies; e.g. a first qualifying
     * card received at 1000 with now at 4000 gives 3000.
     */
    override fun getOldestMessageAge(): Long = urgentQueue
        .firstOrNull { it.message?.receiveTime ?: -1 >= 0 }
        ?.let { System.currentTimeMillis() - it.message!!.receiveTime }
        ?: 0L

    override fun getSize(): Int = urgentQueue.size + selfQueue.size + deferredQueue.size

    /**
     * Searches deferred, then urgent, then self, so when several cards match, a deferred one wins
     * over urgent and self ones.
     */
    override fun findMessage(predicate: (CardBase<*>) -> Boolean): CardBase<*>? =
        deferredQueue.firstOrNull(predicate)
            ?: urgentQueue.firstOrNull(predicate)
            ?: selfQueue.firstOrNull(predicate)

    /**
     * pendingStyle takes precedence over isSelf: a self card with a pending style lands in the
     * deferred queue and is limited by bufferLimit rather than cacheLimit.
     */
    override fun enqueue(message: CardBase<*>, pendingStyle: Boolean, isSelf: Boolean) {
        // Set before queuing, so the listeners notified below already see the flag on the card.
        message.pendingStyle = pendingStyle

        if (pendingStyle) {
            addToQueue(deferredQueue, bufferLimit, message) { added, removed ->
                notifyMessageReceived(added)
                // The received notice always comes before any drop notices, and evictions are
                // reported only when the limit was exceeded.
                removed?.forEach { notifyMessageDropped(it) }
            }
        } else if (isSelf) {
            addToQueue(selfQueue, cacheLimit, message) { added, removed ->
                notifyMessageReceived(added)
                removed?.forEach { notifyMessageDropped(it) }
            }
        } else {
            addToQueue(urgentQueue, cacheLimit, message) { added, removed ->
                notifyMessageReceived(added)
                removed?.forEach { notifyMessageDropped(it) }
            }
        }
    }

    override fun getUrgentSize(): Int = urgentQueue.size

    override fun hasUrgentMessages(): Boolean = urgentQueue.isNotEmpty()

    /**
     * Polls messages according to the update type.
     *
     * - Drops chat messages at the head of the urgent queue that are older than the max delay
     * - Selects messages from the queues based on the update type
     */
    override fun pollMessages(updateInfo: UpdateInfo): List<CardBase<*>> {
        val maxDelay = updateInfo.maxDelayTimeInSec
        // A non-positive delay disables expiry entirely.
        if (maxDelay > 0) {
            // Seconds are converted to milliseconds; e.g. maxDelay 5 at now 100000 gives cutoff
            // 95000, so chat received at or before 95000 expires.
            val cutoff = System.currentTimeMillis() - maxDelay * 1000
            // Only the leading run of expired chat cards is removed. The scan stops at the first
            // card that is not chat, has no positive receive time or is newer than the cutoff,
            // even if older chat follows it.
            urgentQueue.takeUntilPopped { card ->
                val message = card.message
                message != null &&
                    message.messageType == MessageType.CHAT &&
                    message.receiveTime > 0 &&
                    message.receiveTime <= cutoff
            }
                .forEach { notifyMessageExpired(it) }
        }

        val charmCount: Int
        val selfCount: Int
        val normalCount: Int

        // Self cards claim the size first and the other queues share what is left; e.g. SCROLL
        // with size 5, two self cards and ten urgent cards gives selfCount 2 and charmCount 3.
        when (updateInfo.type) {
            UpdateType.SCROLL -> {
                selfCount = minOf(updateInfo.size, selfQueue.size)
                charmCount = minOf(updateInfo.size - selfCount, urgentQueue.size)
                normalCount = 0
            }

            UpdateType.FOLD -> {
                selfCount = minOf(updateInfo.size, selfQueue.size)
                charmCount = 0
                normalCount = minOf(updateInfo.size - selfCount, deferredQueue.size)
            }

            // ALL adds at most one deferred card, and only when the self and urgent cards leave
            // room within the size.
            UpdateType.ALL -> {
                selfCount = minOf(updateInfo.size, selfQueue.size)
                charmCount = minOf(updateInfo.size - selfCount, urgentQueue.size)
                normalCount = minOf(
                    updateInfo.size - selfCount - charmCount,
                    minOf(deferredQueue.size, 1)
                )
            }

            else -> {
                // Any other update type polls nothing from this buffer.
                selfCount = 0
                charmCount = 0
                normalCount = 0
            }
        }

        // The output order differs from the claim order: urgent cards come first, then self, then
        // deferred.
        val result = mutableListOf<CardBase<*>>()
        for (i in 0 until charmCount) {
            urgentQueue.poll()?.let { result.add(it) }
        }
        for (i in 0 until selfCount) {
            selfQueue.poll()?.let { result.add(it) }
        }
        for (i in 0 until normalCount) {
            deferredQueue.poll()?.let { result.add(it) }
        }
        return result
    }

    /** Helper to add item to queue and manage overflow */
    private fun <T> addToQueue(
        queue: Queue<T>,
        maxSize: Int,
        item: T,
        callback: (added: T, removed: List<T>?) -> Unit
    ) {
        queue.add(item)
        // Eviction trims from the head, so the oldest cards go; e.g. with maxSize 3, the fourth
        // add polls one card out.
        if (queue.size > maxSize) {
            val removed = mutableListOf<T>()
            repeat(queue.size - maxSize) {
                queue.poll()?.let { removed.add(it) }
            }
            callback(item, removed)
        } else {
            callback(item, null)
        }
    }

    /** Helper to safely remove matching items from a queue */
    private fun <T> removeMatching(queue: Queue<T>, predicate: (T) -> Boolean): List<T> {
        val removed = mutableListOf<T>()
        val iter = queue.iterator()
        // Removing through the iterator keeps the scan valid while the queue shrinks, and removed
        // cards keep their queue order.
        while (iter.hasNext()) {
            val next = iter.next()
            if (predicate(next)) {
                iter.remove()
                removed.add(next)
            }
        }
        return removed
    }

    /**
     * Extension to pop elements until condition is false.
     */
    private fun <T : Any> Queue<T>.takeUntilPopped(predicate: (T) -> Boolean): List<T> {
        val result = mutableListOf<T>()
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Unlike removeMatching, the first non-matching item ends the scan.
            if (predicate(item)) {
                iterator.remove()
                result.add(item)
            } else break
        }
        return result
    }
}
