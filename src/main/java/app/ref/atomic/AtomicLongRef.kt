package app.ref.atomic

import java.util.concurrent.atomic.AtomicLong

/** An atomic long wrapper. */
class AtomicLongRef(initial: Long) {
    /**
     * The shared AtomicLong; callers read and update it directly.
     */
    val value = AtomicLong(initial)
}
