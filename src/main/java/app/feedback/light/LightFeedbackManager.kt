/*
 * Holds the view-model side of a light feedback card. It keeps the current feed item, exposes the
 * layer's show and hide animation events as Rx streams, and turns actions from a JS bridge handler
 * into close or auto-dismiss signals. The FeedbackLayer from the anim service is observed in init,
 * and its four lifecycle events are forwarded into private channels, some of which the contract's
 * observe methods expose. Writes go through setOnAlive, which drops them once completion has
 * fired. showFeedback and clearFeedback both check the showing flag, which only setFeedbackVisible
 * writes.
 */
package app.feedback.light

import app.common.util.forwardToObservable
import app.common.util.rx.RxUtils
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.ObservableState
import app.event3.ObservableValueCell
import app.event3.PropertyFactory
import app.event3.WrappedObservableState
import app.event3.event
import app.feedback.layer.FeedbackLayer
import app.feedback.light2.EventLogger
import app.live.interact.InteractEvent
import app.live.interact.InteractHandler
import app.logging.LogUtils
import com.bytedance.android.live.base.model.feed.FeedItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

abstract class LightFeedbackManager : FeedbackViewContract, CompletableViewModel() {

    /**
     * Every JS action rewrites this flag: it is true only for action 2, and any other action
     * resets it to false. isFeedbackShowing returns it.
     */
    private var autoDismissed = false

    private val _showRoomFeedbackEvent: WrappedObservableState<FeedItem?> = DataFactory.NullableState(this)
    private val feedItem = _showRoomFeedbackEvent

    private val _onJsCloseEvent by event<Unit>()
    private val jsCloseEvents = _onJsCloseEvent.onEvent()
    /**
     * The JS handler only ever sets this to true, on auto dismiss, and nothing here resets it.
     */
    private val _onJsAutoCloseEvent by DataFactory.nonNullState(this, false)
    private val jsAutoCloseState = _onJsAutoCloseEvent

    private val _dismissFeedback by event<Unit>()

    init {
        _dismissFeedback.onEvent()
    }

    private val _onShowStartEvent by event<Unit>()
    private val _onShowEndEvent by event<Unit>()
    private val _onHideStartEvent by event<Unit>()
    private val _onHideEndEvent by event<Unit>()

    private val showStartEvents = _onShowStartEvent.onEvent()

    init {
        _onShowEndEvent.onEvent()
        _onHideStartEvent.onEvent()
    }

    private val hideEndEvents = _onHideEndEvent.onEvent()

    /**
     * Only setFeedbackVisible writes this flag; onFeedItemShown, showFeedback and clearFeedback
     * read it to decide whether to act.
     */
    private val _isFeedbackCardShowing by DataFactory.nonNullState(this, false)
    private val feedbackCardShowingState = _isFeedbackCardShowing

    /**
     * Completion sets this to false, and after that every setOnAlive call logs instead of writing.
     */
    private var alive = true
    private val disposables = CompositeDisposable()
    /**
     * Wraps a new FeedbackCardShowerImpl; completion calls release on it.
     */
    private val _feedbackRepository by PropertyFactory.repository(FeedbackCardShowerImpl())
    val feedbackShower = _feedbackRepository
    private val feedbackAnimService by PropertyFactory.animService<FeedbackLayer>()

    init {
        // Each non-null layer has its will/did show/hide events piped into this manager's
        // channels; a null layer is skipped.
        getFeedbackState().observe {
            if (it == null) return@observe
            it.willShowEvent.forwardToObservable(_onShowStartEvent)
            it.didShowEvent.forwardToObservable(_onShowEndEvent)
            it.willHideEvent.forwardToObservable(_onHideStartEvent)
            it.didHideEvent.forwardToObservable(_onHideEndEvent)
        }
        // The order matters: alive goes false first so later writes are rejected. Then the
        // subscriptions, including this one, are disposed, the shower's pending requests are
        // cleared and the current layer is cancelled.
        RxUtils.addTo(completion.subscribe {
            alive = false
            disposables.dispose()
            feedbackShower.value?.release()
            getFeedbackState().value?.cancel()
        }, disposables)
    }

    override fun observeFeedbackSubmit(): Observable<Unit> = showStartEvents

    override fun observeFeedbackShown(): Observable<Unit> = hideEndEvents

    override fun observeFeedItem(): WrappedObservableState<FeedItem?> = feedItem

    override fun observeDismiss(): Observable<Unit> = jsCloseEvents

    override fun observeFeedbackEnabled(): DirectObservableState<Boolean> = feedbackCardShowingState
    /**
     * An item is stored only while no card is showing; if the flag is true, the item is logged and
     * dropped and feedItem keeps its old value.
     */
    override fun onFeedItemShown(feedItem: FeedItem) {
        logEvent("showRoomFeedback", "isShowing" to _isFeedbackCardShowing.value)
        if (!_isFeedbackCardShowing.value) {
            logEvent("show feed")
            _showRoomFeedbackEvent.setOnAlive(feedItem)
        } else {
            LogUtils.error("LightFeedbackManager", "the feedback is showing")
        }
    }

    override fun showFeedback() {
        logEvent("showFeedbackCardWithAnim", "isShowing" to _isFeedbackCardShowing.value)
        if (!_isFeedbackCardShowing.value) {
            // This does nothing when no layer is attached.
            getFeedbackState().value?.show()
        } else {
            LogUtils.error("LightFeedbackManager", "the feedback is showing")
        }
    }

    override fun clearFeedback() {
        logEvent("dismissFeedbackWithAnim", "isShowing" to _isFeedbackCardShowing.value)
        if (_isFeedbackCardShowing.value) {
            // Hiding needs both the flag set to true and an attached layer.
            getFeedbackState().value?.hide()
        } else {
            LogUtils.error("LightFeedbackManager", "the feedback haven't shown")
        }
    }

    override fun getFeedbackState(): ObservableValueCell<FeedbackLayer?> = feedbackAnimService

    /**
     * Sends the card display report again for the current item, with show event 0. It returns
     * without doing anything if there is no item or no shower yet.
     */
    override fun resetFeedback() {
        val feedItem = feedItem.value ?: return
        val repository = feedbackShower.value ?: return
        repository.onCardAction(feedItem.feedbackCard, feedItem.room, 0)
    }

    override fun isFeedbackShowing(): Boolean = autoDismissed

    /**
     * Pairs with a null value are skipped, so logEvent("x", "a" to null, "b" to 1) adds only b.
     */
    fun logEvent(msg: String, vararg args: Pair<String, Any?>) {
        EventLogger.create().page("LightFeedbackContext").message(msg).apply {
            args.forEach {
                it.second?.let { value ->
                    add(it.first, value)
                }
            }
        }.log()
    }

    /**
     * Built lazily, so the same handler instance serves every factory call in getFeedbackOptions.
     */
    val jsCallback: InteractHandler<InteractEvent, Any> by lazy {
        object : InteractHandler<InteractEvent, Any>() {
            override fun handle(params: InteractEvent, context: BridgeContext) {
                logEvent("on jsb callback", "params" to params.action)
                autoDismissed = params.action == 2

                // -1 negative submit, 0 close, 1 positive submit, 2 auto dismiss
                when (params.action.orDefault()) {
                    // Actions 1, 0 and -1 all send the same close event. A null action counts as 0
                    // through orDefault, and any other value only updates autoDismissed.
                    1 -> {
                        _onJsCloseEvent.setOnAlive(Unit)
                        LogUtils.debug("LightFeedbackManager", "submit_positive")
                    }

                    0 -> {
                        _onJsCloseEvent.setOnAlive(Unit)
                        LogUtils.debug("LightFeedbackManager", "close")
                    }

                    -1 -> {
                        _onJsCloseEvent.setOnAlive(Unit)
                        LogUtils.debug("LightFeedbackManager", "submit_negative")
                    }

                    // Auto dismiss sends no close event; it only sets the auto-close state to
                    // true.
                    2 -> {
                        _onJsAutoCloseEvent.setOnAlive(true)
                        LogUtils.debug("LightFeedbackManager", "auto dismiss")
                    }
                }
            }
        }
    }

    /**
     * Sends only while alive; after completion the data is logged and dropped.
     */
    fun <T : Any> EventChannel<T>.setOnAlive(data: T) {
        if (alive) {
            send(data)
        } else {
            LogUtils.error("LightFeedbackManager", "the LightFeedbackManager is not alive.data is $data")
        }
    }

    /**
     * Does the same guarding as above for states, assigning the value instead of sending.
     */
    fun <T> ObservableState<T>.setOnAlive(data: T) {
        if (alive) {
            value = data
        } else {
            LogUtils.error("LightFeedbackManager", "the LightFeedbackManager is not alive.data is $data")
        }
    }

    /**
     * Maps null to 0, unlike the shower's -1, so a missing action is handled like close.
     */
    private fun Int?.orDefault(): Int {
        return this ?: 0
    }

    /**
     * The single option is keyed by the handler's name, and its factory returns the shared lazy
     * handler rather than a new one.
     */
    override fun getFeedbackOptions(): List<Pair<String, BaseHybridHandler.BridgeHandlerFactory>> {
        return listOf(jsCallback.name to object : BaseHybridHandler.BridgeHandlerFactory {
            override fun create(): BaseHybridHandler<*, *> = jsCallback
        })
    }

    override fun observeFeedbackVisible(): DirectObservableState<Boolean> = jsAutoCloseState

    override fun setFeedbackVisible(visible: Boolean) {
        // After completion this write is ignored, so the showing flag keeps its last value.
        _isFeedbackCardShowing.setOnAlive(visible)
    }
}
