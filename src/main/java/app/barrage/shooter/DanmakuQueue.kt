/*
 * Keeps incoming chat messages in a bounded first-in, first-out deque for the barrage base queue.
 * enqueue appends to waitingQueue, drops the oldest message once 200 are held, and then calls
 * dispatch. pollNext takes from the head, and the queue property exposes the same deque. Each
 * overriding method first offers the call to PatchProxy, and a hot patch that reports isSupported
 * replaces the body.
 */
package app.barrage.shooter

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.chatroom.proto.MessageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

open class DanmakuQueue(danmakuReceiver: DanmakuReceiver<MessageInfo>) : BarrageQueue<MessageInfo>(danmakuReceiver) {

    /**
     * Public so that HeatDanmakuQueue can cap, prune and inspect this same deque directly.
     */
    val waitingQueue: Deque<MessageInfo> = LinkedList<MessageInfo>()
    override fun enqueue(danmaku: MessageInfo) {
        if (PatchProxy.proxy(arrayOf(danmaku), this, changeQuickRedirect, false, 67778).isSupported) {
            return
        }
        // Eviction runs before add, so this path never grows the deque past 200: with 200 held,
        // the oldest is removed and the new message brings the count back to 200.
        if (waitingQueue.size >= 200) {
            waitingQueue.removeFirst()
        }
        waitingQueue.add(danmaku)
        dispatch()
    }

    override val queue: Deque<MessageInfo> get() {
        return waitingQueue
    }

    override fun pollNext(): MessageInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67779)
        if (proxyResult.isSupported) {
            return proxyResult.result as MessageInfo?
        }
        return waitingQueue.pollFirst()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
