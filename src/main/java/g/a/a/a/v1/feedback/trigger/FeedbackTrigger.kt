/*
 * Base for feedback triggers. A subclass subscribes to a source in startObserve, keeps its Rx
 * subscriptions through bindDisposable, and calls dispatch to pass a value, together with its
 * getId event, to the single listener. The logging helpers name each log page after that event.
 * reset drops the listener and disposes every bound subscription, so a listener must be set again
 * before the trigger can report.
 */
package g.a.a.a.v1.feedback.trigger

import app.feedback.light2.EventLogger
import app.live.message.FeedbackActionMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class FeedbackTrigger<T> : Trigger<T> {

    protected val tag = "BaseFeedbackTrigger"

    private var listener: ((event: FeedbackEvent, value: T?) -> Unit)? = null

    protected val disposables = CompositeDisposable()

    override fun setListener(listener: ((event: FeedbackEvent, value: T?) -> Unit)?) {
        this.listener = listener
    }

    override fun startObserve() {
        logEvent("startObserve")
        // Clearing first means a second startObserve call does not leave the earlier subscriptions
        // alive.
        disposables.clear()
    }

    protected fun Disposable.bindDisposable() {
        disposables.add(this)
    }

    // Arguments with a null value are left out of the log event
    protected fun logEvent(msg: String, vararg args: Pair<String, Any?>) {
        EventLogger.create().page(getId().name).message(msg).apply {
            args.forEach { p -> p.second?.let { add(p.first, it) } }
        }.log()
    }

    protected fun logError(msg: String, throwable: Throwable?, vararg args: Pair<String, Any?>) {
        EventLogger.create().page(getId().name).message(msg).apply {
            throwable?.let { add("throwable", it.toString()) }
            args.forEach { p -> p.second?.let { add(p.first, it) } }
        }.log()
    }

    protected fun dispatch(value: T?) {
        // Does nothing when no listener is set, for example after reset.
        listener?.invoke(getId(), value)
    }

    /**
     * Only actionId is set; the other fields keep what the no-argument constructor gives them.
     */
    protected fun createSession(actionId: Long): FeedbackActionMessage {
        return FeedbackActionMessage().apply { this.actionId = actionId }
    }

    override fun reset() {
        this.listener = null
        disposables.clear()
    }

}
