/*
 * Sets up the KTV room's song-access entry view and room card, registering group-entry and startup
 * handlers in shared state and publishing session state, talk strategy and card width to
 * KtvComponent. onCreate binds the access and card views, may show a first guide card, starts
 * network monitoring, and subscribes to link-mic guide messages, live mode changes and theme
 * changes. Later guide cards, from a type 4 message or a switch to mode 2, hide the card and swap
 * in a different card listener. For audiences, two degrade strategies warn about overheating or
 * offer to skip a song while linked. onDestroy resets the card width, restores the PK toolbar
 * button and stops monitoring.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.text.TextUtils
import android.view.View
import app.android.live.base.api.link.model.mode.KtvLinkMode
import app.android.live.base.api.link.monitor.LiveModeMonitor
import app.logging.LogUtils
import app.common.util.ResUtil
import app.android.live.base.core.utils.ToastUtil
import app.android.live.base.core.utils.currentRoom
import app.android.live.base.core.utils.isKtvMode
import app.core.ServiceManager
import app.android.live.impl.arch.observer.LiveObserver
import app.live.config.BusinessDegradeStrategy
import app.ktv.conflict.KtvComponent
import app.android.live.impl.ktv.core.KtvFeatureGate
import app.android.live.impl.ktv.core.KtvRoomViewModelFactory
import app.ktv.conflict.KtvViewModelFactory
import app.android.live.impl.ktv.core.shared.KtvSharedState
import app.android.live.impl.ktv.core.state.KtvSessionState
import app.android.live.impl.ktv.core.utils.KtvRoomLogger
import app.android.live.impl.ktv.core.utils.KtvRoomUtils
import app.android.live.impl.ktv.room.strategy.KtvTalkStrategy
import app.android.live.impl.ktv.room.strategy.KtvTalkStrategyImpl
import app.android.live.impl.ktv.room.view.card.AnchorThemeObserver
import app.android.live.impl.ktv.room.view.card.AudienceThemeObserver
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.CardListener
import app.android.live.impl.ktv.room.view.card.DialogStateObserver
import app.android.live.impl.ktv.room.view.card.DismissDialogListener
import app.android.live.impl.ktv.room.view.card.KtvAnchorGroupEntryAction
import app.android.live.impl.ktv.room.view.card.KtvAudienceGroupEntryAction
import app.android.live.impl.ktv.room.view.card.KtvGroupEntryAction
import app.android.live.impl.ktv.room.view.card.KtvStartupAction
import app.android.live.impl.ktv.room.view.card.LinkGuideCardListener
import app.android.live.impl.ktv.room.view.card.RoomDialogAction
import app.android.live.impl.ktv.room.view.card.SkipSongConfirmListener
import app.android.live.impl.ktv.room.view.card.WatchGuideCardListener
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.live.message.SytaToGuideMessage
import app.android.live.impl.network.NetworkMonitor
import app.lifecycle.room.RoomContext
import app.live.broadcast.toolbar.ToolbarManager2
import app.android.live.impl.ui.LiveDialog
import app.android.live.impl.widget.WidgetViewModelProviders
import message.type.MessageType
import com.bytedance.live.datacontext.DataContexts
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.ss.android.common.util.NetworkUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import org.json.JSONObject
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Widget lifecycle hooks drive everything here; accessView and cardView are looked up from the
 * layout in onCreate and stay null if the ids are absent.
 */
class KtvRoomCardWidget : BaseKtvAccessWidget() {
    var accessView: KtvRoomCardAccessView? = null
    var cardView: KtvRoomCardView? = null

    /**
     * The same instance is returned from getKtvBizContext and published into KtvComponent's
     * talkStrategy during onCreate.
     */
    val talkStrategy: KtvTalkStrategy = KtvTalkStrategyImpl()

    override fun getKtvBizContext() = talkStrategy

    override fun getLayoutId(): Int = R.layout.garvinia_layout_ktv_room_card_widget

    /**
     * Registered with the context in onCreate and unregistered in onDestroy, so network callbacks
     * only arrive between those two calls.
     */
    val networkMonitor = NetworkMonitor()

    // 网络类型变化时通知弹窗 ViewModel
    val networkListener = NetworkMonitor.Listener { status ->
        val listener = KtvComponent.getInstance()
        // Without a KtvComponent instance the change is dropped: no view model is notified and no
        // event is posted.
        if (listener != null) {
            WidgetViewModelProviders.of(this, KtvViewModelFactory(dataCenter))[KtvRoomDialogViewModel::class.java].apply {
                // Any status other than WIFI, including no connection, is reported as a mobile
                // connection.
                if (status == NetworkUtils.h.WIFI) {
                    onWifiConnected()
                } else {
                    onMobileConnected()
                }
            }
            // After the dialog view model is updated, a bare Any is posted as a change signal for
            // other observers.
            listener.networkChangeEvent().post(Any())
        }
    }

    /**
     * byKey may yield null, so the field is nullable; the degrade handler is attached only when a
     * strategy exists.
     */
    val linkWarningStrategy = BusinessDegradeStrategy.byKey("ktv_sytato_warning")?.apply {
        onDegrade(KtvRoomCardWidgetLinkWarning.INSTANCE)
    }
    val singingAlertStrategy = BusinessDegradeStrategy.byKey("ktv_singing_alert")?.apply {
        onDegrade(SingingAlertListener())
    }

    /**
     * Degrade handler whose two arguments are ignored; it toasts only when the audience link
     * engine is on and KtvComponent reports not singing.
     */
    class KtvRoomCardWidgetLinkWarning : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {

        override fun invoke(p1: Int, p2: Boolean) {
            if (!ServiceManager.getService(IInteractService::class.java).isAudienceLinkEngineOn()) return
            val tmpListener = KtvComponent.getInstance()
            if (tmpListener != null) {
                val connecting = tmpListener.isSinging()
                // A null LiveData value shows nothing; only an explicit false shows the toast.
                if (connecting != null && connecting.value == false) {
                    ToastUtil.show("检测到发热严重，建议稍后再尝试连线")
                }
            }
        }

        companion object {
            @JvmField
            val INSTANCE = KtvRoomCardWidgetLinkWarning()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The startup action is queued only while the feature gate is open.
        if (KtvFeatureGate.isOpen()) {
            (KtvSharedState.instance()?.startupTasks())?.add(KtvStartupAction.INSTANCE)
        }
        // True for every audience member, and for an anchor only when the group setting is 1; a
        // null setting counts as 0.
        val isRoomIdAnchorMEId = (LiveSettingKeys.LIVE_ENABLE_KTV_GROUP.value ?: 0) == 1 || !KtvRoomUtils.isAnchor()
        if (isRoomIdAnchorMEId) {
            (KtvSharedState.instance()?.entryHandlers())?.add(KtvGroupEntryAction(this))
        }
        // Anchors get the anchor group action only when the setting is 1; audiences get the
        // audience action unless the anchor AB map says otherwise.
        if (KtvRoomUtils.isAnchor()) {
            if ((LiveSettingKeys.LIVE_ENABLE_KTV_GROUP.value ?: 0) == 1) {
                (KtvSharedState.instance()?.entryHandlers())?.add(KtvAnchorGroupEntryAction(this))
            }
        } else {
            val device = RoomContext.getShared()
            val roomLiveData = device?.room()?.value
            val anchorAbMap = roomLiveData?.anchorAbMap
            val anchorId = if (device != null && roomLiveData != null && anchorAbMap != null) {
                anchorAbMap["live_ktv_group"]
            } else null
            // A missing room, AB map or "live_ktv_group" key gives null, which is not "1", so the
            // audience handler is still added; only the exact string "1" skips it.
            if (anchorId != "1") {
                (KtvSharedState.instance()?.entryHandlers())?.add(KtvAudienceGroupEntryAction(this))
            }
        }

        // Hides the PK button in KTV mode; onDestroy shows it again unless the current room is an
        // audio room.
        if (dataCenter.isKtvMode()) {
            ToolbarManager2.getInstance().hide(ToolbarButton.PK.extended())
        }

        val viewModel = roomViewModel
        val listener = KtvComponent.getInstance()
        // The dialog view model is loaded and observed only when both the room view model and
        // KtvComponent exist.
        if (viewModel != null && listener != null) {
            WidgetViewModelProviders.of(this, KtvRoomViewModelFactory(dataCenter, viewModel))[KtvRoomDialogViewModel::class.java].apply {
                loadData()
                // The observer is tied to this widget's lifecycle, so dialog show events stop when
                // the widget is destroyed.
                dialogShowEvent?.observe(this@KtvRoomCardWidget, DialogStateObserver(this, this@KtvRoomCardWidget))
            }
        }

        networkMonitor.register(context)
        networkMonitor.addListener(networkListener)

        KtvComponent.getInstance()?.let {
            // Each creation replaces any earlier session state with a fresh KtvSessionState.
            it.sessionState()?.value = KtvSessionState()
        }

        KtvComponent.getInstance()?.let {
            it.talkStrategy()?.value = talkStrategy
        }

        KtvComponent.getInstance()?.let {
            it.currentRoomViewModel()?.value?.forceSetOpenCv()
        }

        if (dataCenter.isKtvMode()) {
            ToolbarManager2.getInstance().hide(ToolbarButton.PK.extended())
        }

        // The whole container is hidden when the upper-access select-song setting is on, though
        // the views below are still bound.
        containerView?.visibility = if (LiveSettingKeys.LIVE_KTV_UPPER_ACCESS_SELECT_SONG.value) View.GONE else View.VISIBLE
        accessView = contentView?.findViewById(R.id.ktv_room_access)
        cardView = contentView?.findViewById(R.id.ktv_room_card)

        // All card and access binding needs the room view model; when it is null both views stay
        // unbound.
        roomViewModel?.let { viewModel ->
            accessView?.let { view ->
                view.setRoomDialogAction(
                    RoomDialogAction(this)
                )
                view.bindData()
            }
            cardView?.setListener(CardListener(this))
            cardView?.bindData(viewModel)
            cardView?.apply {
                var guideShown = false
                val cardViewModel = this.viewModel
                // The first guide card needs a card view model that is not guide-blocked; showing
                // it hides the card and sets isAnimating, which later makes
                // startAudienceLinkReminder bail out.
                if (cardViewModel != null && !cardViewModel.isGuideBlocked() && shouldShowFirstGuideCard()) {
                    val hintView = findCachedView(R.id.card_hint_container) as KtvRoomCardHintView
                    hintView.setCustomImage(LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE.value?.imageUrl)
                    val customType = LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE.value?.logType
                    // Example: no custom type, not from the detail music guide, relevantSongId 123
                    // gives "song_guide_card_from_bar"; relevantSongId 0 or null gives
                    // "first_guide_card".
                    val relevantSongId = KtvSharedState.instance()?.relevantSongId()?.value
                    // 未配置自定义类型时按进入来源选择埋点类型
                    val logType: String = if (!TextUtils.isEmpty(customType)) {
                        // TextUtils.isEmpty treats null as empty, so the non-null assertion cannot
                        // fail here.
                        customType!!
                    } else if (RoomContext.getShared()?.fromDetailMusicGuide()?.value == true) {
                        "from_detail_pop_music_guide"
                    } else if (relevantSongId != null && relevantSongId != 0L) {
                        "song_guide_card_from_bar"
                    } else {
                        "first_guide_card"
                    }
                    KtvRoomLogger.logGuideCardShow(this.viewModel?.dataCenter, logType)
                    setCardVisible(false, true)
                    isAnimating = true
                    guideShown = true
                }
                // Only when no guide was shown does the card publish its icon width and tell the
                // access view the card is visible.
                if (!guideShown) {
                    KtvComponent.getInstance()?.roomCardWidth()?.update(ResUtil.getDimensionPixelSize(R.dimen.garvinia_ktv_room_card_icon_width))
                    accessView?.setCardShown(true)
                }
            }
        }
        // Registers this widget for LINK_MIC_GUIDE_MESSAGE; matching messages reach onMessage
        // below.
        roomViewModel?.dataCenter?.get("data_message_manager", null as IMessageManager?)?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
        val showGuide: Boolean
        // KTV mode watches the broadcast theme manager with the anchor observer; otherwise the
        // audience theme manager is used, each only if the theme config enables that side.
        if (dataCenter.isKtvMode()) {
            showGuide =
                LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.isAnchorEnabled()
            if (showGuide) {
                ServiceManager.getService(IBroadcastService::class.java).voiceLiveThemeManager()
                    .observeTheme(this, AnchorThemeObserver(this), 1)
            }
        } else {
            showGuide =
                LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.isAudienceEnabled()
            if (showGuide) {
                ServiceManager.getService(ILiveSDKService::class.java).audienceThemeManager
                    .observeTheme(this, AudienceThemeObserver(this), 1)
            }
        }
        // changeListener comes from the lazy holder, so the same observer instance is later
        // removed in onDestroy.
        LiveModeMonitor.instance().addObserver(changeListener)

        val liveRoomViewModel = liveRoomViewModel
        val entrySubSource = liveRoomViewModel?.ktvEntrySource()?.value
        // A non-empty KTV entry source opens the room dialog from the "bottom" position right away
        // without waiting for user action.
        if (!TextUtils.isEmpty(entrySubSource)) {
            showKtvRoomDialog("bottom", false)
        }

        // Degrade strategies are registered only for audiences, matching the anchor checks inside
        // the handlers.
        if (!KtvRoomUtils.isAnchor()) {
            ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(linkWarningStrategy)
            ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(singingAlertStrategy)
        }
    }

    override fun onDestroy() {
        // Resets the published card width to 0 so other components stop reserving room for the
        // card.
        KtvComponent.getInstance()?.roomCardWidth()?.update(0)
        containerView?.visibility = View.GONE
        networkMonitor.removeListener(networkListener)
        networkMonitor.unregister()

        if (dataCenter.isKtvMode()) {
            if (dataCenter.currentRoom().isLiveTypeAudio) {
                LogUtils.info("garvinia_link", "intercept show pk toolbar when unload ktv")
            } else {
                ToolbarManager2.getInstance().show(ToolbarButton.PK.extended())
            }
        }

        // A no-op action replaces the widget-backed one so the access view cannot call back into
        // this widget after destroy.
        accessView?.setRoomDialogAction(
            KtvRoomCardWidgetEmptyAction.instance
        )
        cardView?.setListener(null)
        LiveModeMonitor.instance().removeObserver(changeListener)
        super.onDestroy()
    }

    /**
     * Zero-argument no-op used only as the access view's action after destroy.
     */
    class KtvRoomCardWidgetEmptyAction : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
        }

        companion object {
            @JvmField
            val instance = KtvRoomCardWidgetEmptyAction()
        }
    }

    override fun onMessage(message: IMessage?) {
        if (message is SytaToGuideMessage) {
            // Only guide type 4 starts the reminder; every other SytaToGuideMessage is ignored.
            if (message.guideType == 4L) {
                startAudienceLinkReminder()
            }
        }
    }

    /**
     * Shows the watch guide only when the card exists, is not guide-blocked, is not animating and
     * has no pending hide.
     */
    private fun startAudienceLinkReminder() {
        val cardViewData = cardView ?: return
        val cardViewModel = cardViewData.viewModel
        if (cardViewModel != null && !cardViewModel.isGuideBlocked() &&
            !cardViewData.isAnimating && !cardViewData.hasPendingHide
        ) {
            (cardViewData.findCachedView(R.id.card_hint_container) as KtvRoomCardHintView).updateGuideHint()
            // Setting hasPendingHide makes repeated type 4 messages skip the reminder until
            // something clears it.
            cardViewData.hasPendingHide = true
            KtvRoomLogger.logGuideCardShow(cardViewData.viewModel?.dataCenter, "watch_guide_card")
            cardViewData.setCardVisible(false, true)
        } else {
            // On early return the listener is left unchanged; the swap below happens only after
            // the hint is shown.
            return
        }
        accessView?.setCardShown(false)
        cardView?.setListener(WatchGuideCardListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Interaction is enabled on resume and disabled in onStop, so it stays enabled while
        // paused but still visible.
        KtvComponent.getInstance()?.currentRoomViewModel()?.value?.enableInteract()
    }

    override fun onStop() {
        super.onStop()
        KtvComponent.getInstance()?.currentRoomViewModel()?.value?.disableInteract()
    }

    /**
     * The observer is built once, on first read of changeListener; Kotlin's default lazy is
     * synchronized.
     */
    val changeHandlerLazy: Lazy<LiveObserver<Int>> = lazy(
        ChangeHandlerFactory()
    )

    private inner class ChangeHandlerFactory : Lambda<LiveObserver<Int>>(0), Function0<LiveObserver<Int>> {
        override fun invoke(): LiveObserver<Int> {
            return object : LiveObserver<Int> {
                override fun onChanged(it: Int?) {
                    // Runs on every live mode change and swaps the card listener only when the
                    // helper reports a shown guide and no selected songs.
                    if (shouldShowFirstGuideCard4Theme(it)) {
                        onLinkGuideCardShown()
                    }
                }
            }
        }
    }

    val changeListener: LiveObserver<Int>
        get() = changeHandlerLazy.value

    // 观众端模式切换为 2 时展示连线引导卡片，返回是否已展示且当前没有已点歌曲
    private fun shouldShowFirstGuideCard4Theme(mode: Int?): Boolean {
        // Returns false for a null mode, any mode other than 2, or KTV mode.
        if (mode == null || 2 != mode || dataCenter.isKtvMode()) {
            return false
        }
        val view = cardView ?: return false
        val cardViewModel = view.viewModel
        val shown: Boolean
        // linkGuideShown makes the hint appear at most once per card view.
        if (cardViewModel != null && !cardViewModel.isGuideBlocked() && !view.linkGuideShown) {
            (view.findCachedView(R.id.card_hint_container) as KtvRoomCardHintView).showHint()
            view.linkGuideShown = true
            view.setCardVisible(false, true)
            // The log type follows the link mode; any other mode logs nothing but still counts as
            // shown.
            if (view.viewModel?.linkMode() == KtvLinkMode.MATCH.value) {
                KtvRoomLogger.logGuideCardShow(view.viewModel?.dataCenter, "match_guide_card")
            } else if (view.viewModel?.linkMode() == KtvLinkMode.NORMAL.value) {
                KtvRoomLogger.logGuideCardShow(view.viewModel?.dataCenter, "link_guide_card")
            } else if (view.viewModel?.linkMode() == KtvLinkMode.SONG.value) {
                KtvRoomLogger.logGuideCardShow(view.viewModel?.dataCenter, "link_guide_card")
            }
            shown = true
        } else {
            shown = false
        }
        if (!shown) {
            return false
        }
        // Example: hint shown and the selected list is null or empty gives true; with one selected
        // song it gives false, so the hint stays but the listener is not swapped.
        val songs = KtvComponent.getInstance()?.selectedSongList()?.value
        return songs == null || songs.isEmpty()
    }

    private fun onLinkGuideCardShown() {
        accessView?.setCardShown(false)
        cardView?.setListener(LinkGuideCardListener(this))
    }

    /**
     * Inner class so it can reach roomViewModel; its two arguments are ignored and it acts only
     * for a linked audience while singing.
     */
    inner class SingingAlertListener : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
        override fun invoke(camera: Int, mic: Boolean) {
            if (!ServiceManager.getService(IInteractService::class.java).isAudienceLinkEngineOn()) return
            if (KtvRoomUtils.isAnchor()) {
                return
            }

            val authManager = DataContexts.sharedBy(RoomContext::class.java) as? RoomContext
            val currentRoom = authManager?.room()?.value
            // Requires an explicit true; a null room view model or unknown link state returns
            // early.
            if (roomViewModel?.isAudienceLinked() != true) {
                return
            }
            val tmpListener = KtvComponent.getInstance()
            if (tmpListener != null) {
                val connecting = tmpListener.isSinging()
                if (connecting != null && connecting.value == true) {
                    val log = JSONObject().apply {
                        put("key", "ktv_singing_alert")
                        KtvComponent.getInstance()?.selectedMusic()?.value?.let {
                            // music_id falls back to 0 when the music or its id is null; the key
                            // is omitted when no song is selected.
                            put("music_id", it.music()?.id ?: 0L)
                        }
                    }
                    roomViewModel?.let {
                        // A missing room reports room id 0 together with the JSON payload.
                        it.requestDegradeAlert(currentRoom?.roomId ?: 0L, log.toString())
                    }

                    alertWhenInKtvLink()
                }
            }
        }
    }

    private fun alertWhenInKtvLink() {
        // Cancelable dialog: button 0 confirms through SkipSongConfirmListener, button 1 only
        // dismisses.
        LiveDialog.Builder(context, 4).apply {
            params.cancelable = true
            params.message = "检测到你卡顿严重，是否先切歌稍后再试？"
            setButton(0, "确定", SkipSongConfirmListener(this@KtvRoomCardWidget))
                .setButton(1, "取消", DismissDialogListener.INSTANCE).show()
        }
    }
}
