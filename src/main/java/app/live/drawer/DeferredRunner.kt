/*
 * Keeps one pending task with a flag; runPending runs the task only when the flag is set, then
 * clears both either way.
 */
package app.live.drawer

object DeferredRunner {
    var pending: Boolean = false
    var pendingTask: Runnable? = null

    var paused: Boolean = false

    fun runPending() {
        if (pending) {
            pendingTask?.run()
        }
        reset()
        pendingTask = null
    }

    fun reset() {
        pending = false
        pendingTask = null
    }
}
