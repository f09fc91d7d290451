/*
 * Backs a BarrageQueue of barrage messages with a LinkedList deque that the base class reads
 * through queue. pollNext hands messages out oldest first.
 */
package g.a.a.a.g2.danmaku

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.message.BarrageMessageSource
import java.util.Deque
import java.util.LinkedList

class DanmakuPool(danmakuReceiver: DanmakuReceiver<BarrageMessageSource>) : BarrageQueue<BarrageMessageSource>(danmakuReceiver) {

    @JvmField
    val danmakus: Deque<BarrageMessageSource> = LinkedList<BarrageMessageSource>()

    override val queue: Deque<BarrageMessageSource> get() = danmakus

    /**
     * Returns null instead of throwing when the deque is empty.
     */
    override fun pollNext(): BarrageMessageSource? {
        return danmakus.pollFirst()
    }
}
