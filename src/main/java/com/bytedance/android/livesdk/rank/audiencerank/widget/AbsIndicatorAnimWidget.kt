/*
 * Drives an animated live-room indicator that shows a count, a status label or a rotating queue of
 * buyer names, using value animators, a main-looper handler and Rx timers to move between them.
 * updateStatus is the entry point. It reads the incoming status together with state (zoomed or
 * appeared) and isTransitioning, then calls hideIndicator, finish, showCount, showLabelText or
 * showNewOrderAnim. onInit must look up the views before any animation runs. onBind calls reset
 * and subscribes to a profile-dialog event, and onReleaseData disposes timers and cancels
 * animators. All animations share the single expandAnimator, fadeAnimator and colorAnimator slots,
 * and each slot is cancelled before it is replaced.
 */
package com.bytedance.android.livesdk.rank.audiencerank.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.livesdk.chatroom.ui.StrokeTextView
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.business.ILiveRenQiBaoService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import app.ui.util.IntervalTimer
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.logging.LogUtils
import app.live.model3.LiveMode
import app.ui.toast2.Toaster
import app.events.EventBus
import app.live.events.NewLiveProfileDialogShowEvent
import app.rank.audience.widget.listeners.IndicatorAnimListener
import app.rank.audience.widget.listeners.IndicatorWidthListener
import app.rank.audience.widget.listeners.IndicatorColorResetListener
import app.rank.audience.widget.listeners.IndicatorColorListener2
import app.rank.audience.widget.listeners.IndicatorNoopListener
import app.rank.audience.widget.listeners.IndicatorColorListener
import app.rank.audience.widget.listeners.IndicatorColorUpdater
import app.rank.audience.widget.listeners.IndicatorOffHandler
import app.rank.audience.widget.listeners.IndicatorAnimStarter
import app.rank.audience.widget.listeners.IndicatorShowListener
import app.rank.audience.widget.listeners.IndicatorWidthUpdater
import app.rank.audience.widget.listeners.LottieSizeListener
import app.rank.audience.widget.listeners.LottiePlayConsumer
import app.common.util.ResUtil
import app.common.util.LiveTypeHelper
import app.common.util.common
import kotlin.jvm.internal.Ref
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.common.util.dpToPx

/**
 * Open so subclasses can add their own clearing in onReset. The listener classes built in this
 * file receive the widget itself and read or write its public fields and views.
 */
open class AbsIndicatorAnimWidget : RoomRecyclableWidget() {

    var onlineInfoRootView: ViewGroup? = null
    var douPlusRootView: ViewGroup? = null
    var alphaChangeArea: ViewGroup? = null
    var dataInfoArea: ViewGroup? = null

    var indicatorDou: View? = null
    var indicatorBoundary: View? = null

    var onlineInfoArea: RelativeLayout? = null
    var onlineInfo: StrokeTextView? = null
    var unitSwitcher: TextSwitcher? = null
    var bitsSwitcher: TextSwitcher? = null
    var decadeSwitcher: TextSwitcher? = null
    var hundredsSwitcher: TextSwitcher? = null
    var thousandSwitcher: TextSwitcher? = null
    var plusSwitcher: TextSwitcher? = null
    var pointView: TextView? = null
    var infoLabelSwitcher: TextSwitcher? = null
    /**
     * Ordered unit, bits, decade, hundreds, thousand, plus. It is used only to recolor every digit
     * switcher together, and in reset also to clear them. showCount addresses each switcher
     * directly instead.
     */
    var digitSwitchers: List<TextSwitcher?>? = null

    var sweepAnim: LottieAnimationView? = null
    /**
     * Holds the one-minute timer started by startSweepAnim; finish, reset and onReleaseData
     * dispose it.
     */
    var sweepDisposable: Disposable? = null
    var eventDisposable: Disposable? = null

    var newOrderUserName: TextSwitcher? = null
    var newOrderCopyWriter: TextView? = null
    /**
     * Created in onInit on the main looper, so the queued-name cycle and its delayed messages run
     * on the UI thread.
     */
    var handler: Handler? = null
    /**
     * FIFO queue of buyer nicknames: updateStatus appends to the end, and showNewOrderAnim and the
     * WHAT_NEW_ORDER_DELAY message remove from the front as each name is shown.
     */
    var pendingNewOrders: MutableList<String>? = mutableListOf()

    var expandAnimator: ValueAnimator? = null
    var fadeAnimator: ValueAnimator? = null
    var colorAnimator: ValueAnimator? = null

    /**
     * Caches the sign last written to plusSwitcher, so showCount animates the "+" in only once
     * until reset sets this back to null.
     */
    var currentSign: String? = null
    /**
     * Latest count reported through updateStatus; the new-order branch only raises it, and reset
     * sets it to 0.
     */
    var count = 0
    /**
     * True while the name strip is expanded; it stops count and label updates from overwriting the
     * name views.
     */
    var isShowingNewOrder = false
    /**
     * Set by hideIndicator and cleared when the fade in hideNewOrderAnim ends or is cancelled.
     * While it is set, the show/audit branch of updateStatus is ignored and showNewOrderAnim
     * returns early.
     */
    var isTransitioning = false

    var room: Room? = null
    /**
     * Last status accepted by updateStatus, or -1 after reset.
     */
    var status = -1
    /**
     * displayCount from the previous showCount call; -1 forces every digit to be rewritten.
     */
    var lastCount = -1
    /**
     * STATE_ZOOM after reset. Only the fade animator in hideNewOrderAnim switches it to
     * STATE_APPEAR.
     */
    var state = STATE_ZOOM

    var dialog: Dialog? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Status codes accepted by updateStatus; any other value falls through every branch and
         * does nothing.
         */
        private const val status_to_show_indicator = 1
        private const val status_to_expand_indicator = 2
        private const val status_to_new_order_indicator = 3
        private const val status_to_audit_indicator = 4
        private const val status_toast_success = 5
        private const val status_toast_fail = 6

        /**
         * Indicator layout states: zoomed (initial) and appeared (after the show transition
         * finishes).
         */
        private const val STATE_APPEAR = 10
        private const val STATE_ZOOM = 11

        /**
         * Handler message codes: cycle to the next queued name, collapse the name strip, and start
         * a new name strip.
         */
        private const val WHAT_NEW_ORDER_DELAY = 1
        private const val WHAT_START_COLLAPSE = 2
        private const val WHAT_NEXT_NEW_ORDER = 3
    }

    /**
     * Applies one status update. The branch is chosen by the status code together with state,
     * isTransitioning and the stored status, and a status that matches no branch is dropped. For
     * example, status 1 arriving while zoomed and idle starts the show transition, while the same
     * status 1 arriving after the indicator appeared only refreshes the count or the label.
     */
    fun updateStatus(status: Int, count: Int, toastStr: String?, buyerNickName: String?) {
        LogUtils.debug("AbsIndicatorAnimWidget",
                "  status   : $status   count  : $count   toastStr : $toastStr   buyerNickName : $buyerNickName")
        // The first show or audit update while zoomed starts the appear transition. The count is
        // stored so the fade-end handler in hideNewOrderAnim can display it.
        if ((status == status_to_show_indicator || status == status_to_audit_indicator)
                && state == STATE_ZOOM && !isTransitioning) {
            this.status = status
            hideIndicator()
            // A zero or negative count keeps the previous stored count, so an empty update does
            // not wipe it.
            if (count > 0) {
                this.count = count
            }
        } else if (status == status_to_expand_indicator && this.status != status_to_expand_indicator && state == STATE_APPEAR) {
            // Entering the expand status once from the appeared state resets count and the name
            // flag and runs finish; a repeated expand status is ignored because this.status
            // already matches.
            this.status = status
            this.count = 0
            isShowingNewOrder = false
            finish()
        } else if (status == status_to_show_indicator && state == STATE_APPEAR) {
            this.count = count
            if (!isShowingNewOrder) {
                if (count > 0) {
                    showCount(count)
                } else {
                    showLabelText(ResUtil.getString(R.string.garvinia_dou_plus_indicator_on))
                }
            }
            // Coming back from the expand status replays the appear colors and fade through
            // hideNewOrderAnim.
            if (this.status == status_to_expand_indicator) {
                this.status = status
                hideNewOrderAnim()
            } else {
                this.status = status
            }
        } else if (status == status_to_audit_indicator && state == STATE_APPEAR) {
            // Same return path from the expand status as the show branch above.
            if (this.status == status_to_expand_indicator) {
                this.status = status
                hideNewOrderAnim()
            } else {
                this.status = status
                // While a name is shown, the label text is swapped without changing visibility, so
                // the name strip stays on top.
                if (isShowingNewOrder) {
                    infoLabelSwitcher?.setCurrentText(
                            ResUtil.getString(R.string.garvinia_dou_plus_indicator_audit))
                } else {
                    showLabelText(ResUtil.getString(R.string.garvinia_dou_plus_indicator_audit))
                }
            }
        } else if (status == status_to_new_order_indicator && !TextUtils.isEmpty(buyerNickName)) {
            // Names are queued even before the indicator appears; the fade end in hideNewOrderAnim
            // later posts WHAT_NEXT_NEW_ORDER to play them.
            if (buyerNickName != null) {
                pendingNewOrders?.add(buyerNickName)
            }
            // Keeps the largest count seen, so an older or smaller new-order count never lowers
            // the display.
            if (this.count < count) {
                this.count = count
            }
            if (state != STATE_APPEAR) return
            this.status = status_to_new_order_indicator
            // A size of 1 means this name is the only one queued. With more queued, a strip or
            // handler cycle is already running and will reach it.
            if (pendingNewOrders?.size == 1 && !isShowingNewOrder) {
                showNewOrderAnim()
            }
        } else if (status == status_toast_fail || status == status_toast_success) {
            if (!toastStr.isNullOrEmpty()) {
                Toaster.showText(context, toastStr.toString())
            }
        }
    }

    /**
     * Looks up every view from the content and container views, builds the copywriter text,
     * creates the handler and wires the click on the dou-plus area. Everything else in the class
     * dereferences these fields, so nothing should animate before this runs.
     */
    override fun onInit(vararg args: Any?) {
        onlineInfoRootView = contentView?.findViewById(R.id.online_info_root_view)
        douPlusRootView = contentView?.findViewById(R.id.dou_plus_root_view)
        alphaChangeArea = contentView?.findViewById(R.id.alpha_change_area)
        dataInfoArea = contentView?.findViewById(R.id.data_info_area)
        sweepAnim = contentView?.findViewById(R.id.sweep_anim)
        indicatorDou = containerView.findViewById(R.id.indicator_dou)
        indicatorBoundary = containerView?.findViewById(R.id.indicator_boundary)
        onlineInfoArea = containerView?.findViewById(R.id.online_info_area)
        onlineInfo = containerView?.findViewById(R.id.online_info)
        newOrderUserName = contentView?.findViewById(R.id.indicator_new_order_user_name)
        newOrderCopyWriter = containerView?.findViewById(R.id.indicator_new_order_copy_writer)
        // The ImageSpan covers the whole "dou+" text, so the drawable, sized 21 by 9 dp, is drawn
        // in place of those characters between the two hint strings.
        SpannableString("dou+").apply span@{
            val drawable = context.resources.getDrawable(R.drawable.garvinia_bg_watch_user_info_new_indicator_dou)
            drawable.setBounds(0, 0, 21.dpToPx().toInt(), 9.dpToPx().toInt())
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            newOrderCopyWriter?.apply {
                append(ResUtil.getString(R.string.garvinia_dou_plus_indicator_new_order_hint_one))
                append(this@span)
                append(ResUtil.getString(R.string.garvinia_dou_plus_indicator_new_order_hint_two))
            }
        }

        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                when (msg?.what) {
                    // Each tick shows the next queued name and schedules another tick 2 s later.
                    // For example, with three names queued, the first appears when the strip
                    // opens, the second 4 s after the expand ends, the third 2 s after that, and 2
                    // s later the empty queue triggers the collapse.
                    WHAT_NEW_ORDER_DELAY -> {
                        if (pendingNewOrders?.isEmpty() == true) {
                            handler?.sendEmptyMessage(WHAT_START_COLLAPSE)
                        } else {
                            handler?.sendEmptyMessageDelayed(WHAT_NEW_ORDER_DELAY, 2000)
                            newOrderUserName?.let {
                                it.setText(pendingNewOrders?.first())
                                pendingNewOrders?.removeAt(0)
                            }
                        }
                    }
                    WHAT_START_COLLAPSE -> {
                        collapseNewOrder()
                    }
                    // Skipped when a strip is already expanded, so a late message cannot start a
                    // second expand over the first.
                    WHAT_NEXT_NEW_ORDER -> {
                        if (!isShowingNewOrder) {
                            showNewOrderAnim()
                        }
                    }
                }
            }
        }
        plusSwitcher = contentView?.findViewById(R.id.plus)
        bitsSwitcher = contentView?.findViewById(R.id.bits)
        decadeSwitcher = contentView?.findViewById(R.id.decade)
        hundredsSwitcher = contentView?.findViewById(R.id.hundreds)
        thousandSwitcher = contentView?.findViewById(R.id.thousand)
        unitSwitcher = contentView?.findViewById(R.id.unit)
        infoLabelSwitcher = contentView?.findViewById(R.id.info_label)
        pointView = contentView?.findViewById(R.id.point)
        // The switchers must already be found above, otherwise this list holds nulls and the
        // recolor loops skip them.
        digitSwitchers = listOf(unitSwitcher, bitsSwitcher, decadeSwitcher, hundredsSwitcher, thousandSwitcher, plusSwitcher)
        // 点击抖+金刚位
        douPlusRootView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An owner with no secUid passes an empty string rather than null.
                showDataDialog(LiveConfigSettingKeys.DOU_PLUS_INDICATOR_DATA_URL.value, room?.id, room?.owner?.secUid ?: "")
            }
        })
    }

    /**
     * Opens the data dialog with the configured URL plus room and anchor query parameters. It
     * returns without a dialog when there is no context or the URL is empty. The result is kept in
     * dialog so the profile-dialog event in onBind can toggle its content.
     */
    private fun showDataDialog(dataUrl: String, roomId: Long?, anchorSecUid: String) {
        if (context == null || TextUtils.isEmpty(dataUrl)) {
            return
        }
        val builder = Uri.parse(dataUrl).buildUpon().appendQueryParameter("entrance_type", "live_play")
                .appendQueryParameter("enter_from", "live_play")
                .appendQueryParameter("room_id", roomId?.toString())
                .appendQueryParameter("sec_anchor_id", anchorSecUid)
                .appendQueryParameter("is_in_live", "1")
        val dismissListener = IndicatorNoopListener(this)
        val params = hashMapOf("is_live" to "1", "scene" to "dou_plus").apply {
            put("sec_anchor_id", anchorSecUid)
            put("live_type", LiveTypeHelper.typeToString(dataCenter.get("data_live_mode", LiveMode.VIDEO)))
        }
        // dialog stays null when the service lookup returns null.
        dialog = ServiceLocator.getService(ILiveRenQiBaoService::class.java)
                ?.showRenQiBaoDialog(context, params, builder.build().toString(), dismissListener)
    }

    /**
     * Clears all indicator state before reading the room, so a recycled widget starts zoomed with
     * an empty display.
     */
    override fun onBind(vararg args: Any?) {
        reset()
        room = common(dataCenter).room
        // When a profile dialog is shown, the data dialog's content is toggled with the inverse of
        // isShow; with no dialog open, the event does nothing.
        eventDisposable = EventBus.getInstance().observeMain(NewLiveProfileDialogShowEvent::class.java)
                .subscribe { event ->
                    dialog?.let {
                        val renQiBaoService = ServiceLocator.getService(ILiveRenQiBaoService::class.java)
                        renQiBaoService.showDialogContent(it, !event.isShow)
                    }
                }
    }

    /**
     * Stops both Rx subscriptions and all three animators so no listener touches views after the
     * data is released.
     */
    override fun onReleaseData() {
        sweepDisposable?.dispose()
        eventDisposable?.dispose()
        sweepAnim?.cancelAnimation()
        expandAnimator?.cancel()
        fadeAnimator?.cancel()
        colorAnimator?.cancel()
    }



    /**
     * Writes one decimal digit of count, chosen by base (1, 10, 100, 1000), into switcher. A
     * leading zero hides the switcher, and text is only set when the digit differs from the same
     * digit of lastCount, so unchanged digits do not replay their switch animation.
     */
    fun updateDigit(switcher: TextSwitcher?, count: Int, base: Int) {
        switcher?.apply {
            // lastCount of -1 yields lastDigit -1, which never equals a real digit, so every
            // visible digit is rewritten.
            val lastDigit = if (lastCount == -1) -1 else lastCount / base % 10
            val currentDigit = count / base % 10
            // Leading-zero test. For count 7 and base 10, the digit is 0 and 7 < 100, so the tens
            // switcher hides. For count 105 and base 10, the digit is 0 but 105 is not below 100,
            // so "0" stays visible.
            if (currentDigit == 0 && count < 10 * base) {
                this.setText("")
                this.visibility = View.GONE
            } else {
                if (this.visibility == View.GONE) {
                    this.visibility = View.VISIBLE
                }
                if (currentDigit != lastDigit) {
                    this.setText(currentDigit.toString())
                }
            }
        }
    }

    /**
     * Expands the name strip over 500 ms while a color animator runs alongside. When the expand
     * ends, it plays the sweep and starts the handler cycle that walks pendingNewOrders. The
     * caller must have queued at least one name, because the start callback reads the first entry.
     */
    fun showNewOrderAnim() {
        // During the appear transition the name stays queued; the fade end in hideNewOrderAnim
        // posts WHAT_NEXT_NEW_ORDER to retry.
        if (isTransitioning) {
            isShowingNewOrder = false
            return
        }
        digitSwitchers?.forEach {
            val view = it?.currentView
            if (view is TextView) {
                view.setTextColor(context.resources.getColor(R.color.commonui_white))
            }
        }
        pointView?.setTextColor(context.resources.getColor(R.color.commonui_white))
        isShowingNewOrder = true
        expandAnimator?.cancel()
        expandAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Captured by both listeners: written in onAnimationStart, read by every update frame.
        var initWidth = 0

        expandAnimator?.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    dataInfoArea?.visibility = View.GONE
                    infoLabelSwitcher?.visibility = View.GONE
                    indicatorBoundary?.visibility = View.GONE
                    indicatorDou?.visibility = View.GONE
                    newOrderUserName?.visibility = View.VISIBLE
                    newOrderCopyWriter?.visibility = View.VISIBLE
                    // Width is sampled at start, after the count and label views are hidden, and
                    // is the full width the strip grows toward.
                    initWidth = onlineInfoRootView?.width ?: 0
                    newOrderUserName?.let {
                        // setCurrentText shows the first name without a switch animation; later
                        // names use setText in the handler.
                        it.setCurrentText(pendingNewOrders?.first())
                        pendingNewOrders?.removeAt(0)
                    }
                    onlineInfo?.setGravity(Gravity.START)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    onlineInfo?.setGravity(Gravity.CENTER_HORIZONTAL)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (sweepAnim == null) {
                        startSweepAnim()
                    } else {
                        sweepAnim?.playAnimation()
                    }
                    // The first name stays for 4 s before the handler cycle begins.
                    handler?.sendEmptyMessageDelayed(WHAT_NEW_ORDER_DELAY, 4000)
                    onlineInfo?.setGravity(Gravity.CENTER_HORIZONTAL)
                }
            })
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    val value = this@apply.animatedValue as Float
                    douPlusRootView?.let {
                        // The root grows from 52 dp to initWidth while the info area shrinks to 0.
                        // For example, with 52 dp equal to 104 px and initWidth 304 px, at value
                        // 0.5 the root is 204 px and the info area 100 px wide. With initWidth at
                        // or below 52 dp, no width changes.
                        if (initWidth > 52.dpToPx()) {
                            it.layoutParams = it.layoutParams.apply {
                                width = ((initWidth - 52.dpToPx()) * value).toInt() + 52.dpToPx().toInt()
                            }
                        }
                    }
                    onlineInfoArea?.let {
                        if (initWidth > 52.dpToPx()) {
                            it.layoutParams = it.layoutParams.apply {
                                width = ((1 - value) * (initWidth - 52.dpToPx())).toInt()
                            }
                        }
                    }
                    // The info area fades out as the value rises, while the name views fade in
                    // three times faster, reaching alpha 1 at value 1/3.
                    setAlphaRecursive(onlineInfoArea, 1 - value)
                    setAlphaRecursive(newOrderCopyWriter, 3 * value)
                    newOrderUserName?.alpha = 3 * value
                }
            })
            duration = 500
        }
        expandAnimator?.start()

        colorAnimator?.cancel()
        // Runs the root's gradient end color between two fixed colors over the same 500 ms as the
        // width change; cancelling it snaps to the final pair.
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#29FF356F"), Color.parseColor("#80FF356F"))
        colorAnimator?.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#29FF356F"), Color.parseColor("#29FF356F"))
                }

                override fun onAnimationCancel(animation: Animator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#29FF356F"), Color.parseColor("#80FF356F"))
                }
            })
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#29FF356F"), this@apply.animatedValue as Int)
                }

            })
            duration = 500
        }
        colorAnimator?.start()
    }

    /**
     * Shows count with a leading "+". Values of 10000 and above are shown in thousands with the
     * point view and a unit text. lastCount then holds the shown number, so the next call only
     * rewrites digits that changed.
     */
    fun showCount(count: Int) {
        var realCount = count
        val displayCount: Int
        if (dataInfoArea?.visibility == View.GONE) {
            dataInfoArea?.visibility = View.VISIBLE
        }

        if (infoLabelSwitcher?.visibility == View.VISIBLE) {
            infoLabelSwitcher?.visibility = View.GONE
            infoLabelSwitcher?.setCurrentText("")
        }

        if (!TextUtils.equals("+", currentSign)) {
            plusSwitcher?.setText("+")
            currentSign = "+"
        }
        // For example, 12345 leaves displayCount 12 (345 rounds down), with the point visible and
        // the unit set to the thousands suffix; 2999 stays 2999 with no point or unit.
        if (realCount >= 10000) {
            pointView?.visibility = View.VISIBLE
            if (unitSwitcher?.visibility == View.GONE) {
                unitSwitcher?.visibility = View.VISIBLE
            }
            unitSwitcher?.setText("万")
            // Caps the value so the thousands form never needs more than four digits: 9999000
            // gives displayCount 9999.
            if (realCount >= 10000_000) {
                realCount = 9999_000
            }
            // When the large-number setting is 1, any value of 100000 or more is pinned to 100000
            // and marked with the "+" unit variant.
            if (realCount >= 100_000) {
                val largeNum = LiveSettingKeys.LIVE_DISABLE_DOUPLUS_LARGE_NUM.value
                if (largeNum != null) {
                    if (largeNum == 1) {
                        unitSwitcher?.setText("万+")
                        realCount = 100_000
                    }
                }
            }
            // Rounds half up to the nearest thousand: 12500 gives 13, 12499 gives 12.
            displayCount = realCount / 1000 + if (realCount % 1000 >= 500) 1 else 0
        } else {
            pointView?.visibility = View.GONE
            unitSwitcher?.setText("")
            unitSwitcher?.visibility = View.GONE
            displayCount = realCount
        }
        // With the setting at 1, the pinned value hides the point and ones digit, so 100000 gives
        // displayCount 100 and shows only the tens and hundreds digits.
        if (realCount >= 100_000) {
            val largeNum = LiveSettingKeys.LIVE_DISABLE_DOUPLUS_LARGE_NUM.value
            if (largeNum != null && largeNum == 1) {
                pointView?.visibility = View.GONE
                bitsSwitcher?.visibility = View.GONE
            } else {
                updateDigit(bitsSwitcher, displayCount, 1)
            }
        } else updateDigit(bitsSwitcher, displayCount, 1)
        updateDigit(decadeSwitcher, displayCount, 10)
        updateDigit(hundredsSwitcher, displayCount, 100)
        updateDigit(thousandSwitcher, displayCount, 1000)
        lastCount = displayCount
    }

    /**
     * Switches the display from digits to a label, using setCurrentText so the text changes
     * without animation.
     */
    fun showLabelText(toSet: String) {
        if (dataInfoArea?.visibility == View.VISIBLE) {
            dataInfoArea?.visibility = View.GONE
        }
        if (infoLabelSwitcher?.visibility == View.GONE) {
            infoLabelSwitcher?.visibility = View.VISIBLE
        }
        infoLabelSwitcher?.setCurrentText(toSet)
    }

    /**
     * Leaves the new-order state. It stops the sweep, runs a 300 ms color change with listener
     * classes that receive the widget, and recolors the digits and point. Two delayed one-shot
     * observables follow, bound through AutoDisposeHelper to this widget: IndicatorOffHandler
     * after 5 s and IndicatorAnimStarter after 10 s.
     */
    private fun finish() {
        sweepDisposable?.dispose()
        sweepAnim?.cancelAnimation()
        sweepAnim?.visibility = View.GONE
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#80ff356f"), Color.parseColor("#80000000"))
        colorAnimator?.apply {
            addListener(IndicatorColorListener(this@AbsIndicatorAnimWidget))
            addUpdateListener(IndicatorColorUpdater(this, this@AbsIndicatorAnimWidget))
            duration = 300
        }
        colorAnimator?.start()
        digitSwitchers?.forEach {
            val view = it?.currentView
            if (view is TextView) {
                view.setTextColor(context.resources.getColor(R.color.garvinia_dou_plus_end_data_color))
            }
        }
        pointView?.setTextColor(context.resources.getColor(R.color.garvinia_start_live_select_yellow))
        Observable.just(this).delay(5000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(IndicatorOffHandler(this), RxTransformers.errorConsumer)
        Observable.just(this).delay(10000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(IndicatorAnimStarter(this), RxTransformers.errorConsumer)
    }

    /**
     * Shrinks the name strip over 200 ms, going from 1 to 0, while a color animator runs
     * alongside. It is triggered by the handler once the name queue is empty.
     */
    private fun collapseNewOrder() {
        expandAnimator?.cancel()
        expandAnimator = ValueAnimator.ofFloat(1f, 0f)
        // 收起动画的监听共享的初始宽度
        val initWidth = Ref.IntRef()
        initWidth.element = 0
        expandAnimator?.apply {
            // Passing the same IntRef to both listeners lets a width written by one be read by the
            // other.
            addListener(IndicatorAnimListener(this@AbsIndicatorAnimWidget, initWidth))
            addUpdateListener(IndicatorWidthListener(this, this@AbsIndicatorAnimWidget, initWidth))
            duration = 200
            start()
        }
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#26000000"), Color.parseColor("#80ff356f"))
        colorAnimator?.apply {
            addListener(IndicatorColorResetListener(this@AbsIndicatorAnimWidget))
            addUpdateListener(IndicatorColorListener2(this, this@AbsIndicatorAnimWidget))
            duration = 200
        }
        colorAnimator?.start()
    }

    /**
     * Replays the appear colors and the fade of alphaChangeArea. Only this method's fade switches
     * state to STATE_APPEAR and clears isTransitioning, whether the fade ends or is cancelled.
     */
    fun hideNewOrderAnim() {
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#26000000"), Color.parseColor("#80ff356f"))
        colorAnimator?.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#26000000"), Color.parseColor("#26000000"))
                }

                override fun onAnimationCancel(animation: Animator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#26000000"), Color.parseColor("#80ff356f"))
                }
            })
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    setGradientColors(douPlusRootView, Color.parseColor("#26000000"), this@apply.animatedValue as Int)
                }
            })
            // The color starts 200 ms and the fade 500 ms after the call, so the fade begins once
            // the 500 ms expand from hideIndicator has run.
            startDelay = 200
            duration = 300
        }
        colorAnimator?.start()

        digitSwitchers?.forEach {
            val view = it?.currentView
            if (view is TextView) {
                view.setTextColor(context.resources.getColor(R.color.commonui_white))
            }
        }
        pointView?.setTextColor(context.resources.getColor(R.color.commonui_white))
        fadeAnimator?.cancel()
        // Restarting the fade cancels a running one first, and that cancel callback also sets
        // STATE_APPEAR.
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
        fadeAnimator?.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    alphaChangeArea?.visibility = View.VISIBLE
                    setAlphaRecursive(alphaChangeArea, 0f)
                }

                override fun onAnimationEnd(animation: Animator) {
                    isTransitioning = false
                    this@AbsIndicatorAnimWidget.state = STATE_APPEAR
                    startSweepAnim()
                    // Applies the status stored while the transition ran. For the show status the
                    // label is set first and showCount then replaces it when count is positive; an
                    // audit status shows only its label.
                    when (status) {
                        status_to_show_indicator -> {
                            infoLabelSwitcher?.setCurrentText(
                                    ResUtil.getString(R.string.garvinia_dou_plus_indicator_on))
                            if (count > 0) {
                                showCount(count)
                            }
                        }
                        status_to_audit_indicator -> {
                            infoLabelSwitcher?.setCurrentText(
                                    ResUtil.getString(R.string.garvinia_dou_plus_indicator_audit))
                        }
                    }
                    // Names queued during the transition start 1 s after it ends.
                    if (!pendingNewOrders.isNullOrEmpty()) {
                        handler?.sendEmptyMessageDelayed(WHAT_NEXT_NEW_ORDER, 1000)
                    }
                }

                // A cancelled fade restores full alpha and still marks the indicator appeared, so
                // a later status is not blocked by isTransitioning.
                override fun onAnimationCancel(animation: Animator?) {
                    setAlphaRecursive(alphaChangeArea, 1f)
                    isTransitioning = false
                    state = STATE_APPEAR
                    if (!pendingNewOrders.isNullOrEmpty()) {
                        handler?.sendEmptyMessageDelayed(WHAT_NEXT_NEW_ORDER, 1000)
                    }
                }
            })
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    setAlphaRecursive(alphaChangeArea, this@apply.animatedValue as Float)
                }
            })
            startDelay = 500
            duration = 200
            start()
        }
    }

    /**
     * Starts the show transition: a 500 ms expand driven by listener classes that receive the
     * widget, followed by the delayed color and fade in hideNewOrderAnim.
     */
    private fun hideIndicator() {
        // Set before any animator starts, so updateStatus ignores a second show or audit until the
        // fade clears it.
        isTransitioning = true
        colorAnimator?.cancel()
        expandAnimator?.cancel()
        expandAnimator = ValueAnimator.ofFloat(0f, 1f)
        expandAnimator?.apply {
            addListener(IndicatorShowListener(this@AbsIndicatorAnimWidget))
            addUpdateListener(IndicatorWidthUpdater(this, this@AbsIndicatorAnimWidget))
            duration = 500
        }
        expandAnimator?.start()
        hideNewOrderAnim()
    }

    /**
     * Sets alpha only on leaf views, walking down through nested groups and leaving each group's
     * own alpha unchanged; an empty group or null view changes nothing.
     */
    fun setAlphaRecursive(view: View?, alpha: Float) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setAlphaRecursive(view.getChildAt(i), alpha)
            }
        } else if (view != null) {
            view.alpha = alpha
        }
    }

    /**
     * Replaces the two gradient stop colors only when the background is a GradientDrawable; any
     * other background is left as is.
     */
    fun setGradientColors(group: ViewGroup?, startColor: Int, endColor: Int) {
        if (group?.background is GradientDrawable) {
            (group?.background as? GradientDrawable)?.setColors(intArrayOf(startColor, endColor))
        }
    }

    /**
     * Returns the widget to its initial zoomed state: counters and status cleared, color and
     * expand animators cancelled, sweep stopped, root hidden and text and colors reset. onBind
     * calls it before every bind.
     */
    fun reset() {
        lastCount = -1
        count = 0
        currentSign = null
        colorAnimator?.cancel()
        expandAnimator?.cancel()
        status = -1
        state = STATE_ZOOM
        isShowingNewOrder = false
        infoLabelSwitcher?.setCurrentText("")
        newOrderUserName?.setCurrentText("")
        douPlusRootView?.visibility = View.GONE
        // Lets subclasses clear their own state in the middle of the reset, after the root is
        // hidden and before the sweep is stopped.
        onReset()
        sweepDisposable?.dispose()
        sweepAnim?.visibility = View.GONE
        digitSwitchers?.forEach {
            val view = it?.currentView
            if (view is TextView) {
                view.setTextColor(context.resources.getColor(R.color.commonui_white))
            }
            it?.setCurrentText("")
        }
        pointView?.setTextColor(context.resources.getColor(R.color.commonui_white))

        // Each name TextView is limited to one line of at most 6 ems, ellipsized at the end, so
        // long nicknames do not widen the strip.
        newOrderUserName?.let { switcher ->
            for (i in 0..switcher.childCount) {
                val view = switcher.getChildAt(i)
                if (view is TextView) {
                    view.setTextColor(context.resources.getColor(R.color.commonui_white))
                    view.maxEms = 6
                    view.ellipsize = TextUtils.TruncateAt.END
                    view.maxLines = 1
                    view.text = ""
                }
            }
        }
        // Leaves the label visible and the digits hidden, so the first updateStatus starts from a
        // label view.
        if (dataInfoArea?.visibility == View.VISIBLE) {
            dataInfoArea?.visibility = View.GONE
        }
        if (infoLabelSwitcher?.visibility == View.GONE) {
            infoLabelSwitcher?.visibility = View.VISIBLE
        }
    }

    /**
     * Empty hook called from reset; subclasses override it to clear their own views or state.
     */
    open fun onReset() {

    }



    /**
     * 开始扫光动画
     */
    fun startSweepAnim() {
        // Each call adds another LottieSizeListener to the same view before loading the sweep
        // asset and image folder, and sets the animation to play once per start.
        sweepAnim?.visibility = View.VISIBLE
        sweepAnim?.apply {
            val listener = LottieSizeListener(this, this@AbsIndicatorAnimWidget)
            addAnimatorListener(listener)
            setAnimation("rank_indicator_sweep.json")
            imageAssetsFolder = "rank_indicator/"
            loop(false)
        }
        // Fires immediately and then every minute; each tick is handed to LottiePlayConsumer on
        // the main thread, and the binding ties the subscription to this widget.
        sweepDisposable = IntervalTimer.interval(0L, 1L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(this@AbsIndicatorAnimWidget))
                .subscribe(LottiePlayConsumer(this), RxTransformers.errorConsumer)
    }


}
