package app.live.message.schedule

import app.card.CardBase
import app.live.message.schedule.MessageBuffer.BufferCallback

abstract class ListenerDispatcher : MessageBuffer {
    protected val listeners: MutableList<BufferCallback> = ArrayList()

    fun addListener(listener: BufferCallback) {
        listeners.add(listener)
    }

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

    /** A message the buffer had no room for; reported as a plain discard (reason 0). */
    protected fun notifyMessageDropped(message: CardBase<*>) {
        for (listener in listeners) {
            listener.onCountChanged(message, 0)
        }
    }

    /** A message that waited longer than the allowed delay; reported as a plain discard (reason 0). */
    protected fun notifyMessageExpired(message: CardBase<*>) {
        for (listener in listeners) {
            listener.onCountChanged(message, 0)
        }
    }
}
