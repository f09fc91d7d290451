/*
 * Queues RedPacketInfo items first-in, first-out with no size limit. Each enqueue appends and then
 * calls the inherited dispatch(), and pollNext removes from the head.
 */
package app.barrage.shooter

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.redpacket.RedPacketInfo
import java.util.Deque
import java.util.LinkedList

class UnboundedDanmakuQueue(danmakuReceiver: DanmakuReceiver<RedPacketInfo>) : BarrageQueue<RedPacketInfo>(danmakuReceiver) {
    override val danmakuReceiver: DanmakuReceiver<RedPacketInfo> = danmakuReceiver
    private val danmakuQueue: Deque<RedPacketInfo> = LinkedList()
    val receiver
        get() = danmakuReceiver

    override val queue: Deque<RedPacketInfo>
        get() = danmakuQueue


    override fun pollNext(): RedPacketInfo? {
        return danmakuQueue.pollFirst()
    }

    override fun enqueue(danmaku: RedPacketInfo) {
        danmakuQueue.add(danmaku)
        dispatch()
    }

    /**
     * Drops every pending item at once and does not call dispatch.
     */
    fun clear() {
        danmakuQueue.clear()
    }
}
