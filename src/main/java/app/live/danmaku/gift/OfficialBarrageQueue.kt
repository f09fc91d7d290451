/*
 * Holds a FIFO of official barrage messages for BarrageQueue. enqueue appends and calls dispatch,
 * and pollNext returns the oldest message the DanmakuFilter leaves in place. Unlike the chat queue
 * it has no size limit, so each message waits until it is polled, filtered out or cleared. reset
 * and clear both empty the deque.
 */
package app.live.danmaku.gift

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.chatroom.proto.MessageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

class OfficialBarrageQueue(override val danmakuReceiver: DanmakuFilter<MessageInfo>) : BarrageQueue<MessageInfo>(danmakuReceiver) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private val waitOfficialBarrageList: Deque<MessageInfo> = LinkedList()


    override val queue: Deque<MessageInfo> get() = waitOfficialBarrageList

    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51051).isSupported) {
            return
        }
        // reset only delegates to clear, but each passes through its own PatchProxy check.
        clear()
    }

    // Drops the queued items the receiver filters out, then takes the oldest one left.
    override fun pollNext(): MessageInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51054)
        if (result.isSupported) {
            return result.result as MessageInfo?
        }
        try {
            val ite = waitOfficialBarrageList.iterator()
            while (ite.hasNext()) {
                // A Throwable from test or remove ends the filter pass early without error; the
                // items not yet checked are kept and the head is still polled.
                if (danmakuReceiver.test(ite.next())) ite.remove()
            }
        } catch (e: Throwable) {
        }
        return waitOfficialBarrageList.pollFirst()
    }

    fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51053).isSupported) {
            return
        }
        waitOfficialBarrageList.clear()
    }

    override fun enqueue(danmaku: MessageInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51052).isSupported) {
            return
        }
        waitOfficialBarrageList.add(danmaku)
        dispatch()
    }
}
