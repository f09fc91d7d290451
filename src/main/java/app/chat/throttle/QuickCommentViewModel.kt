/*
 * Drives a live room's quick-comment strip. Quick-comment and hot-gather messages are filtered and
 * turned into events for an InteractionModeManager, which calls back here to show, wait on or
 * finish a batch. Shown batches go into a ReducerStream that the view reads. A main-looper
 * WeakHandler runs two timers keyed by TimerType ordinals: one ends the display and one ends the
 * wait after a batch was shown. Keyboard, hot-message display and send-result streams feed further
 * events, and onCleared releases what init registered.
 */
package app.chat.throttle

import android.os.Looper
import android.os.Message
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.core.ServiceLocator
import app.live.quickcomment.MessageBatch
import app.live.quickcomment.MessageItem
import app.live.quickcomment.QuickCommentController.Event2
import app.live.quickcomment.QuickCommentController.QuickCommentListener
import app.live.quickcomment.QuickCommentView2
import app.live.quickcomment.QuickCommentManager
import app.live.quickcomment.config.DefaultQuickCommentConfig
import app.live.quickcomment.config.HotMessageConfig
import app.live.room.LiveRoomViewModel
import com.bytedance.common.utility.collection.WeakHandler
import app.comment.model.CommentType
import app.live.list.model.Setting
import app.live.bus.RxBus
import message.type.MessageType
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.chat.event.SendCommentResult
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.message.model.HotGatherMessage
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class QuickCommentViewModel(private val roomContext: LiveRoomViewModel,
                            private val dataCenter: DataCenter) : ViewModel(),
    QuickCommentView2,
    OnMessageListener, WeakHandler.IHandler,
    QuickCommentListener,
    Observer<KVData> {
    /**
     * An empty list means nothing is on screen, and onMessageAdded uses that to refuse a second
     * batch.
     */
    private val messages = ReducerStream<List<MessageItem>>(ArrayList())
    override val messagesLiveData: Stream2<List<MessageItem>> = messages
    /**
     * Held in seconds and turned into milliseconds with TimeUnit.SECONDS wherever a timer is
     * scheduled.
     */
    private var duration = DefaultQuickCommentConfig.displayDelay
    override val state: QuickCommentManager = InteractionModeManager(this)
    private val handler = WeakHandler(Looper.getMainLooper(), this)
    private val disposables = CompositeDisposable()
    /**
     * keep the show time of current message show event.
     */
    private var showStartTime = 0L
    /**
     * records which message batch is showing.
     */
    private var currentShowEvent: MessageBatch? = null
    /**
     * show event kept to be sent again in onHide.
     */
    private var pendingShowEvent: MessageBatch? = null

    init {
        roomContext.getMessageManager().observe { it.addMessageListener(MessageType.QUICK_COMMENT.intType, this) }
        dataCenter.observe("quick_comment_hot_msg", this)
        // skip(1) drops the first emission, so only a later true value raises the event; false
        // values are ignored.
        addDisposable(roomContext.isKeyboardOpen2.asObservable().skip(1).subscribe {
            if (it) {
                state.handleEvent(Event2.KeyboardOpenEvent())
            }
        })
        addDisposable(roomContext.isHotMsgShow.asObservable().skip(1).subscribe {
            if (it) {
                state.handleEvent(Event2.HotMessageShowEvent())
            }
        })
        addDisposable(RxBus.getInstance().register(SendCommentResult::class.java).subscribe {
            state.handleEvent(Event2.SendCommentEvent())
        })
    }

    override fun onMessageAdded(showEvent: MessageBatch) {
        // Batches with a negative duration or no messages are ignored. While a batch is still
        // shown, a new one is dropped, not queued.
        if (showEvent.duration >= 0 && showEvent.messages.isNotEmpty()) {
            if (!messages.value.isEmpty()) {
                return
            }
            duration = showEvent.duration.toLong()
            showStartTime = System.currentTimeMillis()
            currentShowEvent = showEvent
            messages.send(showEvent.messages)
            QuickCommentEventLogger.logShow(showEvent)
            // For example, a duration of 5 schedules the hide timer for 5000 ms, and handleMsg
            // then sends ShowTimeOutEvent.
            scheduleMessage(TimerType.HIDE_QUICK_COMMENT, TimeUnit.SECONDS.toMillis(duration))
        }
    }

    override fun onMessageShown(showEvent: MessageBatch) {
        // Kept so that onHide can feed the same batch back as a MessageEvent.
        pendingShowEvent = showEvent
        // With no state or config, no wait timer is started.
        state.state?.config?.let {
            scheduleMessage(TimerType.FINISH_WAIT_TIME, TimeUnit.SECONDS.toMillis(it.hideDelay))
        }
    }

    override fun clearMessages() {
        state.handleEvent(Event2.LoginEvent())
    }


    /**
     * Restarts the hide timer only if one is pending, so the strip stays a full duration from now.
     * When no timer is pending, nothing is scheduled.
     */
    override fun onIdle() {
        if (hasMessage(TimerType.HIDE_QUICK_COMMENT)) {
            cancelMessage(TimerType.HIDE_QUICK_COMMENT)
            scheduleMessage(TimerType.HIDE_QUICK_COMMENT, TimeUnit.SECONDS.toMillis(duration))
        }
    }

    override fun onWait() {
    }

    /**
     * Logs how long the batch was visible, then empties the list so the next onMessageAdded is
     * accepted.
     */
    override fun onFinish() {
        currentShowEvent?.let { QuickCommentEventLogger.logDisappear(it, System.currentTimeMillis() - showStartTime) }
        cancelMessage(TimerType.HIDE_QUICK_COMMENT)
        messages.send(ArrayList())
        currentShowEvent = null
    }

    fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    override fun onShowStart() {
        state.handleEvent(Event2.FinishEvent())
    }

    override fun onHide() {
        pendingShowEvent?.let { state.handleEvent(Event2.MessageEvent(it)) }
    }

    /**
     * The message id is the enum ordinal, so each TimerType maps to one id that cancelMessage and
     * hasMessage can target. Callbacks arrive on the main looper.
     */
    fun scheduleMessage(timer: TimerType, time: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(timer.ordinal), time)
    }

    fun cancelMessage(timer: TimerType) {
        handler.removeMessages(timer.ordinal)
    }

    private fun hasMessage(timer: TimerType): Boolean {
        return handler.hasMessages(timer.ordinal)
    }

    /**
     * Ids other than the two timers run the message's Runnable, if it carries one.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            TimerType.FINISH_WAIT_TIME.ordinal -> state.handleEvent(Event2.WaitTimeOutEvent())
            TimerType.HIDE_QUICK_COMMENT.ordinal -> state.handleEvent(Event2.ShowTimeOutEvent())
            else -> (msg?.obj as? Runnable)?.run()
        }
    }

    override fun showText(text: String) {
        val setting = Setting(text)
        // The comment mode follows the current source; any other source keeps Setting's own
        // default mode.
        when (state.state?.source) {
            MessageType.HOT_MSG_GATHER_MESSAGE -> setting.mode = CommentType.HOT_MSG_QUICK_COMMENT
            MessageType.QUICK_COMMENT -> setting.mode = CommentType.QUICK_COMMENT
            else -> {}
        }
        dataCenter.put("cmd_do_send_message", setting)
        state.handleEvent(Event2.SendEvent(text))
    }

    override fun onChanged(ev: KVData?) {
        if (ev == null) {
            return
        }
        when (ev.key) {
            "quick_comment_hot_msg" -> (ev.getData() as? HotGatherMessage)?.let(this::processMessage)
        }
    }

    override fun onMessage(msg: IMessage?) = processMessage(msg)

    /**
     * Checks run in order: null, empty list, type switched off, hot-gather message while logged
     * out, then source mismatch and enabled state.
     */
    fun processMessage(message: IMessage?) {
        if (message == null) {
            return
        }
        val messages = GatherMessageList(message)
        if (CollectionUtils.isEmpty(messages.messages)) {
            return
        }
        // only message types whose switch is on are handled
        if (!(messages.type == MessageType.QUICK_COMMENT && DefaultQuickCommentConfig.enabled) &&
            !(messages.type == MessageType.HOT_MSG_GATHER_MESSAGE && HotMessageConfig.enabled)) {
            return
        }
        if (!ServiceLocator.getService(IUserService::class.java)
                .user().isLogin && messages.type == MessageType.HOT_MSG_GATHER_MESSAGE) {
            return
        }
        // while not enabled, the source and display time follow this message type
        if (!((state.enabledLiveData as ReducerStream<*>).value as Boolean)) {
            messages.type?.let { state.setSource(it) }
            duration = state.state?.config?.displayDelay ?: 30L
        }
        // A message whose type differs from the current source is dropped, so only one source
        // feeds the strip at a time.
        if (state.state?.source != messages.type) {
            return
        }
        // When enabled, a LoginEvent is sent instead of the message, which is then discarded.
        if (state.isEnabled()) {
            state.handleEvent(Event2.LoginEvent())
            return
        }
        // Builds a fresh GatherMessageList from the raw message rather than reusing the one
        // checked above.
        state.handleEvent(Event2.MessageEvent(GatherMessageList(message)))
    }

    /**
     * Clears the manager, disposes subscriptions, drops pending timers with
     * removeCallbacksAndMessages(null), and unregisters both listeners added in init.
     */
    public override fun onCleared() {
        state.clear()
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
        roomContext.getMessageManager().value?.removeMessageListener(this)
        dataCenter.removeObserver(this)
    }

}
