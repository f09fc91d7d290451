/*
 * Binds one gift-panel cell (a gift, a prop or a panel action item) to its views and turns touches
 * on the cell into selection, send, combo and group-gift events posted through GiftViewModels.
 * bindData is the entry point: it fills the label, price, lock, logo and icon views from mPanel,
 * then calls updateSelectType, which swaps the static container for the send-animation view
 * according to the item's State2. The touch listener picks tap and long-press action codes from
 * the current panel state. onTouchEvent then runs a 20 ms timer to tell taps from long presses and
 * dispatches both through handleTouchAction. Most members first ask PatchProxy whether a redirect
 * handles the call, and return its result if so. Count-down and mask animations are stopped on
 * detach, and the count-down is refreshed again on attach.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftCountDownTextView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftLabelTextView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSendGiftAnimationView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.accessibility.widget.setSelectableButtonAccessibility
import app.common.image.ImageLoader as ImageLoaderImage
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.OptionalHelpers.ResultCallback
import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.combo.icon.GiftIconMaskAnimator
import app.gift.combo.icon.SubscribeGiftUtils
import app.gift.config.DiamondCost
import app.gift.config.FlagConfig
import app.gift.config.GiftConfigKey
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getCurrentGiftPage
import app.gift.helper.getCurrentGiftState
import app.gift.item.GiftPanelActionItem
import app.gift.item.GiftItem
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo as Gift
import app.gift.message2.GiftTip
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.live.text2.TextPieceHelper
import app.logging.LogUtils
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.ui.util.IntervalTimer
import live.util2.LiveUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * viewModel supplies the room data centre, the current user and feature switches such as
 * isGiftUpdateOptimized. The ClickableViewAccessibility suppression covers the touch listener set
 * in init, which handles touches without calling performClick.
 */
open class GiftItemViewHolder @SuppressLint("ClickableViewAccessibility") constructor(itemView: View, protected val viewModel: RoomGiftViewModel) : GiftSweepViewHolder(itemView) {

    companion object {
        /**
         * Shared by all holders and passed to the PatchProxy.proxy calls the holder makes; when
         * such a call reports isSupported, its result replaces the rest of the method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 长按触发阈值(毫秒)
        private const val LONG_PRESS_THRESHOLD = 500
        // 长按计时间隔(毫秒)
        private const val PRESS_STEP = 20

        /**
         * Called when the press timer errors, completes or reaches the long-press threshold.
         * animateScaleBack disposes the timer, so the long-press action runs only once per press.
         */
        @JvmStatic
        private fun onPressTimerFinishedStatic(holder: GiftItemViewHolder) {
            holder.animateScaleBack()
        }

        /**
         * Runs as the finishCombo callback in onLongPressEnd, hiding the combo widget and posting
         * ComboFinishEvent for the bound item.
         */
        @JvmStatic
        fun onPanelTapStatic(holder: GiftItemViewHolder) {
            holder.sendPanelSelectedEvent()
        }

    }

    /**
     * Shown only while mPanel.labelIcon is non-null, and loaded in bindData with
     * GiftBannerLoadCallback.
     */
    internal val leftLogo: HSImageView = itemView.findViewById(R.id.left_logo)
    /**
     * Visible only when mPanel.diamondLabel is set, and loaded with GiftIconLoadCallback.
     */
    internal val diamondLeftIcon = itemView.findViewById<HSImageView>(R.id.diamond_left_icon)
    /**
     * Top-right avatar, bound in bindData only while LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE is
     * off.
     */
    private val avatarLogo: HSImageView = itemView.findViewById(R.id.avatar_logo)
    /**
     * Avatar drawn inside the gift label; only the prefix-image path of bindGiftLabel makes it
     * visible.
     */
    private val avatarLogoForLabel: HSImageView = itemView.findViewById(R.id.avatar_logo_for_label)
    private val diamondText: TextView = itemView.findViewById(R.id.diamond)
    /**
     * Takes the place of containerView while the item is in a selected or located state. bindGift
     * gives it the icon model, price text, send text and lock flag.
     */
    private val sendGiftAnimationView: LiveSendGiftAnimationView = itemView.findViewById(R.id.send_gift_animation_view)
    /**
     * Holds the tip text and time-limit count-down used when
     * LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE is on.
     */
    protected val giftLabel: GiftLabelTextView = itemView.findViewById(R.id.gift_label)
    /**
     * Static cell content. It is dimmed to alpha 0.32 when operation is disabled, and hidden
     * whenever sendGiftAnimationView is shown.
     */
    internal val containerView: View = itemView.findViewById(R.id.container_view)

    /**
     * Holds the count-down and business text used by refreshCountDown when the optimize flag is
     * off.
     */
    protected val giftCountDown: GiftCountDownTextView = itemView.findViewById(R.id.gift_operation)
    private val giftImageMaskView: GiftIconMaskView = itemView.findViewById(R.id.gift_image_mask_view)
    /**
     * Shown only in non-interactive rooms, for gifts whose preview lockStatus is non-zero.
     */
    private val giftLockIcon = itemView.findViewById<View>(R.id.gift_lock_icon)

    /**
     * Reset to true on each bind and refresh. A count-down end or a false start result sets it to
     * false, after which resetComboAndSelect ignores the item.
     */
    internal var operationEnabled = true // operation 是否可用

    // 当前触摸序列是否已结束
    private var touchFinished = true

    // 已长按时长(毫秒)
    private var pressElapsed = 0
    /**
     * Handle of the 20 ms interval timer started on ACTION_DOWN; animateScaleBack disposes it.
     */
    private var pressTimer: Disposable? = null
    /**
     * Item whose icon feeds the send-animation view: the bound item, or the buff panel when the
     * buff state targets this item.
     */
    private var lastPanel: ItemBase<*>? = null
    /**
     * These two counters keep each preview log (DEFAULT_SELECTED and NORMAL_SELECTED) to a single
     * firing per holder. Nothing in this class resets them.
     */
    private var labelShowCount = 0
    private var comboShowCount = 0

    /**
     * Last DIY frame progress; bindData sets it to 0 when it finds stored bitmaps on the panel.
     */
    private var lastBitmapIndex = -1
    /**
     * Drives the sweep mask over the gift icon. getSweepController returns it, and it is stopped
     * on detach.
     */
    private val iconMaskController = GiftIconMaskAnimator(giftImageMaskView, mGiftIconIv)

    /**
     * Cleared on detach. In RxJava, clear (unlike dispose) leaves the container usable for later
     * subscriptions.
     */
    private val disposables7 = CompositeDisposable()
    /**
     * Both this flag and labelOptimizeEnabled are fixed at true, so the checks that read them
     * always pass.
     */
    private val guideEnabled = true
    private val labelOptimizeEnabled = true // 是否使用 label 逻辑优化
    /**
     * Set in init to 13 dp, converted to pixels for the device's density.
     */
    internal var iconOffset = 0f

    init {
        // Routes each touch by whether this cell is the current selection. The triple (tap, long
        // press, click type) is (2, 0, 1) in gift, buff, group or DIY selection, (2, 3, 2) in
        // dialog combo state, and (1, 0, 0) otherwise. Through handleTouchAction these mean
        // send/group, send/start combo, or select/group.
        itemView.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Two redirect checks run in turn, first for the listener object, then for the
                // holder. A supported result from either becomes the return value.
                val result = PatchProxy.proxy(arrayOf<Any>(view, event), this, changeQuickRedirect, false, 62746)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                val innerResult = PatchProxy.proxy(arrayOf<Any>(view, event), this@GiftItemViewHolder, changeQuickRedirect, false, 62775)
                if (innerResult.isSupported) {
                    return innerResult.result as Boolean
                }
                return if (shouldHandleGestureDirectly()) {
                    onTouchEvent(view, event, 2, 0, 1)
                } else if (shouldHandleComboDirectly()) {
                    onTouchEvent(view, event, 2, 3, 2)
                } else {
                    onTouchEvent(view, event, 1, 0, 0)
                }
            }
        })

        iconOffset = UIUtils.dip2Px(itemView.context, 13f)
    }

    /**
     * True only in one of the four listed selection states, and only when the current gift item
     * has the same id as this cell's item. A missing current item does not match.
     */
    protected open fun shouldHandleGestureDirectly(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62811)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return (getCurrentGiftState() is GiftPanelState.SelectionState.GiftSelectedState
                || getCurrentGiftState() is GiftPanelState.SelectionState.BuffSelectedState
                || getCurrentGiftState() is GiftPanelState.SelectionState.GroupSelectedState
                || getCurrentGiftState() is GiftPanelState.SelectionState.DiyState) && getCurrentGiftItem()?.id == mPanel.id
    }

    /**
     * Same id match as shouldHandleGestureDirectly, but for DialogGiftComboState. The listener
     * consults it only when the gesture check fails.
     */
    protected open fun shouldHandleComboDirectly(): Boolean {
        return getCurrentGiftState() is GiftPanelState.SelectionState.DialogGiftComboState
                && getCurrentGiftItem()?.id == mPanel.id
    }

    /**
     * Ends a press by disposing the press timer. When gift-update optimisation is on, it also
     * scales the icon from 0.92 back to 1.0 over 100 ms with an ease-in-out curve, mirroring the
     * ACTION_DOWN shrink.
     */
    private fun animateScaleBack() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62808).isSupported) {
            return
        }

        pressTimer?.dispose()
        if (viewModel.isGiftUpdateOptimized && !PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62792).isSupported) {
            val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.92f, 1.0f)
            val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.92f, 1.0f)
            val easeInOut = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(mGiftIconIv, scaleXHolder, scaleYHolder)
            animator.interpolator = easeInOut
            animator.duration = 100
            animator.start()
        }
    }


    /**
     * Only the buff state supplies a value: the buff panel's count, or 0 when the buff panel is
     * null. Every other state gives 0. The value is passed along with send events.
     */
    protected open val selectedIndex: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62766)
            if (result.isSupported) {
                return result.result as Int
            }
            return if (getCurrentGiftState() is GiftPanelState.SelectionState.BuffSelectedState) {
                (getCurrentGiftState() as GiftPanelState.SelectionState.BuffSelectedState?)?.buffPanel?.count
                        ?: 0
            } else {
                0
            }
        }

    /**
     * Action items report their own diamond field. Otherwise a Gift payload gives diamondCount and
     * anything else gives 0, which bindData shows as the free string.
     */
    protected open fun getGiftPrice(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62800)
        if (result.isSupported) {
            return result.result as Int
        }
        val currentPanel = mPanel
        if (currentPanel is GiftPanelActionItem<*>) {
            return currentPanel.diamond
        }
        return when (val data = mPanel.data) {
            is Gift -> data.diamondCount
            else -> 0
        }
    }

    /**
     * Animated image shown on selection, taken from a Gift directly or from a Prop's gift. It is
     * null for other payloads or for a prop without a gift, and a null result makes
     * loadSelectedGiftImage return false.
     */
    protected open fun getGiftImageModel(): ImageModel? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62786)
        if (result.isSupported) {
            return result.result as ImageModel?
        }

        val rawData = mPanel.data
        if (rawData is Gift) {
            return rawData.dynamicImgForSelected
        }
        if (rawData is Prop) {
            return rawData.gift?.dynamicImgForSelected
        }
        return null
    }


    /**
     * Looked up on each access from the shared gift view model, so successive reads may see a
     * different or absent combo view. Every use in this class goes through a safe call.
     */
    protected open val comboWidget: LiveGiftComboViewNew?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62796)
            if (result.isSupported) {
                return result.result as LiveGiftComboViewNew?
            }

            return GiftViewModels.getGiftViewModel()?.liveGiftComboWidget2?.value?.getComboView()
        }

    /**
     * Only action items can be group panels, via isSendable. Other items return false, which sends
     * the group action to the toast-and-shake path.
     */
    protected open fun isGroupGiftPanel(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62806)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val rawData = mPanel
        if (rawData is GiftPanelActionItem<*>) {
            return rawData.isSendable
        }
        return false
    }

    /**
     * Gates the long-press combo and the combo reset at the end of bindData. Only action items
     * with isGiftEnabled qualify.
     */
    protected open fun hasBannerFlag(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62769)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val rawData = mPanel
        if (rawData is GiftPanelActionItem<*>) {
            return rawData.isGiftEnabled
        }
        return false
    }

    /**
     * Runs on each bind. It resets operationEnabled and alpha first, so state from a previously
     * bound time-limited item does not carry over. The tip comes from GiftSendHelper's per-gift
     * state. Branch order: a positive offline time wins, then a prefix image, then display text,
     * else the label is hidden. Active only with the optimize flag on; refreshCountDown covers the
     * flag-off case.
     */
    private fun bindGiftLabel(item: ItemBase<*>) {
        if (PatchProxy.proxy(arrayOf<ItemBase<*>>(item), this, changeQuickRedirect, false, 62772).isSupported) {
            return
        }
        operationEnabled = true
        containerView.alpha = 1.0f
        if (item.data is Gift && labelOptimizeEnabled &&
                LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.value) {
            val gift = item.data as Gift
            val userGiftState = GiftSendHelper.getUserGiftState(gift.giftId)
            val giftTip = userGiftState.giftTip
            if (giftTip == null) {
                giftLabel.visibility = View.GONE
                avatarLogoForLabel.visibility = View.GONE
                return
            }

            // Default padding is 5 dp on both sides; bindPrefixImageGift widens the left side to
            // 19 dp for the avatar.
            giftLabel.setPadding(ScreenUtils2.dpToPxInt(5f), 0, ScreenUtils2.dpToPxInt(5f), 0)
            avatarLogoForLabel.visibility = View.GONE
            if (gift.giftOfflineTime > 0) {
                handleTimeLimitedGift(gift)
            } else if (giftTip.prefixImage != null) {
                handlePrefixImageOrDisplayText(giftTip)
            } else if (giftTip.displayText != null) {
                bindGiftLabelText(giftTip)
            } else {
                giftLabel.visibility = View.GONE
            }
            // The colour string goes through Color.parseColor, and the label's background must be
            // a GradientDrawable for the cast to hold.
            if (!TextUtils.isEmpty(giftTip.backgroundColor)) {
                val background = giftLabel.background
                (background as GradientDrawable).setColor(Color.parseColor(giftTip.backgroundColor))
            }
        } else {
            giftLabel.visibility = View.GONE
        }
    }

    /**
     * giftOfflineTime is multiplied by 1000 before being passed as the millisecond count, e.g. 60
     * becomes 60000. The start result becomes operationEnabled, and PanelDimAction is handed to
     * the count-down as its callback.
     */
    private fun handleTimeLimitedGift(gift: Gift) {
        if (PatchProxy.proxy(arrayOf<Any>(gift), this, changeQuickRedirect, false, 62810).isSupported) {
            return
        }
        operationEnabled = giftLabel.startCountDownMillis(1000 * gift.giftOfflineTime, gift.updateTime, PanelDimAction(this))
        giftLabel.visibility = View.VISIBLE
    }

    /**
     * Prefix-image tips are shown only to the anchor; other users get neither label nor label
     * avatar. Text is bound after the image, so an empty text still hides both views.
     */
    private fun handlePrefixImageOrDisplayText(giftTip: GiftTip) {
        if (GiftSendHelper.isCurrentUserAnchor) {
            bindPrefixImageGift(giftTip)
            bindGiftLabelText(giftTip)
        } else {
            giftLabel.visibility = View.GONE
            avatarLogoForLabel.visibility = View.GONE
        }
    }

    /**
     * Loads the prefix image with the small default head as placeholder, and makes room for it
     * with 19 dp left padding.
     */
    private fun bindPrefixImageGift(giftTip: GiftTip) {
        if (PatchProxy.proxy(arrayOf<Any>(giftTip), this, changeQuickRedirect, false, 62776).isSupported) {
            return
        }
        val prefixImage = giftTip.prefixImage
        if (prefixImage != null) {
            ImageLoader.displayModelWithPlaceholder(avatarLogoForLabel, prefixImage, R.drawable.garvinia_ic_default_head_small)
            // 为左侧头像留出空间
            giftLabel.setPadding(ScreenUtils2.dpToPxInt(19f), 0, ScreenUtils2.dpToPxInt(5f), 0)
            giftLabel.visibility = View.VISIBLE
            avatarLogoForLabel.visibility = View.VISIBLE
        } else {
            avatarLogoForLabel.visibility = View.GONE
            giftLabel.visibility = View.GONE
        }
    }

    /**
     * TextPieceHelper builds the spannable from the tip's display text with an empty default. An
     * empty result hides both the label and its avatar.
     */
    private fun bindGiftLabelText(giftTip: GiftTip) {
        if (PatchProxy.proxy(arrayOf<Any>(giftTip), this, changeQuickRedirect, false, 62793).isSupported) {
            return
        }
        val span = TextPieceHelper.createSpannable(giftTip.displayText, "")
        if (TextUtils.isEmpty(span)) {
            giftLabel.visibility = View.GONE
            avatarLogoForLabel.visibility = View.GONE
        } else {
            giftLabel.text = span
            giftLabel.visibility = View.VISIBLE
        }
    }


    /**
     * Flag-off counterpart of the label count-down. It stops any running count-down and shows
     * businessText if present. For a positive offline time, it starts a count-down whose end
     * callback dims the cell to 0.32 and disables operation. Example: offline time 0 and empty
     * businessText hide the view and leave alpha at 1.0. Called on every bind and on attach.
     */
    open fun refreshCountDown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62791).isSupported) {
            return
        }
        if (LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.value) {
            return
        }
        giftCountDown.stopCountDown()
        operationEnabled = true
        val rawData = mPanel
        val data = rawData.data
        if (data is Gift) {
            if (!TextUtils.isEmpty(data.businessText)) {
                giftCountDown.text = data.businessText
                giftCountDown.visibility = View.VISIBLE
            }
            if (data.giftOfflineTime > 0) {
                operationEnabled = giftCountDown.startCountDownMillis(1000 * data.giftOfflineTime, data.updateTime) {
                    if (PatchProxy.proxy(arrayOf<Any>(), this@GiftItemViewHolder, changeQuickRedirect, false, 62755).isSupported) {
                        return@startCountDownMillis
                    }
                    containerView.alpha = 0.32f
                    operationEnabled = false
                }
                giftCountDown.visibility = View.VISIBLE
            }
            if (data.giftOfflineTime <= 0 && TextUtils.isEmpty(data.businessText)) {
                giftCountDown.visibility = View.GONE
            }
        } else {
            giftCountDown.visibility = View.GONE
        }
        // Applies the start result as well, so a false return from startCountDownMillis dims the
        // cell at once.
        containerView.alpha = if (operationEnabled) 1.0f else 0.32f
    }

    /**
     * Selects the item only when it is not already active and still operable. It resets and hides
     * the combo widget, posts SelectGiftEvent with NORMAL_SELECTED and, for gifts, marks the gift
     * id as selected.
     */
    fun resetComboAndSelect(view: View) {
        if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 62765).isSupported) {
            return
        }
        mPanel?.let { buyItem ->
            if (!buyItem.isActive && operationEnabled) {
                comboWidget?.reset()
                comboWidget?.setVisibility(View.GONE)
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SelectGiftEvent(buyItem, ItemBase.State2.NORMAL_SELECTED))
                val data = buyItem.data
                if (data is Gift) {
                    markGiftSelected(data.giftId)
                }
            }
        }
    }

    /**
     * Tap handler under the default routing. It clears this cell's selected look and first leaves
     * any group selection (IDLE view, combo reset, ResetDialogEvent), then selects the item. The
     * group-gift guide shows at most once: markGuideShown sets the hint that shouldShowGuide
     * checks. The guide is placed at the container's on-screen position.
     */
    open fun onTabClick(view: View) {
        if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 62783).isSupported) {
            return
        }
        setPanelSelected(false)
        if (getCurrentGiftState() is GiftPanelState.SelectionState.GroupSelectedState) {
            updateSelectType(ItemBase.State2.IDLE)
            comboWidget?.reset()
            comboWidget?.setVisibility(View.GONE)
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ResetDialogEvent)
        }
        resetComboAndSelect(view)
        if (shouldShowGuide() && !PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62794).isSupported) {
            markGuideShown()
            val location = IntArray(2)
            containerView.getLocationOnScreen(location)
            GiftViewModels.getGiftViewModel()?.liveGiftComboWidget2?.value?.showGuide(location[0], location[1])
        }
    }

    /**
     * Hides the combo widget and posts ComboFinishEvent for the bound item. Used after a fresh
     * JUST_SELECTED and when a long-press combo finishes.
     */
    private fun sendPanelSelectedEvent() {
        if (PatchProxy.proxy(arrayOf<Void>(), this, changeQuickRedirect, false, 62773).isSupported) {
            return
        }
        comboWidget?.setVisibility(View.GONE)
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ComboFinishEvent(mPanel))
    }

    /**
     * Starts a long-press combo, only for banner-flag items and only when GiftSendHelper allows
     * sending. The combo widget receives two runnables: one calls onComboReady, the other is a
     * PanelSendRunnable that posts a SendGiftEvent for the current gift item.
     */
    protected open fun onLongPressStart() {
        if (PatchProxy.proxy(arrayOf<Void>(), this, changeQuickRedirect, false, 62799).isSupported) {
            return
        }
        if (hasBannerFlag() && GiftSendHelper.canSendGift()) {
            comboWidget?.sendCombo(Runnable {
                if (PatchProxy.proxy(arrayOf<Any>(), this@GiftItemViewHolder, changeQuickRedirect, false, 62757).isSupported) {
                    return@Runnable
                }
                onComboReady()
            }, true, false)
            getCurrentGiftItem()?.let { item ->
                comboWidget?.sendCombo(PanelSendRunnable(item, this), true, true)
            }
        }
    }

    /**
     * Finishes the combo for banner-flag items; the completion callback hides the combo widget and
     * posts ComboFinishEvent.
     */
    protected open fun onLongPressEnd() {
        if (PatchProxy.proxy(arrayOf<Void>(), this, changeQuickRedirect, false, 62779).isSupported) {
            return
        }
        if (hasBannerFlag()) {
            comboWidget?.finishCombo(Runnable {
                if (PatchProxy.proxy(arrayOf<Any>(), this@GiftItemViewHolder, changeQuickRedirect, false, 62758).isSupported) {
                    return@Runnable
                }
                onPanelTapStatic(this@GiftItemViewHolder)
            })
        }
    }

    /**
     * Send path for taps. The selected look is cleared first, and nothing else happens unless
     * GiftSendHelper allows sending. hideDim is true for special action items, for giftType 4 or
     * 2, and for other gifts unless preview info exists with lockStatus 0. Non-action items and
     * non-gift payloads leave it false. When it is false, the send view is hidden, the combo is
     * moved to the container's window position and GiftPanelRunnable is added.
     */
    protected open fun onSendGiftClicked(clickType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(clickType), this, changeQuickRedirect, false, 62768).isSupported) {
            return
        }
        setPanelSelected(false)
        if (GiftSendHelper.canSendGift()) {
            onComboReady()
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62802).isSupported) {
                var hideDim = false
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62819)
                if (!result.isSupported) {
                    val rawData = mPanel
                    if (rawData is GiftPanelActionItem<*>) {
                        if (!rawData.isSpecial) {
                            val data = rawData.data
                            if (data is Gift) {
                                when {
                                    data.giftType == 4 -> hideDim = true
                                    data.giftType != 2 -> {
                                        val info = data.giftPreviewInfo
                                        hideDim = !(info != null && info.lockStatus == 0)
                                    }
                                    else -> hideDim = true
                                }
                            }
                        } else {
                            hideDim = true
                        }
                    }
                } else {
                    hideDim = result.result as Boolean
                }
                if (!hideDim) {
                    sendGiftAnimationView.visibility = View.GONE
                    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62777).isSupported) {
                        val location = IntArray(2)
                        containerView.getLocationInWindow(location)
                        GiftViewModels.getGiftViewModel()?.liveGiftComboWidget2?.value?.updateComboPosition(location[0], location[1])
                    }
                    comboWidget?.addCombo(GiftPanelRunnable(this))
                }
            }
            // The send event is posted only when tryDownloadGift returns false; its result
            // callback ignores the value. Gifts with a related gift are sent with index 0 instead
            // of selectedIndex. Click type 1 sets the event's last flag.
            if (!viewModel.tryDownloadGift(BooleanNoOpConsumer, 1)) {
                getCurrentGiftItem()?.let { item ->
                    val data = item.data
                    if (data is Gift) {
                        val giftInfo = data as Gift
                        val relatedGift = SubscribeGiftUtils.findRelatedGift(giftInfo)
                        if (relatedGift != null) {
                            LogUtils.info("CustomSpecialGiftEffects", LiveUtils.createBuilder("send gift id: ").append(giftInfo.giftId).append(" relatedid: ").append(relatedGift.giftId).toString())
                            getCurrentGiftItem()?.let { currentItem ->
                                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SendGiftEvent(currentItem, 1, 4, 0, clickType == 1))
                            }
                        } else {
                            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SendGiftEvent(item, 1, 4, selectedIndex, clickType == 1))
                        }
                    } else {
                        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SendGiftEvent(item, 1, 4, selectedIndex, clickType == 1))
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses, empty here. It is called before a tap send and by both combo runnables.
     */
    protected open fun onComboReady() {}

    /**
     * Press state machine. ACTION_DOWN posts UserInteractEvent, shrinks the icon, resets
     * pressElapsed and starts the 20 ms timer; it returns true so the rest of the gesture arrives.
     * At 500 ms the long-press action runs and the timer is disposed, freezing pressElapsed at
     * 500. After that, leaving the bounds or lifting ends the combo. Before it, ACTION_UP runs the
     * tap action and ACTION_CANCEL does not. Example: lifting after 18 ticks (360 ms) is a tap.
     */
    fun onTouchEvent(view: View, event: MotionEvent?, tapAction: Int, longPressAction: Int, clickType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, event, Integer.valueOf(tapAction), Integer.valueOf(longPressAction), Integer.valueOf(clickType)), this, changeQuickRedirect, false, 62782)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (event == null) {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.UserInteractEvent())
            if (viewModel.isGiftUpdateOptimized && !PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62785).isSupported) {
                val scaleXHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.92f)
                val scaleYHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.92f)
                val easeInOut: PathInterpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
                val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mGiftIconIv, scaleXHolder, scaleYHolder)
                animator.interpolator = easeInOut
                animator.duration = 100
                animator.start()
            }

            touchFinished = false
            pressElapsed = 0
            IntervalTimer.interval(PRESS_STEP.toLong(), PRESS_STEP.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(o: Any) {
                        // The tick value is read only for the redirect check; elapsed time is
                        // counted as PRESS_STEP per tick.
                        val timerTick = (o as Number).toLong()
                        if (PatchProxy.proxy(arrayOf<Any>(timerTick), this, changeQuickRedirect, false, 62763).isSupported) {
                            return
                        }
                        pressElapsed += PRESS_STEP
                        // Ticks continue only until onPressTimerFinishedStatic disposes the timer,
                        // so this branch fires once per press.
                        if (this@GiftItemViewHolder.pressElapsed >= LONG_PRESS_THRESHOLD) {
                            handleTouchAction(longPressAction, view, clickType)
                            onPressTimerFinishedStatic(this@GiftItemViewHolder)
                        }
                    }

                    // Timer failure or completion ends the press the same way as the threshold,
                    // but without running the long-press action.
                    override fun onError(e: Throwable) {
                        if (PatchProxy.proxy(arrayOf<Throwable>(e), this, changeQuickRedirect, false, 62760).isSupported) {
                            return
                        }
                        onPressTimerFinishedStatic(this@GiftItemViewHolder)
                    }

                    override fun onComplete() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62762).isSupported) {
                            return
                        }
                        onPressTimerFinishedStatic(this@GiftItemViewHolder)
                    }

                    // Keeps the handle so animateScaleBack can stop this press's timer.
                    override fun onSubscribe(disposable: Disposable) {
                        if (PatchProxy.proxy(arrayOf<Disposable>(disposable), this, changeQuickRedirect, false, 62761).isSupported) {
                            return
                        }
                        pressTimer = disposable
                    }
                })
            return true
        }
        // Ignores moves and releases that do not belong to a press begun by ACTION_DOWN on this
        // view.
        if (touchFinished) {
            return false
        }
        // Only after the threshold does a move outside 0..width or 0..height matter; it ends the
        // long press and closes the touch sequence.
        if (event.action == MotionEvent.ACTION_MOVE && pressElapsed >= LONG_PRESS_THRESHOLD) {
            val x = event.x
            val y = event.y
            if (x < 0f || x > view.width || y < 0f || y > view.height) {
                onLongPressEnd()
                touchFinished = true
                animateScaleBack()
                return true
            }
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // A release after a long press only ends the combo; the tap action is skipped.
            if (pressElapsed >= LONG_PRESS_THRESHOLD) {
                onLongPressEnd()
                return true
            }
            if (event.action != MotionEvent.ACTION_CANCEL) {
                handleTouchAction(tapAction, view, clickType)
            }
            touchFinished = true
            animateScaleBack()
        }
        return false
    }

    /**
     * Remembers the item and switches the send-animation view to its icon, animated when
     * requested.
     */
    fun onItemSelected(item: ItemBase<*>, showAnimation: Boolean) {
        lastPanel = item
        sendGiftAnimationView.switchGiftImage(item.getIcon(), showAnimation)
    }

    /**
     * Stores the DIY bitmap on the item and records progress as lastBitmapIndex before updating
     * the send view's images.
     */
    fun updateDiyProgress(item: ItemBase<*>, bitmap: Bitmap?, progress: Int, showAnimation: Boolean) {
        item.bitmap = bitmap
        lastBitmapIndex = progress
        sendGiftAnimationView.updateGiftImages(item.getIcon(), bitmap, true, showAnimation)
    }

    /**
     * Updates the send view's selected look and mPanel.selected. For gifts whose preview
     * lockStatus is 1, the view also gets the sub-purchase flag, which is set only when the room
     * is not interactive.
     */
    open fun setPanelSelected(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Boolean>(selected), this, changeQuickRedirect, false, 62805).isSupported) {
            return
        }
        val data = mPanel.data
        var subPurchase = false
        if (data is Gift) {
            val info = data.giftPreviewInfo
            if (info != null && info.lockStatus == 1) {
                subPurchase = !RoomUtils.isInteractive(viewModel.dataCenter)
            }
            sendGiftAnimationView.setSelectedState(selected, subPurchase)
        } else {
            sendGiftAnimationView.setSelectedState(selected, false)
        }
        mPanel.selected = selected
    }

    /**
     * Persists the group-gift guide hint, so shouldShowGuide returns false from then on.
     */
    protected open fun markGuideShown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62790).isSupported) {
            return
        }
        LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.setValue(true)
    }

    /**
     * All four conditions must hold: a group panel, diamonds available per the recharge centre, no
     * hint recorded yet, and guideEnabled.
     */
    protected open fun shouldShowGuide(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62817)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isGroupGiftPanel() && walletIcon && !LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.value && guideEnabled
    }

    /**
     * Asks the recharge service on every read; nothing is cached.
     */
    private val walletIcon: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62797)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return ServiceLocator.getService(IRechargeService::class.java).rechargeCenter().isDiamondAvailable(1)
        }

    // 0: 群组礼物, 1: 选中礼物, 2: 发送礼物, 3: 开始长按连击
    private fun handleTouchAction(actionType: Int, view: View, clickType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(actionType, view, clickType), this, changeQuickRedirect, false, 62818).isSupported) {
            return
        }
        // Unknown codes do nothing. Code 0 on a group panel selects it, records both guide hints,
        // selects through resetComboAndSelect, posts TriggerGroupEvent and logs the show with the
        // adapter position. On any other item, code 0 shows the tip toast, clears the selection
        // and shakes the cell.
        when (actionType) {
            1 -> onTabClick(view)
            2 -> onSendGiftClicked(clickType)
            3 -> onLongPressStart()
            0 -> {
                if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 62798).isSupported || !guideEnabled) {
                    return
                }

                if (isGroupGiftPanel()) {
                    setPanelSelected(true)
                    LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.setValue(true)
                    LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.setValue(true)
                    resetComboAndSelect(view)
                    GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.TriggerGroupEvent(mPanel))
                    GiftReporter.logGiftGroupShow(mPanel.id, layoutPosition)
                } else {
                    ToastUtils.showToast(LiveSettingKeys.SUPPORT_GIFT_GROUP_TIPS.value)
                    setPanelSelected(false)
                    // Shake: translationX steps through 0, -20, 20, -20, 20, -20, 20, 0 px at
                    // fractions 0 to 1 of the 500 ms run, about 80 ms per swing.
                    // PanelHideAnimatorListener is attached to the animator.
                    val holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.1f, -20f),
                            Keyframe.ofFloat(0.26f, 20f),
                            Keyframe.ofFloat(0.42f, -20f),
                            Keyframe.ofFloat(0.58f, 20f),
                            Keyframe.ofFloat(0.74f, -20f),
                            Keyframe.ofFloat(0.9f, 20f),
                            Keyframe.ofFloat(1f, 0f)
                    )
                    val animator = ObjectAnimator.ofPropertyValuesHolder(itemView, holder).setDuration(500)
                    animator.addListener(PanelHideAnimatorListener(this, view))
                    animator.start()
                }
            }
        }
    }

    /**
     * Drives the view swap for a selection state. The combo widget is reset and hidden first, and
     * any non-IDLE state records this position as the selected one. Accessibility is marked
     * selected here, then cleared again in the fallback branch.
     */
    open fun updateSelectType(selectState: ItemBase.State2) {
        if (PatchProxy.proxy(arrayOf<ItemBase.State2>(selectState), this, changeQuickRedirect, false, 62812).isSupported) {
            return
        }
        comboWidget?.reset()
        comboWidget?.setVisibility(View.GONE)
        if (selectState != ItemBase.State2.IDLE) {
            GiftViewModels.getGiftViewModel()?.currentSelectedGiftPosition2?.value = layoutPosition
        }
        setSelectableButtonAccessibility(itemView, "", true, true)
        var bitmapLoaded = false
        when (selectState) {
            // On a fresh selection, the image is loaded only if the send view is not yet visible.
            // If no animated image loads, a plain 1.06 scale plays instead. The click is logged
            // every time, together with whether the image loaded.
            ItemBase.State2.JUST_SELECTED -> {
                mPanel.state = ItemBase.State2.JUST_SELECTED
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62801)
                if (result.isSupported) {
                    bitmapLoaded = result.result as Boolean
                } else if (sendGiftAnimationView.visibility != View.VISIBLE) {
                    sendGiftAnimationView.visibility = View.VISIBLE
                    bitmapLoaded = loadSelectedGiftImage()
                    if (!bitmapLoaded) {
                        sendGiftAnimationView.playScaleAnimation(1.06f)
                        containerView.visibility = View.GONE
                    }
                    setPanelSelected(mPanel.selected)
                    sendPanelSelectedEvent()
                }
                mPanel?.let { buyItem ->
                    GiftReporter.logGiftClick(ServiceLocator.getService(IRoomService::class.java).currentRoom, buyItem.data, layoutPosition, viewModel.dataCenter, viewModel.currentUser, bitmapLoaded)
                }
            }

            // Same image handling as a fresh selection, but the fallback animation depends on
            // LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE: shake when on, 1.06 scale when off.
            ItemBase.State2.DEFAULT_SELECTED -> {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62803).isSupported) {
                    if (sendGiftAnimationView.visibility != View.VISIBLE) {
                        sendGiftAnimationView.visibility = View.VISIBLE
                        if (!loadSelectedGiftImage()) {

                            if (LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value) {
                                sendGiftAnimationView.playShakeAnimation()
                            } else {
                                sendGiftAnimationView.playScaleAnimation(1.06f)
                            }
                            containerView.visibility = View.GONE
                        }
                    }
                }
                // Logs the preview once per holder, only for an active item and only if
                // NORMAL_SELECTED has not already logged. pageType falls back to 1 when there is
                // no current page.
                if (mPanel?.isActive == true && labelShowCount == 0 && comboShowCount == 0) {
                    labelShowCount++
                    val page = getCurrentGiftPage()
                    val pageType = if (page != null) page.pageType else 1
                    GiftReporter.logGiftPreview(mPanel?.data, pageType, layoutPosition, viewModel.dataCenter, viewModel.currentUser)
                }
            }

            // The fallback animation is a press animation when gift-update optimisation is on,
            // otherwise a shake.
            ItemBase.State2.NORMAL_SELECTED -> {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62821).isSupported) {
                    if (sendGiftAnimationView.visibility != View.VISIBLE) {
                        sendGiftAnimationView.visibility = View.VISIBLE
                        if (!loadSelectedGiftImage()) {
                            if (viewModel.isGiftUpdateOptimized) {
                                sendGiftAnimationView.playPressAnimation()
                            } else {
                                sendGiftAnimationView.playShakeAnimation()
                            }
                            containerView.visibility = View.GONE
                        }
                    }
                }
                // Logs the preview once per holder; the counter it bumps also blocks the
                // DEFAULT_SELECTED preview log.
                if (comboShowCount == 0) {
                    val page = getCurrentGiftPage()

                    val pageType = if (page != null) page.pageType else 1

                    GiftReporter.logGiftPreview(mPanel?.data, pageType, layoutPosition, viewModel.dataCenter, viewModel.currentUser)
                    comboShowCount++
                }
            }

            // Shows the send view without loading an image or logging, and hides the combo.
            ItemBase.State2.LOCATED -> {
                if (sendGiftAnimationView.visibility != View.VISIBLE) {
                    sendGiftAnimationView.visibility = View.VISIBLE
                    containerView.visibility = View.GONE
                    comboWidget?.setVisibility(View.GONE)
                }

            }

            else -> {
                // Any other state, IDLE included, restores the static cell and cancels running
                // animations.
                sendGiftAnimationView.visibility = View.GONE
                sendGiftAnimationView.cancelAnimations()
                containerView.visibility = View.VISIBLE
                setSelectableButtonAccessibility(itemView, "", false, true)
            }
        }
    }

    /**
     * Hides the static container, then loads the first URL of the selected image model into the
     * send view with autoplay off. Returns true only when the model has at least one URL. The
     * animated image starts only after the 1.06 scale-up ends, so it does not play while the cell
     * is still growing.
     */
    private fun loadSelectedGiftImage(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62787)
        if (result.isSupported) {
            return result.result as Boolean
        }
        containerView.visibility = View.GONE
        val giftImage = getGiftImageModel()
        var loaded = false
        if (giftImage != null && Lists.notEmpty(giftImage.mUrls)) {
            val imageUrl = giftImage.mUrls[0]

            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUrl)
            controller.setAutoPlayAnimations(false)
            val draweeController: DraweeController = controller.build()

            sendGiftAnimationView.giftImage?.setController(draweeController)
            loaded = true
            sendGiftAnimationView.playScaleAnimationWithListener(1.06f,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            if (PatchProxy.proxy(arrayOf<Animator>(animator), this, changeQuickRedirect, false, 62747).isSupported) {
                                return
                            }
                            // 播放动画图片
                            if (sendGiftAnimationView.giftImage?.controller != null) {
                                if (sendGiftAnimationView.giftImage?.controller?.animatable != null) {
                                    sendGiftAnimationView.giftImage?.controller?.animatable?.start()
                                }
                            }
                        }
                    })
        }
        return loaded
    }

    /**
     * Detach stops the count-down, so reattaching restarts it through refreshCountDown.
     */
    override fun onViewAttachedToWindow(view: View) {
        if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 62767).isSupported) {
            return
        }
        super.onViewAttachedToWindow(view)
        refreshCountDown()
    }

    /**
     * Stops the count-down and the icon mask animation, and clears the holder's subscriptions.
     */
    override fun onViewDetachedFromWindow(view: View) {
        if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 62820).isSupported) {
            return
        }
        giftCountDown.stopCountDown()
        iconMaskController.stopAnimations()
        disposables7.clear()
    }

    /**
     * Fills the views from the item in a fixed order: super bind, lastPanel choice, top-right
     * avatar, label, lock icon, diamond label, price and send view, left logo, count-down,
     * related-gift override. It ends with updateSelectType and the combo widget ids.
     */
    override fun bindData(item: ItemBase<*>) {
        if (PatchProxy.proxy(arrayOf<ItemBase<*>>(item), this, changeQuickRedirect, false, 62774).isSupported) {
            return
        }
        super.bindData(item)
        if (!PatchProxy.proxy(arrayOf<ItemBase<*>>(item), this, changeQuickRedirect, false, 62813).isSupported) {
            lastPanel = item
            val selectionState = getCurrentGiftState()
            // Uses reference equality: only when the buff state's current panel is this very item
            // does the buff panel become the icon source. The item itself is the fallback when the
            // buff panel is null.
            if (selectionState is GiftPanelState.SelectionState.BuffSelectedState && selectionState.curPanel === mPanel) {
                lastPanel = (getCurrentGiftState() as GiftPanelState.SelectionState.BuffSelectedState?)?.buffPanel
                if (lastPanel == null) {
                    lastPanel = item
                }
            }
        }


        if (!PatchProxy.proxy(arrayOf<ItemBase<*>>(item), this, changeQuickRedirect, false, 62816).isSupported) {
            // The top-right avatar appears only in the flag-off layout and only when the view
            // model enables the gift feature.
            if (item.data is Gift && labelOptimizeEnabled && !LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.value) {
                val gift = item.data as Gift
                if (gift.topRightAvatar != null && viewModel.isGiftFeatureEnabled) {
                    ImageLoader.displayModelWithPlaceholder(
                        avatarLogo,
                        gift.topRightAvatar,
                        R.drawable.garvinia_ic_default_head_small
                    )
                    avatarLogo.visibility = View.VISIBLE
                } else {
                    avatarLogo.visibility = View.GONE
                }
            } else {
                avatarLogo.visibility = View.GONE
            }
        }
        bindGiftLabel(item)
        // The steps below read mPanel; without a bound panel the holder stops after the label.
        if (mPanel == null) {
            return
        }

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62815).isSupported) {
            giftLockIcon.visibility = View.GONE
            // The lock icon appears only in non-interactive rooms, for gifts whose lockStatus is
            // anything but 0.
            if (!RoomUtils.isInteractive(viewModel.dataCenter)) {
                if (mPanel?.data is Gift) {
                    val gift = mPanel?.data as Gift
                    val locked = gift.giftPreviewInfo
                    val isFullySubscribable =
                        (locked != null && locked.lockStatus != 0) && !RoomUtils.isInteractive(
                            viewModel.dataCenter)
                    giftLockIcon.visibility = if (isFullySubscribable) View.VISIBLE else View.GONE
                }
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62778).isSupported) {
            if (mPanel.diamondLabel != null) {
                diamondLeftIcon?.visibility = View.VISIBLE
                ImageLoader.displayModelWithCallback(diamondLeftIcon, mPanel.diamondLabel, GiftIconLoadCallback(this))
            } else {
                diamondLeftIcon?.visibility = View.GONE
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62780).isSupported) {
            // Price text. A positive price becomes the number plus a suffix from the dialog
            // diamond config. When FlagConfig enables the gift, both texts use the lower suffix;
            // otherwise the cell gets the short suffix and the send view the full one. Zero or
            // less shows the free string in both.
            val diamond = getGiftPrice()
            var cost: String
            var diamondName: String
            if (diamond > 0) {
                val diamondCost = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault())
                val data = mPanel.data
                if (data is Gift && GiftViewModels.getGiftRepository().resolve(FlagConfig::class.java).isEnabledFor(data)) {
                    val costBuilder = StringBuilder()
                    LiveUtils.appendIntAndString(diamond, costBuilder, " ")
                    cost = costBuilder.append(diamondCost.lowerDiamondSuffix).toString()
                    val nameBuilder = StringBuilder()
                    LiveUtils.appendIntAndString(diamond, nameBuilder, " ")
                    diamondName = nameBuilder.append(diamondCost.lowerDiamondSuffix).toString()
                } else {
                    val costBuilder = StringBuilder()
                    LiveUtils.appendIntAndString(diamond, costBuilder, " ")
                    cost = costBuilder.append(diamondCost.diamondSuffixShort).toString()
                    val nameBuilder = StringBuilder()
                    LiveUtils.appendIntAndString(diamond, nameBuilder, " ")
                    diamondName = nameBuilder.append(diamondCost.diamondSuffix).toString()
                }
            } else {
                cost = ScreenUtils2.getString(R.string.garvinia_live_free)
                diamondName = cost
            }
            diamondText.text = cost
            diamondText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_base_gift_panel_diamond))
            diamondText.requestLayout()
            // Prefers the animated selected image, else the icon of lastPanel; the model may stay
            // null.
            var model: ImageModel? = getGiftImageModel()
            if (model == null) {
                model = lastPanel?.getIcon()
            }
            var isLock = false
            if (mPanel.data is Gift) {
                val gift = mPanel.data as Gift
                val locked = gift.giftPreviewInfo
                // isLock requires lockStatus 1 specifically, unlike the lock icon above, which
                // reacts to any non-zero value.
                isLock = locked != null && locked.lockStatus == 1 && !RoomUtils.isInteractive(viewModel.dataCenter)
            }

            // Stored DIY bitmaps are restored and the frame index reset to 0 before bindGift.
            val images = mPanel.bitmap
            if (images != null) {
                lastBitmapIndex = 0
                sendGiftAnimationView.updateGiftImages(model, images, false, false)
            }
            sendGiftAnimationView.bindGift(model, diamondName, ScreenUtils2.getColor3(R.color.garvinia_base_gift_panel_diamond),
                ScreenUtils2.getString(R.string.garvinia_send_v2), isLock)
        }

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62795).isSupported) {
            if (mPanel?.labelIcon != null) {
                leftLogo?.visibility = View.VISIBLE
                ImageLoader.displayModelWithCallback(leftLogo, mPanel?.labelIcon, GiftBannerLoadCallback(this))
            } else {
                leftLogo?.visibility = View.GONE
            }
        }
        refreshCountDown()
        // A gift with a related gift shows the related gift's image and name in the cell, and both
        // ids are logged.
        if (!PatchProxy.proxy(arrayOf<ItemBase<*>>(item), this, changeQuickRedirect, false, 62771).isSupported) {
            val data = item.data
            if (data is Gift) {
                val giftInfo = data as Gift
                val relatedGift = SubscribeGiftUtils.findRelatedGift(giftInfo)
                if (relatedGift != null) {
                    ImageLoader.displayModel(mGiftIconIv, relatedGift.giftImage)
                    mGiftNameTv.text = relatedGift.giftName
                    LiveUtils.appendAndLog(
                        StringBuilder().append("show gift id: ").append(data.giftId).append(" relatedid: "),
                        relatedGift.giftId,
                        "CustomSpecialGiftEffects"
                    )
                }
            }
        }
        // Reapplies the stored selection state, so a recycled holder shows the selected or idle
        // look of its new item.
        val state = mPanel.state
        updateSelectType(state)

        // Combo ids: a GiftItem sets its own id with prop id -1, and a prop with a gift sets that
        // gift's id and the prop id. A prop without a gift leaves the ids untouched.
        if (item is GiftItem) {
            comboWidget?.setGiftId(item.id)
            comboWidget?.setPropId(-1L)
        } else if (item.data is Prop) {
            val propInfo = item.data as Prop
            if (propInfo.gift != null) {
                comboWidget?.setGiftId(propInfo.gift.giftId)
                comboWidget?.setPropId(propInfo.id)
            }
        }
        comboWidget?.setPanel(item)
        // Items without the banner flag cannot start a long-press combo, so their combo state is
        // reset.
        if (!hasBannerFlag()) {
            comboWidget?.reset()
        }
    }

    /**
     * Hands the base sweep holder the mask animator built for this icon.
     */
    override fun getSweepController(): GiftIconMaskAnimator {
        return iconMaskController
    }

    override fun getIconMask(): GiftIconMaskView {
        return giftImageMaskView
    }

    /**
     * Combo send step added by onLongPressStart. It posts a SendGiftEvent for the captured panel,
     * with the holder's selectedIndex read at run time, then calls onComboReady.
     */
    protected class PanelSendRunnable(private val panel: ItemBase<*>, private val holder: GiftItemViewHolder) :
        Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62756).isSupported) {
                return
            }
            GiftViewModels.postGiftEvent(
                GiftPanelState.PanelEvent.SendGiftEvent(
                    panel,
                    1,
                    3,
                    holder.selectedIndex
                )
            )
            holder.onComboReady()
        }
    }

    // 下载结果回调，不做处理
    private object BooleanNoOpConsumer : ResultCallback<Boolean> {
        /**
         * The result is ignored; onSendGiftClicked decides whether to send only from
         * tryDownloadGift's return value.
         */
        override fun accept(hasDiamond: Boolean) {
        }
    }
}
