/*
 * Adds a predicate to a DanmakuReceiver; the barrage queues drop each message for which test
 * returns true.
 */
package app.live.danmaku.gift

import app.barrage.queue.DanmakuReceiver

interface DanmakuFilter<T : Any> : DanmakuReceiver<T> {
    fun test(arg: T): Boolean
}
