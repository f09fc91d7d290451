/*
 * Fans every message and widget callback of TorlaRexMessageListener out to a fixed list of
 * listeners, so callers notify one singleton instead of each monitor. The list is filled once in
 * init, with TextMessageTracer first and MessageApmReporter second, and each callback forwards its
 * arguments unchanged to each listener in that order. Every forward has its own try/catch, so an
 * Exception from one listener is logged and neither reaches the caller nor skips the listeners
 * after it.
 */
package app.chat.message.monitor

import app.card.CardBase
import app.live.banner.LiveWidgetHost
import app.live.list.listener.TorlaRexMessageListener
import app.live.model3.LiveMode
import app.logging.LogUtils
import app.room.item.AudienceListConfig
import app.text.dimen.TextMessageTracer
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * As an object, there is one shared listener list for the whole process, and the dispatcher can be
 * registered wherever a single TorlaRexMessageListener is expected.
 */
object TextMessageDispatcher : TorlaRexMessageListener {

    /**
     * The order of this list is the order of delivery; no code here adds or removes entries after
     * init.
     */
    private val listeners = arrayListOf<TorlaRexMessageListener>()

    /**
     * Runs once on first access of the object, so both listeners are in place before any callback
     * is forwarded.
     */
    init {
        listeners.add(TextMessageTracer)

        listeners.add(MessageApmReporter)
    }

    /**
     * Each listener gets the same card, null included; the dispatcher does no null check and
     * leaves that to each listener.
     */
    override fun onMessageAdded(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageAdded(card)
            } catch (e: Exception) {
                // Only Exception is caught, so an Error still propagates and stops the loop; the
                // tag is shared by all callbacks, so the log line alone does not say which
                // callback failed.
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageSent(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageSent(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageRead(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageRead(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageExposed(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageExposed(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageResend(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageResend(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageFailed(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageFailed(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageRemoved(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageRemoved(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageDeleted(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageDeleted(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageRecalled(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageRecalled(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onMessageHighlighted(card: CardBase<*>?) {
        listeners.forEach {
            try {
                it.onMessageHighlighted(card)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    /**
     * Raw IMessage callbacks follow the same per-listener isolation as the card callbacks above.
     */
    override fun onRawMessageReceived(imMessage: IMessage?) {
        listeners.forEach {
            try {
                it.onRawMessageReceived(imMessage)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onRawMessageUpdated(imMessage: IMessage?) {
        listeners.forEach {
            try {
                it.onRawMessageUpdated(imMessage)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    override fun onRawMessage(imMessage: IMessage?) {
        listeners.forEach {
            try {
                it.onRawMessage(imMessage)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    /**
     * All six widget arguments are passed through in the same order; nothing is filtered by
     * widgetType or by the removed flag.
     */
    override fun onWidgetChanged(
        widget: LiveWidgetHost,
        widgetType: Long,
        removed: Boolean,
        animate: Boolean,
        liveMode: LiveMode?,
        audienceListConfig: AudienceListConfig?
    ) {
        listeners.forEach {
            try {
                it.onWidgetChanged(widget,widgetType, removed, animate, liveMode,audienceListConfig)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    /**
     * extra may be null and is forwarded as is.
     */
    override fun onWidgetClick(
        widget: LiveWidgetHost,
        widgetType: Long,
        extra: TorlaRexMessageListener.ExtraUnloadInfo?,
    ) {
        listeners.forEach {
            try {
                it.onWidgetClick(widget,widgetType, extra)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }

    /**
     * cause is forwarded unchanged; a listener that throws here is only logged under the shared
     * tag and is not reported as another widget error.
     */
    override fun onWidgetError(widget: LiveWidgetHost, cause: String) {
        listeners.forEach {
            try {
                it.onWidgetError(widget,cause)
            } catch (e: Exception) {
                LogUtils.errorThrowable("TextMessageMonitor",e)
            }
        }
    }
}
