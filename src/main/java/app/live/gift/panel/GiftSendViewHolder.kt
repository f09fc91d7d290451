/*
 * Binds one gift panel entry to its views and turns touches into tap or long-press actions that
 * post gift panel events. bindData fills in the price, icons, lock state, countdown and combo
 * target from the bound item, then calls selectThisItem to show the send-button panel for the
 * item's current state. The item, the send-button panel and the combo button all feed
 * onTouchEvent. It starts a 20 ms ticker on ACTION_DOWN and passes one mode number to
 * dispatchSendAction on a short tap, or another once 500 ms have passed. The fields released,
 * downTime, sendable and mPanel.selected are shared across these paths, and pending subscriptions
 * are cleared on detach and on rebind.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.PathInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.room.IRoomService
import app.core.ServiceManager
import app.core.ServiceLocator
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.gift.message2.GiftInfo as Gift
import com.bytedance.android.livesdk.gift.model.Prop
import app.gift.config.DiamondCost
import app.gift.config.GiftConfigKey
import app.gift.config.FlagConfig
import app.gift.item.GiftPanelActionItem
import app.gift.item.ItemBase
import app.gift.item.GiftItem
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.combo.icon.SubscribeGiftUtils
import app.gift.combo.icon.GiftIconMaskAnimator
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getCurrentGiftPage
import app.gift.helper.getCurrentGiftState
import app.gift.helper.GiftViewModels
import app.gift.helper.getRelatedGiftItem
import app.common.util.vsCompatRoomSafety
import app.common.util.OptionalHelpers.ResultCallback
import app.prefs.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import app.prefs.LiveSettingKeys2
import app.common.util.ImageLoader
import com.bytedance.common.utility.UIUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.common.utility.Lists
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Gift panel item: shows the gift, its price, countdown and send button, and turns
 * presses on the item, the send button and the combo button into taps or long presses.
 */
@SuppressLint("ClickableViewAccessibility")
class GiftSendViewHolder(
    itemView: View,
    val liveContext: RoomGiftViewModel?,
) : GiftViewHolder(itemView) {

    // region Views (lazy)

    val leftLogo: HSImageView? by lazy { itemView.findViewById<HSImageView>(R.id.left_logo) }
    /**
     * Views are looked up once, on first use. Each can be null when the inflated layout lacks that
     * id, so every use goes through a safe call.
     */
    val leftIcon: HSImageView? by lazy { itemView.findViewById<HSImageView>(R.id.diamond_left_icon) }
    val rightIcon: HSImageView? by lazy { itemView.findViewById<HSImageView>(R.id.avatar_logo) }
    val sendText: TextView? by lazy { itemView.findViewById<TextView>(R.id.diamond) }
    val guideView: LottieAnimationView? by lazy { itemView.findViewById<LottieAnimationView>(R.id.group_guide_view) }
    val pressTarget: View? by lazy { itemView.findViewById<View>(R.id.container_view) }

    /**
     * Wraps the operation ViewStub. It carries the business text and the offline countdown that
     * refreshCountDown drives.
     */
    val operationStub: LazyCountdownHolder by lazy {
        LazyCountdownHolder(itemView.findViewById<ViewStub>(R.id.gift_operation))
    }

    val iconMaskView: GiftIconMaskView? by lazy { itemView.findViewById<GiftIconMaskView>(R.id.gift_image_mask_view) }
    val lockModeIcon: View? by lazy { itemView.findViewById<View>(R.id.gift_lock_icon) }

    /**
     * On the send-button panel, a short tap runs mode 2 (send) and a long press runs mode 0. The
     * listener returns true, so the panel consumes every event.
     */
    val animView: GiftAnimationWrapper by lazy {
        GiftAnimationWrapper(itemView.findViewById<ViewStub>(R.id.send_gift_animation_view)).also { panel ->
            panel.pendingTouchListener = (View.OnTouchListener { v, event ->
                onTouchEvent(v, event, 2, 0)
                true
            })
        }
    }

    /**
     * On the combo button, a short tap runs mode 2 (send) and a long press runs mode 3 (combo
     * play). Every event is consumed.
     */
    val combo: LazyComboView by lazy {
        LazyComboView(itemView.findViewById<ViewStub>(R.id.send_gift_combo_view_new)).also { c ->
            c.touchListener = (View.OnTouchListener { v, event ->
                onTouchEvent(v, event, 2, 3)
                true
            })
        }
    }

    /**
     * Stays null when the layout has no mask view. Every call on it is guarded with a safe call.
     */
    var giftMaskHandler: GiftIconMaskAnimator? = null
    var flipCorner: Float = 0f

    // endregion

    // region State

    var released = true
    /**
     * Press length in ms, counted in steps of holdTickMs by the press ticker. At pressHoldMs or
     * more, the press is a long press. It is reset to 0 on each ACTION_DOWN.
     */
    var downTime: Int = 0
    /**
     * Subscription of the press ticker. stopAnimation disposes it, which ends the ticks.
     */
    var pressTickDisposable: Disposable? = null
    var timerDisposable: Disposable? = null
    var lastBoundModel: ItemBase<*>? = null

    /**
     * Stays at 0 until the first preview log from the selection branches at positions 3 or 4 of
     * selectThisItem, so that log is sent once per holder.
     */
    var bindCount: Int = 0
    /**
     * Gates the preview log in the position-2 branch of selectThisItem in the same way. The
     * position-3/4 branch also requires it to be 0.
     */
    var sendCount: Int = 0

    /**
     * Reset to true by refreshCountDown and set to false when the offline countdown fails to start
     * or finishes. When false, onSendGiftTap does nothing and the press target is dimmed to alpha
     * 0.32.
     */
    var sendable: Boolean = true
    /**
     * When false, long-press mode 0 returns at once and shouldShowGuide returns false.
     */
    var enabled: Boolean = true
    /**
     * When false, bindData hides the top-right avatar even if the gift has one.
     */
    var showHeartIcon: Boolean = true

    /**
     * Holds only the 2-second sweep timer posted by bindData. It is cleared on rebind and on
     * detach so a stale timer cannot fire for a recycled item.
     */
    val compositeDisposable = CompositeDisposable()

    /** Press time (ms) after which a press counts as a long press. */
    val pressHoldMs = 500

    /** Tick interval (ms) of the press timer. */
    val holdTickMs = 20

    // endregion

    init {
        // Whole-item touches: a tap runs mode 1 (onSingleTap) and a long press runs mode 0.
        // Returning true consumes the whole gesture, which onTouchEvent needs to see the matching
        // UP or CANCEL.
        itemView.setOnTouchListener { v, event ->
            onTouchEvent(v, event, 1, 0)
            true
        }
        // Converts 13 dp to pixels for this device's density.
        flipCorner = UIUtils.dip2Px(itemView.context, 13f)
        val maskView = iconMaskView
        if (maskView != null) {
            // The mask animator is built only when the mask view exists, pairing it with the gift
            // icon view.
            giftMaskHandler = GiftIconMaskAnimator(maskView, mGiftIconIv)
        }
    }

    // region Lifecycle

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        // Re-runs the offline countdown each time the item comes on screen, because detach stops
        // it.
        refreshCountDown()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stops the guide animation, the offline countdown, the mask animations and any pending
        // sweep timer, so nothing keeps running for an off-screen row.
        stopCountdown()
        operationStub.stopCountdown()
        giftMaskHandler?.stopAnimations()
        compositeDisposable.clear()
    }

    override fun bindData(absPanel: ItemBase<*>) {
        super.bindData(absPanel)

        // Panel whose image is used when the gift itself has none.
        lastBoundModel = absPanel
        // In the buff selection state, if this holder's panel is the one being buffed, the buff
        // panel becomes the image source. Otherwise the item just bound is used.
        if (getCurrentGiftState() is GiftPanelState.SelectionState.BuffSelectedState) {
            val state = getCurrentGiftState() as GiftPanelState.SelectionState.BuffSelectedState?
            if (state?.curPanel == mPanel) {
                val selectedState = getCurrentGiftState() as GiftPanelState.SelectionState.BuffSelectedState?
                lastBoundModel = selectedState?.buffPanel ?: absPanel
            }
        }

        val boundItem = absPanel.data
        val avatarModel = if (boundItem is Gift && showHeartIcon) boundItem.topRightAvatar else null
        // The avatar is shown only when the data is a Gift with a top-right avatar, showHeartIcon
        // is on and the feature flag is on. In every other case the view is hidden.
        if (avatarModel != null && liveContext?.isGiftFeatureEnabled == true) {
            ImageLoader.displayModelWithPlaceholder(rightIcon, avatarModel, R.drawable.garvinia_ic_default_head_small)
            rightIcon?.visibility = View.VISIBLE
        } else {
            rightIcon?.visibility = View.GONE
        }

        // Everything below reads mPanel, so binding stops here when no panel is set.
        if (mPanel == null) {
            return
        }

        // The lock icon is updated only when the room does not support gifts. It shows for any
        // nonzero lockStatus, and a missing preview info counts as 0.
        if (!RoomUtils.isGiftSupported(liveContext?.dataCenter) && mPanel?.data is Gift) {
            lockModeIcon?.visibility =
                if (((mPanel?.data as Gift).giftPreviewInfo?.lockStatus ?: 0) != 0) View.VISIBLE else View.GONE
        }

        val iconModel = mPanel.diamondLabel
        if (iconModel != null) {
            leftIcon?.visibility = View.VISIBLE
            // The label icon loads through a callback that receives this holder.
            ImageLoader.displayModelWithCallback(leftIcon, mPanel.diamondLabel, ImageLoadCallback(this))
        } else {
            leftIcon?.visibility = View.GONE
        }

        // Example: 10 diamonds with the flag off gives "10 " plus the short suffix on the item and
        // "10 " plus the full suffix on the send button. With the flag on, both use the lower
        // suffix. A count of 0 or less shows the free string on both.
        val diamondCount = resolveDiamondCount()
        val priceText: String
        val priceWithFree: String
        if (diamondCount > 0) {
            val cost = GiftViewModels.getGiftRepository()
                .getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault())
            val useSpecialUnit = mPanel.data is Gift &&
                GiftViewModels.getGiftRepository().resolve(FlagConfig::class.java)
                    .isEnabledFor(mPanel.data as Gift)
            if (useSpecialUnit) {
                priceText = "$diamondCount ${cost.lowerDiamondSuffix}"
                priceWithFree = "$diamondCount ${cost.lowerDiamondSuffix}"
            } else {
                priceText = "$diamondCount ${cost.diamondSuffixShort}"
                priceWithFree = "$diamondCount ${cost.diamondSuffix}"
            }
        } else {
            priceText = ResUtil.getString(R.string.garvinia_live_free)
            priceWithFree = priceText
        }
        sendText?.text = priceText
        sendText?.setTextColor(ResUtil.getColor(R.color.garvinia_base_gift_panel_diamond))
        sendText?.requestLayout()

        // The send-button icon falls back from the gift or prop image to the icon of
        // lastBoundModel. That is the buff panel when this item is the one being buffed.
        val sendButtonIcon = getGiftImage() ?: lastBoundModel?.icon
        // Locked means lockStatus is exactly 1 and the room does not support gifts. The lock icon
        // above instead accepts any nonzero status.
        val locked = mPanel.data is Gift &&
            (mPanel.data as Gift).giftPreviewInfo?.lockStatus == 1 &&
            !RoomUtils.isGiftSupported(liveContext?.dataCenter)

        animView.updateGiftInfo(
            sendButtonIcon,
            priceWithFree,
            ResUtil.getColor(R.color.garvinia_base_gift_panel_diamond),
            ResUtil.getString(R.string.garvinia_send_v2),
            locked,
        )

        val logoModel = mPanel.labelIcon
        if (logoModel != null) {
            leftLogo?.visibility = View.VISIBLE
            ImageLoader.displayModelWithCallback(leftLogo, mPanel.labelIcon, ImageWidthLoadCallback(this))
        } else {
            leftLogo?.visibility = View.GONE
        }

        // The countdown always restarts on bind. stopCountdown then stops the guide animation for
        // unselected items. It does not stop the offline countdown.
        refreshCountDown()
        if (!mPanel.selected) {
            stopCountdown()
        }

        // A gift may be shown as its related special-effect gift.
        val giftItem = absPanel.data
        // When a related gift is found, its image and name replace the ones the base class bound.
        if (giftItem is Gift) {
            val related = SubscribeGiftUtils.findRelatedGift(giftItem)
            if (related != null) {
                ImageLoader.displayModel(mGiftIconIv, related.giftImage)
                mGiftNameTv.text = related.giftName
                LogUtils.info("CustomSpecialGiftEffects", "show gift id: ${giftItem.giftId} relatedid: ${related.giftId}")
            }
        }

        // Any mask animation or sweep timer left from the previous binding is cancelled before a
        // new one may be scheduled.
        giftMaskHandler?.stopAnimations()
        compositeDisposable.clear()
        // Only a Gift with lockStatus exactly 0 counts as unlocked. Locked gifts, gifts without
        // preview info, and non-Gift data all get the sweep timer when not selected.
        val unlockedMask = absPanel.data is Gift && (mPanel.data as Gift).giftPreviewInfo?.lockStatus == 0
        if (!unlockedMask && !absPanel.selected) {
            compositeDisposable.add(
                Observable.timer(2L, TimeUnit.SECONDS).subscribe(SweepTimerConsumer<Any>(this, absPanel))
            )
        }

        // Rebuilds the send-button panel to match the state stored on the panel, so a recycled
        // holder shows the right selection.
        selectThisItem(mPanel.state)
        // The combo target id is the item id for a GiftItem, and the gift id of a Prop otherwise.
        // A Prop without a gift falls back to 0. Any other data leaves the previous id in place.
        if (absPanel is GiftItem) {
            combo.setGiftId(absPanel.id)
        } else {
            val item = absPanel.data
            if (item is Prop) {
                combo.setGiftId(item.gift?.giftId ?: 0L)
            }
        }
        combo.setPanel(absPanel)
        // Only combo panels may keep a running combo across a rebind.
        if (!isComboPanel()) {
            combo.stopCombo()
        }

        // Each step is a safe call, so a missing data center, room, episode or panel config simply
        // skips the background.
        val selectedImage = liveContext?.dataCenter
            ?.vsCompatRoomSafety()
            ?.getEpisodeDetail()
            ?.giftPanel
            ?.selectedImage
        if (selectedImage != null) {
            app.common.image.ImageLoader.loadBitmap(selectedImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    if (bitmap != null && !bitmap.isRecycled) {
                        // Recycled or null bitmaps are skipped, and load errors are swallowed by
                        // the empty error handler.
                        animView.setPanelBackground(BitmapDrawable(ResUtil.resources, bitmap))
                    }
                }, { })
        }
    }

    // endregion

    // region Touch

    /**
     * Routes a [MotionEvent] coming from one of the touch targets on this holder.
     *
     * @param view          the touched view (item, send button, combo button)
     * @param e             the motion event
     * @param clickMode     action run on a short tap
     * @param longPressMode action run once the press lasts [pressHoldMs]
     */
    fun onTouchEvent(view: View, e: MotionEvent?, clickMode: Int, longPressMode: Int) {
        // A null event is ignored.
        e ?: return
        if (e.action == MotionEvent.ACTION_DOWN) {
            // With the optimization flag on, the icon shrinks to 92% over 100 ms with an
            // ease-in-out curve. stopAnimation plays the reverse.
            if (liveContext?.isGiftUpdateOptimized == true) {
                val kx = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.92f)
                val ky = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.92f)
                val ich = PathInterpolator(0.42f, 0f, 0.58f, 1f)
                ObjectAnimator.ofPropertyValuesHolder(mGiftIconIv, kx, ky).apply {
                    interpolator = ich
                    duration = 100L
                }.start()
            }

            released = false
            // Each tick adds to the press time; once it reaches pressHoldMs the
            // press is handled as a long press.
            downTime = 0
            // The ticker fires every holdTickMs (20 ms) on the main thread. The 25th tick brings
            // downTime to 500 and fires the long-press action at once, while the finger is still
            // down. stopAnimation then disposes the ticker, so the action runs only once per
            // press.
            Observable.interval(
                holdTickMs.toLong(), holdTickMs.toLong(), TimeUnit.MILLISECONDS,
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onComplete() = stopAnimation()
                override fun onError(t: Throwable) = stopAnimation()
                override fun onNext(t: Long) {
                    downTime += holdTickMs
                    if (downTime >= pressHoldMs) {
                        dispatchSendAction(longPressMode, view)
                        stopAnimation()
                    }
                }
                override fun onSubscribe(d: Disposable) { pressTickDisposable = d }
            })
        }

        // Events after a release, or after a drag-out cancel, are ignored until the next
        // ACTION_DOWN.
        if (released) return

        // Leaving the view's bounds matters only after the long press has fired. It then ends the
        // combo and marks the press released, so the later UP is ignored.
        if (e.action == MotionEvent.ACTION_MOVE && downTime >= pressHoldMs) {
            val x = e.x
            val y = e.y
            val outside = x < 0f || x > view.width || y < 0f || y > view.height
            if (outside) {
                dismissCombo()
                released = true
                stopAnimation()
            }
        }

        // Example: a 300 ms press reaches downTime 300, which is under 500, so UP dispatches
        // clickMode. CANCEL never dispatches. A press that already fired its long press only ends
        // the combo on release.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            when {
                downTime < pressHoldMs -> {
                    if (e.action != MotionEvent.ACTION_CANCEL) {
                        dispatchSendAction(clickMode, view)
                    }
                }
                else -> dismissCombo()
            }
            released = true
            stopAnimation()
        }
    }

    fun stopAnimation() {
        // Disposing the ticker stops any further ticks, so the long press cannot fire after
        // release.
        pressTickDisposable?.let { if (!it.isDisposed) it.dispose() }
        if (liveContext?.isGiftUpdateOptimized == true) {
            val kx = PropertyValuesHolder.ofFloat("scaleX", 0.92f, 1f)
            val ky = PropertyValuesHolder.ofFloat("scaleY", 0.92f, 1f)
            val ich = PathInterpolator(0.42f, 0f, 0.58f, 1f)
            ObjectAnimator.ofPropertyValuesHolder(mGiftIconIv, kx, ky).apply {
                interpolator = ich
                duration = 100L
            }.start()
        }
    }

    fun stopCountdown() {
        // The guide view is hidden only if it is still animating. A finished guide keeps its
        // visibility.
        timerDisposable?.let { if (!it.isDisposed) it.dispose() }
        guideView?.takeIf { it.isAnimating }?.apply {
            cancelAnimation()
            visibility = View.GONE
        }
    }

    // endregion

    // region Dispatch

    fun dispatchSendAction(sendDispatchMode: Int, view: View) {
        // Modes: 0 is the long press on the item and the send button; 1 is an item tap; 2 is a
        // send-button or combo tap (send); 3 is a combo long press.
        when (sendDispatchMode) {
            0 -> {
                if (!enabled) return
                stopCountdown()
                // On a group panel, the long press selects the item and marks both guide hints as
                // seen, so shouldShowGuide stays false from then on. It then posts the group event
                // and logs the show.
                if (isGroupPanel()) {
                    onSendGiftTap(view)
                    postOpenPanelEvent(true)
                    LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.set(true)
                    LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.set(true)
                    GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.TriggerGroupEvent(mPanel))
                    GiftReporter.logGiftGroupShow(mPanel.id, layoutPosition)
                } else {
                    ToastUtils.showToast(LiveSettingKeys.SUPPORT_GIFT_GROUP_TIPS.value)
                    postOpenPanelEvent(false)
                    // Shake the item to show that it has no group send.
                    val keyframes = arrayOf(
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, -20f),
                        Keyframe.ofFloat(0.26f, 20f),
                        Keyframe.ofFloat(0.42f, -20f),
                        Keyframe.ofFloat(0.58f, 20f),
                        Keyframe.ofFloat(0.74f, -20f),
                        Keyframe.ofFloat(0.9f, 20f),
                        Keyframe.ofFloat(1f, 0f),
                    )
                    val holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, *keyframes)
                    val animator = ObjectAnimator.ofPropertyValuesHolder(itemView, holder).setDuration(500L)
                    animator.addListener(DetailPanelAnimEndListener(this, view))
                    animator.start()
                }
            }
            1 -> onSingleTap(view)
            2 -> {
                // Clears the selected flag before sending.
                postOpenPanelEvent(false)
                stopCountdown()
                if (this.liveContext != null && GiftSendHelper.canSendGift()) {
                    val panel = mPanel
                    // Panels that ask to skip the combo animation still send. They only keep the
                    // send-button panel visible.
                    if (!(panel is GiftPanelActionItem<*> && panel.skipComboAnimation())) {
                        animView.setVisibility(View.GONE)
                        combo.setComboVisibility(View.VISIBLE)
                        combo.startComboAnimation(ViewRefreshRunnable(this))
                    }
                    // The send event is posted only when tryDownloadGift returns false. When it
                    // returns true, nothing is sent from here.
                    if (!liveContext.tryDownloadGift(ResultCallback<Boolean> { }, 1)) {
                        val selected = getCurrentGiftItem()
                        if (selected != null) {
                            val item = selected.data
                            val related = if (item is Gift) SubscribeGiftUtils.findRelatedGift(item) else null
                            // When the selected gift has a related gift, the related panel is sent
                            // with a group count of 0. Otherwise the selected item is sent with
                            // the current buff group count.
                            if (item is Gift && related != null) {
                                LogUtils.info(
                                    "CustomSpecialGiftEffects",
                                    "send gift id: ${item.giftId} relatedid: ${related.giftId}",
                                )
                                val relatedPanel = getRelatedGiftItem()
                                if (relatedPanel != null) {
                                    GiftViewModels.postGiftEvent(
                                        GiftPanelState.PanelEvent.SendGiftEvent(relatedPanel, 1, 4, 0)
                                    )
                                }
                            } else {
                                GiftViewModels.postGiftEvent(
                                    GiftPanelState.PanelEvent.SendGiftEvent(selected, 1, 4, getSelectedGroupCount())
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                // Two playWithCallback calls run in order: first with a runnable bound to this
                // holder, then with one bound to the current item, if there is one.
                if (isComboPanel() && this.liveContext != null && GiftSendHelper.canSendGift()) {
                    combo.playWithCallback(NullGuardRunnable(this), true, false)
                    getCurrentGiftItem()?.let { item ->
                        combo.playWithCallback(PresenterRunner(item), true, false)
                    }
                }
            }
        }
    }

    fun getSelectedGroupCount(): Int {
        // Returns the count of the buff panel in the buff selection state, or 0 in any other state
        // or when no buff panel exists.
        var count = 0
        if (getCurrentGiftState() is GiftPanelState.SelectionState.BuffSelectedState) {
            val state = getCurrentGiftState() as GiftPanelState.SelectionState.BuffSelectedState?
            val group = state?.buffPanel
            if (group != null) {
                count = group.count
            }
        }
        return count
    }

    fun getGiftImage(): ImageModel? {
        // A Gift uses its own image, and a Prop uses its gift's image. Any other data, or a Prop
        // without a gift, yields null.
        val item = mPanel.data
        if (item is Gift) {
            return item.giftImage
        }
        val gift = if (mPanel.data is Prop) (mPanel.data as Prop).gift else null
        return gift?.giftImage
    }

    fun resolveDiamondCount(): Int {
        val panel = mPanel
        // An action item's own diamond value wins even when its data is a Gift. Data that is
        // neither gives 0, which bindData shows as free.
        return if (panel is GiftPanelActionItem<*>) {
            panel.diamond
        } else if (panel.data is Gift) {
            (panel.data as Gift).diamondCount
        } else {
            0
        }
    }

    fun showGiftImageAnimation(): Boolean {
        var shown = false
        // The press target is hidden whether or not the animation runs. The callers in
        // selectThisItem also hide it on failure.
        pressTarget?.visibility = View.GONE
        val model = getGiftImage()
        if (model != null && Lists.notEmpty(model.mUrls)) {
            // Only the first URL is used. Auto-play is off, so an animated image stays still until
            // the scale animation ends.
            val url = model.mUrls[0]
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(false)
                .build()
            animView.getGiftImage()?.controller = controller
            animView.playAnimation(1.06f, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The image animation starts once the scale animation is done.
                    animView.getGiftImage()?.controller?.animatable?.start()
                }
            })
            shown = true
        }
        // Returns false when there is no image or it has no URLs. The caller then sets the panel's
        // progress or state itself.
        return shown
    }

    fun onSingleTap(view: View) {
        // Clearing the selected flag first is required, because onSendGiftTap returns early for a
        // selected panel.
        postOpenPanelEvent(false)
        // In any selection state, the tap resets this item to IDLE, hides the combo and resets the
        // dialog before selecting again.
        if (getCurrentGiftState() is GiftPanelState.SelectionState) {
            selectThisItem(ItemBase.State2.IDLE)
            combo.stopCombo()
            combo.setComboVisibility(View.GONE)
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ResetDialogEvent)
        }
        onSendGiftTap(view)
        if (shouldShowGuide()) {
            showGroupGuide()
        }
    }

    fun onSendGiftTap(view: View) {
        // Tapping an already selected item, or one whose offline countdown has ended, does
        // nothing.
        val boundGift = mPanel ?: return
        if (boundGift.selected || !sendable) return

        combo.stopCombo()
        combo.setComboVisibility(View.GONE)
        // The selection is posted as an event rather than applied here. Observers of the view
        // model update the panel state.
        val evt = GiftPanelState.PanelEvent.SelectGiftEvent(
            mPanel, ItemBase.State2.NORMAL_SELECTED,
        )
        GiftViewModels.postGiftEvent(evt)

        val room = ServiceManager.getService(IRoomService::class.java).currentRoom

        GiftReporter.logGiftClick(
            room,
            mPanel.data,
            layoutPosition,
            liveContext?.dataCenter,
            liveContext?.currentUser,
            false,
        )
    }

    fun showGroupGuide() {
        // The hint is set before the animation plays, so the guide appears at most once.
        LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.set(true)
        guideView?.setImageAssetsFolder("images")
        guideView?.setAnimation("garvinia_gift_group_guide.json")
        guideView?.loop(true)
        // After 4 s, one tick is delivered on the main thread to an observer bound to this holder.
        Observable.timer(4000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LottieLoadObserver(this))
    }

    fun shouldShowGuide(): Boolean {
        // The guide needs a group panel, a recharge service reporting diamond availability for 1,
        // a guide hint not yet seen, and enabled set.
        val isFandomDiamond = isGroupPanel() &&
            ServiceManager.getService(IRechargeService::class.java).rechargeCenter().isDiamondAvailable(1L)
        return isFandomDiamond &&
                !LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.get() &&
                enabled
    }

    fun selectThisItem(state: ItemBase.State2) {
        // The combo is hidden before any state is applied. Each branch below starts from that
        // point.
        combo.stopCombo()
        combo.setComboVisibility(View.GONE)
        if (state != ItemBase.State2.IDLE) {
            // The shared selected position is updated for every state except IDLE.
            GiftViewModels.getGiftViewModel()?.selectedPosition?.value = layoutPosition
        }
        // Handled by the position of the type in its enum.
        when (state.ordinal) {
            1 -> {
                // Each branch runs its show logic only when the panel is not yet visible. Repeated
                // binds of an already shown item skip the animation.
                if (animView.visibility != View.VISIBLE) {
                    animView.setVisibility(View.VISIBLE)
                    if (!showGiftImageAnimation()) {
                        animView.setAnimationProgress(1.06f)
                        pressTarget?.visibility = View.GONE
                    }
                    // Re-applies the panel's current selected flag to the highlight, then ends any
                    // inner combo.
                    postOpenPanelEvent(mPanel.selected)
                    onInnerComboFinish()
                }
            }
            2 -> {
                // Positions 2, 3 and 4 are rewritten to JUST_SELECTED. A later rebind of this
                // panel therefore takes the JUST_SELECTED branch.
                mPanel.state = ItemBase.State2.JUST_SELECTED
                if (animView.visibility != View.VISIBLE) {
                    animView.setVisibility(View.VISIBLE)
                    if (!showGiftImageAnimation()) {
                        if (liveContext?.isGiftUpdateOptimized == true) {
                            animView.pauseAnimation()
                        } else {
                            animView.resumeAnimation()
                        }
                        pressTarget?.visibility = View.GONE
                    }
                }
                if (sendCount == 0) {
                    val pageType = getCurrentGiftPage()?.pageType ?: 1
                    GiftReporter.logGiftCallPreview(
                        mPanel.data,
                        pageType,
                        layoutPosition,
                        liveContext?.dataCenter,
                        liveContext?.currentUser,
                        false,
                    )
                    sendCount++
                }
            }
            3, 4 -> {
                mPanel.state = ItemBase.State2.JUST_SELECTED
                if (animView.visibility != View.VISIBLE) {
                    animView.setVisibility(View.VISIBLE)
                    if (!showGiftImageAnimation()) {
                        if (liveContext?.isGiftUpdateOptimized == true) {
                            animView.pauseAnimation()
                        } else {
                            animView.setAnimationProgress(1.06f)
                        }
                        pressTarget?.visibility = View.GONE
                    }
                }
                if (shouldShowGuide()) {
                    showGroupGuide()
                }
                // Logs the preview only for a selected panel, and only if neither counter has
                // moved yet on this holder.
                if (mPanel.selected && bindCount == 0 && sendCount == 0) {
                    val pageType = getCurrentGiftPage()?.pageType ?: 1
                    GiftReporter.logGiftCallPreview(
                        mPanel.data,
                        pageType,
                        layoutPosition,
                        liveContext?.dataCenter,
                        liveContext?.currentUser,
                        false,
                    )
                    bindCount++
                }
            }
            else -> {
                animView.setVisibility(View.GONE)
                animView.cancelAnimation()
                pressTarget?.visibility = View.VISIBLE
            }
        }
    }

    fun postOpenPanelEvent(flag: Boolean) {
        // The highlight is drawn locked only for a Gift with lockStatus 1 in a room that does not
        // support gifts. The flag is then written into the panel's selected state.
        val item = mPanel.data
        if (item is Gift) {
            val lockInfo = item.giftPreviewInfo
            val locked = lockInfo != null && lockInfo.lockStatus == 1 &&
                !RoomUtils.isGiftSupported(liveContext?.dataCenter)
            animView.setHighlighted(flag, locked)
        } else {
            animView.setHighlighted(flag, false)
        }
        mPanel.selected = flag
    }

    fun refreshCountDown() {
        // Any running countdown is stopped first, so a rebind never leaves two running on the same
        // stub.
        operationStub.stopCountdown()
        sendable = true
        val info = mPanel.data
        if (info is Gift) {
            if (!TextUtils.isEmpty(info.businessText)) {
                operationStub.setBusinessText(info.businessText)
                operationStub.setVisibility(View.VISIBLE)
            }
            // The offline time is multiplied by 1000 before being passed with the update time. If
            // the countdown does not start, the item is unsendable at once. When it finishes, the
            // callback dims the item and blocks sending.
            if (info.giftOfflineTime > 0L) {
                val started = operationStub.startCountdown(
                    info.giftOfflineTime * 1000,
                    info.updateTime,
                ) {
                    pressTarget?.alpha = 0.32f
                    sendable = false
                }
                sendable = started
                operationStub.setVisibility(View.VISIBLE)
            }
            // The stub is hidden only when there is neither a countdown nor a business text. For
            // non-Gift data, its visibility is left unchanged.
            if (info.giftOfflineTime <= 0L && TextUtils.isEmpty(info.businessText)) {
                operationStub.setVisibility(View.GONE)
            }
        }
        // Example: a countdown that fails to start leaves sendable false, so the alpha is 0.32.
        // Non-Gift data keeps sendable true and alpha 1.
        pressTarget?.alpha = if (sendable) 1f else 0.32f
    }

    fun setSendText(text: String?) {
        animView.setSendText(text)
    }

    fun isGroupPanel(): Boolean {
        val panel = mPanel
        // A panel counts as a group panel only when it is an action item and reports isSendable.
        return panel is GiftPanelActionItem<*> && panel.isSendable
    }

    fun isComboPanel(): Boolean {
        val panel = mPanel
        // Combo behaviour, meaning mode 3, dismissCombo and keeping the combo on bind, is limited
        // to action items that report isGiftEnabled.
        return panel is GiftPanelActionItem<*> && panel.isGiftEnabled
    }

    fun dismissCombo() {
        if (isComboPanel()) {
            // When the long press stops, the combo is hidden and the combo-finish event is posted.
            combo.stopLongPress(Runnable { onInnerComboFinish() })
        }
    }

    // endregion

    // region Sweep records

    fun recordSweepTime(
        time: String?,
        timeRecord: MutableMap<String, String>,
        countRecord: MutableMap<String, String>?,
    ) {
        // Both the time and the count map must be given. The time is stored under the panel id,
        // the count is reset to "1", and both maps are persisted.
        if (time != null && countRecord != null) {
            timeRecord[mPanel.id.toString()] = time
            LiveSettingKeys2.LIVE_GIFT_SWEEP_TIME_RECORD.set(timeRecord)
            countRecord[mPanel.id.toString()] = "1"
            LiveSettingKeys2.LIVE_GIFT_SWEEP_COUNT_RECORD.set(countRecord)
        }
    }

    fun increaseSweepCount(count: String?, countRecord: MutableMap<String, String>) {
        if (count != null) {
            // Example: "2" becomes "3" under the panel id. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException, and a null count leaves the map
            // unchanged.
            val parsed = Integer.parseInt(count)
            countRecord[mPanel.id.toString()] = (parsed + 1).toString()
            LiveSettingKeys2.LIVE_GIFT_SWEEP_COUNT_RECORD.set(countRecord)
        }
    }

    fun loadSweepIcon() {
        // Loads the gift or prop image, falling back to the panel icon. A callback bound to this
        // holder receives the bitmap for the mask.
        ServiceLocator.getService(app.live.image.ImageLoader::class.java)
            .loadLegacyImage(getGiftImage() ?: mPanel.icon, MaskBitmapCallback(this))
    }

    // endregion

    // region Sub-handlers referenced from lambdas

    fun onInnerComboFinish() {
        // Hides the combo and tells observers that the combo for this panel has ended.
        combo.setComboVisibility(View.GONE)
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ComboFinishEvent(mPanel))
    }

    // endregion

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
