/*
 * Holds pending RedPacketInfo items in a first-in, first-out deque capped at 20. Each enqueue
 * appends and then calls the inherited dispatch(), while pollNext takes from the head, so the
 * oldest surviving item always leaves first.
 */
package app.barrage.shooter

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.redpacket.RedPacketInfo
import java.util.Deque
import java.util.LinkedList

class BoundedDanmakuQueue(danmakuReceiver: DanmakuReceiver<RedPacketInfo>) : BarrageQueue<RedPacketInfo>(danmakuReceiver) {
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
        // keep at most 20 pending items by dropping the oldest one
        if (danmakuQueue.size >= 20) danmakuQueue.removeFirst()
        danmakuQueue.add(danmaku)
        // dispatch runs only after the add, so the new item is already in the deque when it does;
        // with 20 pending, a 21st enqueue drops the head and size stays 20.
        dispatch()
    }
}
