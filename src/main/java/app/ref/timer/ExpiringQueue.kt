package app.ref.timer

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.DelayQueue
import java.util.concurrent.Delayed
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/** Queue of timed items. */
class ExpiringQueue<T>() {

    /**
     * Queue entry, of an expiring item.
     * @property sequenceNumber Serial number for the entry.
     * @property deadline Time at which the item expires.
     */
    class Entry<T>() : Delayed {

        /**
         * A serial number for the entry.
         */
        var sequenceNumber: Long = 0

        /**
         * Time at which the item expires
         */
        var deadline: Long = 0

        /**
         * Orders by deadline first, then by sequence number, so entries with equal deadlines keep
         * a stable order.
         */
        override fun compareTo(other: Delayed): Int {
            return if(this === other) 0 else if(other is Entry<*>) {
                // Deadlines are nanoTime values, so only their difference is compared; for example
                // 100 minus 250 is negative and orders this entry first.
                val n = deadline - other.deadline
                if(n < 0L) {
                    -1
                } else if(n > 0L) {
                    1
                } else if(sequenceNumber < other.sequenceNumber) {
                    -1
                } else if(sequenceNumber > other.sequenceNumber) {
                    1
                } else 0
            } else {
                // For other Delayed types, compares remaining nanosecond delays instead of
                // deadlines.
                val diff = getDelay(TimeUnit.NANOSECONDS) - other.getDelay(TimeUnit.NANOSECONDS)
                if(diff < 0) {
                    -1
                } else if(diff > 0) {
                    1
                } else 0
            }

        }

        /**
         * Negative once the deadline has passed, which lets DelayQueue release the entry.
         */
        override fun getDelay(timeUnit: TimeUnit): Long {
            return timeUnit.convert(deadline - getTimestamp(), TimeUnit.NANOSECONDS)
        }

        /**
         * Current time in nanoseconds.
         * @return [Long]
         */
        private fun getTimestamp(): Long {
            // A monotonic clock, so deadlines are unaffected by wall-clock changes.
            return System.nanoTime()
        }

        companion object {
            // Sequence counter for entries
            private val sequencer = AtomicLong()
        }

    }

    /**
     * Releases entries only after their deadlines pass.
     */
    val queue = DelayQueue<Entry<T>>()

    /**
     * Concurrent set of entries not yet expired or taken; removal from it claims an entry.
     */
    val pending: MutableSet<Entry<T>> = Collections.newSetFromMap(ConcurrentHashMap<Entry<T>, Boolean>())
}
