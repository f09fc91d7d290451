/*
 * Shows gift messages in two tray views, top and bottom, and decides which of them takes each
 * message that GiftTrayMessageManager offers through consume. When a tray finishes or is
 * dismissed, its send listener updates the manager's idle flag, notifies
 * onGiftTrayIdleStateListener, and may re-queue the message and pull the next one. Mask heights
 * are published to dataCenter under "data_transparent_mask", either at once or through a 300 ms
 * delayed post held in hideDisposable. The view registers itself as the manager's listener in
 * onAttachedToWindow and unregisters in onDetachedFromWindow, which also disposes every pending
 * subscription.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray2

import android.content.Context
import android.util.AttributeSet

import com.bytedance.android.live.base.model.user.User

import app.common.util.ScreenUtils3
import app.common.util.ScreenUtils2
import app.common.util.rx.RxUtils
import app.calnevio.MessageConsumer
import app.calnevio.PriorityMessage
import app.gift.message3.GiftMsgLog
import live.gift.consume.report.GiftRecorderManager
import app.live.core.sdk.feature.gift.data.settings.GiftTraySettings
import app.gift.tray2.BaseGiftTrayView
import app.gift.tray2.GiftTrayMessageManager
import app.gift.tray.FlaggedMessage
import app.gift.danmaku.callback.GiftCallback
import app.gift.danmaku.callback.GiftEventListener
import app.gift.danmaku.callback.GiftSendListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.live.sdk.core.gift.platform.business.tray.view.GiftTrayView
import app.gift.helper.GiftViewModels
import app.live.list.model.TorlaRexHeightEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class GiftTrayAnimationViewNew(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int
) : BaseGiftTrayView(context, set, defStyleAttr), MessageConsumer {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Log tag used for the failure log in consume and the hide logs in onAttachedToWindow.
     */
    val gTAG: String = "GiftTrayAnimationViewNew"

    init {
        // Runs before any of the property initializers below, because Kotlin runs init blocks and
        // initializers in declaration order.
        GiftTraySettings.load()
    }

    /**
     * Stored by onIdleStateChanged so that onGiftSent can attach them to the trays again.
     */
    private var topEventListener: GiftEventListener? = null
    private var bottomEventListener: GiftEventListener? = null
    private val topView: GiftTrayView = GiftTrayView(context, this, 2)
    private val bottomView: GiftTrayView = GiftTrayView(context, this, 1)
    /**
     * The pending delayed mask update from refreshMask; other mask writers dispose it first so a
     * late timer cannot overwrite their height.
     */
    private var hideDisposable: Disposable? = null
    override var onGiftTrayIdleStateListener: GiftCallback? = null

    /**
     * Reacts to the top tray; its dismiss path only posts a mask when the bottom tray also reports
     * showing.
     */
    private val topSendListener: GiftSendListener = object : GiftSendListener {
        override fun onDismiss() {
            updateIdleFlag()
            val giftCallback = onGiftTrayIdleStateListener
            if (giftCallback != null) {
                giftCallback.onHide()
            }
            if (canShowTray()) {
                // With the bottom tray showing, the mask shrinks straight to 55 dp, and any queued
                // refreshMask post is cancelled so it cannot override this height.
                if (containerVisible && bottomView.showing) {
                    hideDisposable?.dispose()
                    var fDpToPxInt = ScreenUtils2.dpToPxInt(55.0f).toFloat()
                    if (isInteractiveState()) {
                        fDpToPxInt = ScreenUtils2.dpToPxInt(55.0f).toFloat()
                    }
                    dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(fDpToPxInt, "key_gift_tray_widget"))
                }
            }
        }

        override fun onGiftSelected(normalGiftMessage: GiftMessage) {
            GiftRecorderManager.router.recordStage(normalGiftMessage.messageId, "play onFinish ${normalGiftMessage.giftId}")
            updateIdleFlag()
            topView.hide()
            // onShow fires only when both trays report showing, which is the isTrayShowing
            // condition.
            if (isTrayShowing) {
                val giftCallback = onGiftTrayIdleStateListener
                if (giftCallback != null) {
                    giftCallback.onShow()
                }
            }
            // The finished message goes back into the queue before consumeMessage runs the next
            // dispatch pass.
            GiftTrayMessageManager.getInstance().reinsertMessage(normalGiftMessage)
            GiftTrayMessageManager.getInstance().consumeMessage()
            if (canShowTray() && containerVisible) {
                refreshMask()
            }
        }
    }

    /**
     * Mirrors topSendListener for the bottom tray, but its dismiss path posts a taller mask and
     * does not check the top tray.
     */
    private val bottomSendListener: GiftSendListener = object : GiftSendListener {
        override fun onGiftSelected(normalGiftMessage: GiftMessage) {
            GiftRecorderManager.router.recordStage(normalGiftMessage.messageId, "play onFinish")
            updateIdleFlag()
            bottomView.hide()
            if (isTrayShowing) {
                val giftCallback = onGiftTrayIdleStateListener
                if (giftCallback != null) {
                    giftCallback.onShow()
                }
            }
            GiftTrayMessageManager.getInstance().reinsertMessage(normalGiftMessage)
            GiftTrayMessageManager.getInstance().consumeMessage()
            if (canShowTray() && containerVisible) {
                refreshMask()
            }
        }

        override fun onDismiss() {
            updateIdleFlag()
            val giftCallback = onGiftTrayIdleStateListener
            if (giftCallback != null) {
                giftCallback.onHide()
            }
            if (canShowTray()) {
                if (containerVisible) {
                    val disposable = hideDisposable
                    if (disposable != null) {
                        disposable.dispose()
                    }
                    // 110 dp normally, or 100 dp in the interactive state; for example, with the
                    // container visible and not interactive, the posted height is dpToPxInt(110).
                    var fDpToPxInt = ScreenUtils2.dpToPxInt(110.0f).toFloat()
                    if (isInteractiveState()) {
                        fDpToPxInt = ScreenUtils2.dpToPxInt(100.0f).toFloat()
                    }
                    dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(fDpToPxInt, "key_gift_tray_widget"))
                }
            }
        }
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Must come after both listener properties, or they would still be null when assigned here.
     */
    init {
        topView.sendListener = topSendListener
        bottomView.sendListener = bottomSendListener
    }

    // Tells the message manager whether at least one of the two trays can take a message.
    private fun updateIdleFlag() {
        val idle = topView.showing || bottomView.showing
        GiftTrayMessageManager.getInstance().mHasIdleTray = idle
    }

    /**
     * Reads the dispatcher value only for its non-null assertion; the anchor argument is not used.
     */
    private fun setAnchor(anchor: Boolean) {
        val viewModel = GiftViewModels.getGiftViewModel()
        if (viewModel != null) {
            // Fails fast when the tray config has no value.
            viewModel.messageDispatcher2.value!!
        }
    }

    private fun setMAnchor(user: User?) {
        val viewModel = GiftViewModels.getGiftViewModel()
        if (viewModel != null) {
            // Throws a NullPointerException when the view model exists but messageDispatcher2 has
            // no value yet.
            viewModel.messageDispatcher2.value!!.owner = user
        }
    }

    /**
     * Only refreshes each tray's landscape flag from the current orientation; nothing is shown
     * here.
     */
    override fun showTray() {
        val landscape = ScreenUtils3.isLandscape(context)
        topView.landscape = landscape
        bottomView.landscape = landscape
    }

    override fun hideTray() {
        // Empties the queue and both trays, then, if canShowTray holds, cancels the delayed mask
        // post and sets the mask to 0.
        GiftTrayMessageManager.getInstance().clear()
        topView.clear()
        bottomView.clear()
        if (canShowTray()) {
            hideDisposable?.dispose()
            dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(0.0f, "key_gift_tray_widget"))
        }
    }

    /**
     * Returns true once a tray has claimed the message. A false result means no tray took it, and
     * the steps tried are logged with the builder text.
     */
    override fun consume(message: PriorityMessage?): Boolean {
        // A non-null message that is not a GiftMessage makes this cast throw.
        val giftMessage: GiftMessage? = message as GiftMessage?
        val builder: StringBuilder = StringBuilder()
        if (giftMessage != null) {
            GiftRecorderManager.router.recordEnd(giftMessage.messageId, "onConsumeMessage")
            // The order of trays depends on canShowTray: top first when it holds, bottom first
            // otherwise.
            if (canShowTray()) {
                builder.append("audioGiftTray;")
                // Flagged messages skip the canTake step and can only be placed by the showing
                // checks below.
                if (message !is FlaggedMessage) {
                    // When a tray can take the message, it is removed from the queue and recorded
                    // (top as mCurrentMessage, bottom as mPendingMessage) without display being
                    // called here.
                    if (topView.canTake(giftMessage)) {
                        GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                        GiftTrayMessageManager.getInstance().mCurrentMessage = giftMessage
                        GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                        return true
                    }
                    builder.append("mTop continue false;")
                    if (bottomView.canTake(giftMessage)) {
                        GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                        GiftTrayMessageManager.getInstance().mPendingMessage = giftMessage
                        GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                        return true
                    }
                    builder.append("mBottom continue false;")
                }
                // A showing tray is hidden and then given the message directly through display.
                if (topView.showing) {
                    topView.hide()
                    GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                    GiftTrayMessageManager.getInstance().mCurrentMessage = giftMessage
                    GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                    topView.display(giftMessage)
                    return true
                }
                builder.append("mTop idle false ")
                if (bottomView.showing) {
                    bottomView.hide()
                    GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                    GiftTrayMessageManager.getInstance().mPendingMessage = giftMessage
                    GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                    bottomView.display(giftMessage)
                    return true
                }
                builder.append("mBottom idle false")
            } else {
                builder.append("not audio tray")
                // Same two stages as the branch above, but trying bottom before top at each stage
                // and recording each outcome with recordEnd.
                if (message !is FlaggedMessage) {
                    if (bottomView.canTake(giftMessage)) {
                        GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                        GiftTrayMessageManager.getInstance().mPendingMessage = giftMessage
                        GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                        return true
                    }
                    GiftRecorderManager.router.recordEnd(giftMessage.messageId, "bottom continue false")
                    builder.append("bottom continue false;")
                    if (topView.canTake(giftMessage)) {
                        GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                        GiftTrayMessageManager.getInstance().mCurrentMessage = giftMessage
                        GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                        return true
                    }
                    builder.append("top continue false;")
                    GiftRecorderManager.router.recordEnd(giftMessage.messageId, "top continue false")
                }
                if (bottomView.showing) {
                    bottomView.hide()
                    GiftRecorderManager.router.recordEnd(giftMessage.messageId, "bottom new play success")
                    GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                    GiftTrayMessageManager.getInstance().mPendingMessage = giftMessage
                    GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                    bottomView.display(giftMessage)
                    return true
                }
                builder.append("bottom idle false;")
                GiftRecorderManager.router.recordEnd(giftMessage.messageId, "bottom not idle not play")
                if (topView.showing) {
                    topView.hide()
                    GiftRecorderManager.router.recordEnd(giftMessage.messageId, "top new play success")
                    GiftTrayMessageManager.getInstance().removeOneMessage(giftMessage)
                    GiftTrayMessageManager.getInstance().mCurrentMessage = giftMessage
                    GiftTrayMessageManager.getInstance().flushPendingCount(giftMessage)
                    topView.display(giftMessage)
                    return true
                }
                builder.append("top idle false;")
                GiftRecorderManager.router.recordEnd(giftMessage.messageId, "top not idle not play")
            }
            // Reached only when neither tray took the message at either stage.
            GiftRecorderManager.router.recordEnd(giftMessage.messageId, "${giftMessage.giftId} not consume this time")
        }
        GiftMsgLog.logError(gTAG, "Consume failed $message $builder")
        return false
    }

    override val isTrayShowing: Boolean
        get() {
            // True only when both trays report showing, not just one.
            return topView.showing && bottomView.showing
        }

    /**
     * Both trays get the same mode and state; then the user is set as the dispatcher owner, which
     * needs a non-null dispatcher value.
     */
    override fun updateTrayState(trayType: Int, isAnchor: Boolean, isPortrait: Boolean, user: User?) {
        topView.mode = trayType
        topView.updateState(isAnchor, isPortrait)
        bottomView.mode = trayType
        bottomView.updateState(isAnchor, isPortrait)
        setMAnchor(user)
    }

    override fun onIdleStateChanged(topListener: GiftEventListener, bottomListener: GiftEventListener) {
        topEventListener = topListener
        bottomEventListener = bottomListener
        topView.eventListener = topListener
        bottomView.eventListener = bottomListener
        // The manager's callback receives only the top listener.
        GiftTrayMessageManager.getInstance().giftTrayCallback = topListener
    }

    /**
     * Reattaches the stored listeners, so it depends on onIdleStateChanged having run first;
     * before that, the event listeners set here are null.
     */
    override fun onGiftSent() {
        topView.sendListener = topSendListener
        topView.eventListener = topEventListener
        bottomView.sendListener = bottomSendListener
        bottomView.eventListener = bottomEventListener
    }

    /**
     * Mask height by case: hide gives 0; bottom not showing gives 110 dp (100 dp when
     * interactive); bottom showing and top not gives 55 dp; both showing gives 0.
     */
    override fun setTrayEnabled(show: Boolean) {
        if (!canShowTray()) {
            return
        }
        var maskHeight = 0.0f
        if (show) {
            val bottomIdle = bottomView.showing
            if (!bottomIdle) {
                maskHeight = ScreenUtils2.dpToPxInt(110.0f).toFloat()
                if (isInteractiveState()) {
                    maskHeight = ScreenUtils2.dpToPxInt(100.0f).toFloat()
                }
            } else if (!topView.showing && bottomIdle) {
                maskHeight = ScreenUtils2.dpToPxInt(55.0f).toFloat()
                if (isInteractiveState()) {
                    maskHeight = ScreenUtils2.dpToPxInt(55.0f).toFloat()
                }
            }
        }
        dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(maskHeight, "key_gift_tray_widget"))
    }

    /**
     * Uses the dispatcher value only for its assertion; the portrait argument is not applied.
     */
    override fun setPortrait(portrait: Boolean) {
        val viewModel = GiftViewModels.getGiftViewModel()
        if (viewModel != null) {
            // Fails fast when the tray config has no value.
            viewModel.messageDispatcher2.value!!
        }
    }

    // Publishes the new mask height after a short delay; a negative height means no change.
    private fun refreshMask() {
        // Both trays showing gives 0, only the bottom showing gives 55 dp, and every other case
        // leaves -1, so nothing is posted.
        var fDpToPxInt = -1.0f
        if (isTrayShowing) {
            fDpToPxInt = 0.0f
        } else if (!topView.showing && bottomView.showing) {
            fDpToPxInt = ScreenUtils2.dpToPxInt(55.0f).toFloat()
            if (isInteractiveState()) {
                fDpToPxInt = ScreenUtils2.dpToPxInt(55.0f).toFloat()
            }
        }
        if (fDpToPxInt >= 0.0f) {
            // Disposing the previous timer first means that, for several calls within 300 ms, only
            // the last height is published.
            hideDisposable?.dispose()
            // The post runs on the main thread, and errors from the timer are ignored by the empty
            // error consumer.
            hideDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer<Long> {
                    dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(fDpToPxInt, "key_gift_tray_widget"))
                },
                Consumer<Throwable> { }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = GiftViewModels.getGiftViewModel()
        val giftEffectState = if (viewModel != null) viewModel.showGiftEffectSwitchState else null
        // Each switch subscription hides both trays when it emits false; a true value changes
        // nothing.
        if (giftEffectState != null) {
            val disposable: Disposable? =
                giftEffectState.asObservable()?.subscribe(Consumer<Boolean> { show ->
                    if (!show) {
                        topView.hide()
                        bottomView.hide()
                        GiftMsgLog.logInfo(
                            gTAG,
                            "hide tray due to needShowGiftEffectSwitch is off"
                        )
                    }
                })
            if (disposable != null) {
                // Kept in disposables so that onDetachedFromWindow can dispose it.
                RxUtils.addTo(disposable, disposables)
            }
        }
        val viewModel2 = GiftViewModels.getGiftViewModel()
        val giftTrayState = if (viewModel2 != null) viewModel2.showGiftTraySwitchState else null
        if (giftTrayState != null) {
            val disposable2: Disposable? = giftTrayState.asObservable()
                ?.subscribe(Consumer<Boolean> { show ->
                    if (!show) {
                        topView.hide()
                        bottomView.hide()
                        GiftMsgLog.logInfo(gTAG, "hide tray due to needShowGiftTraySwitch is off")
                    }
                })
            if (disposable2 != null) {
                RxUtils.addTo(disposable2, disposables)
            }
        }
        val manager: GiftTrayMessageManager = GiftTrayMessageManager.getInstance()
        // From here on the manager can call consume on this view; this is undone on detach.
        manager.mListener = this
    }

    override fun onDetachedFromWindow() {
        GiftRecorderManager.router.reset()
        GiftTrayMessageManager.getInstance().clear()
        val manager: GiftTrayMessageManager = GiftTrayMessageManager.getInstance()
        // Unregisters before clearing, so the manager stops calling consume on a detached view.
        manager.mListener = null
        manager.clear()
        topView.release()
        topView.clear()
        bottomView.release()
        bottomView.clear()
        // Cancels a pending delayed mask post so it cannot write after detach.
        hideDisposable?.dispose()
        // clear disposes both switch subscriptions but leaves the container usable, so a later
        // attach can add new ones.
        disposables.clear()
        super.onDetachedFromWindow()
    }

}
