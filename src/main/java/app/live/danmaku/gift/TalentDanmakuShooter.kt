/*
 * Keeps up to 20 talent MessageInfo danmakus in a FIFO deque for BarrageQueue and calls dispatch
 * after each add. pollNext first removes every waiting entry for which the DanmakuFilter's test
 * returns true, then hands out the oldest remaining one.
 */
package app.live.danmaku.gift

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.chatroom.proto.MessageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

class TalentDanmakuShooter(
    receiver: DanmakuFilter<MessageInfo>
) : BarrageQueue<MessageInfo>(
    receiver
) {
    /**
     * The receiver is kept typed as DanmakuFilter so that pollNext can call test, and danmakuReceiver
     * returns it.
     */
    private val receiver4: DanmakuFilter<MessageInfo>
    private val waitingTalentDanmakus: Deque<MessageInfo> = LinkedList<MessageInfo>()

    override val danmakuReceiver: DanmakuReceiver<MessageInfo> get() {
        return receiver4
    }

    override val queue: Deque<MessageInfo> get() {
        return waitingTalentDanmakus
    }

    override fun pollNext(): MessageInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51118)
        if (result.isSupported) {
            return result.result as MessageInfo?
        }
        // Drops waiting danmakus the receiver filters out before taking the next one.
        try {
            val iterator = waitingTalentDanmakus.iterator()
            while (iterator.hasNext()) {
                val danmaku = iterator.next()
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling remove on the deque inside the loop would raise.
                if (receiver4.test(danmaku)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
        }
        // This line is reached even when the sweep threw, because the catch is empty, so the head
        // is still returned.
        return waitingTalentDanmakus.pollFirst()
    }

    public override fun enqueue(danmaku: MessageInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51116).isSupported) {
        } else {
            // At 20 entries the oldest is dropped before adding, so adds through here keep the
            // size at 20.
            if (waitingTalentDanmakus.size >= 20) {
                waitingTalentDanmakus.removeFirst()
            }
            waitingTalentDanmakus.add(danmaku)
            dispatch()
        }
    }

    init {
        this.receiver4 = receiver
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
