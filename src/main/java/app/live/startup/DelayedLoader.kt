/*
 * A loader whose start sets a volatile started flag that any thread can read.
 */
package app.live.startup

open class DelayedLoader {
    @Volatile
    var isStarted: Boolean = false
        private set

    open fun start() {
        isStarted = true
    }
}
