/*
 * Holds a bounded FIFO of chat barrage messages for BarrageQueue. enqueue appends and calls
 * dispatch, and pollNext hands back the oldest message the DanmakuFilter does not reject.
 * Filtering happens at poll time, so a message is judged by the filter as it stands when polled,
 * not when queued. The deque reaches the base class through queue.
 */
package app.live.danmaku.gift

import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.live.chatroom.proto.MessageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.LinkedList

class ChatBarrageQueue(override val danmakuReceiver: DanmakuFilter<MessageInfo>) : BarrageQueue<MessageInfo>(danmakuReceiver) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private val waitChatBarrageList: Deque<MessageInfo> = LinkedList()


    override val queue: Deque<MessageInfo> get() = waitChatBarrageList

    // Drops the queued items the receiver filters out, then takes the oldest one left.
    override fun pollNext(): MessageInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51085)
        if (result.isSupported) {
            return result.result as MessageInfo?
        }
        try {
            val ite = waitChatBarrageList.iterator()
            while (ite.hasNext()) {
                // A Throwable from test or remove ends the filter pass without error; the items
                // not yet checked stay queued and the head is still polled.
                if (danmakuReceiver.test(ite.next())) ite.remove()
            }
        } catch (e: Throwable) {
        }
        return waitChatBarrageList.pollFirst()
    }

    fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51084).isSupported) {
            return
        }
        waitChatBarrageList.clear()
    }

    override fun enqueue(danmaku: MessageInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51083).isSupported) {
            return
        }
        // keep at most 100 pending barrages, dropping the oldest
        if (waitChatBarrageList.size >= 100) waitChatBarrageList.removeFirst()
        // Example: with 100 messages waiting, the next enqueue removes the head first, so the size
        // stays at 100.
        waitChatBarrageList.add(danmaku)
        dispatch()
    }
}
