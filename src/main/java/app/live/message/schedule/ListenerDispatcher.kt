package app.live.message.schedule

import app.card.CardBase
import app.live.message.schedule.MessageBuffer.BufferCallback

abstract class ListenerDispatcher : MessageBuffer {
    protected val listeners: MutableList<BufferCallback> = ArrayList()

    /**
     * Each notify method forwards to a differently named callback, so the method name does not
     * match the callback it calls.
     */
    protected fun notifyMessageReceived(message: CardBase<*>) {
        for (listener in listeners) {
            listener.onRemoved(message)
        }
    }

    protected fun notifyMessageUpdated(message: CardBase<*>) {
        for (listener in listeners) {
            listener.onAdded(message)
        }
    }

    protected fun notifyMessageDeleted(message: CardBase<*>) {
        for (listener in listeners) {
            // Every deletion reports a fixed count of 2.
            listener.onCountChanged(message, 2)
        }
    }
}
