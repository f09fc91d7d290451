package app.ref.atomic

import java.util.concurrent.atomic.AtomicReference

/** A reusable atomic object reference wrapper for multi-threaded environments */
class AtomicRef<V>(initial: V) {
    /**
     * Exposed directly so callers can use compareAndSet and other atomic operations.
     */
    val value = AtomicReference<V>(initial) // Multi-threaded mutable state wrapper
}
