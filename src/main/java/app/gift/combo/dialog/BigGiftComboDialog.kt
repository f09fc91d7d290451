/*
 * Shows a bottom-anchored dialog that hosts the combo send button for a big gift and follows the
 * view model's gift state. onCreate sets up the window, wires clicks and places the views for
 * anchor or viewer. It then subscribes the observer to giftState, replays the current value once,
 * adds an optional subscribe-pack panel and buff image, and picks the gift to display. Each Combo
 * state shows the combo view and restarts a delayed message 110 on a weak handler; that message,
 * or a DisMiss state, closes the dialog. show plays a 200 ms scale-in whose end starts the same
 * countdown.
 */
package app.gift.combo.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RelativeLayout
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.common.util.dpToPxInt
import app.common.util.setLayoutMarginBottom
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.gift.message3.RoomUtils
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftComboViewV3
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.live.gift.R
import gift.bigsend.BigGiftSendInfo
import gift.bigsend.BigGiftState
import gift.bigsend.BigGiftViewModel
import gift.bigsend.SubscribeGiftSendInfo

/**
 * The style uses the anchor variant when isAnchor is true and either isPortraitAnchor is set or
 * the activity is landscape; onCreate tests the same condition to choose window flags, so the two
 * checks must be changed together.
 */
class BigGiftComboDialog(
    private val activity: Activity,
    private val isAnchor: Boolean,
    private val isPortraitAnchor: Boolean,
    val viewModel: BigGiftViewModel,
    private val dataCenter: DataCenter,
    private val giftType: String
) : Dialog(
    activity,
    if (isAnchor && (isPortraitAnchor || ScreenUtils3.isLandscape(activity))) R.style.garvinia_special_comb_dialog_anchor else R.style.garvinia_special_comb_dialog
),
    View.OnClickListener, WeakHandler.IHandler {

    /**
     * Selects what AnimListener.onAnimationEnd does once its animation finishes.
     */
    enum class AnimType {
        ENTER, EXIT
    }

    /**
     * WeakHandler passes messages back to handleMsg; the countdown message 110 is both posted and
     * cleared through this handler.
     */
    private val handler: Handler = WeakHandler(this)
    /**
     * Assigned in onCreate from the inflated layout, as are comboTitle, dummyView and
     * dialogLayout; reading any of them earlier throws, and the observer depends on this because
     * it is registered only after they are set.
     */
    lateinit var comboView: LiveGiftComboViewV3
    lateinit var comboTitle: View
    lateinit var dummyView: View
    private lateinit var dialogLayout: RelativeLayout
    /**
     * Holds the enter animation from show so that dismiss can cancel it while it is still running.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Created at most once in onCreate when buffInfo has a non-negative level; the countdown
     * message hides it before dismissing.
     */
    private var buffView: BuffDescribeView? = null

    /**
     * Subscribe-pack panel, created in onCreate only when leftScores is non-negative; updateCombo
     * writes into it through safe calls, so a null panel is tolerated.
     */
    private var customGiftDialog: CustomGiftView? = null

    // Show time in seconds; a configured value of 0 falls back to 10
    private val showTime: Int? =
        if (LiveSettingKeys.LIVE_BIG_GIFT_COMBO_VIEW_SHOW_TIME.value != 0) LiveSettingKeys.LIVE_BIG_GIFT_COMBO_VIEW_SHOW_TIME.value else 10


    override fun handleMsg(msg: Message) {
        when {
            // 110 is the auto-dismiss message
            msg.what == 110 -> {
                // The buff view is hidden before the dialog closes.
                buffView?.setVisibilityGone()
                dismiss()
            }
        }
    }

    /**
     * A tap on the backdrop layout dismisses the dialog; a tap on the dummy view asks the view
     * model to send one gift per tap; any other view is ignored.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when {
                view.id == R.id.special_comb_layout -> this.dismiss()
                view.id == R.id.dummy_view_v3 -> {
                    viewModel.sendGift(1)
                }
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = getWindow()
        if (window != null) {
            window.requestFeature(1)
            window.setLayout(-1, -1)
            window.setGravity(Gravity.BOTTOM)
            // A dim amount of zero leaves the content behind the dialog undimmed.
            window.setDimAmount(0.0F)
        }

        setContentView(
            LayoutInflater.from(activity).inflate(R.layout.garvinia_dialog_big_gift_comb, null)
        )

        if (window != null) {
            // Repeats the constructor's style condition, here checked against the dialog context
            // at creation time.
            if (isAnchor && (isPortraitAnchor || ScreenUtils3.isLandscape(context))) {
                window.clearFlags(1024)
            } else {
                window.addFlags(1024)
            }
            window.setLayout(-1, -1)
        }

        comboView = findViewById(R.id.special_comb_view_v3)
        dialogLayout = findViewById(R.id.special_comb_layout)
        dummyView = findViewById(R.id.dummy_view_v3)
        comboTitle = comboView.findViewById(R.id.combo_title)

        // Both views stay hidden until the observer receives a Combo state.
        dummyView.setVisibilityGone()
        comboView.setVisibilityGone()

        dummyView.setOnClickListener(this)
        dialogLayout.setOnClickListener(this)
        // The combo view's countdown matches the auto-dismiss delay; a showTime of 10 gives 10 ×
        // 1000 = 10000 ms.
        comboView.countDownTime = showTime!!.toLong() * 1000L
        comboView.giftType = giftType
        // Viewers get the combo view and its hit area lifted 110 dp and inset 24 dp from the
        // right, while anchors keep the layout's margins; margins change only when the params are
        // MarginLayoutParams.
        if (!isAnchor) {
            if (comboView.layoutParams is ViewGroup.MarginLayoutParams) {
                val lp: ViewGroup.MarginLayoutParams =
                    comboView.layoutParams as MarginLayoutParams
                lp.bottomMargin = ScreenUtils2.dpToPx(110f).toInt()
                lp.rightMargin = ScreenUtils2.dpToPx(24f).toInt()
                comboView.layoutParams = lp
            }
            if (dummyView.layoutParams is ViewGroup.MarginLayoutParams) {
                val lp: ViewGroup.MarginLayoutParams =
                    dummyView.layoutParams as MarginLayoutParams
                lp.bottomMargin = ScreenUtils2.dpToPx(110f).toInt()
                lp.rightMargin = ScreenUtils2.dpToPx(24f).toInt()
                dummyView.layoutParams = lp
            }
        }

        // The activity is cast to LifecycleOwner, so an activity that does not implement it makes
        // this line throw ClassCastException.
        viewModel.giftState.observe(activity as LifecycleOwner, observer)
        // Replays the current state straight away so that an already active combo shows without
        // waiting for the next change.
        observer.onChanged(viewModel.giftState.value)
        // When the state is null this block is skipped, so no panel or buff view is added and no
        // gift is set.
        viewModel.giftState.value?.apply {
            if (subscribeGiftInfo != null) {
                // The null check keeps the panel from being added twice; a leftScores value below
                // zero means no panel is created.
                if (customGiftDialog == null && subscribeGiftInfo.info.leftScores >= 0) {
                    customGiftDialog = CustomGiftView(activity)
                    // Raises the combo title by 34 dp to make room for the panel underneath it.
                    comboTitle.setLayoutMarginBottom(34.dpToPxInt())
                    if (isAnchor) {
                        if (customGiftDialog!!.mCustomGiftLeftLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                            val lp: ViewGroup.MarginLayoutParams =
                                customGiftDialog!!.mCustomGiftLeftLayout.layoutParams as MarginLayoutParams
                            lp.rightMargin = ScreenUtils2.dpToPx(8f).toInt()
                            lp.bottomMargin = ScreenUtils2.dpToPx(10.5f).toInt()
                            customGiftDialog!!.mCustomGiftLeftLayout.layoutParams = lp
                        }
                    } else {
                        if (customGiftDialog!!.mCustomGiftLeftLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                            val lp: ViewGroup.MarginLayoutParams =
                                customGiftDialog!!.mCustomGiftLeftLayout.layoutParams as MarginLayoutParams
                            lp.rightMargin = ScreenUtils2.dpToPx(32f).toInt()
                            lp.bottomMargin = ScreenUtils2.dpToPx(110f).toInt()
                            customGiftDialog!!.mCustomGiftLeftLayout.layoutParams = lp
                        }
                    }
                    // Runs before the listener is attached and the panel is added; with leftCount
                    // at or below zero it hides the combo and stops the countdown at once.
                    updateCombo(subscribeGiftInfo)

                    customGiftDialog!!.setOnCustomGiftDialogListener(
                        CustomGiftHintListener(
                            customGiftDialog!!,
                            this@BigGiftComboDialog,
                            this
                        )
                    )

                    dialogLayout.addView(customGiftDialog)
                }
            }

            if (buffInfo != null) {
                if (buffView == null && buffInfo.buffLevel >= 0) {
                    buffView = BuffDescribeView(activity)

                    // In interactive rooms a viewer's combo view is moved over the widget region,
                    // and no buff image is added even when the level is positive.
                    if (RoomUtils.isInteractive(dataCenter) && !isAnchor) {
                        if (comboView.layoutParams is ViewGroup.MarginLayoutParams) {
                            val lp: ViewGroup.MarginLayoutParams =
                                comboView.layoutParams as MarginLayoutParams
                            val rect = dataCenter.get(
                                "data_vs_interactive_widget_region",
                                null as RectF?
                            )

                            // Center the combo view horizontally over the interactive widget region
                            val marginRight =
                                if (rect != null) ScreenUtils2.getDisplayMetrics2(
                                    context
                                ).widthPixels - rect.right + (rect.width() - lp.width) / 2 else ScreenUtils2.dpToPx(
                                    144f
                                )
                            // Example: width 1080, rect.right 900, rect width 300, lp.width 200
                            // gives 1080 − 900 + (300 − 200) / 2 = 230 px; without a region the
                            // margin falls back to 144 dp.
                            lp.rightMargin = marginRight.toInt()
                            comboView.layoutParams = lp
                        }
                    } else if (buffInfo.buffLevel > 0) {
                        // A positive buff level raises the title 34 dp and places the buff image
                        // using anchor or viewer margins before adding the view.
                        comboTitle.setLayoutMarginBottom(34.dpToPxInt())
                        if (isAnchor) {
                            if (buffView!!.describeImage.layoutParams is ViewGroup.MarginLayoutParams) {
                                val lp: ViewGroup.MarginLayoutParams =
                                    buffView!!.describeImage.layoutParams as MarginLayoutParams
                                lp.rightMargin = ScreenUtils2.dpToPx(9f).toInt()
                                lp.bottomMargin = ScreenUtils2.dpToPx(11f).toInt()
                                buffView!!.describeImage.layoutParams = lp
                            }
                        } else {
                            if (buffView!!.describeImage.layoutParams is ViewGroup.MarginLayoutParams) {
                                val lp: ViewGroup.MarginLayoutParams =
                                    buffView!!.describeImage.layoutParams as MarginLayoutParams
                                lp.rightMargin = ScreenUtils2.dpToPx(32f).toInt()
                                lp.bottomMargin = ScreenUtils2.dpToPx(110f).toInt()
                                buffView!!.describeImage.layoutParams = lp
                            }
                        }

                        ImageLoader.showModelHS(
                            buffView!!.describeImage,
                            buffInfo.buffGiftDescribeImg
                        )
                        // The buff view is added only on this branch, so a level of exactly 0
                        // creates buffView without putting it on screen.
                        dialogLayout.addView(buffView)
                    }
                }
            }
            // Gift id priority: buffInfo.buffGiftId first, then the subscribe pack's
            // relatedGiftId, then the transaction id; when all three are missing the id is 0.
            var giftId = 0L
            if (buffInfo != null) {
                giftId = buffInfo.buffGiftId
            } else {
                giftId = if (subscribeGiftInfo != null) {
                    subscribeGiftInfo.info.relatedGiftId
                } else {
                    viewModel.getTransactionInfo()?.id ?: 0L
                }
            }
            val gift = GiftManager.inst().findGiftById(giftId)
            comboView.setGift(gift)
        }
    }

    /**
     * Registered in onCreate and removed in dismiss; it reacts only to the Combo and DisMiss
     * states and ignores null values and every other state.
     */
    private val observer = object : Observer<BigGiftSendInfo?> {
        override fun onChanged(info: BigGiftSendInfo?) {
            if (info != null) {
                if (info.state === BigGiftState.Combo) {
                    dummyView.setVisibilityVisible()
                    comboView.setVisibilityVisible()
                    // Each Combo update restarts the full countdown, so the dialog stays open
                    // while the user keeps tapping.
                    comboView.showOrUpdateCombo(info.clickCount)
                    restartDismissTimer()

                    // This runs after the restart, so a pack with no uses left cancels the timer
                    // that was just started.
                    info.subscribeGiftInfo?.let {
                        updateCombo(it)
                    }
                }
                if (info.state == BigGiftState.DisMiss) {
                    this@BigGiftComboDialog.dismiss()
                }
            }
        }
    }

    /**
     * Pending 110 messages are removed first so only one countdown runs at a time; each call moves
     * dismissal showTime seconds past now, for example 10 s after the latest tap.
     */
    fun restartDismissTimer() {
        if (handler.hasMessages(110)) {
            handler.removeMessages(110)
        }
        handler.sendEmptyMessageDelayed(
            110,
            showTime!!.toLong() * 1000L
        )
    }

    private fun updateCombo(subscribeGiftInfo: SubscribeGiftSendInfo) {
        // With zero or fewer uses left, the panel gets the confirm data, the combo view and hit
        // area hide, and the countdown stops, so this path never auto-dismisses.
        if (subscribeGiftInfo.leftCount <= 0) {
            customGiftDialog?.setDialogData(subscribeGiftInfo.info)
            dummyView.setVisibilityGone()
            comboView.setVisibilityGone()
            if (handler.hasMessages(110)) {
                handler.removeMessages(110)
            }
            Log.i("CustomSpecialGiftEffects", "combo showConfirm dialog relate id: ${subscribeGiftInfo.info.relatedGiftId}")
        }

        // The remaining-count text is refreshed on every call, including the exhausted case, by
        // formatting leftCount into the string resource.
        customGiftDialog?.leftCountText?.text =
            context.getString(R.string.garvinia_custom_gift_left_count).format(
                subscribeGiftInfo.leftCount
            )
    }

    /**
     * The view model is told first; the observer is then detached and pending messages dropped, so
     * no later Combo state or message 110 acts on the closed dialog.
     */
    override fun dismiss() {
        viewModel.dismiss()
        viewModel.giftState.removeObserver(observer)
        handler.removeCallbacksAndMessages(null)
        animatorSet?.apply {
            if (isStarted) {
                // Listeners are removed before cancel because cancel calls onAnimationEnd, which
                // would otherwise restart the countdown.
                removeAllListeners()
                cancel()
            }
        }
        // super.dismiss runs only while the dialog is showing and the activity is neither
        // finishing nor destroyed; in any other case the cleanup above still happens.
        if (isShowing && !activity.isFinishing && !activity.isDestroyed) {
            super.dismiss()
        }
    }

    override fun show() {
        // super.show triggers onCreate on the first show, so comboView is assigned before the
        // animators target it.
        super.show()
        animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    comboView,
                    "scaleX",
                    0.0F,
                    1.0F
                ).setDuration(200L), ObjectAnimator.ofFloat(
                    comboView,
                    "scaleY",
                    0.0F,
                    1.0F
                ).setDuration(200L)
            )
            // When the ENTER animation ends, the countdown starts through AnimListener.
            addListener(AnimListener(AnimType.ENTER))
            start()
        }
    }

    /**
     * An inner class, so it can read the dialog's viewModel and call the dialog's own dismiss.
     */
    inner class AnimListener(private val animType: AnimType) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        /**
         * ENTER starts the auto-dismiss countdown when it ends, unless the subscribe pack has no
         * uses left, and EXIT closes the dialog.
         */
        override fun onAnimationEnd(animator: Animator) {
            when (animType) {
                AnimType.ENTER -> {
                    val subscribeInfo = viewModel.giftState.value?.subscribeGiftInfo
                    if (subscribeInfo == null || subscribeInfo.leftCount > 0) {
                        restartDismissTimer()
                    }
                }
                AnimType.EXIT -> {
                    this@BigGiftComboDialog.dismiss()
                }
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }
}
