/*
 * Gift message manager that puts each non-null GiftMessage straight into a PriorityMsgQueue with
 * no loading step, so ordering is left to that queue.
 */
package live.msg.manager

import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.message3.GiftMsgLog
import app.gift.queue.MsgQueue
import app.gift.queue.PriorityMsgQueue

class CMessageManager : AbstractMsgManager<GiftMessage>() {
    /**
     * Fixed at false, so the per-message debug log never runs.
     */
    val debugLogEnabled = false

    init {
        tag = "CMessageManager"
    }

    override fun onMessageReceived(message: GiftMessage?): Boolean {
        if (message == null) {
            return false
        }
        // Messages are queued even while disabled; only consumption waits.
        queue.put(message)
        if (debugLogEnabled) {
            GiftMsgLog.logDebug(tag, "onMessageReceived $message size:${size()}")
        }
        return true
    }

    override fun createQueue(): MsgQueue<GiftMessage> {
        return PriorityMsgQueue()
    }
}
