/*
 * Routes incoming gift messages to on-screen gift trays: one main tray fed by the shared
 * MessagePriorityManager through consume, and a list of normal trays fed from the static
 * MessageQueue2 through dispatchCurrentMessage. onGiftReceived either buffers a message in the
 * StateAwareDequeDelegate while it is blocked or submits it to MessageQueue2 at once; buffered
 * entries are later replayed through the same submit-then-dispatch path when the delegate flushes.
 * The tray listeners close the loop: a selection pulls the next queued message or clears the
 * manager's busy flag, and a mask height is put into the DataCenter under "data_transparent_mask".
 * Nearly every method first calls PatchProxy.proxy and returns early, with the supplied result,
 * when it reports isSupported. The view registers itself as a consumer in its constructor, and in
 * onDetachedFromWindow it unregisters, clears the queues and disposes its subscriptions.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.content.Context
import android.util.AttributeSet
import app.live.sdk.core.broadcast.model2.visibility.RoomVisibilityChecker
import app.ui.toast.RtlUtils
import app.core.ServiceManager
import app.common.util.ResUtil
import app.common.util.rx.RxUtils
import app.ui.util.BoundedDeque
import app.gift.message2.GiftInfo
import app.gift.tray.MessageQueue2
import app.gift.danmaku.callback.GiftCallback
import app.gift.danmaku.callback.GiftEventListener
import app.gift.danmaku.callback.GiftSendListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as TrayMessage
import app.gift.danmaku.util.DanmakuGiftUtils
import app.live.sdk.core.gift.platform.business.tray.view.GiftTrayView
import app.gift.tray2.BaseGiftTrayView
import app.gift.message3.GiftMsgLog
import live.gift.level.config.GiftLevelProviderFactory
import app.gift.helper.GiftViewModels
import app.calnevio.MessageConsumer
import app.calnevio.MessagePriorityManager
import app.calnevio.PriorityMessage
import app.live.message.GiftMessage
import app.live.message.NullMessage
import app.live.dialog.FloatPermissionUtil
import app.live.list.model.TorlaRexHeightEvent
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.utils.StateAwareDequeDelegate
import com.bytedance.android.livesdk.utils.StateAwareDequeDelegate.DrawerEventListener
import app.gift.tray2.MessageConverter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class GiftTrayAnimationView : BaseGiftTrayView, MessageConsumer {
    /**
     * Tray fed by consume and dispatchCurrentMessage under the manager's busy flag; it is built
     * with index 2 and given bigSendListener in the constructor.
     */
    private val mainTray: GiftTrayView

    /**
     * Normal trays; the constructor adds exactly one, with index 1, so every loop over this list
     * runs once.
     */
    private val trays: MutableList<GiftTrayView>

    /**
     * Constructor context, kept for the float-permission check in canShow.
     */
    private val trayContext: Context

    /**
     * Passed to DanmakuGiftUtils.sendIfSelfGift whenever portrait is false.
     */
    private val levelProvider = GiftLevelProviderFactory.create()

    /**
     * Turns PriorityMessage values into tray messages in consume; its owner is set to anchor on
     * each call.
     */
    private val converter = MessageConverter()

    /**
     * Holds the two switch subscriptions made in the constructor; disposed in
     * onDetachedFromWindow.
     */
    private val disposables = CompositeDisposable()

    /**
     * When false (set by setPortrait), consume and dispatchCurrentMessage also hand the tray
     * message to DanmakuGiftUtils.sendIfSelfGift.
     */
    private var portrait = true // 横竖屏

    /**
     * Buffers received gifts while its blocking strategy reports blocked; a flush replays each
     * buffered entry through dispatchQueued.
     */
    @JvmField
    val dequeDelegate: StateAwareDequeDelegate<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>

    /**
     * Listener on every normal tray: onGiftSelected pulls the next MessageQueue2 entry, and
     * onDismiss puts the larger mask height.
     */
    private val normalSendListener: GiftSendListener = object : GiftSendListener {
        override fun onGiftSelected(message: TrayMessage) {
            if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 65370).isSupported) {
                return
            }
            // Peeks rather than polls, so the entry stays queued if no tray has showing set.
            val next = MessageQueue2.peek()
            if (next != null) {
                // Each tray whose showing flag is set is handed the head message, which is removed
                // from the queue first; with the single normal tray this happens at most once.
                for (tray in trays) {
                    if (tray.showing) {
                        MessageQueue2.remove(next)
                        tray.display(next)
                    }
                }
            } else if (this@GiftTrayAnimationView.isTrayShowing) {
                val giftCallback: GiftCallback? = onGiftTrayIdleStateListener
                giftCallback?.onShow()
            }
            // Schedules the delayed mask update; see updateMask for how the height is chosen.
            if (canShowTray() && containerVisible) {
                updateMask(this@GiftTrayAnimationView)
            }
        }

        // onHide always fires; the mask part runs only when canShowTray and containerVisible are
        // both true.
        override fun onDismiss() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65371)
                    .isSupported
            ) {
                return
            }
            val giftCallback: GiftCallback? = onGiftTrayIdleStateListener
            giftCallback?.onHide()
            if (canShowTray() && containerVisible) {
                // Cancelling the pending updateMask timer keeps its delayed put from overwriting
                // the height set here.
                val disposable: Disposable? = timerDisposable
                if (disposable != null) {
                    disposable.dispose()
                }
                // Example: 110 dp normally, 100 dp when isInteractiveState is true, converted to
                // pixels and put at once rather than after a delay.
                var height = ResUtil.dpToPxInt(110f).toFloat()
                if (this@GiftTrayAnimationView.isInteractiveState()) {
                    height = ResUtil.dpToPxInt(100f).toFloat()
                }
                val danceCenter: DataCenter? = this@GiftTrayAnimationView.dataCenter
                danceCenter?.put(
                    "data_transparent_mask",
                    TorlaRexHeightEvent(
                        height,
                        "key_gift_tray_widget"
                    )
                )
            }
        }
    }

    /**
     * Listener on the main tray; it ties that tray's lifecycle to MessagePriorityManager's busy
     * and pendingConsume flags.
     */
    private val bigSendListener: GiftSendListener = object : GiftSendListener {
        override fun onGiftSelected(message: TrayMessage) {
            if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 65372)
                    .isSupported
            ) {
                return
            }
            // Clears the busy flag set in consume or dispatchCurrentMessage; if the manager has a
            // message pending, consumeNext is asked for it right away.
            MessagePriorityManager.getInstance().busy = false
            if (MessagePriorityManager.getInstance().pendingConsume) {
                MessagePriorityManager.getInstance().consumeNext()
            } else if (this@GiftTrayAnimationView.isTrayShowing) {
                val giftCallback: GiftCallback? = onGiftTrayIdleStateListener
                giftCallback?.onShow()
            }
            if (canShowTray() && containerVisible) {
                updateMask(this@GiftTrayAnimationView)
            }
        }

        // Unlike the normal listener, the mask changes here only when every normal tray has
        // showing set.
        override fun onDismiss() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65373)
                    .isSupported
            ) {
                return
            }
            val giftCallback: GiftCallback? = onGiftTrayIdleStateListener
            giftCallback?.onHide()
            if (canShowTray() && containerVisible) {
                if (trays.all { it.showing }) {
                    val disposable: Disposable? = timerDisposable
                    if (disposable != null) {
                        disposable.dispose()
                    }
                    // Both branches yield 55 dp, so the interactive state does not change the
                    // height here.
                    var height = ResUtil.dpToPxInt(55f).toFloat()
                    if (this@GiftTrayAnimationView.isInteractiveState()) {
                        height = ResUtil.dpToPxInt(55f).toFloat()
                    }
                    val danceCenter: DataCenter? = this@GiftTrayAnimationView.dataCenter
                    danceCenter?.put(
                        "data_transparent_mask",
                        TorlaRexHeightEvent(
                            height,
                            "key_gift_tray_widget"
                        )
                    )
                }
            }
        }
    }

    /**
     * Set by updateTrayState and applied as the converter's owner in consume.
     */
    private var anchor: User? = null

    /**
     * Single slot for the delayed mask put; each new updateMask timer disposes the previous one,
     * and dismiss, hideTray and detach dispose it too.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Stored by onIdleStateChanged and reapplied to the trays by onGiftSent; null until the first
     * onIdleStateChanged.
     */
    private var normalEventListener: GiftEventListener? = null

    private var bigEventListener: GiftEventListener? = null

    /**
     * Receives onShow and onHide from both send listeners; when null those calls are skipped.
     */
    override var onGiftTrayIdleStateListener: GiftCallback? = null

    /**
     * Delegates with defStyle 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Fields are assigned before any tray or subscription is set up, since the tray loop and
        // the switch callbacks below read mainTray and trays.
        mainTray = GiftTrayView(context, this, 2)
        trays = ArrayList()
        trayContext = context
        // Both sizes read the same setting; maxSize bounds the back-buffer strategy and
        // backBufferMaxSize the front one, and both are passed to the delegate.
        val maxSize: Int = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.value
        val backBufferMaxSize: Int = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.value

        // 初始化StateAwareDequeDelegate for GiftTrayAnimationView
        val messageQueue: LinkedList<NormalBackgroundMsgData> =
            LinkedList<NormalBackgroundMsgData>()
        // Blocking strategy handed to the delegate; setBlockingState later toggles it through
        // setBlocked.
        val strategy: DrawerEventListener<NormalBackgroundMsgData> =
            object : DrawerEventListener<NormalBackgroundMsgData>() {
                // With the background optimisation setting on, marks the shared manager suspended
                // and raises its suspend depth by one; flushBuffers calls resume under the same
                // setting.
                public override fun onUnblocked() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65368)
                            .isSupported
                    ) {
                        return
                    }
                    // 如果开启了背景态优化，立即await消息队列
                    val enableOptimization: Boolean = LiveConfigSettingKeys.ENABLE_BACKGROUND_OPT.value
                    if (enableOptimization) {
                        val mgr: MessagePriorityManager = MessagePriorityManager.getInstance()
                        mgr.suspended = true
                        mgr.suspendDepth++
                    }
                }

                // Runs the base flush first, then replays whatever is in deque in iteration order
                // and empties it.
                public override fun flushBuffers(
                    backBuffer: BoundedDeque<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>,
                    frontBuffer: BoundedDeque<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>,
                    deque: Deque<NormalBackgroundMsgData>
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(
                                backBuffer,
                                frontBuffer,
                                deque
                            ), this, changeQuickRedirect, false, 65369
                        ).isSupported
                    ) {
                        return
                    }
                    super.flushBuffers(backBuffer, frontBuffer, deque)

                    // Each entry goes through dispatchQueued, which submits it to MessageQueue2
                    // exactly as onGiftReceived does when not blocked.
                    val iterator: Iterator<NormalBackgroundMsgData> = deque.iterator()
                    while (iterator.hasNext()) {
                        val msg: NormalBackgroundMsgData = iterator.next()
                        dispatchQueued(this@GiftTrayAnimationView, msg)
                    }

                    // Clearing after the loop keeps the same entries from being replayed by a
                    // later flush.
                    deque.clear()
                    // 如果开启了背景态优化，resume消息队列
                    val enableOptimization: Boolean = LiveConfigSettingKeys.ENABLE_BACKGROUND_OPT.value
                    // Resume pairs with the suspend in onUnblocked; the setting is read separately
                    // in each, so if it changes in between, only one side runs.
                    if (enableOptimization) {
                        val mgr: MessagePriorityManager = MessagePriorityManager.getInstance()
                        mgr.resume()
                    }
                }
            }
        val backBufferStrategy =
            BoundedDeque.EvictionStrategy<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>(
                maxSize
            )
        val frontBufferStrategy =
            BoundedDeque.EvictionStrategy<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>(
                backBufferMaxSize
            )
        this.dequeDelegate = StateAwareDequeDelegate<NormalBackgroundMsgData, Deque<NormalBackgroundMsgData>>(
            maxSize,
            backBufferMaxSize,
            messageQueue,
            backBufferStrategy,
            frontBufferStrategy,
            strategy
        )
        // Creates exactly one normal tray: the pre-increment gives it index 1 and ends the loop.
        var i = 0
        while (i < 1) {
            val tray = GiftTrayView(trayContext, this, ++i)
            tray.sendListener = normalSendListener
            trays.add(tray)
        }
        // Main tray gets the big listener; onGiftSent reinstalls both listener pairs later.
        mainTray.sendListener = bigSendListener
        // Registers this view at position 0 in the manager's consumer list; onDetachedFromWindow
        // removes it.
        MessagePriorityManager.getInstance().insertConsumer(0, this)
        // Both switch subscriptions are skipped when no gift view model or observable is
        // available, leaving the trays driven only by messages.
        val viewModel = GiftViewModels.getGiftViewModel()
        viewModel?.run {
            showGiftEffectSwitchState?.asObservable()?.run {
                subscribe(object : Consumer<Any> {
                    public override fun accept(needShowGiftEffectSwitch: Any) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(needShowGiftEffectSwitch),
                                this,
                                changeQuickRedirect,
                                false,
                                65361
                            ).isSupported
                        ) {
                            // The emitted value must be a Boolean, or the cast throws; false hides
                            // every tray, true tries to place the queued head message.
                            if (!(needShowGiftEffectSwitch as Boolean)) {
                                mainTray.hide()
                                for (tray in trays) {
                                    tray.hide()
                                }
                            } else {
                                showNextMessage(this@GiftTrayAnimationView)
                            }
                        }
                    }
                })?.run {
                    RxUtils.addTo(this, disposables)
                }
            }
        }

        // Same pattern for the tray switch; dispatchCurrentMessage also checks both switches
        // through IGiftCoreService, so a message still waits while either is off.
        val viewModel2 = GiftViewModels.getGiftViewModel()

        viewModel2?.run {
            showGiftTraySwitchState?.asObservable()?.run {
                subscribe(object : Consumer<Any> {
                    public override fun accept(needShowGiftTraySwitch: Any) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(needShowGiftTraySwitch),
                                this,
                                changeQuickRedirect,
                                false,
                                65362
                            ).isSupported
                        ) {
                            if (!(needShowGiftTraySwitch as Boolean)) {
                                mainTray.hide()
                                for (tray in trays) {
                                    tray.hide()
                                }
                                GiftMsgLog.logDebug(
                                    "GiftTrayAnimationView",
                                    "hide tray due to needShowGiftTraySwitch is off"
                                )
                            } else {
                                showNextMessage(this@GiftTrayAnimationView)
                                GiftMsgLog.logDebug(
                                    "GiftTrayAnimationView",
                                    "hide tray due to needShowGiftTraySwitch is on"
                                )
                            }
                        }
                    }
                })?.run {
                    RxUtils.addTo(this, disposables)
                }
            }
        }
    }


    /**
     * Pairs the tray message with its source GiftMessage so a flush can replay both; equals,
     * hashCode and toString use the two fields.
     */
    class NormalBackgroundMsgData(
        val normalMessage: TrayMessage,
        val giftMessage: GiftMessage
    ) {
        public override fun equals(other: Any?): Boolean {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            val RESULT: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(other), this, PROXY, false, 65365)
            if (RESULT.isSupported) {
                return (RESULT.result as Boolean)
            }
            if (this === other) return true
            if (other !is NormalBackgroundMsgData) return false

            return normalMessage == other.normalMessage && giftMessage == other.giftMessage
        }

        public override fun hashCode(): Int {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            val RESULT: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65363)
            if (RESULT.isSupported) {
                return (RESULT.result as Int)
            }
            var result: Int = normalMessage.hashCode()
            // Example: field hashes 2 and 5 give 31 * 2 + 5 = 67.
            result = 31 * result + giftMessage.hashCode()
            return result
        }

        public override fun toString(): String {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            val RESULT: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65367)
            if (RESULT.isSupported) {
                return (RESULT.result as String)
            }
            return StringBuilder("NormalBackgroundMsgData(normalMessage=")
                .append(normalMessage).append(", giftMessage=").append(giftMessage).append(")")
                .toString()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Called by MessagePriorityManager; it returns true only for NullMessage. A converted message
     * is shown on the main tray, and the manager stays marked busy until bigSendListener clears
     * it.
     */
    public override fun consume(message: PriorityMessage): Boolean {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        val RESULT: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(message), this, PROXY, false, 65380)
        if (RESULT.isSupported) {
            return (RESULT.result as Boolean)
        }
        // Immediate GiftMessages are declined here; onGiftReceived also drops them from
        // MessageQueue2.
        val isGift: Boolean = message is GiftMessage
        if (isGift && (message as GiftMessage).isImmediate()) {
            return false
        }

        // A NullMessage only hides the main tray.
        if (message is NullMessage) {
            mainTray.hide()
            return true
        }

        // message转换
        // message convert
        //  send msg
        val trayMessage: TrayMessage? = converter.apply { owner = anchor }.toTrayMessage(message)
        // A null conversion shows nothing and leaves busy untouched.
        if (trayMessage != null) {
            MessagePriorityManager.getInstance().busy = true
            mainTray.display(trayMessage)

            // In landscape the converted message is also passed to sendIfSelfGift with
            // levelProvider.
            if (!portrait) {
                DanmakuGiftUtils.sendIfSelfGift(trayMessage, levelProvider)
            }
        }
        // False is returned even after the message is displayed.
        return false
    }


    /**
     * Copies the context's current right-to-left state to each normal tray.
     */
    public override fun showTray() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65387).isSupported) {
            return
        }
        var isrtl: Boolean = RtlUtils.isRtl(context)
        var iterator: Iterator<GiftTrayView> = trays.iterator()
        while (iterator.hasNext()) {
            iterator.next().rtl = isrtl
        }
    }

    /**
     * Drops every pending message in both queues before clearing the trays, so nothing queued is
     * shown afterwards.
     */
    public override fun hideTray() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65378).isSupported) {
            return
        }
        MessagePriorityManager.getInstance().clearQueues()
        MessageQueue2.clear()
        var iterator: Iterator<GiftTrayView> = trays.iterator()
        while (iterator.hasNext()) {
            iterator.next().clear()
        }
        mainTray.clear()
        // Cancels any delayed mask put and then sets the height to 0.
        if (canShowTray()) {
            val disposable: Disposable? = timerDisposable
            disposable?.dispose()
            val danceCenter: DataCenter? = this.dataCenter
            danceCenter?.put(
                "data_transparent_mask",
                TorlaRexHeightEvent(
                    0.0f,
                    "key_gift_tray_widget"
                )
            )
        }
    }

    public override val isTrayShowing: Boolean
        get() {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            val RESULT: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65376)
            if (RESULT.isSupported) {
                return (RESULT.result as Boolean)
            }
            // True only when the main tray and every normal tray have showing set and this view
            // has no child views.
            return mainTray.showing && trays.all { it.showing } && childCount == 0
        }

    /**
     * Gifts received while canShow is true and the delegate is blocked are buffered; all others go
     * to MessageQueue2 now.
     */
    public override fun onGiftReceived(
        msg: GiftMessage,
        gift: GiftInfo,
        room: Room
    ) {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(msg, gift, room),
                this,
                PROXY,
                false,
                65381
            ).isSupported
        ) {
            return
        }

        // Built before the blocking check, so a buffered entry carries the same tray message that
        // would have been queued.
        val trayMessage: TrayMessage = MessageQueue2.dispatcher.createGiftMessage(msg, gift, room.owner, true)

        // 是否能展示
        // Whether it can be displayed
        val canShow: Boolean = canShow(room)
        // If canShow is false the message is queued even while blocked.
        if (canShow && dequeDelegate.blockingStrategy.isBlocked) {
            // 将消息添加到StateAwareDequeDelegate中并交给处理
            dequeDelegate.add(NormalBackgroundMsgData(trayMessage, msg))
            return
        }

        MessageQueue2.submit(trayMessage)
        // An immediate gift is submitted and then removed again, so this path never shows it on a
        // tray.
        if (msg.isImmediate()) {
            MessageQueue2.remove(trayMessage)
        } else {
            dispatchCurrentMessage()
        }
    }

    /**
     * Decides from the room's stream type ordinal whether a gift may be buffered while blocked.
     */
    private fun canShow(room: Room): Boolean {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        val RESULT: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(room), this, PROXY, false, 65390)
        if (RESULT.isSupported) {
            return (RESULT.result as Boolean)
        }

        // the stream type is told apart by its ordinal
        return when (room.streamType?.ordinal) {
            // True only when the broadcast float-window manager exists and reports that the room
            // cannot be entered.
            1 -> {
                val floatWindowManager: RoomVisibilityChecker? = ServiceManager.getService(
                    IBroadcastService::class.java
                ).broadcastFloatWindowManager()
                if (floatWindowManager != null) {
                    !floatWindowManager.canEnter(room)
                } else false
            }

            // True only when float permission is missing.
            3 -> {
                !FloatPermissionUtil.hasPermission(trayContext)
            }

            else -> {
                true
            }
        }
    }

    /**
     * Reinstalls the listeners on all trays; the event listeners are whatever onIdleStateChanged
     * last stored, or null before that.
     */
    override fun onGiftSent() {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65391).isSupported) {
            return
        }

        for (tray in trays) {
            tray.sendListener = normalSendListener
            tray.eventListener = normalEventListener
        }
        mainTray.sendListener = bigSendListener
        mainTray.eventListener = bigEventListener
    }

    /**
     * Pushes mode and the screen and showing flags to each normal tray, then to the main tray; the
     * anchor is stored for consume's converter.
     */
    public override fun updateTrayState(
        mode: Int,
        screenMode: Boolean,
        showing: Boolean,
        anchor: User?
    ) {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    mode,
                    (if (screenMode) 1 else 0).toByte(),
                    (if (showing) 1 else 0).toByte(),
                    anchor
                ),
                this,
                PROXY,
                false,
                65385
            ).isSupported
        ) {
            return
        }

        for (tray in trays) {
            tray.mode = mode
            tray.updateState(screenMode, showing)
        }
        mainTray.mode = mode
        mainTray.updateState(screenMode, showing)
        this.anchor = anchor
    }

    /**
     * Stores both listeners for onGiftSent, installs them on the trays, and makes the normal
     * listener the sink of MessageQueue2.
     */
    public override fun onIdleStateChanged(
        normalEventListener: GiftEventListener,
        bigEventListener: GiftEventListener
    ) {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(normalEventListener, bigEventListener),
                this,
                PROXY,
                false,
                65383
            ).isSupported
        ) {
            return
        }

        this.normalEventListener = normalEventListener
        this.bigEventListener = bigEventListener
        for (tray in trays) {
            tray.eventListener = normalEventListener
        }
        mainTray.eventListener = bigEventListener
        MessageQueue2.sink = normalEventListener
    }

    /**
     * Puts a mask height at once: 0 unless needMiss is true; with needMiss, 110 dp (100 when
     * interactive) if some normal tray lacks showing, else 55 dp if the main tray lacks showing,
     * else 0.
     */
    public override fun setTrayEnabled(needMiss: Boolean) {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>((if (needMiss) 1 else 0).toByte()), this, PROXY, false, 65384).isSupported) {
            return
        }

        // Nothing is put when canShowTray is false.
        if (!canShowTray()) return

        val allTrayShowing: Boolean = trays.all { it.showing }
        var height = 0f

        if (needMiss) {
            if (!allTrayShowing) {
                height = ResUtil.dpToPxInt(110f).toFloat()
                if (isInteractiveState()) {
                    val disableHeight: Int = ResUtil.dpToPxInt(100f)
                    height = disableHeight.toFloat()
                }
            } else if (!mainTray.showing) {
                height = ResUtil.dpToPxInt(55f).toFloat()
                if (isInteractiveState()) {
                    val disableHeight1: Int = ResUtil.dpToPxInt(55f)
                    height = disableHeight1.toFloat()
                }
            }
        }
        val danceCenter: DataCenter? = this.dataCenter
        danceCenter?.put(
            "data_transparent_mask",
            TorlaRexHeightEvent(height, "key_gift_tray_widget")
        )
    }

    /**
     * Places the head of MessageQueue2 on a tray, or leaves it queued for a later call from a
     * listener, a switch or a flush.
     */
    private fun dispatchCurrentMessage() {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65382).isSupported) {
            return
        }
        // Either service switch being off leaves the message queued.
        if (!ServiceManager.getService(
                IGiftCoreService::class.java
            ).needShowGiftEffectSwitch
        ) {
            return
        }
        if (!ServiceManager.getService(
                IGiftCoreService::class.java
            ).giftTraySwitch
        ) {
            return
        }
        // An empty queue ends the call.
        val message: TrayMessage = MessageQueue2.peek() ?: return

        if (!portrait) {
            DanmakuGiftUtils.sendIfSelfGift(message, levelProvider)
        }


        // 是否可以展现坑位
        // 可以显示坑位，则查找可用以及空闲的view
        // test window can show
        // if window can show find idle view
        if (canShowTray()) {
            // With canShowTray true the main tray is tried first; it is skipped while
            // pendingConsume is set, which bigSendListener answers with consumeNext.
            if (!MessagePriorityManager.getInstance().pendingConsume && mainTray.canTake(message)) {
                // A true canTake is treated as the tray having taken the message, so only removal
                // follows.
                MessageQueue2.remove(message)
                return
            }
            for (tray in trays) {
                if (tray.canTake(message)) {
                    MessageQueue2.remove(message)
                    return
                }
            }

            // 此处视图还未展示，手动标记忙碌状态
            // this view has not been shown yet, manually mark the busy state
            if (!MessagePriorityManager.getInstance().pendingConsume && mainTray.showing) {
                MessagePriorityManager.getInstance().busy = true
                mainTray.display(message)
                MessageQueue2.remove(message)
                return
            }

            // 找到展示的view，填充
            // find the displayed view, fill in
            for (tray in trays) {
                if (tray.showing) {
                    tray.display(message)
                    MessageQueue2.remove(message)
                    return
                }
            }
        } else {
            // 如果第二坑可用，选择第二坑
            // if the second value is available, select the second one
            for (tray in trays) {
                if (tray.canTake(message)) {
                    MessageQueue2.remove(message)
                    return
                }
            }

            if (!MessagePriorityManager.getInstance().pendingConsume && mainTray.canTake(message)) {
                MessageQueue2.remove(message)
                return
            }
            for (tray in trays) {
                if (tray.showing) {
                    tray.display(message)
                    MessageQueue2.remove(message)
                    return
                }
            }

            // 此处视图还未展示，手动标记忙碌状态
            // this view has not been shown yet, manually mark the busy state
            if (!MessagePriorityManager.getInstance().pendingConsume && mainTray.showing) {
                MessagePriorityManager.getInstance().busy = true
                mainTray.display(message)
                MessageQueue2.remove(message)
            }
        }
    }

    /**
     * Unregisters and clears the shared queues before releasing the trays, and disposes the
     * subscriptions and timer so no later callback reaches released trays; the base call runs
     * last.
     */
    public override fun onDetachedFromWindow() {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, PROXY, false, 65392).isSupported) {
            return
        }
        MessagePriorityManager.getInstance().clearQueues()
        MessagePriorityManager.getInstance().removeConsumer(this)
        MessageQueue2.clear()
        for (tray in trays) {
            tray.release()
            tray.clear()
        }
        mainTray.clear()
        mainTray.release()
        disposables.dispose()
        timerDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Toggles the strategy given to the delegate; while it is blocked, onGiftReceived buffers
     * showable gifts instead of queuing them. The cast throws if blockingStrategy is not a
     * DrawerEventListener.
     */
    override fun setBlockingState(blocking: Boolean) {
        val PROXY: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>((if (blocking) 1 else 0).toByte()), this, PROXY, false, 65377).isSupported) {
            return
        }
        (dequeDelegate.blockingStrategy as DrawerEventListener<NormalBackgroundMsgData>).setBlocked(blocking)
    }

    /**
     * False (landscape) turns on the DanmakuGiftUtils.sendIfSelfGift calls.
     */
    override fun setPortrait(isPortrait: Boolean) {
        portrait = isPortrait
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Picks a mask height from the tray flags and puts it after 300 ms. Example: all trays
         * showing with no children gives 0; main tray not showing and every normal tray showing
         * gives 55 dp; any other mix leaves -1, so nothing is scheduled and an earlier timer keeps
         * running.
         */
        private fun updateMask(view: GiftTrayAnimationView) {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<Any>(view), null, PROXY, true, 65394).isSupported) {
                return
            }
            // Second guard checks the instance entry point with view as receiver.
            if (PatchProxy.proxy(arrayOf<Any>(), view, PROXY, false, 65388).isSupported) {
                return
            }
            var height = -1.0f
            if (view.isTrayShowing) {
                height = 0.0f
            } else if (!view.mainTray.showing && view.trays.all {  it.showing }) {
                    height = ResUtil.dpToPxInt(55f).toFloat()
                    if (view.isInteractiveState()) {
                        height = ResUtil.dpToPxInt(55f).toFloat()
                    }
                }
            if (height >= 0.0f) {
                // Only one delayed put is ever pending, because the new timer replaces the old
                // one.
                val disposable: Disposable? = view.timerDisposable
                disposable?.dispose()
                // apply the mask height after a short delay
                view.timerDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The error consumer is empty, so a failure in the timer chain is
                            // dropped.
                            view.dataCenter?.put(
                                "data_transparent_mask",
                                TorlaRexHeightEvent(height, "key_gift_tray_widget")
                            )
                        }, {})
            }
        }

        /**
         * Replays one buffered entry the way onGiftReceived handles an unblocked one: submit, then
         * remove if immediate or dispatch otherwise.
         */
        private fun dispatchQueued(
            view: GiftTrayAnimationView,
            data: NormalBackgroundMsgData
        ) {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any>(view, data),
                    null,
                    PROXY,
                    true,
                    65393
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(data), view, PROXY, false, 65386).isSupported) {
                return
            }
            MessageQueue2.submit(data.normalMessage)
            if ((data.giftMessage).isImmediate()) {
                MessageQueue2.remove(data.normalMessage)
            } else {
                view.dispatchCurrentMessage()
            }
        }

        /**
         * Entry point for the switch subscriptions; it only calls dispatchCurrentMessage, which
         * checks both switches again.
         */
        private fun showNextMessage(view: GiftTrayAnimationView) {
            val PROXY: ChangeQuickRedirect? = changeQuickRedirect
            if (PatchProxy.proxy(
                    arrayOf<Any>(view),
                    null,
                    PROXY,
                    true,
                    65379
                ).isSupported
            ) {
                return
            }
            view.dispatchCurrentMessage()
        }
    }
}
