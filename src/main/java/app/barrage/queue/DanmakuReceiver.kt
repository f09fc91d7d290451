/*
 * Receives queued items and reports through isReady whether it can take one.
 */
package app.barrage.queue

interface DanmakuReceiver<T : Any?> {
    fun isReady(): Boolean
    fun accept(item: T)
}
