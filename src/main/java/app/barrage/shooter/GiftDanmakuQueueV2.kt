/*
 * Supplies BarrageQueue with a plain deque of normal barrage events and a pollNext that takes the
 * oldest event first. Unlike the other queues here, it overrides no enqueue, so it adds no
 * 200-entry cap of its own.
 */
package app.barrage.shooter

import app.barrage.gift.SendNormalBarrageEvent
import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

class GiftDanmakuQueueV2(danmakuReceiver: DanmakuReceiver<SendNormalBarrageEvent>) :
    BarrageQueue<SendNormalBarrageEvent>(danmakuReceiver) {

    override val queue: Deque<SendNormalBarrageEvent> = LinkedList<SendNormalBarrageEvent>()

    override fun pollNext(): SendNormalBarrageEvent? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67799)
        return if (proxyResult.isSupported) {
            proxyResult.result as SendNormalBarrageEvent?
        } else queue.pollFirst()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
