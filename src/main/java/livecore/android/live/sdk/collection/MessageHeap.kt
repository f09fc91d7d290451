package livecore.android.live.sdk.collection

/**
 * A bounded heap of the messages that matter most: it keeps at most [capacity] messages, and when
 * a new one would overflow it, the least important one is dropped. [comparator] tells which of two
 * messages is less important (its compare returns true when the first is). Used by
 * BaseVideoGiftWidgetOrigin, whose special-resource heap holds the queued effect messages (capacity
 * is the message queue's maximum length plus one) and drops each one as it is consumed.
 */
class MessageHeap<T>(private val capacity: Int, private val comparator: Comparator<T>) {

    /** Orders two messages: true when [message1] is less important than [message2]. */
    interface Comparator<T> {
        fun compare(message1: T, message2: T): Boolean
    }

    private val messages = ArrayList<T>()

    /**
     * Adds [message] in its place; when the heap then holds more than its capacity, the least
     * important message (possibly [message] itself) is dropped and returned, else null.
     */
    fun insertPossibleMessage(message: T): T? {
        var index = 0
        while (index < messages.size && comparator.compare(messages[index], message)) {
            index++
        }
        messages.add(index, message)
        return if (messages.size > capacity) messages.removeAt(0) else null
    }

    /** Drops [message] from the heap; false when it was not held. */
    fun deleteMessageInHeap(message: T): Boolean = messages.remove(message)
}
