/*
 * Runnable that undoes one Throttle.track call by lowering the total and the key's counter, if
 * that counter is present.
 */
package app.state

class DecrementTask(private val throttle: StateObserver.Throttle, private val key: String) : Runnable {
    override fun run() {
        throttle.totalCount.decrementAndGet()
        throttle.counters[key]?.decrementAndGet()
    }
}
