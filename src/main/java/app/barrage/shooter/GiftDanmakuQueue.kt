/*
 * Holds barrage payloads in a first-in, first-out deque capped at 200. enqueue drops the oldest
 * payload when full, appends the new one and calls dispatch, and pollNext removes from the head.
 * The queue property returns the private payloadQueue, so the base class and this class work on
 * one deque.
 */
package app.barrage.shooter

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.message.BarragePayload
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

class GiftDanmakuQueue(danmakuReceiver: DanmakuReceiver<BarragePayload>) : BarrageQueue<BarragePayload>(danmakuReceiver) {

    private val payloadQueue: Deque<BarragePayload> = LinkedList()

    override fun enqueue(danmaku: BarragePayload) {
        if (PatchProxy.proxy(arrayOf<Any>(danmaku), this, changeQuickRedirect, false, 67788).isSupported) {
            return
        }
        // Checked before add, so a full queue of 200 loses its oldest payload and stays at 200.
        if (queue.size >= 200) {
            queue.removeFirst()
        }
        queue.add(danmaku)
        dispatch()
    }

    override val queue: Deque<BarragePayload> get() {
        return payloadQueue
    }

    override fun pollNext(): BarragePayload? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67789)
        return if (proxyResult.isSupported) {
            proxyResult.result as BarragePayload?
        } else queue.pollFirst()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
