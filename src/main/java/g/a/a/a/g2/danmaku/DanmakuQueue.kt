/*
 * Keeps at most the ten newest screen chat messages for a BarrageQueue. enqueue trims the deque,
 * appends the message and then calls dispatch, and pollNext gives messages back oldest first.
 */
package g.a.a.a.g2.danmaku

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.message.ScreenChatMessage
import java.util.Deque
import java.util.LinkedList

class DanmakuQueue(danmakuReceiver: DanmakuReceiver<ScreenChatMessage>) : BarrageQueue<ScreenChatMessage>(danmakuReceiver) {

    @JvmField
    val danmakus: Deque<ScreenChatMessage> = LinkedList<ScreenChatMessage>()

    override val queue: Deque<ScreenChatMessage> get() = danmakus

    override fun enqueue(danmaku: ScreenChatMessage) {
        // 最多保留10条弹幕
        if (10 <= danmakus.size) {
            danmakus.removeFirst()
        }
        danmakus.add(danmaku)
        // dispatch runs on every enqueue, after the trim and the add.
        dispatch()
    }

    override fun pollNext(): ScreenChatMessage? {
        return danmakus.pollFirst()
    }
}
