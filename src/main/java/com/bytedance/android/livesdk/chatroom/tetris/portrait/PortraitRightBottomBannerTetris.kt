/*
 * Lays out and drives the bottom-right corner of the portrait live room: a banner container, a KTV
 * card, activity and episode interactive containers, a feedback card and, for the anchor, a
 * compact illegal-content notice. onCreateView inflates the layout and caches the containers.
 * onCreate then loads widgets into them and registers this object as a DataCenter observer, so
 * later KVData messages arrive in onChanged and layer events in onEvent. Those handlers move a
 * small state machine (currentState and previousState) between normal, radio, radio-interact and
 * PK, and adjust the banner's visibility, size, margins and alignment. They then notify the
 * cast-state dispatcher through dispatchBannerUpdate or dispatchBannerRefresh.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerContainerWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.light.widget.LightRoomBottomRightCardFeedback
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.android.livesdk.widget.VisibilityFrameLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

import app.live.room.LiveRoomViewModel
import app.live.banner.EnabledProvider
import app.live.events.IndexState
import app.live.events.ModeState
import app.live.events.ValuePayload
import app.live.events.ViewLayout
import app.live.ticketsale.PaidLiveUtils
import app.remind.ToggleOnEvent
import app.banner.tetris.BannerGate
import app.banner.tetris.BannerRefreshConsumer
import app.banner.tetris.InteractAudioConsumer
import app.banner.tetris.PortraitBannerVisibilityTask
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.ui.util.DeviceUtils
import app.feedback.light2.FeedbackExperiments
import app.live.layer.LiveLayerContext
import app.connectivity.ConnectivityChecker
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.common.util.ResUtil
import app.common.util.isAnchor
import app.common.util.isRoomValid
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.AutoDisposeHelper
import app.live.event.BoolParam
import app.live.layout2.StateFlags
import app.core.ServiceLocator
import live.util2.LiveUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * Acts as its own KVData observer, so every DataCenter key registered in addTo and onCreate is
 * delivered to onChanged; isAllowed answers the BannerGate query.
 */
class PortraitRightBottomBannerTetris : LiveTetris<LiveLayerContext>(), ElementEventResolver, Observer<KVData>, BannerGate {
    /**
     * Layout modes of the banner; entering RADIO or RADIO_INTERACT and returning to NORMAL change
     * the layout, while PK is only recorded.
     */
    enum class BannerState {
        NORMAL,
        RADIO,
        RADIO_INTERACT,
        PK;
    }

    /**
     * Set by onCreateView; onCreate looks up the anchor notice views inside it.
     */
    var rootView: View? = null

    /**
     * Looked up only when the room context reports an anchor, so these stay null for viewers.
     */
    var illegalDialogLayout: LinearLayout? = null
    var illegalDialogTitle: TextView? = null
    var illegalDialogContent: TextView? = null

    /**
     * Positioned by attachWidgetToVSPlayer with WidgetKey.KtvCard; no widget is loaded into it
     * here.
     */
    var ktvCardContainer: VisibilityFrameLayout? = null

    var bottomRightBannerContainer: FrameLayout? = null
    /**
     * Params of the banner container as inflated, or null when they are not RelativeLayout params;
     * switchRadioState reinstalls this same object on a return to NORMAL.
     */
    var bannerLayoutParams: RelativeLayout.LayoutParams? = null
    var room: Room? = null
    /**
     * Content of the loaded banner widget; while its observable reports true, isAllowed returns
     * false.
     */
    var enabledProvider: EnabledProvider? = null
    /**
     * Latest selection flag from the banner-show KVData keys; one of the two ways isAllowed can
     * return true.
     */
    var bannerSelected = false
    /**
     * Taken from the layer context in onCreate; its hash code also selects the cast-state
     * dispatcher.
     */
    var dataCenter: DataCenter? = null
    var liveRoomViewModel: LiveRoomViewModel? = null

    var activityInteractiveContainer: FrameLayout? = null
    var episodeInteractiveContainer: FrameLayout? = null

    var bottomRightFeedbackContainer: FrameLayout? = null

    // 下移组件的底部偏移(dp)
    val layoutOffsetDp: Float = 84.0f

    /**
     * Cleared while the interactive player view is enabled; isAllowed returns false while this is
     * false.
     */
    var playerViewActive = true


    /**
     * Only one step of history is kept: each entry copies currentState into previousState, and
     * each exit restores previousState without updating it.
     */
    var currentState = BannerState.NORMAL
    var previousState = BannerState.NORMAL

    /**
     * Reads the DataCenter and room from the layer context, which must be both a LiveLayerContext
     * and a RoomContext; the room read uses !!, so a null context throws. Observers are registered
     * before the banner widget is loaded, and the paid-live branch either shows the interactive
     * widgets now or waits for paid_live_paid_info_update.
     */
    override fun onCreate() {
        dataCenter = (layerContext as LiveLayerContext).dataCenter
        room = (layerContext as RoomContext?)!!.room
        liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        addTo(dataCenter)
        processPackupBannerWidget()
        // for anchor
        if ((layerContext as RoomContext?)?.isAnchor == true) {
            rootView?.let {
                illegalDialogLayout = it.findViewById(R.id.small_illegal_dialog_layout)
                illegalDialogTitle = it.findViewById(R.id.small_illegal_dialog_title)
                illegalDialogContent = it.findViewById(R.id.small_illegal_dialog_content)
            }
            // Tapping the notice hides it, moves the banner back to the bottom-right corner and
            // posts an empty cmd_show_illegal_dialog object to the DataCenter.
            illegalDialogLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    illegalDialogLayout?.visibility = View.GONE
                    setBannerAlignment(true)
                    dataCenter?.let { LiveUtils.putEmptyObject(it, "cmd_show_illegal_dialog") }

                }
            })
        }

        // for player
        ktvCardContainer?.let { attachWidgetToVSPlayer(it, WidgetKey.KtvCard, null) }
        // Like the KTV card, the banner container gets its bottom margin from
        // attachWidgetToVSPlayer and, in episode stage two with style two, is also handed to the
        // player view control.
        bottomRightBannerContainer?.let { attachWidgetToVSPlayer(it, WidgetKey.RightBottomBanner, null) }
        // Ticket-gated rooms show the activity widget at once; other rooms observe
        // paid_live_paid_info_update, which runs the same checks in onChanged.
        if (PaidLiveUtils.needsTicketPurchase(room)) {
            showInteractiveWidget()
            // 如果是merge的付费直播间，直接显示
            if (LiveRoomViewModel.getOrCreate(dataCenter)?.isMergeValvoDor == true) {
                showEpisodeInteractive()
                episodeInteractiveContainer?.let { attachWidgetToVSPlayer(it, WidgetKey.InteractiveWidget, null) }
            }
        } else {
            dataCenter?.observe("paid_live_paid_info_update", this)
        }

        // Runs last because the feedback card needs dataCenter, which is set at the top of this
        // method.
        initFeedbackContainer()
    }

    /**
     * Inflates the layout and caches every container; the !! makes a failed inflate throw here
     * instead of leaving later steps with a null root.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        rootView = inflater.inflateView(R.layout.garvinia_layout_portrait_right_bottom_tetris)

        activityInteractiveContainer = rootView?.findViewById(R.id.activity_interactive_container)
        episodeInteractiveContainer = rootView?.findViewById(R.id.episode_interactive_container)
        ktvCardContainer = rootView?.findViewById(R.id.ktv_room_card_container)
        bottomRightBannerContainer = rootView?.findViewById(R.id.bottom_right_banner_container_tetris)
        bannerLayoutParams = bottomRightBannerContainer?.layoutParams as? RelativeLayout.LayoutParams
        bottomRightFeedbackContainer = rootView?.findViewById(R.id.fl_bottom_right_feedback_container)

        return rootView!!
    }

    /**
     * Checks in order: an enabled provider reporting true blocks; a missing or non-VISIBLE
     * container blocks, so INVISIBLE also counts as blocked; an inactive player view blocks.
     * Otherwise the banner is allowed when bannerSelected is set or the view model's
     * bannerRightBottom2 holds true. Example: container VISIBLE, player active, bannerSelected
     * false and bannerRightBottom2 null gives false.
     */
    override val isAllowed: Boolean get() {
        val enabledProvider = this.enabledProvider
        if (enabledProvider != null) {
            val enabledObservable = enabledProvider.observeEnabled()
            if (enabledObservable != null && enabledObservable.value == true) {
                return false
            }
        }
        if (bottomRightBannerContainer == null || bottomRightBannerContainer?.visibility != View.VISIBLE) {
            return false
        }
        return if (!playerViewActive) {
            false
        } else bannerSelected || LiveRoomViewModel.getOrCreate(dataCenter)?.bannerRightBottom2?.value == true
    }

    /**
     * Loads the banner widget into its container, choosing the container widget when
     * LIVE_ENABLE_PACKUP_BANNER is 1 and the plain widget for any other value, and keeps its
     * EnabledProvider content.
     */
    private fun processPackupBannerWidget() {
        bottomRightBannerContainer?.let { container ->
            val connected: Boolean = ConnectivityChecker.isConnected()
            enabledProvider = when (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.value) {
                1 ->
                    // 打包为1，使用banner容器
                    loadWidget(BottomRightBannerContainerWidget::class.java, container, connected, null, connected)
                else ->
                    // 默认流程
                    loadWidget(BottomRightBannerWidget::class.java, container, connected, null, connected)
            }.getContentAs(EnabledProvider::class.java)
        }
        // Changes of the provider's enabled flag go to BannerRefreshConsumer for as long as this
        // tetris stays bound.
        enabledProvider?.observeEnabled()
            ?.`as`(AutoDisposeHelper.bind(this))
            ?.subscribe(BannerRefreshConsumer<Boolean>(this))
        // Posted, so the visibility task runs later from the container's message queue rather than
        // inside onCreate.
        bottomRightBannerContainer?.post(PortraitBannerVisibilityTask(this))
        if (LiveConfigSettingKeys.MOCK_RIGHT_BOTTOM_BANNER_SIZE.value) {
            bottomRightBannerContainer?.bringToFront()
        }
        // 没有鉴权信息或关闭banner时隐藏容器
        if (room?.mRoomAuthStatus != null) {
            if (room?.mRoomAuthStatus?.enableBanner == 2) {
                UIUtils.setViewVisibility(bottomRightBannerContainer, View.GONE)
            } else {
                UIUtils.setViewVisibility(bottomRightBannerContainer, View.VISIBLE)
            }
        } else {
            UIUtils.setViewVisibility(bottomRightBannerContainer, View.GONE)
        }
        // Dispatched after the visibility is settled, so listeners see the final state.
        dispatchBannerRefresh()
    }

    /**
     * Registers every KVData key this tetris handles; the observe calls chain, so a null
     * dataCenter skips them all. The banner-show key follows the packup setting: 1 observes the
     * container-show key, 0 the plain key, and other values neither.
     */
    private fun addTo(dataCenter: DataCenter?) {
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        if (viewModel != null && dataCenter != null) {
            // Voice KTV room changes go to InteractAudioConsumer and are disposed along with this
            // tetris.
            viewModel.openVoiceKtvRoom.asObservable()
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(InteractAudioConsumer<Boolean>(this))
        }
        dataCenter?.observe("cmd_interact_player_view_change", this)
            ?.observe("cmd_interact_audio", this)
            ?.observe("cmd_live_radio", this)
            ?.observe("data_media_introduction_showing", this)
            ?.observe("cmd_multi_state_change", this)
            ?.observe("cmd_pk_state_change", this)
            ?.observe("cmd_video_orientation_changed", this)
            ?.observe("data_live_interactive_component_show", this)
            ?.observe("data_promotion_right_card_container_show", this)
        if (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.value == 1) {
            dataCenter?.observe("data_right_bottom_banner_container_show", this)
        }
        if (LiveConfigSettingKeys.LIVE_ENABLE_PACKUP_BANNER.value == 0) {
            dataCenter?.observe("data_right_bottom_banner_show", this)
        }
    }

    /**
     * Handles one KVData by key; null values, empty keys and unknown keys are ignored, and
     * payloads of an unexpected type are dropped by the safe casts.
     */
    override fun onChanged(value: KVData?) {
        if (value == null || TextUtils.isEmpty(value.key)) {
            return
        }
        when (value.key) {
            "cmd_multi_state_change" -> {
                val viewLayout = value.getData<Any?>() as? ViewLayout
                if (viewLayout != null) {
                    val x = viewLayout.x
                    // x of 1 enters PK; x of 2 restores previousState unless the state is already
                    // NORMAL; other values do nothing.
                    if (x == 1) {
                        enterPkState()
                    } else if (x == 2) {
                        if (currentState != BannerState.NORMAL) {
                            currentState = previousState
                        }
                    }
                }
            }
            "cmd_pk_state_change" -> {
                val stateChange = value.getData<Any?>() as? ValuePayload
                if (stateChange != null) {
                    // Same handling as the multi-state key, with type 0 to enter and type 1 to
                    // leave.
                    if (stateChange.type == 0) {
                        enterPkState()
                    } else if (stateChange.type == 1) {
                        if (currentState != BannerState.NORMAL) {
                            currentState = previousState
                        }
                    }
                }
            }
            "cmd_video_orientation_changed" -> {
                val modeState = value.getData<Any?>() as? ModeState
                if (modeState != null) {
                    // An active mode enters PK when the container exists; the screen state is
                    // dispatched with flags false and true either way.
                    if (bottomRightBannerContainer != null && modeState.active) {
                        enterPkState()
                    }
                    dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }
                        ?.let { dispatcher -> LiveUtils.dispatchScreenState(false, true, "CMD_VIDEO_ORIENTATION_CHANGED banner Tetris", dispatcher) }
                }
            }
            "data_right_bottom_banner_show" -> {
                val indexState = value.getData<Any?>() as? IndexState
                // Only index 0 carries this banner's selection.
                if (indexState != null && indexState.index == 0) {
                    bannerSelected = indexState.selected
                    dispatchBannerUpdate()
                }
            }
            "cmd_interact_player_view_change" -> {
                val data = value.getData<Any?>()
                if (data is StateFlags) {
                    // Inverted: an enabled interactive player view makes the banner inactive and
                    // moves it to the top-right corner.
                    playerViewActive = !data.enabled
                    setBannerAlignment(playerViewActive)
                }
            }
            "cmd_interact_audio" -> {
                val interactParam = value.getData<Any?>() as? BoolParam
                interactParam?.let {
                    setRadioInteract(it.enabled)
                }
            }
            "paid_live_paid_info_update" -> {
                // The two checks are independent, so a merge room shows the episode widget even
                // when no ticket is needed.
                if (PaidLiveUtils.needsTicketPurchase(room)) {
                    showInteractiveWidget()
                }
                // 如果是merge的直播间，直接显示
                if (LiveRoomViewModel.getOrCreate(dataCenter)?.isMergeValvoDor == true) {
                    showEpisodeInteractive()
                }
            }
            //处理互动组件容器显隐
            "data_live_interactive_component_show" -> {
                val show = value.getData<Any?>() as? Boolean
                show?.let {
                    // 处理活动以及投屏演唱会容器的显隐
                    if (show) {
                        activityInteractiveContainer?.let { it.setVisibilityVisible() }
                        episodeInteractiveContainer?.let { it.setVisibilityVisible() }
                        bottomRightBannerContainer?.let { it.setVisibilityGone() }
                    } else {
                        bottomRightBannerContainer?.let { it.setVisibilityVisible() }
                    }
                }
            }
            //处理右下卡片容器显隐
            "data_promotion_right_card_container_show" -> {
                val show = value.getData<Any?>() as? Boolean
                show?.let {
                    // The promotion card and the interactive containers share space, so showing
                    // one hides the other.
                    if (show) {
                        activityInteractiveContainer?.let { it.setVisibilityGone() }
                        episodeInteractiveContainer?.let { it.setVisibilityGone() }
                    } else {
                        activityInteractiveContainer?.let { it.setVisibilityVisible() }
                        episodeInteractiveContainer?.let { it.setVisibilityVisible() }
                    }
                }
            }
            "cmd_live_radio" -> {
                val interactParam = value.getData<Any?>() as? BoolParam
                interactParam?.let { switchRadioState(it.enabled, false) }
            }
            "data_right_bottom_banner_container_show" -> {
                val isShow = value.getData<Any?>() as? Boolean
                if (isShow != null) {
                    bannerSelected = isShow
                    dispatchBannerUpdate()
                }
            }
            "data_media_introduction_showing" -> {
                // A null payload counts as not showing. While the introduction shows, the banner
                // is made INVISIBLE and keeps its layout space; with enableBanner 2 it stays as
                // processPackupBannerWidget set it.
                val isShow = value.getData<Boolean>() ?: false
                if (bottomRightBannerContainer != null) {
                    if (room?.mRoomAuthStatus?.enableBanner == 2) {
                        return
                    }
                    setBannerVisible(!isShow)
                }
            }
            else -> {}
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the layout keeps the slot while isAllowed returns
     * false; every call ends with a refresh dispatch.
     */
    fun setBannerVisible(isVisible: Boolean) {
        UIUtils.setViewVisibility(bottomRightBannerContainer, if (isVisible) View.VISIBLE else View.INVISIBLE)
        dispatchBannerRefresh()
    }

    /**
     * Makes the activity container visible, gives it a fixed size and loads the interactive
     * component widget class supplied by IEpisodeInteractiveService.
     */
    fun showInteractiveWidget() {
        activityInteractiveContainer?.let { it.setVisibilityVisible() }
        UIUtils.updateLayout(activityInteractiveContainer, ResUtil.dpToPxInt(130.0f), ResUtil.dpToPxInt(175.0f))
        activityInteractiveContainer?.let {
            val episodeInteractiveService: IEpisodeInteractiveService =
                ServiceLocator.getService(IEpisodeInteractiveService::class.java)
            val widget = episodeInteractiveService.interactiveComponentWidgetClass
            loadWidget(widget, it)
        }
    }

    /**
     * Same steps as showInteractiveWidget, applied to the episode container and the episode widget
     * class.
     */
    fun showEpisodeInteractive() {
        episodeInteractiveContainer?.let { it.setVisibilityVisible() }
        UIUtils.updateLayout(episodeInteractiveContainer, ResUtil.dpToPxInt(130.0f), ResUtil.dpToPxInt(175.0f))

        episodeInteractiveContainer?.let {
            val episodeInteractiveService: IEpisodeInteractiveService =
                ServiceLocator.getService(IEpisodeInteractiveService::class.java)
            val widget = episodeInteractiveService.episodeInteractiveComponentWidgetClass
            loadWidget(widget, it)
        }
    }

    /**
     * Radio mode entered or left from the interact path.
     */
    fun setRadioInteract(isInteract: Boolean) {
        switchRadioState(isInteract, true)
    }

    /**
     * Entering a different mode saves the old state, applies radio margins on a copy of the
     * current params, then sets the large banner size; re-entering the current mode only
     * dispatches. Leaving ignores isInteract and restores previousState: NORMAL reinstalls
     * bannerLayoutParams, and RADIO is rebuilt by resetting to NORMAL and entering RADIO again.
     * Example: NORMAL, enter RADIO, enter RADIO_INTERACT, leave: current is RADIO with previous
     * NORMAL.
     */
    fun switchRadioState(isEnter: Boolean, isInteract: Boolean) {
        if (isEnter) {
            if ((isInteract && currentState == BannerState.RADIO_INTERACT) ||
                (!isInteract && currentState == BannerState.RADIO)
            ) {
                dispatchBannerUpdate()
                return
            }
            previousState = currentState
            currentState = if (isInteract) BannerState.RADIO_INTERACT else BannerState.RADIO
            // The copy keeps the current rules. When the params are not RelativeLayout params, the
            // method returns here with the state already switched and nothing dispatched.
            val layoutParam = RelativeLayout.LayoutParams(bottomRightBannerContainer?.layoutParams as? RelativeLayout.LayoutParams ?: return)

            layoutParam.bottomMargin = if (isInteract) {
                ResUtil.getDimensionInt(R.dimen.garvinia_banner_view_margin_bottom_for_radio_interact)
            } else {
                // When isAnchor(false) is false and the device uses the follow-move-down style,
                // the v2 padding is used; otherwise the default padding.
                if (!dataCenter.isAnchor(false)
                    && DeviceUtils.isFollowMoveDownStyle()
                )
                    ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2)
                else
                    ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
            }
            layoutParam.rightMargin = ResUtil.getDimensionInt(R.dimen.garvinia_banner_view_margin_right_for_radio_interact)

            bottomRightBannerContainer?.let {
                it.layoutParams = layoutParam
            }
            applyLargeBannerSize()

            dispatchBannerUpdate()
        } else {
            // Leaving while already NORMAL changes nothing but still dispatches.
            if (currentState != BannerState.NORMAL) {
                currentState = previousState
                if (currentState == BannerState.NORMAL) {
                    // bannerLayoutParams is the object captured at view creation, so the large
                    // size written next is stored in it for later returns too.
                    bottomRightBannerContainer?.let {
                        it.layoutParams = bannerLayoutParams
                    }
                    applyLargeBannerSize()
                } else if (currentState == BannerState.RADIO) {
                    currentState = BannerState.NORMAL
                    switchRadioState(true, false)
                }
            }
            dispatchBannerUpdate()
        }
    }

    /**
     * Writes the large-banner width and height into the container's existing params and reassigns
     * them so the new size takes effect; does nothing without a container context or with
     * non-RelativeLayout params.
     */
    fun applyLargeBannerSize() {
        if (bottomRightBannerContainer?.context == null) return
        val width = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_large_banner_width)
        val height = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_large_banner_height)
        val layoutParams = bottomRightBannerContainer?.layoutParams as? RelativeLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.width = width
            layoutParams.height = height
            bottomRightBannerContainer?.layoutParams = layoutParams
        }
    }

    /**
     * Looks up the cast-state dispatcher by the DataCenter's hash code and sends the screen state
     * with flags true and false; nothing is sent when dataCenter is null or no dispatcher comes
     * back.
     */
    fun dispatchBannerUpdate() {
        dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }?.let {
            LiveUtils.dispatchScreenState(true, false, "banner Tetris", it)
        }
    }

    /**
     * Same lookup as dispatchBannerUpdate, but with both flags true.
     */
    fun dispatchBannerRefresh() {
        dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }?.let {
            LiveUtils.dispatchScreenState(true, true, "banner Tetris", it)
        }
    }

    /**
     * A repeat entry returns early, so previousState keeps pointing at the state before PK. Only
     * the state changes; the layout is untouched.
     */
    fun enterPkState() {
        if (currentState == BannerState.PK) {
            return
        }
        previousState = currentState
        currentState = BannerState.PK
    }

    /**
     * Builds fresh params that hold only the current width and height, so earlier rules and
     * margins are dropped. Bottom-right uses the default bottom padding, replaced by the v2 value
     * when dataCenter is null or isAnchor(false) is false on a follow-move-down device. Top-right
     * uses the top padding, with the padding_left dimension as its right margin.
     */
    fun setBannerAlignment(isAlignBottomRight: Boolean) {
        val bannerLayoutParams =
            bottomRightBannerContainer?.layoutParams as? RelativeLayout.LayoutParams
        if (bannerLayoutParams != null) {
            val layoutParams = RelativeLayout.LayoutParams(
                bannerLayoutParams.width,
                bannerLayoutParams.height
            )
            if (isAlignBottomRight) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.bottomMargin = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
                if ((dataCenter == null || !dataCenter.isAnchor(false))
                    && DeviceUtils.isFollowMoveDownStyle()
                ) {
                    layoutParams.bottomMargin = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2)
                }
                layoutParams.rightMargin = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_right)
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.topMargin = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_top)
                layoutParams.rightMargin = ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_left)
            }
            bottomRightBannerContainer?.layoutParams = layoutParams
        }
    }

    // visible is currently unused
    fun attachWidgetToVSPlayer(container: View, widgetKey: WidgetKey, visible: Boolean?) {
        // In episode stage two with style two, the bottom margin is 84 dp plus the view model's
        // extraBottomMargin, for example 84 plus 16 gives 100 dp in pixels; otherwise it is the
        // KTV card padding dimension. Only the bottom gets this value, and the other three sides
        // receive -3 as passed.
        var defaultMarginBottom: Int = if (this.liveRoomViewModel?.isEpisodeStageTwo == true
            && this.liveRoomViewModel?.isEpisodeStyleTwo == true
        ) ResUtil.dpToPxInt(layoutOffsetDp) + ResUtil.dpToPxInt(
            this.liveRoomViewModel?.extraBottomMargin ?: 0.0f
        ) else ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_card_padding_bottom)
        UIUtils.updateLayoutMargin(container, -3, -3, -3, defaultMarginBottom)
        if (this.liveRoomViewModel?.isEpisodeStageTwo == true && this.liveRoomViewModel?.isEpisodeStyleTwo == true) {
            // In that mode the container is also handed to the player view control, attached at
            // the bottom. The margin passed is the episode container's bottom margin converted to
            // dp minus extraBottomMargin, not the margin set above; for example, 120 dp minus 20
            // gives 100.
            ServiceLocator.getService(IVSPlayerService::class.java)?.let { ctrl ->
                dataCenter?.let { ctrl.provideVSPlayerViewControlService(it) }?.let { control ->
                    val roomVM = LiveRoomViewModel.getOrCreate(dataCenter)
                    var interactiveContainerMarginBottom = ResUtil.pxToDp((episodeInteractiveContainer?.layoutParams
                            as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat()
                    interactiveContainerMarginBottom = interactiveContainerMarginBottom - (roomVM?.extraBottomMargin
                        ?: 0.0f)
                    control.showWidget(
                        widgetKey,
                        AttachPosition.BOTTOM,
                        DisplayStyle.ATTACH,
                        container,
                        interactiveContainerMarginBottom
                    )
                }
            }
        }
    }

    /**
     * 侧边反馈Banner
     */
    private fun initFeedbackContainer() {
        // Loads the feedback card only when the feature is enabled and the room is valid;
        // otherwise the container is removed from layout with GONE.
        val container = bottomRightFeedbackContainer ?: return
        if (FeedbackExperiments.isFeatureEnabled() && dataCenter != null && dataCenter!!.isRoomValid()) {
            adjustFeedbackContainer(container)
            loadWidget(LightRoomBottomRightCardFeedback::class.java, container)
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Uses the same bottom padding choice as the banner but without the anchor check, so anchors
     * on follow-move-down devices also get the v2 value; the other margins are kept.
     */
    private fun adjustFeedbackContainer(container: FrameLayout) {
        val layoutParams = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.bottomMargin = if (DeviceUtils.isFollowMoveDownStyle()) {
            ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2)
        } else {
            ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
        }
        container.layoutParams = layoutParams
    }

    /**
     * Only ToggleOnEvent is routed to onEvent.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        return listOf(ToggleOnEvent::class.java)
    }

    /**
     * ToggleOnEvent shows or hides the banner through setBannerVisible, which also dispatches a
     * refresh.
     */
    override fun onEvent(event: LayerEvent) {
        when (event) {
            is ToggleOnEvent -> setBannerVisible(event.enabled)
        }
    }

    companion object {
        /**
         * Exposed to Java as a plain static field; this class never reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
