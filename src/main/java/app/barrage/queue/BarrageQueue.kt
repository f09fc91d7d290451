/*
 * Buffers items in a deque that subclasses supply and hands at most one item per dispatch call to
 * the receiver, and only when it reports ready.
 */
package app.barrage.queue

import java.util.Deque

abstract class BarrageQueue<T : Any?>(open val danmakuReceiver: DanmakuReceiver<T>) {

    abstract val queue: Deque<T>

    abstract fun pollNext(): T?

    open fun enqueue(item: T) {
        // drop the oldest item once 200 are queued
        if (queue.size >= 200) {
            queue.removeFirst()
        }
        queue.add(item)
        dispatch()
    }

    /**
     * Items left over while the receiver is not ready wait for a later dispatch.
     */
    fun dispatch() {
        if (danmakuReceiver.isReady()) {
            pollNext()?.let {
                danmakuReceiver.accept(it)
            }
        }
    }
}
