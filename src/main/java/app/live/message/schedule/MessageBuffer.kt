package app.live.message.schedule

import app.card.CardBase

/**
 * Interface for a buffer that stores and manages messages.
 * <p>
 * Implementations of this interface provide methods for enqueueing, polling,
 * and managing messages with various strategies.
 */
interface MessageBuffer {

    /**
     * Clears the buffered messages except those from self.
     */
    fun clear()

    /**
     * Removes all messages matching a predicate.
     *
     * @param predicate A function to test each message for removal.
     */
    fun removeIf(predicate: (CardBase<*>) -> Boolean)

    /**
     * Time since the receive time of the first buffered message that has one.
     *
     * @return The age in milliseconds, or 0 if there is no such message.
     */
    fun getOldestMessageAge(): Long

    /**
     * Returns the total number of messages in the buffer.
     */
    fun getSize(): Int

    /**
     * Finds the first message that matches the predicate.
     *
     * @param predicate A function to test each message.
     * @return The first matching message, or null if none found.
     */
    fun findMessage(predicate: (CardBase<*>) -> Boolean): CardBase<*>?

    /**
     * Enqueues a new message into the buffer.
     *
     * @param cardBase The message to enqueue.
     * @param pendingStyle Whether the message has a pending style.
     * @param donation Whether the message is from self.
     */
    fun enqueue(cardBase: CardBase<*>, pendingStyle: Boolean, donation: Boolean)

    /**
     * Returns the number of urgent messages in the buffer.
     */
    fun getUrgentSize(): Int

    /**
     * Whether there are any urgent messages in the buffer.
     *
     * @return True if urgent messages exist.
     */
    fun hasUrgentMessages(): Boolean

    /**
     * Polls messages based on the update type and buffer strategy.
     *
     * @param updateInfo The update information containing strategy type and delay threshold.
     * @return A list of selected messages for display or processing.
     */
    fun pollMessages(updateInfo: UpdateInfo): List<CardBase<*>>

    /**
     * Callback interface for observing message buffer state changes.
     */
    interface BufferCallback {
        // Reports a count together with the card it relates to; the card may be null.
        fun onCountChanged(model: CardBase<*>?, count: Int)

        /**
         * Called when a message is added to the buffer.
         */
        fun onAdded(model: CardBase<*>?)

        /**
         * Called when a message is removed from the buffer.
         */
        fun onRemoved(model: CardBase<*>?)
    }
}
