/*
 * Drives the gift entry on the live-room toolbar: it picks the icon (static, skin animation or
 * toolbar animation), switches between enabled and disabled looks, and opens the gift panel on
 * click. onLoad must run first, because it binds the views and the DataCenter and decides the
 * anchor and enabled flags that later callbacks read. After that, toolbar commands arrive through
 * onCommand, DataCenter changes through onChanged, and image results through onDrawableLoaded and
 * onImageModelLoaded. Each of these paths funnels into updateIconVisibility or onClick. onUnload
 * disposes the Rx subscriptions and drops the context and DataCenter references.
 */
package live.gift.effect

import app.live.broadcast.toolbar.ToolbarManager3
import app.prefs.LiveSettingKeys2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController

import live.gift.util.GiftMonitor
import app.gift.message3.RoomUtils
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.broadcast.toolbar.ToolbarBubble
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarItem
import app.live.broadcast.toolbar.ToolbarManager2
import lib.live.sdk.core.config.ToolbarAnimationConfig as CoordinaryAnimationConfig
import app.live.model.state.ClearCommand
import app.live.model.state.CountState
import app.live.model.state.FlagState
import app.live.model.state.IconBubbleCommand
import app.live.model.state.IconGrayCommand
import app.live.model.state.ResetCommand
import app.live.skin.ActivityRoomSkinHelper
import app.live.ticketsale.PaidLiveUtils
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.common.image.CommerceGiftGate
import app.common.image.ImageLoader
import app.common.url.UrlQueryParser
import app.common.util.LiveTypeHelper
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.common
import app.common.util.initializedWith
import app.common.util.vsCompatRoomSafety
import app.ui.util.IntervalTimer
import app.core.ServiceManager
import app.prefs.LivePluginProperties
import app.prefs.ToolbarProperties
import app.reddot.DotInfo
import app.ui.util.DisplayUtils
import app.overlay.ui.ImageLoadCallback
import app.live.model3.LiveMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Toolbar 礼物按钮 — 工具栏中的送礼入口。
 *
 * 负责图标展示（静态 icon / 皮肤动画 / 工具栏动画）、禁用态切换，以及点击后打开礼物面板。
 */
class GiftToolbarButton(private var context: Context?) :
    ToolbarManager3.ToolbarListener, Observer<KVData>, ImageLoadCallback {

    /**
     * These view references are looked up from the root in onLoad and stay null until then, so
     * every use goes through safe calls.
     */
    private var rootView: View? = null
    private var staticIconView: View? = null
    private var animatedIconView: HSImageView? = null
    private var landscapeIconBg: View? = null
    private var redDotView: View? = null

    private var dataCenter: DataCenter? = null
    private var toolbarViewModel: LiveRoomViewModel? = null

    /**
     * Divisor that turns the animation config durations into the whole units passed to
     * getAnimatedButtonController, e.g. 8000 becomes 8.
     */
    internal val millisPerSecond = 1000
    /**
     * Extra time added to the animation duration before dividing, so an animationDuration of 1500
     * gives (1500 + 3500) / 1000 = 5.
     */
    private val cycleDurationBuffer = 3500

    /**
     * Holds the skin bitmap loads; onUnload clears it so late results are dropped.
     */
    private val disposables = CompositeDisposable()
    /**
     * Subscription that waits for the interaction data in active mode; it is disposed in onUnload.
     */
    private var animationDisposable: Disposable? = null
    /**
     * Periodic replay of the skin animation; any previous timer is disposed before a new one is
     * created.
     */
    private var skinAnimationDisposable: Disposable? = null
    private var isAnchorMode = false
    /**
     * Set by a bubble with action type 2; the next click opens pendingSchema instead of the gift
     * panel and then clears both fields.
     */
    private var hasPendingSchema = false
    private var pendingSchema = ""
    /**
     * Decided once in onLoad from the mode, paid state and room auth, and read later by bubble
     * filtering and the animated item.
     */
    private var isGiftEnabled = true
    /**
     * Current disabled state written by updateIconVisibility, which also folds in the commerce
     * gift setting; onUnload resets it.
     */
    private var isGiftDisabled = false
    /**
     * Set when a FlagState arrives selected and enabled; shouldShow reports it only in anchor
     * mode, and onClick clears it.
     */
    private var needsRedDotUpdate = false

    /**
     * Viewers get no dot info; only anchor mode supplies one.
     */
    override fun getDotInfo(): DotInfo? =
        if (!isAnchorMode) null else DotInfo("anchor_more_gift", -1, 2, 4)

    override fun shouldShow() = isAnchorMode && needsRedDotUpdate

    /**
     * Routes toolbar events by their concrete type; any other event type is ignored.
     */
    override fun onCommand(cmd: ToolbarEvent) {
        when (cmd) {
            is CountState -> GiftMonitor.logToolbarGiftOnCommand(rootView?.visibility ?: View.GONE)
            is IconBubbleCommand -> {
                // Bubbles with message type 3 are dropped before any state changes.
                if (shouldSkipBubble(cmd)) return
                // When the disable style setting is 1 and gifts are not enabled, the button is
                // hidden, so no bubble is shown.
                if (LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value == 1 && !isGiftEnabled) return
                when (cmd.actionType) {
                    2 -> {
                        hasPendingSchema = true
                        // A null scheme is stored as an empty string; the pending flag is still
                        // set.
                        pendingSchema = cmd.scheme ?: ""
                    }
                    3 -> {
                        if (cmd.messageType == 10) {
                            // Stores the scheme's query params, which getMetaGiftId reads on the
                            // next click to preselect a gift.
                            LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.value =
                                UrlQueryParser.getQueryParams(cmd.scheme)
                        }
                    }
                }
                // The bubble is only dispatched when the view model, bubble manager, context and
                // static icon all exist; tapping the bubble behaves like tapping the button.
                val vm = toolbarViewModel ?: return
                val manager = vm.toolbarBubbleManager?.value ?: return
                val ctx = context ?: return
                val iconView = staticIconView ?: return
                manager.dispatch(cmd, ToolbarBubble(ctx, iconView)) { onClick(null) }
            }
            is IconGrayCommand -> updateIconVisibility(cmd.gray)
            is ResetCommand -> toolbarViewModel?.toolbarCommerceAnimController?.use(StartAnimationAction)
            is FlagState -> {
                // Red dot visibility follows the enabled flag directly, even when the event is not
                // selected.
                UIUtils.setViewVisibility(redDotView, if (cmd.enabled) View.VISIBLE else View.GONE)
                if (cmd.selected && cmd.enabled) needsRedDotUpdate = true
            }
            is ClearCommand -> showToolbarIconAnimation()
            else -> {}
        }
    }

    private fun shouldSkipBubble(command: IconBubbleCommand): Boolean = command.messageType == 3

    /** 非音频、非媒体直播间里，用礼物管理器下发的动画替换工具栏图标。 */
    private fun showToolbarIconAnimation() {
        // The entering-room entry is preferred, falling back to the current room; without either,
        // nothing is shown.
        val room = dataCenter?.get<Room?>("data_enter_room", null)
            ?: dataCenter?.get<Room?>("data_room", null)
        if (room == null || room.isMediaRoom) return
        // A commerce entrance or audio stream suppresses the animation, the same checks the
        // animated item's listener applies.
        if (toolbarViewModel?.hasCommerceEntrance?.value == true) return
        if (room.streamType == LiveMode.AUDIO) return
        val toolbarIconAnimation = GiftManager.inst().toolbarIconAnimation ?: return
        // Only starts when no controller is attached; onImageModelLoaded clears the controller
        // when its animation ends, so a later ClearCommand can play it again.
        if (animatedIconView?.controller == null) {
            onImageModelLoaded(toolbarIconAnimation)
        }
    }

    override fun onDrawableLoaded(drawable: Drawable) {
        // For a viewer whose gift is disabled, the loaded drawable is discarded and the disabled
        // icon is reapplied instead.
        if (!isAnchorMode && isGiftDisabled) {
            updateIconVisibility(isGiftDisabled)
            return
        }
        staticIconView?.background = drawable
    }

    /** 加载工具栏配置中的礼物图标，作为静态图标背景。 */
    fun loadSkinBitmap() {
        // Nothing happens when the toolbar list has no matching entry.
        val img = getSkinImageModel() ?: return
        // The bitmap is decoded on the io scheduler and applied on the main thread; errors are
        // swallowed by IgnoreErrorConsumer.
        disposables.add(ImageLoader.loadBitmap(img)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Bitmap> { bmp ->
                if (bmp != null && !bmp.isRecycled) {
                    staticIconView?.background =
                        BitmapDrawable(ResUtil.resources, bmp)
                    // The skin bitmap replaces the landscape background, so that background is
                    // hidden.
                    landscapeIconBg?.visibility = View.GONE
                }
            }, IgnoreErrorConsumer.INSTANCE))
    }

    override fun onLoad(root: View, dc: DataCenter) {
        val viewModel = LiveRoomViewModel.getOrCreate(dc)
        toolbarViewModel = viewModel
        rootView = root
        staticIconView = root.findViewById(R.id.static_icon)
        animatedIconView = root.findViewById(R.id.animated_icon)
        landscapeIconBg = root.findViewById(R.id.landscape_icon_bg)
        redDotView = root.findViewById(R.id.view_red_dot)
        dataCenter = dc

        // Follow changes drive the follow-dependent animation cycle, and paid info changes
        // re-evaluate the disabled state; see onChanged.
        dc.observe("data_is_followed", this)
        dataCenter?.observe("paid_live_paid_info_update", this)

        // Active mode returns early from this method, so the anchor flag, enabled state, skin and
        // animated item below are never set up in that mode.
        if (RoomUtils.hasActiveMode(dc)) {
            // 只显示固定尺寸的静态图标
            animatedIconView?.visibility = View.GONE
            staticIconView?.background = root.context.resources.getDrawable(
                if (common(dc).isPortrait) R.drawable.garvinia_vs_gift_icon_new_style
                else R.drawable.garvinia_vs_gift_toolbar_icon,
            )
            staticIconView?.visibility = View.VISIBLE
            // Forces the static icon, its landscape background and the parent's width to the same
            // square size from the dimension resource.
            val sizePx = ResUtil.resources
                .getDimension(R.dimen.garvinia_toolbar_vs_gift_icon).toInt()
            staticIconView?.layoutParams =
                staticIconView?.layoutParams?.also { it.width = sizePx; it.height = sizePx }
            landscapeIconBg?.layoutParams =
                landscapeIconBg?.layoutParams?.also { it.width = sizePx; it.height = sizePx }
            (staticIconView?.parent as? ViewGroup)?.let { parent ->
                val parentParams = parent.layoutParams
                parentParams?.width = sizePx
                // The parent's params are only reassigned when it has any, so a parent without
                // layout params keeps its size.
                if (parentParams != null) {
                    parent.layoutParams = parentParams
                }
            }
            val vsContext = VsPlayerContext.findByCenter(dc)
            val vsInfo = vsContext?.vsInteractionDataPrepared?.value
            // If the interaction data is already available, the skin bitmap loads now; otherwise
            // it loads on each emission of the data.
            if (vsInfo != null) {
                loadSkinBitmap()
            } else {
                animationDisposable = vsContext?.vsInteractionDataPrepared
                    ?.asObservable()?.subscribe { loadSkinBitmap() }
            }
            return
        }

        isAnchorMode = common(dc).isAnchor
        val room = dc.get<Room?>("data_enter_room", null)
            ?: dc.get<Room?>("data_room", null)

        // Order matters here: primary mode enables gifts even for unpaid rooms; unpaid rooms or a
        // pending delivery tip disable them; otherwise the room auth decides, and a missing room
        // or auth status counts as disabled.
        isGiftEnabled = when {
            RoomUtils.isPrimaryModeOn(dc) -> true
            PaidLiveUtils.isPaidNotPurchased(dc) || PaidLiveUtils.shouldShowDeliveryTip(viewModel) -> false
            room != null -> room.mRoomAuthStatus?.enableGift == true
            else -> false
        }

        if (ActivityRoomSkinHelper.hasSkinImage(room, 3)) {
            // Skin image type 3 binds to the animated view; the callback removes the static
            // background so only the skin shows.
            val skinController = ActivityRoomSkinHelper.bindImageWithAnimation(
                3,
                room,
                animatedIconView,
            ) {
                staticIconView?.setBackgroundResource(0)
                // Without an animatable, the skin is shown as a 36dp square anchored to the
                // parent's bottom.
                if (animatedIconView?.controller?.animatable == null) {
                    animatedIconView?.layoutParams = RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(ResUtil.context, 36f).toInt(),
                        DisplayUtils.dpToPx(ResUtil.context, 36f).toInt(),
                    ).also { it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
                    animatedIconView?.requestLayout()
                }
            }
            // The setting is read as seconds and used for both the first delay and the period,
            // e.g. 30 replays the skin every 30 seconds starting after 30; 0 or less disables the
            // replay.
            if (LiveSettingKeys.LIVE_GIFT_SHOW_SKIN_ANIMATION_INTERVAL.value > 0L) {
                skinAnimationDisposable?.dispose()
                skinAnimationDisposable = IntervalTimer.interval(
                    LiveSettingKeys.LIVE_GIFT_SHOW_SKIN_ANIMATION_INTERVAL.value,
                    LiveSettingKeys.LIVE_GIFT_SHOW_SKIN_ANIMATION_INTERVAL.value,
                    TimeUnit.SECONDS,
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(SkinAnimationStarter(skinController))
            }
        }

        if (!isAnchorMode) {
            val animConfig = LiveSettingKeys.LIVE_ANIMATED_GIFT_BUTTON_CONFIG.value ?: 0
            val c = LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value
            // The toolbar animation only applies to viewers, with a positive config and no type 3
            // skin.
            if (animConfig > 0 && !ActivityRoomSkinHelper.hasSkinImage(room, 3) && viewModel != null) {
                // The builder block returns the item, or null when neither the default nor the
                // coordinated style applies; use then runs on the result.
                viewModel.toolbarCommerceAnimController?.initializedWith {
                    val item: ToolbarItem? = when {
                        CoordinaryAnimationConfig.isDefaultStyle() -> {
                            ServiceManager.getService(IRoomService::class.java).getAnimatedButtonController(5L, LiveSettingKeys.LIVE_EC_SHOP_CART_LOOP_TIME.value)
                        }
                        CoordinaryAnimationConfig.isEnabled() -> {
                            // Followed viewers use the followed cycle, and all others, including
                            // rooms without an owner, use the unfollowed cycle.
                            val cycle = if (room !== null && room.owner != null && room.owner.isFollowing) {
                                c.followedCycleDuration / millisPerSecond
                            } else {
                                c.unFollowCycleDuration / millisPerSecond
                            }
                            ServiceManager.getService(IRoomService::class.java).getAnimatedButtonController(
                                cycle,
                                (c.animationDuration + cycleDurationBuffer) / millisPerSecond,
                            )
                        }
                        else -> null
                    }
                    item?.setTag("gift")
                    if (CoordinaryAnimationConfig.isEnabled() && item != null) {
                        // Rooms with commerce goods, or whose owner has commerce permission, get
                        // level 1; all others use the configured display style.
                        item.setLevel(
                            if (hasCommercePermission(room)) {
                                1
                            } else {
                                c.displayStyle
                            },
                        )
                    }
                    item?.setIcon(
                        context?.resources?.getDrawable(
                            if (isGiftEnabled) R.drawable.garvinia_selector_action_btn_gift
                            else R.drawable.garvinia_ic_toolbar_disable_gift_static,
                        ),
                    )
                    // Config 2 also swaps in the gift manager's animation image whenever the
                    // listener fires; media, commerce entrance and audio rooms get null instead.
                    if (animConfig == 2 && isGiftEnabled && item != null) {
                        item.setListener { _, _ ->
                            item.setImage(
                                if (room === null || room.isMediaRoom ||
                                    viewModel.hasCommerceEntrance?.value == true ||
                                    room.streamType == LiveMode.AUDIO
                                ) {
                                    null
                                } else {
                                    GiftManager.inst().toolbarIconAnimation
                                },
                            )
                        }
                    }
                    // A missing room passes 0 as the timeout argument.
                    item?.setTimeout(room?.id ?: 0L)
                    item
                }?.use {
                    it.setModel(this@GiftToolbarButton)
                    // The item is bound to this button as its model, but temporary watchers never
                    // start the animation.
                    if (!PaidLiveUtils.isTempWatching(dc)) {
                        it.start()
                    }
                }
            }
        } else {
            // 主播模式：透明度反映 enable 状态
            root.findViewById<View>(R.id.icon)?.alpha = if (isGiftEnabled) 1.0f else 0.5f
            // Anchors see the icon and name at 1.0 alpha when enabled and at 0.5 when disabled;
            // the background swap below is only for viewers.
            root.findViewById<View>(R.id.name)?.alpha = if (isGiftEnabled) 1.0f else 0.5f
        }

        if (!isAnchorMode) {
            updateIconVisibility(!isGiftEnabled)
        }
        // Landscape rooms show the icon background, unless a skin bitmap later hides it.
        if (!common(dc).isPortrait) landscapeIconBg?.visibility = View.VISIBLE
    }

    /** 直播间带商品，或主播有带货权限。 */
    private fun hasCommercePermission(room: Room?): Boolean {
        // A missing room or owner counts as no permission.
        if (room == null) return false
        if (room.hasCommerceGoods) return true
        return room.owner != null && room.owner.isWithCommercePermission
    }

    fun getSkinImageModel(): ImageModel? {
        val dc = dataCenter ?: return null
        // Takes the first toolbar entry of type 5; portrait uses its dynamic icon and landscape
        // its static icon. The result is null when there is no DataCenter or no entry matches.
        return dc.vsCompatRoomSafety()
            ?.getToolbarList()
            ?.firstOrNull { it.toolbarType == 5 }
            ?.let { if (dataCenter?.let { common(it) }?.isPortrait == true) it.dynamicIcon else it.icon }
    }

    override fun onImageModelLoaded(im: ImageModel) {
        // Disabled gifts never receive the animated image.
        if (isGiftDisabled) return
        animatedIconView?.controller = Fresco.newDraweeControllerBuilder().apply {
            // The requests are tried in order until one loads.
            setFirstAvailableImageRequests(ImageLoader.buildRequests(im))
            // While the animation plays, the static icon is hidden; when it ends, the icon returns
            // and the controller is cleared.
            controllerListener = ControllerFactory.fallbackUrlControllerListener(
                onStart = { staticIconView?.visibility = View.INVISIBLE },
                onEnd = {
                    staticIconView?.visibility = View.VISIBLE
                    animatedIconView?.controller = null
                },
            )
        }.build()
    }

    fun updateIconVisibility(disable: Boolean) {
        // The commerce gift setting value 1 forces the disabled state regardless of the argument.
        isGiftDisabled = disable || CommerceGiftGate.giftSettingValue() == 1
        val room = dataCenter?.get<Room?>("data_enter_room", null)
            ?: dataCenter?.get<Room?>("data_room", null)

        // Outside paid and delivery-tip states, a disabled button is hidden entirely when the
        // disable style is 1 or the room is a media room, and the method returns before the
        // background is touched. In paid or delivery-tip states the button always stays visible,
        // so the ticket or delivery prompt stays reachable.
        if (!PaidLiveUtils.isPaidNotPurchased(dataCenter) &&
            !PaidLiveUtils.shouldShowDeliveryTip(toolbarViewModel)
        ) {
            if (LiveSettingKeys.LIVE_GIFT_ENTRANCE_DISABLE_STYLE.value == 1 && isGiftDisabled) {
                ToolbarManager2.getInstance().hide(ToolbarButton.GIFT.extended())
                return
            }
            if (room != null && room.isMediaRoom && isGiftDisabled) {
                ToolbarManager2.getInstance().hide(ToolbarButton.GIFT.extended())
                return
            }
            rootView?.visibility = View.VISIBLE
        } else {
            rootView?.visibility = View.VISIBLE
        }

        // Viewers without a type 3 skin get the disabled or normal gift drawable as background.
        if (!isAnchorMode && !ActivityRoomSkinHelper.hasSkinImage(room, 3)) {
            staticIconView?.setBackgroundResource(
                if (isGiftDisabled) R.drawable.garvinia_ic_toolbar_disable_gift_static
                else R.drawable.garvinia_selector_action_btn_gift,
            )
        }
    }

    override fun onChanged(kvData: KVData?) {
        val data = kvData ?: return
        when (data.key) {
            "data_is_followed" -> {
                // Non-Boolean payloads are ignored.
                val followed = data.data as? Boolean ?: return
                if (CoordinaryAnimationConfig.isEnabled()) {
                    updateFollowState(followed)
                }
            }
            "paid_live_paid_info_update" -> {
                // A purchased room re-enables the icon; an unpurchased room, or a missing room,
                // disables it.
                if (dataCenter?.get<Room?>("data_room", null)?.let { PaidLiveUtils.isRoomPurchased(it) } == true) {
                    updateIconVisibility(false)
                } else {
                    updateIconVisibility(true)
                }
            }
        }
    }

    private fun updateFollowState(followed: Boolean) {
        // Delegates to ToolbarAnimationAction with the new follow flag, applied through the
        // animation controller.
        toolbarViewModel?.toolbarCommerceAnimController?.use(ToolbarAnimationAction(this, followed))
    }

    /** 解绑时释放订阅与数据观察。 */
    override fun onUnload(v: View, dc: DataCenter) {
        // The disabled flag is reset first, so a reload starts from the enabled look.
        isGiftDisabled = false
        context = null
        disposables.clear()
        dataCenter?.removeObserver(this)
        dataCenter = null
        skinAnimationDisposable?.dispose()
        animationDisposable?.dispose()
    }

    /**
     * Each guard below shows its own prompt and returns without opening the panel, checked in
     * order: interaction scene 10, then gifts disabled, then unpaid, then delivery tip.
     */
    override fun onClick(view: View?) {
        needsRedDotUpdate = false

        // Only the current-room entry is read here, with no fallback to the entering room.
        val room = dataCenter?.get<Room?>("data_room", null)
        if (ServiceManager.getService(IInteractService::class.java).currentScene == 10) {
            ToastUtils.showResToast(R.string.not_support_send_gift_when_playing_short_video)
            return
        }

        // Gifts count as disabled when the room's auth status forbids them or the commerce gift
        // setting is 1; a missing auth status alone does not block.
        if (room != null && room.roomAuthStatus != null && !room.roomAuthStatus.enableGift ||
            CommerceGiftGate.giftSettingValue() == 1
        ) {
            // The room's own off-reason text is preferred; an empty or missing text falls back to
            // the generic string.
            val msg = room?.roomAuthStatus?.offReason?.gift
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(room?.roomAuthStatus?.offReason?.gift)
            } else {
                ToastUtils.showResToast(R.string.garvinia_disable_send_gift)
            }
            val params = HashMap<String, String>()
            // The toast log records whether the room has goods as "1" or "0", plus the stream type
            // as text.
            params["is_sale"] = if (room?.hasCommerceGoods == true) "1" else "0"
            params["live_type"] = LiveTypeHelper.typeToString(room?.streamType)
            EventTracker.getInstance().sendLog("close_gift_toast_show", params, Room::class.java, EventParams::class.java)
            return
        }
        if (PaidLiveUtils.isPaidNotPurchased(dataCenter)) {
            PaidLiveUtils.showBuyTicketTips()
            PaidLiveUtils.jumpToBuyTicket(context, dataCenter)
            return
        }
        if (PaidLiveUtils.shouldShowDeliveryTip(toolbarViewModel)) {
            PaidLiveUtils.showDeliveryTips()
            return
        }

        // The anchor click is logged only when the live mode is video or audio; the lookup
        // defaults to video when the mode is unset.
        if (dataCenter?.let { common(it) }?.isAnchor == true &&
            dataCenter!!.get<LiveMode?>(
                "data_live_mode",
                LiveMode.VIDEO,
            ) == LiveMode.VIDEO || dataCenter?.let { common(it) }?.isAnchor == true &&
            dataCenter!!.get<LiveMode?>(
                "data_live_mode",
                LiveMode.VIDEO,
            ) == LiveMode.AUDIO
        ) {
            val traceInfo: Map<String, String> = HashMap()
            EventTracker.getInstance().sendLog("livesdk_anchor_gift_click", traceInfo, Room::class.java, EventParams::class.java)
        }
        val args = Bundle()
        args.putString("gift_show_from", "bottom_tab")

        val targetGiftId = getMetaGiftId()
        val panelSelectGiftStrongStrategy = LiveSettingKeys.GIFT_PANEL_SELECT_GIFT_STRONG_STRATEGY.value
        // Panel choice, in priority order: a pending schema from a bubble is opened once and
        // cleared; otherwise, with strategy 1 and a valid meta gift id, that gift is preselected;
        // otherwise the default locate info is used.
        if (hasPendingSchema) {
            ServiceManager.getService(ILiveActionHandler::class.java)?.handle(context, pendingSchema)
            hasPendingSchema = false
            pendingSchema = ""
        } else if (targetGiftId > 0 && panelSelectGiftStrongStrategy != null && panelSelectGiftStrongStrategy == 1) {
            ServiceManager.getService(IGiftCoreService::class.java).openGiftDialog(0, targetGiftId, 0L, args)
        } else {
            val locateGiftInfo = LocateGiftInfo.createDefault()
            val cycleReleaseId = ToolbarProperties.GIFT_CYCLE_RELEASE_ID.value
            // For anchors with a cycle release id of 0 or more, the stored cycle gift is
            // preselected once, and the id is reset to -1 so later clicks skip it.
            if (isAnchorMode && cycleReleaseId >= 0L) {
                locateGiftInfo.targetGift.giftId = ToolbarProperties.GIFT_CYCLE_RELEASE_GIFT_ID.value
                ToolbarProperties.GIFT_CYCLE_RELEASE_ID.value = -1L
            }
            ServiceManager.getService(IGiftCoreService::class.java).openGiftDialog(
                0,
                locateGiftInfo.targetGift.giftId,
                0L,
                args,
                locateGiftInfo.buffLevel,
            )
        }

        val animedModule = toolbarViewModel?.toolbarCommerceAnimController
        // The animated item is reset only if the controller has already been initialized, so
        // clicking never creates it.
        val item = animedModule?.takeIf { it.isInitialized() }?.value
        item?.reset()
    }

    /** 打开面板参数中同时带有 meta_id 和 gift_id 时返回 gift_id，否则返回 -1。 */
    private fun getMetaGiftId(): Long {
        // For example, {meta_id=12, gift_id=34} returns 34. A missing or non-numeric value in
        // either key returns -1, and onClick only uses ids above 0.
        val metas = LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.value
        var metaGiftId: Long = -1L
        if (metas != null) {
            val metaId = metas["meta_id"]?.toLongOrNull()
            val giftId = metas["gift_id"]?.toLongOrNull()
            if (metaId != null && giftId != null) {
                metaGiftId = giftId
            }
        }
        return metaGiftId
    }

    /**
     * Restarts the toolbar item's animation when ResetCommand is handled.
     */
    object StartAnimationAction : (ToolbarItem) -> Unit {
        override fun invoke(animController: ToolbarItem) {
            animController.start()
        }
    }

    /**
     * The interval tick value is ignored; each tick restarts the skin animatable, and a null
     * controller or animatable does nothing.
     */
    internal class SkinAnimationStarter internal constructor(private val controller: DraweeController?) : Consumer<Long> {
        @Throws(Exception::class)
        override fun accept(tick: Long?) {
            controller?.animatable?.start()
        }
    }

    /**
     * Used as the error consumer for bitmap loads, so failures leave the current icon as it is.
     */
    internal class IgnoreErrorConsumer<T> : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(t: T) {
            // 图片加载失败时不做处理
        }

        companion object {
            /**
             * Shared instance typed for Throwable, matching the onError slot of subscribe.
             */
            val INSTANCE = IgnoreErrorConsumer<Throwable>()
        }
    }
}
