/*
 * Base for queues that fan out to listeners: a subclass stores the message, then calls super.put
 * or super.putFirst, which notifies every registered listener.
 */
package app.gift.queue

import live.gift.consume.report.ErrorCode
import live.gift.consume.report.ErrorInfo
import live.gift.consume.report.GiftRecorderManager

abstract class BaseMsgQueue<T> : MsgQueue<T> {

    var listeners = mutableListOf<MsgListener>()
    var name = "BaseMsgQueue"

    override fun addListener(l: MsgListener) {
        // Duplicates are skipped, so each listener is called once per message.
        if (!listeners.contains(l)) listeners.add(l)
    }

    fun notifyListeners() {
        // With no listener, a no-consumer error is reported and the loop below notifies nobody.
        if (listeners.size == 0) {
            GiftRecorderManager.reportConsumeError(
                "110",
                "$this triggerNewMessageArrived mListeners.size = 0",
                "-1",
                ErrorInfo(ErrorCode.NO_CONSUMER, "$name no consumer")
            )
        }
        listeners.forEach {
            it.onNewMessage()
        }
    }

    override fun put(model: T) {
        notifyListeners()
    }

    override fun putFirst(model: T) {
        notifyListeners()
    }

}
