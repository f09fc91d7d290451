package app.ref.atomic

import java.util.concurrent.atomic.AtomicInteger

/** An atomic integer wrapper. */
class AtomicIntRef(initial: Int) {
    /**
     * The shared AtomicInteger; callers read and update it directly.
     */
    val value = AtomicInteger(initial)
}
