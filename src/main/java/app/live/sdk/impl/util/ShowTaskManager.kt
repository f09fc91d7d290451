/*
 * Holder keeps one process-wide HashMap from name strings to Runnable tasks.
 */
package app.live.sdk.impl.util

class ShowTaskManager {
    object Holder {
        val tasks: MutableMap<String, Runnable> = HashMap()
    }
}
