/*
 * Passes messages to the DanmakuQueue base unchanged while the host reports NORMAL heat; otherwise
 * buffers them in waitingQueue, capped at 200, and dispatches from its head. At most once every 3
 * seconds, enqueue compares the buffer size with multiples of heatController.getPendingCount()
 * chosen by the current level's ordinal. Depending on the result, it calls start or stop on the
 * host, removes expired TimedItems, or trims the buffer from the head. isExpiredItem decides which
 * timed items may be removed.
 */
package app.barrage.shooter

import app.danmaku.lib.core.engine.heat.DanmakuHeat.HeatLevel
import app.barrage.queue.BarrageHost
import app.barrage.queue.DanmakuReceiver
import app.live.chatroom.proto.MessageInfo
import app.live.chatroom.proto.TimedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HeatDanmakuQueue(danmakuReceiver: DanmakuReceiver<MessageInfo>, val heatController: BarrageHost) : DanmakuQueue(danmakuReceiver) {

    /**
     * Starts at 0, so the first non-NORMAL message always runs the check.
     */
    private var lastFlushTime: Long = 0

    override fun enqueue(danmaku: MessageInfo) {
        if (PatchProxy.proxy(arrayOf(danmaku), this, changeQuickRedirect, false, 67781).isSupported) {
            return
        }
        if (heatController.getState() == HeatLevel.NORMAL) {
            super.enqueue(danmaku)
            return
        }
        // The oldest message is dropped before the new one is added, keeping the size at 200 or
        // less.
        if (waitingQueue.size >= 200) {
            waitingQueue.removeFirst()
        }

        var needStartHeat = false
        val intervalResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67785)
        if (intervalResult.isSupported) {
            needStartHeat = intervalResult.result as Boolean
        } else {
            var currentTime = System.currentTimeMillis()
            // Throttle example: last check at 10000 and now 12500 gives 2500, so no check runs; at
            // 13001 the check runs and the stamp moves.
            if (currentTime - lastFlushTime > 3000) {
                lastFlushTime = currentTime
                needStartHeat = true
            }
        }
        if (needStartHeat) {
            // Branches on the position of the current heat level in its enum
            when (heatController.getState().ordinal) {
                0 -> {
                    if (waitingQueue.size >= heatController.getPendingCount() * 5) {
                        heatController.start()
                    }
                }
                1 -> {
                    if (waitingQueue.size >= heatController.getPendingCount() * 5) {
                        heatController.start()
                    } else if (waitingQueue.size < heatController.getPendingCount() * 5 * 0.5) {
                        heatController.stop()
                    }
                }
                2 -> {
                    if (waitingQueue.size >= heatController.getPendingCount() * 10) {
                        heatController.start()
                    } else if (waitingQueue.size < heatController.getPendingCount() * 10 * 0.5) {
                        heatController.stop()
                    }
                }
                4 -> {
                    // Ordinal 4: at least 10p but under 40p removes expired items, under 5p stops,
                    // and 40p or more trims.
                    if (waitingQueue.size >= heatController.getPendingCount() * 10 && waitingQueue.size < heatController.getPendingCount() * 2 * 20) {
                        removeStrongInvalidItem()
                    } else if (waitingQueue.size < heatController.getPendingCount() * 10 * 0.5) {
                        heatController.stop()
                    } else if (waitingQueue.size >= heatController.getPendingCount() * 2 * 20) {
                        // Drops from the head until the size is below 10p; the size check ends the
                        // loop when the deque empties.
                        while (waitingQueue.size >= heatController.getPendingCount() * 10 && waitingQueue.size > 0) {
                            waitingQueue.removeFirst()
                        }
                    }
                }
                else -> {
                    super.enqueue(danmaku)
                    return
                }
            }
        }
        // Reached when no check ran this time or when the level's branch did not return.
        waitingQueue.add(danmaku)
        dispatch()
    }

    override fun pollNext(): MessageInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67783)
        if (proxyResult.isSupported) {
            return proxyResult.result as MessageInfo?
        }
        return waitingQueue.pollFirst()
    }

    private fun removeStrongInvalidItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67782).isSupported) {
            return
        }
        if (waitingQueue.size <= 0) {
            return
        }
        val iterator: MutableIterator<MessageInfo> = waitingQueue.iterator()
        // Stops once the size falls to 5p or the iterator ends; items that are not TimedItem are
        // skipped. For example, with p=4 it stops at 20.
        while (waitingQueue.size > heatController.getPendingCount() * 10 * 0.5 && iterator.hasNext()) {
            val messageInfo = iterator.next()
            if (messageInfo is TimedItem) {
                val item = messageInfo
                if (isExpiredItem(item)) {
                    iterator.remove()
                }
            }
        }
    }

    private fun isExpiredItem(item: TimedItem): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 67784)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Items started more than 3000 ms ago are always expired. Younger items are kept only when
        // endTime % 100 is 0 or at least 50. For example, endTime 1234 gives 34 and is expired,
        // while 1250 is kept.
        if (System.currentTimeMillis() - item.getStartTime() < 3000) {
            val remainder = item.getEndTime() % 100
            return !(remainder >= 50L || remainder == 0L)
        }
        return true
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
