/*
 * Shows the gift tray of a live room by driving a BaseGiftTrayView found in the widget's layout.
 * onInit finds the tray view and the shadow view and builds the shadow gradient. onBind starts the
 * tray, reads the room and anchor flags, then registers data-center observers and RxJava
 * subscriptions. From then on onChanged routes each key to a visibility, size, margin, alpha or
 * translation change. Tray show and hide go to a TrayController as TrayEvent values; onBusy and
 * onIdle fade the shadow, and the two public animator fields keep those fades from overlapping.
 * onReleaseData undoes the bindings so the recyclable widget can be bound again.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.common.util.setVisibilityGone
import app.common.util.ResUtil
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.gift.config.GiftConfigKey
import app.gift.render.StickerGiftUtils
import app.gift.danmaku.callback.GiftCallback
import app.gift.danmaku.callback.GiftEventListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as GiftTrayItem
import app.gift.tray.GradientMaskDrawable
import app.gift.tray.HideAnimationListener
import app.gift.tray.ShowAnimationListener
import app.gift.tray.MessageQueue2
import app.gift.tray.TrayController
import app.gift.tray.TrayEvent
import app.gift.tray.TrayListener
import app.gift.tray2.BaseGiftTrayView
import app.gift.tray2.GiftTrayMessageManager
import app.gift.tray2.MessageConverter
import app.gift.message3.GiftReporter
import app.gift.helper.GiftViewModels
import app.live.landscape.LandscapeChatChecker
import app.live.sdk.main.message.model.BottomMarginEvent
import app.live.message.GiftMessage
import app.live.feature.LiveFeatureFlags
import app.live.room.RoomSeatLayout
import app.live.events.CountToggle
import app.live.events.GiftLocateParams
import app.live.events.UserItem
import app.toolbar.registry.VSPlayerViewControlItem
import app.toolbar.registry.WidgetConfig
import app.live.feature.check.MultiPkOptGate
import app.live.feature.check.Size
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.info.WidgetInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.common.util.dpToPxInt

/**
 * Serves as the observer for every data-center key registered in onBind and as the TrayListener
 * passed to the TrayController it creates.
 */
class GiftTrayWidget : LiveRecyclableWidget(), Observer<KVData?>, TrayListener {
    private var playerViewControlItem: VSPlayerViewControlItem? = null
    /**
     * Set while the shadow fade-in started by onBusy runs; onBusy does nothing while it is
     * non-null, and onIdle cancels and clears it.
     */
    var fadeAnimator: ViewPropertyAnimator? = null
    /**
     * Set while the shadow fade-out started by onIdle runs; onIdle does nothing while it is
     * non-null, and onBusy cancels and clears it.
     */
    var hideAnimator: ViewPropertyAnimator? = null
    private var translateAnimator: ViewPropertyAnimator? = null
    private var playerWidgetRoom: Room? = null
    private var playerView: BaseGiftTrayView? = null
    private var isAnchor = false
    private var backgroundView: View? = null
    /**
     * Last bottom margin, in pixels, written by applyBottomMargin.
     */
    private var backgroundCoverView = 0
    private var trayController: TrayController? = null
    /**
     * While true, applyBottomMargin ignores every margin update.
     */
    private var bottomMarginLocked = false
    /**
     * Holds the Rx subscriptions made in onBind; onReleaseData clears it so none of them outlive
     * the binding.
     */
    private val disposables = CompositeDisposable()
    /**
     * Second listener passed to onIdleStateChanged. It forwards received gifts, retries and combos
     * the same way normalGiftListener does, but does not turn sends into data-center events.
     */
    private val giftActionListener: GiftEventListener = object : GiftEventListener {
        override fun onSendGift(
            sender: User?, nickName: String?, senderId: Long,
            message: GiftMessage?, repeatCount: Int
        ) {
            // Empty function
        }

        override fun onGiftReceived(message: GiftMessage?) {
            // Publishes the received message under the special-group-gift command key for whatever
            // observes that key.
            dataCenter?.put("cmd_show_special_group_gift", message)
        }

        // Reported as a tray click on the "gift" area after asking the gift panel to locate the
        // gift.
        override fun onGiftRetry(item: GiftTrayItem?) {
            locateGift(item)
            reportGiftTrayClick("gift", item)
        }

        // Opens the sender's profile and reports the click as the "head_portrait" area.
        override fun onGiftCombo(senderId: Long, item: GiftTrayItem?) {
            showUserProfile(senderId)
            reportGiftTrayClick("head_portrait", item)
        }
    }
    private val normalGiftListener: GiftEventListener = object : GiftEventListener {
        override fun onSendGift(
            sender: User?, nickName: String?, senderId: Long,
            message: GiftMessage?, repeatCount: Int
        ) {
            // UserItem fields are filled as written, not by name: level takes repeatCount, rank
            // the diamond count, count the combo count and score the fan ticket count; a null
            // message leaves zeros, nulls and false.
            val userItem = UserItem(sender, nickName, senderId)
            userItem.badge = message?.baseMessage
            userItem.level = repeatCount
            userItem.rank = message?.gift?.diamondCount ?: 0
            userItem.count = message?.comboCount ?: 0
            userItem.score = message?.fanTicketCount ?: 0
            userItem.icon = message?.image
            userItem.selected = message?.isSelected ?: false
            val giftModel = message?.let { GiftManager.inst().findGiftById(it.giftId) }
            // The end event is posted unless the gift is found and has giftType 8; a null message
            // or an unknown gift id still posts it.
            if (giftModel == null || giftModel.giftType != 8) {
                dataCenter?.put("data_normal_gift_end_event", userItem)
            }
        }

        override fun onGiftReceived(message: GiftMessage?) {
            dataCenter?.put("cmd_show_special_group_gift", message)
        }

        override fun onGiftRetry(item: GiftTrayItem?) {
            locateGift(item)
            reportGiftTrayClick("gift", item)
        }

        override fun onGiftCombo(senderId: Long, item: GiftTrayItem?) {
            showUserProfile(senderId)
            reportGiftTrayClick("head_portrait", item)
        }
    }
    /**
     * Turns the tray view's show into IdleEvent and hide into BusyEvent; until onBind creates
     * trayController the null controller drops these events.
     */
    private val idleStateListener: GiftCallback = object : GiftCallback {
        override fun onShow() {
            trayController?.sendEvent(TrayEvent.IdleEvent)
        }

        override fun onHide() {
            trayController?.sendEvent(TrayEvent.BusyEvent)
        }
    }

    /**
     * Reads data_room afresh on each call, but isAnchor is only set in onBind, so before binding
     * it counts as a non-anchor; portrait always gives false.
     */
    private fun isSplitLandscape(): Boolean {
        val room = dataCenter?.get<Room?>("data_room")
        return !isPortrait && LandscapeChatChecker.canEnterSplitMode(
            isAnchor,
            room?.isMediaRoom ?: false
        )
    }

    /**
     * Split landscape is checked first, so a room that can split in landscape gets the split
     * layout even when the optimized tray queue is on; otherwise the optimized queue picks the new
     * layout.
     */
    override fun getLayoutId(): Int = when {
        isSplitLandscape() -> R.layout.garvinia_widget_gift_tray_landscape_spilt
        MessageConverter.isTrayQueueOptimized() && !isSplitLandscape() -> R.layout.garvinia_widget_gift_tray_new
        else -> R.layout.garvinia_widget_gift_tray
    }

    override fun onWidgetChanged(info: WidgetInfo) {}

    override fun onInit(objects: Array<Any?>) {
        // The tray view and the shadow are looked up here; the shadow is optional, and without it
        // onBusy and onIdle do nothing.
        playerView = contentView.findViewById<BaseGiftTrayView>(R.id.gift)
        backgroundView = contentView.findViewById(R.id.background_shadow)
        backgroundView?.let {
            // Gradient runs between the two tray colour resources, with a 12 dp mask height
            // converted to pixels.
            val gradientDrawable = GradientMaskDrawable()
            val startColor = ResUtil.getColor(R.color.garvinia_landscape_spilt_gift_tray_color)
            val endColor =
                ResUtil.getColor(R.color.garvinia_landscape_spilt_gift_tray_color_alpha)
            gradientDrawable.setColor(startColor, endColor)
            gradientDrawable.maskHeight = 12.dpToPxInt()

            it.background = gradientDrawable
        }

        // Installed before onBind so show and hide reports are hooked up early; they only take
        // effect once trayController exists.
        playerView?.onGiftTrayIdleStateListener = idleStateListener
        playerView?.alpha = 1.0f
    }

    override fun onBind(objects: Array<Any?>) {
        // With this test setting on, the widget binds nothing: no tray, no observers and no
        // subscriptions.
        if (PerformanceTestSettings.TEST_DISABLE_NORMAL_GIFT.value) {
            return
        }
        playerView?.onIdleStateChanged(normalGiftListener, giftActionListener)
        playerView?.showTray()

        // The controller gets this widget as its TrayListener and is rebuilt on every bind.
        trayController = TrayController(this)
        playerWidgetRoom = dataCenter.get<Room?>("data_room")
        // Anchor flag, tray state, orientation and initial visibility are only set when data_room
        // holds a room; without one isAnchor stays false.
        playerWidgetRoom?.let { room ->
            isAnchor = dataCenter.get<Boolean?>("data_is_anchor") ?: false
            playerView?.updateTrayState(room.orientation, isAnchor, room.isMediaRoom, room.owner)
            playerView?.setPortrait(dataCenter.get("data_is_portrait", true))
            updateTrayVisibility(View.VISIBLE)
        }

        // Registers every key handled in onChanged; keys not listed here never reach it.
        dataCenter.apply {
            observe("data_xt_landscape_tab_change", this@GiftTrayWidget)
            observeForever("data_keyboard_status_douyin", this@GiftTrayWidget)
            observe("cmd_normal_gift_layout_height_update", this@GiftTrayWidget, true)
            observe("cmd_gift_dialog_switch", this@GiftTrayWidget)
            observe(
                "cmd_normal_gift_layout_bottom_margin_update", this@GiftTrayWidget, true
            )
            observe("data_room_gift_status", this@GiftTrayWidget)
            observe("data_media_introduction_showing", this@GiftTrayWidget)
            observe("cmd_clear_gift_message", this@GiftTrayWidget)
            observe("cmd_resume_gift_message", this@GiftTrayWidget)
            observeForever("data_keyboard_status_douyin", this@GiftTrayWidget)
            observe("data_hiboard_showing", this@GiftTrayWidget)
            observe("cmd_normal_gift_landscape_lock_translate", this@GiftTrayWidget)
            observe("cmd_pk_start_animation_showing", this@GiftTrayWidget)
        }

        // Each of the three seat-layout streams sends its Size width as a bottom margin, but only
        // while its own setting or gate is on; each subscription goes into disposables.
        RoomSeatLayout.getInstance()?.audioGiftTrayPos
            ?.asObservable()
            ?.subscribe(
                Consumer<Size> { param ->
                    if (param is Size && LiveSettingKeys.LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE.value) {
                        applyBottomMargin(BottomMarginEvent().apply { bottomMargin = param.width })
                    }
                }
            )
            ?.also { RxUtils.addTo(it, disposables) }
        
        RoomSeatLayout.getInstance()?.multiPkGiftTrayPos
            ?.asObservable()
            ?.subscribe(
                Consumer<Size> { param ->
                    if (param is Size && MultiPkOptGate.isMultiPkOptEnabled()) {
                        applyBottomMargin(BottomMarginEvent().apply { bottomMargin = param.width })
                    }
                }
            )
            ?.also { RxUtils.addTo(it, disposables) }

        RoomSeatLayout.getInstance()?.equalEvroNexGiftTrayPos
            ?.asObservable()
            ?.subscribe(
                Consumer<Size> { param ->
                    if (param is Size && LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE.value) {
                        applyBottomMargin(BottomMarginEvent().apply { bottomMargin = param.width })
                    }
                }
            )
            ?.also { RxUtils.addTo(it, disposables) }

        // In episode stage two with style two, the tray registers with the player view control
        // service as a bottom-attached item.
        val interactWidget = StickerGiftUtils.liveRoomViewModel
        if (interactWidget != null && interactWidget.isEpisodeStageTwo &&
            StickerGiftUtils.liveRoomViewModel?.isEpisodeStyleTwo == true
        ) {
            playerView?.also {
                // Offset is the current bottom margin converted to dp minus the view model's
                // bottomOffset; for example 60 dp minus 20 gives 40.
                val giftMarginBottom =
                    ResUtil.pxToDp((contentView.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin ?: 0)
                val controlItem = VSPlayerViewControlItem(
                    WidgetConfig.WidgetKey.GiftTray,
                    this@GiftTrayWidget,
                    it,
                    WidgetConfig.AttachPosition.BOTTOM,
                    WidgetConfig.DisplayStyle.ATTACH,
                    giftMarginBottom - (StickerGiftUtils.liveRoomViewModel?.bottomOffset
                        ?: 0F),
                    ignoreLock = false,
                    needDynamicControl = false
                )
                playerViewControlItem = controlItem
                ServiceLocator.getService(IVSPlayerService::class.java)
                    ?.provideVSPlayerViewControlService(dataCenter)
                    ?.setListener(controlItem)
            }
        }

        // Dialog switch events from the gift view model take the same path as the
        // cmd_gift_dialog_switch key.
        val disposable = GiftViewModels.getGiftViewModel()?.updateGiftTrayPosition2
            ?.onEvent()
            ?.subscribe(Consumer<CountToggle> { t -> onGiftDialogSwitch(t) })
        disposable?.also { disposables.add(it) }
        // Landscape media rooms on the anchor side get a fixed bottom margin of 157 dp, converted
        // to pixels.
        if (!isPortrait && playerWidgetRoom?.isMediaRoom == true && isAnchor) {
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = ResUtil.dpToPxInt(157f)
                contentView.layoutParams = this
            }
        }
        playerView?.dataCenter = dataCenter
    }

    /**
     * The requested visibility applies only when gifts are enabled (or the room has no auth
     * status) and the screen is portrait or split landscape. In any other case the tray is forced
     * GONE and disabled; for example, VISIBLE in non-split landscape still ends up GONE.
     */
    private fun updateTrayVisibility(visibility: Int) {
        val roomAuthStatus = playerWidgetRoom?.roomAuthStatus
        if ((roomAuthStatus == null || roomAuthStatus.enableGift) && (isPortrait || isSplitLandscape())) {
            UIUtils.setViewVisibility(containerView, visibility)
            // The container flag and the enabled flag both follow the final visibility, so a
            // hidden tray also stops taking gifts.
            playerView?.containerVisible = (visibility == View.VISIBLE)
            playerView?.setTrayEnabled((visibility == View.VISIBLE))
            return
        }
        UIUtils.setViewVisibility(containerView, View.GONE)
        playerView?.containerVisible = false
        playerView?.setTrayEnabled(false)
    }

    override fun onChanged(kvData: KVData?) {
        // Null data and empty keys are ignored.
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }
        val key = kvData.key
        when (key) {
            "data_xt_landscape_tab_change" -> {
                val data = kvData.getData<Int?>()
                // Only tab index 0 shows the content; a null or any other index hides it.
                data?.takeIf { it == 0 }?.let { UIUtils.setViewVisibility(contentView, View.VISIBLE) }
                    ?: UIUtils.setViewVisibility(contentView, View.GONE)
            }
            "data_keyboard_status_douyin" -> {
                // A shown keyboard (true) hides the tray and a hidden one shows it; a null value
                // changes nothing.
                if (kvData.getData<Boolean?>() != null) {
                    val visibility = if (kvData.getData<Boolean?>()!!) View.GONE else View.VISIBLE
                    updateTrayVisibility(visibility)
                }
            }
            "cmd_normal_gift_layout_height_update" -> {
                val i = kvData.getData<Int?>()
                // Height is in pixels. The cast needs FrameLayout.LayoutParams and throws with any
                // other parent layout.
                if (i != null && isViewValid && context != null) {
                    val params = contentView.layoutParams as FrameLayout.LayoutParams
                    params.height = i
                    contentView.layoutParams = params
                }
            }
            "cmd_normal_gift_layout_bottom_margin_update" -> applyBottomMargin(kvData.getData<BottomMarginEvent?>())
            "data_room_gift_status" -> updateTrayVisibility(if (playerWidgetRoom?.roomAuthStatus?.enableGift == true) View.VISIBLE else View.GONE)
            "data_media_introduction_showing" -> {
                // Only acts for media rooms with gifts enabled. INVISIBLE keeps the tray's layout
                // space while the introduction shows.
                if (playerWidgetRoom?.isMediaRoom == true &&
                    playerWidgetRoom?.roomAuthStatus?.enableGift == true) {
                    val visibility = if (kvData.getData<Boolean?>() == true) View.INVISIBLE else View.VISIBLE
                    UIUtils.setViewVisibility(contentView, visibility)
                }
            }
            "cmd_clear_gift_message" -> clearTray()
            "cmd_gift_dialog_switch" -> onGiftDialogSwitch(kvData.getData<CountToggle?>())
            "cmd_resume_gift_message" -> {
                // Tells the tray a gift was sent; if the tray is showing, the shadow is hidden and
                // the controller gets IdleEvent.
                if (isViewValid) {
                    playerView?.onGiftSent()
                    if (playerView?.isTrayShowing == true) {
                        backgroundView?.let { it.setVisibilityGone() }
                        trayController?.sendEvent(TrayEvent.IdleEvent)
                    }
                }
            }
            "data_hiboard_showing" -> {
                // A null or false value shows the tray; only true hides it.
                val visibility = if (kvData.getData<Boolean?>() == null || !kvData.getData<Boolean?>()!!) View.VISIBLE else View.GONE
                updateTrayVisibility(visibility)
            }
            "cmd_pk_start_animation_showing" -> {
                // Dims the tray to 70% opacity during the PK start animation and restores it
                // afterwards; a null value leaves the alpha unchanged.
                kvData.getData<Boolean?>()?.let {
                    if (it) {
                        playerView?.alpha = 0.7f
                    } else {
                        playerView?.alpha = 1.0f
                    }
                }
            }
            "cmd_normal_gift_landscape_lock_translate" -> lockTranslatePosition(kvData.getData<Int?>())
        }
    }

    private fun applyBottomMargin(event: BottomMarginEvent?) {
        // A null event returns before any check.
        val bottomMargin = event?.bottomMargin ?: return
        // Updates are dropped while the view is invalid, there is no context, or the margin is
        // locked.
        if (!isViewValid || context == null || bottomMarginLocked) {
            return
        }
        // Needs FrameLayout.LayoutParams; any other parent layout makes this cast throw.
        val params = contentView.layoutParams as FrameLayout.LayoutParams
        LiveFeatureFlags.isLiveNavEnabled()
        params.bottomMargin = bottomMargin
        contentView.layoutParams = params
        backgroundCoverView = bottomMargin
    }

    private fun lockTranslatePosition(translateY: Int?) {
        if (translateY != null) {
            // A running translation is cancelled first, so the new 200 ms animation starts from
            // wherever the old one stopped; a value of 40 moves the content to 40 px.
            translateAnimator?.cancel()
            translateAnimator = null
            translateAnimator = contentView.animate()
                .setDuration(200L)
                .translationY(translateY.toFloat())
            translateAnimator?.start()
        }
    }

    private fun locateGift(item: GiftTrayItem?) {
        (item?.message as? GiftMessage)?.let {
            // The resolved gift, even a null one, replaces message.gift; a second lookup with the
            // same message runs only when the first returns null.
            val resolved = GiftViewModels.getGiftViewModel()?.messageDispatcher2?.value?.resolveGift(it)
            it.gift = resolved
            if (resolved == null) {
                // resolve once more when the first lookup found nothing
                it.gift = GiftViewModels.getGiftViewModel()?.messageDispatcher2?.value?.resolveGift(it)
            }
        }
        // Nothing is posted unless the item holds a GiftMessage whose gift resolved.
        if (item != null) {
            (item.message as? GiftMessage)?.gift?.let { gift ->
                var giftSource = Bundle().apply { putString("gift_show_from", "tab") }
                // Carries the sender, the gift, a "not supported" tip with the gift name, action
                // code 1 and zero values for the last two arguments.
                val giftLocateParams = GiftLocateParams(
                    item.user,
                    LocateGiftInfo(
                        targetGift = gift,
                        tipsWhenNotExist = ResUtil.getFormattedString(R.string.garvinia_no_support_gift, gift.giftName),
                        actionWhenNotExist = 1
                    ),
                    giftSource,
                    0L,
                    0
                )
                EventBus.getInstance().post(giftLocateParams)
            }
        }
    }

    /**
     * TrayController's busy effect (the tray went from shown to hidden): the background shadow
     * fades in. A fade already running is left to finish.
     */
    fun onBusy() {
        val view = backgroundView ?: return
        if (fadeAnimator != null) {
            return
        }
        // A pending fade-out is cancelled so the alpha rises toward 1 from where that fade-out
        // left it.
        hideAnimator?.cancel()
        hideAnimator = null
        fadeAnimator = view.animate().alpha(1.0f).setDuration(200L).setListener(ShowAnimationListener(this, view))
        fadeAnimator?.start()
    }

    /**
     * TrayController's idle effect (the tray shows again): the background shadow fades out and is
     * hidden. A hide already running is left to finish.
     */
    fun onIdle() {
        val view = backgroundView ?: return
        if (hideAnimator != null) {
            return
        }
        // A pending fade-in is cancelled so the alpha falls toward 0 from where that fade-in left
        // it.
        fadeAnimator?.cancel()
        fadeAnimator = null
        hideAnimator = view.animate().alpha(0.0f).setDuration(200L).setListener(HideAnimationListener(this, view))
        hideAnimator?.start()
    }

    private fun clearTray() {
        // Does nothing once the view is no longer valid.
        if (isViewValid) {
            playerView?.hideTray()
        }
    }

    /**
     * 展示用户资料信息
     */
    private fun showUserProfile(curUserId: Long) {
        // Skips a zero user id and rooms flagged star or koi; a null room passes, because the
        // checks compare with true.
        if (curUserId != 0L && playerWidgetRoom?.isStar != true && playerWidgetRoom?.isKoiRoom != true) {
            dataCenter?.put("cmd_show_user_profile", UserProfileEvent(curUserId)
                .setReportType("user_gift"))
        }
    }

    private fun onGiftDialogSwitch(countToggle: CountToggle?) {
        if (countToggle == null || !isViewValid || context == null
            || !(GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_TRAY_ADJUST_WITH_DIALOG_IN_LANDSCAPE, false)
                    || isPortrait)
            || isSplitLandscape() || LiveFeatureFlags.isLiveNavEnabled()
        ) {
            return
        }
    }

    private fun reportGiftTrayClick(clickArea: String, item: GiftTrayItem?) {
        // Items without a GiftMessage still report, with a null message; price and count default
        // to 0.
        val giftMessage = item?.message as? GiftMessage
        GiftReporter.logTrayClick(
            playerWidgetRoom?.owner,
            giftMessage,
            clickArea,
            item?.totalPrice ?: 0,
            item?.totalCount ?: 0
        )
    }

    override fun onGiftData(message: GiftMessage) {
        // With the optimized tray queue on outside split landscape, raw gift data is ignored here.
        if (MessageConverter.isTrayQueueOptimized() && !isSplitLandscape()) {
            return
        }
        // Takes the gift from the message only when the new message structure setting is on;
        // otherwise, or if that is null, it looks the gift up by id.
        val giftResolved = (if (LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT.value) message.gift else null)
            ?: GiftManager.inst().findGiftById(message.giftId)
        // A gift that cannot be resolved is dropped, as is any gift that arrives while no room is
        // known.
        if (giftResolved != null) {
            message.gift = giftResolved
            playerWidgetRoom?.let {
                playerView?.onGiftReceived(message, giftResolved, it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tray blocking follows the widget lifecycle: off from onStart, on from onStop.
        playerView?.setBlockingState(false)
    }

    override fun onStop() {
        super.onStop()
        playerView?.setBlockingState(true)
    }

    override fun onReleaseData() {
        // The tray is cleared while observers are still attached, then the static sink and
        // callback are detached so they no longer point at this widget.
        clearTray()
        MessageQueue2.sink = null
        GiftTrayMessageManager.getInstance().giftTrayCallback = null
        dataCenter?.removeObserver(this)
        // clear rather than dispose, so the same CompositeDisposable still accepts subscriptions
        // when the recycled widget binds again.
        disposables.clear()
    }

    override fun getSpm(): String {
        return "a100.a100.a158"
    }

}
