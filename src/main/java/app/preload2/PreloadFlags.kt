package app.preload2

import java.util.concurrent.atomic.AtomicBoolean

object PreloadFlags {
    /**
     * Starts false. Use compareAndSet so that only one thread wins the flip.
     */
    var started = AtomicBoolean()
}
