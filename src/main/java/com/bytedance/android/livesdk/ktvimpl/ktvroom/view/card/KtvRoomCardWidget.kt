/*
 * Drives the KTV room card area: an access entry view and a card view, plus guide hints that pop
 * up on the card. onCreate fills shared KtvComponent slots and offers view model providers, then
 * binds both views and registers network, message, theme and link-player listeners; non-anchors
 * also get two degrade callbacks. A guide hint can come from creation, a type-4 guide message or
 * link mode 2. Showing one hides the access card and gives the card view a guide-specific
 * callback. onDestroy removes the network, message and link-player listeners, so it must follow
 * onCreate on the same instance.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.text.TextUtils
import android.view.View
import app.live.config3.ApplyType
import app.live.player.state2.LinkPlayerState
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.room
import app.core.ServiceManager
import app.link.state.ChangeListener
import app.live.config.BusinessDegradeStrategy
import app.ktv.config.AudioTalkProxy
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.KtvViewModelFactory2
import app.ktv.conflict.KtvViewModelFactory
import ktv.viewmodel.KtvViewModel
import app.ktv.music.stats.KtvLogger
import app.live.interact.talk.TalkStrategy
import app.live.interact.talk.KtvTalkStrategyImpl
import app.ktv.room.card.CardAccessChangeObserver
import app.ktv.room.card.CardAccessUpdateObserver
import app.ktv.room.card.KtvRoomCardCallback
import app.ktv.room.card.WifiSongListObserver
import app.gift.message3.DismissDialogListener
import app.ktv.room.card.CardWidgetViewModelProviderAlt
import app.ktv.room.card.CardWidgetViewModelProviderBackup
import app.ktv.room.card.CardWidgetViewModelProvider
import app.ktv.room.card.KtvRoomModelProvider
import app.ktv.room.card.MatchGuideActionCallback
import app.ktv.room.card.CardNormalStateAction
import app.ktv.room.card.SkipSongConfirmListener
import app.ktv.room.card.WatchGuideActionCallback
import app.ktv.challenge.view.KtvRoomPresenter
import com.bytedance.android.livesdk.ktvimpl.ktvroom.core.KtvRoomStateMachine
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.live.message.SytaToGuideMessage
import app.ui.util.NetworkChangeReceiver
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.ui2.CommonDialog
import app.live.ui.UiViewModelFactory
import message.type.MessageType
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

class KtvRoomCardWidget : BaseKtvAccessWidget() {
    var accessView: KtvRoomCardAccessView? = null
    var cardView: KtvRoomCardView? = null

    /**
     * The same instance is returned by getKtvBizContext and published into ktvRoomDataProvider in
     * onCreate, so both readers share one strategy object.
     */
    val talkStrategy: TalkStrategy = KtvTalkStrategyImpl()

    override fun getKtvBizContext() = talkStrategy

    override fun getLayoutId(): Int = R.layout.garvinia_layout_ktv_room_card_widget

    /**
     * Registered with the context in onCreate and unregistered in onDestroy; the listener below is
     * attached and detached between those two calls.
     */
    val networkMonitor = NetworkChangeReceiver()

    // 网络类型变化时通知弹窗 ViewModel
    val networkListener = NetworkChangeReceiver.NetworkChangeListener { status ->
        val listener = KtvComponent.getInstance()
        // With no KtvComponent instance the change is dropped entirely: neither the dialog view
        // model nor networkChangeEvent hears about it.
        if (listener != null) {
            UiViewModelFactory.createViewModel(this, KtvViewModelFactory(dataCenter))[KtvRoomDialogViewModel::class.java].apply {
                // Only WIFI counts as Wi-Fi; every other status, including types that are neither
                // Wi-Fi nor cellular, goes to onMobileConnected.
                if (status == NetworkUtils.NetworkType.WIFI) {
                    onWifiConnected()
                } else {
                    onMobileConnected()
                }
            }
            listener.networkChangeEvent.send(Any())
        }
    }

    /**
     * create can return null, in which case no callback is set and a null strategy is passed to
     * addBusinessDegradeStrategy for non-anchors in onCreate.
     */
    val linkWarningStrategy = BusinessDegradeStrategy.create("ktv_sytato_warning")?.apply {
        setCallback(KtvRoomCardWidgetLinkWarning.INSTANCE)
    }
    val singingAlertStrategy = BusinessDegradeStrategy.create("ktv_singing_alert")?.apply {
        setCallback(SingingAlertListener())
    }

    /**
     * Callback for linkWarningStrategy that ignores both arguments. It toasts the overheating
     * warning only when the audience link engine is on and currentUserIsSinger holds exactly
     * false; a null value shows nothing.
     */
    class KtvRoomCardWidgetLinkWarning : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {

        override fun invoke(p1: Int, p2: Boolean) {
            if (!ServiceManager.getService(IInteractService::class.java).isAudienceLinkEngineOn()) return
            val tmpListener = KtvComponent.getInstance()
            if (tmpListener != null) {
                val connecting = tmpListener.currentUserIsSinger
                if (connecting != null && connecting.value == false) {
                    ToastUtils.showToast("检测到发热严重，建议稍后再尝试连线")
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
        if (KtvFeatures.isPreviewSongsAllowed) {
            KtvViewModel.getInstance()?.previewViewModel?.computeIfEmpty(KtvRoomModelProvider)
        }
        // True for every audience member, and for an anchor only when the group setting is 1; a
        // null setting counts as 0. Example: anchor with setting 0 gives false, so the general
        // provider is skipped.
        val isRoomIdAnchorMEId = (LiveSettingKeys.LIVE_ENABLE_KTV_GROUP.value ?: 0) == 1 || !dataCenter.isAnchor()
        if (isRoomIdAnchorMEId) {
            KtvViewModel.getInstance()?.ktvGroupViewModel?.computeIfEmpty(CardWidgetViewModelProvider(this))
        }
        // Providers are offered in sequence. An anchor with the setting at 1 offers both the
        // general and the Alt provider; an audience member offers the general one and, unless the
        // anchor's flag is "1", the Backup one.
        if (dataCenter.isAnchor()) {
            if ((LiveSettingKeys.LIVE_ENABLE_KTV_GROUP.value ?: 0) == 1) {
                KtvViewModel.getInstance()?.ktvGroupViewModel?.computeIfEmpty(CardWidgetViewModelProviderAlt(this))
            }
        } else {
            val device = LiveRoomViewModel.getOrCreate()
            val roomLiveData = device?.currentRoom?.value
            val anchorAbMap = roomLiveData?.anchorAbMap
            // anchorId is null whenever the room view model, current room or AB map is missing,
            // and null is not "1". So a room that hasn't loaded still offers the Backup provider.
            val anchorId = if (device != null && roomLiveData != null && anchorAbMap != null) {
                anchorAbMap["live_ktv_group"]
            } else null
            if (anchorId != "1") {
                KtvViewModel.getInstance()?.ktvGroupViewModel?.computeIfEmpty(CardWidgetViewModelProviderBackup(this))
            }
        }

        // The PK toolbar button stays hidden while in a KTV room; onDestroy shows it again except
        // in audio-type rooms.
        if (KtvComponent.isInKtvRoom()) {
            ToolbarManager2.getInstance().hide(ToolbarButton.PK.extended())
        }

        val viewModel = roomViewModel
        val listener = KtvComponent.getInstance()
        // The dialog view model is built only when both the room view model and KtvComponent
        // exist. It syncs tab music first, then observes the list with the widget as lifecycle
        // owner.
        if (viewModel != null && listener != null) {
            UiViewModelFactory.createViewModel(this, KtvViewModelFactory2(dataCenter, viewModel))[KtvRoomDialogViewModel::class.java].apply {
                syncTabMusic(true, null)
                eachKtvTabMusicList.observe(this@KtvRoomCardWidget, WifiSongListObserver(this, this@KtvRoomCardWidget))
            }
        }

        networkMonitor.register(context)
        networkMonitor.addListener(networkListener)

        KtvComponent.getInstance()?.let {
            // A fresh state machine replaces whatever the shared slot held, so each creation
            // starts the room state anew.
            it.ktvRoomState.value = KtvRoomStateMachine()
        }

        KtvComponent.getInstance()?.let {
            it.ktvRoomDataProvider.value = talkStrategy
        }
        KtvComponent.getInstance()?.ktvRoomStrategy?.value = AudioTalkProxy()

        // The as? cast skips forceSetOpenCv when the slot is null or holds some other type.
        KtvComponent.getInstance()?.let {
            (it.ktvRoomWidgetViewModel2.value as? KtvRoomPresenter)?.forceSetOpenCv()
        }

        if (KtvComponent.isInKtvRoom()) {
            ToolbarManager2.getInstance().hide(ToolbarButton.PK.extended())
        }

        // When the upper-access song-selection setting is true the whole container is hidden,
        // though the views below are still looked up and bound.
        containerView?.visibility = if (LiveSettingKeys.LIVE_KTV_UPPER_ACCESS_SELECT_SONG.value) View.GONE else View.VISIBLE
        accessView = contentView?.findViewById(R.id.ktv_room_access)
        cardView = contentView?.findViewById(R.id.ktv_room_card)

        // Views are bound only with a room view model; without one neither view gets an action,
        // callback or data.
        roomViewModel?.let { viewModel ->
            accessView?.let { view ->
                view.setRoomDialogAction(
                    CardNormalStateAction(this)
                )
                view.bindData()
            }
            cardView?.listener = KtvRoomCardCallback(this)
            cardView?.bindData(viewModel)
            cardView?.apply {
                var guideShown = false
                val cardViewModel = this.viewModel
                // The first guide needs a card view model, no guide block and
                // shouldShowFirstGuideCard. Otherwise the plain branch below reports the icon
                // width and marks the access card shown.
                if (cardViewModel != null && !cardViewModel.isGuideBlocked() && shouldShowFirstGuideCard()) {
                    val hintView = findCachedView(R.id.card_hint_container) as KtvRoomCardHintView
                    hintView.updateActivityHint(LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE.value?.imageUrl)
                    val customType = LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE.value?.logType
                    // A song id of 0 is treated like null, so it falls through to
                    // "first_guide_card" unless the user came from the music detail page.
                    val relevantSongId = KtvViewModel.getInstance()?.relevantLiveSongId?.value
                    // 未配置自定义类型时按进入来源选择埋点类型
                    val logType: String = if (!TextUtils.isEmpty(customType)) {
                        customType!!
                    } else if (InteractionViewModel.getOrCreate(dataCenter)?.relevantLiveFromMusicDetailPage?.value == true) {
                        "from_detail_pop_music_guide"
                    } else if (relevantSongId != null && relevantSongId != 0L) {
                        "song_guide_card_from_bar"
                    } else {
                        "first_guide_card"
                    }
                    KtvLogger.reportGuideCard(this.viewModel?.dataCenter, logType)
                    // isAnimating set here also makes startAudienceLinkReminder refuse a type-4
                    // guide while this first guide is running.
                    setCardVisible(false, true)
                    isAnimating = true
                    guideShown = true
                }
                if (!guideShown) {
                    // Announces the collapsed card width to KtvComponent listeners; onDestroy
                    // sends 0 for the same event.
                    KtvComponent.getInstance()?.ktvCardViewSizeChanged2?.send(ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_card_icon_width))
                    accessView?.setCardShown(true)
                }
            }
        }
        // The widget receives LINK_MIC_GUIDE_MESSAGE through onMessage and is removed from the
        // same message manager in onDestroy.
        roomViewModel?.dataCenter?.get("data_message_manager", null as IMessageManager?)?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
        val showGuide: Boolean
        // Both branches read the same theme setting. Inside a KTV room the broadcast service's
        // theme manager gets CardAccessChangeObserver; elsewhere the audience theme manager gets
        // CardAccessUpdateObserver.
        if (KtvComponent.isInKtvRoom()) {
            showGuide =
                LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.isEnabled()
            if (showGuide) {
                ServiceManager.getService(IBroadcastService::class.java).voiceLiveThemeManager()
                    .observeTheme(this, CardAccessChangeObserver(this), 1)
            }
        } else {
            showGuide =
                LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.isEnabled()
            if (showGuide) {
                ServiceManager.getService(ILiveSDKService::class.java).audienceThemeManager
                    .observeTheme(this, CardAccessUpdateObserver(this), 1)
            }
        }
        // The first read of changeListener builds the lazy listener; onDestroy reads the same
        // cached instance, so the removal matches this registration.
        LinkPlayerState.inst().addObserver(changeListener)

        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        val entrySubSource = liveRoomViewModel?.ktvEnterShowOrderPanel?.value
        // Any non-empty entry sub-source opens the order panel from "bottom" right away.
        if (!TextUtils.isEmpty(entrySubSource)) {
            showKtvRoomOrAdjustDialog("bottom", false)
        }

        if (!dataCenter.isAnchor()) {
            ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(linkWarningStrategy)
            ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(singingAlertStrategy)
        }
    }

    override fun onDestroy() {
        // Reports a zero card width before hiding the container, so listeners that sized around
        // the card can reclaim the space.
        KtvComponent.getInstance()?.ktvCardViewSizeChanged2?.send(0)
        containerView?.visibility = View.GONE
        networkMonitor.removeListener(networkListener)
        networkMonitor.unregister()

        if (KtvComponent.isInKtvRoom()) {
            // Audio-type rooms keep the PK button hidden and only log the skip.
            if (dataCenter.room().isLiveTypeAudio) {
                LogUtils.info("garvinia_link", "intercept show pk toolbar when unload ktv")
            } else {
                ToolbarManager2.getInstance().show(ToolbarButton.PK.extended())
            }
        }

        // The no-op action replaces CardNormalStateAction, so later access-view taps run nothing
        // once the widget is destroyed.
        accessView?.setRoomDialogAction(
            KtvRoomCardWidgetEmptyAction.instance
        )
        cardView?.listener = null
        roomViewModel?.dataCenter?.get("data_message_manager", null as IMessageManager?)?.removeMessageListener(this)
        LinkPlayerState.inst().removeObserver(changeListener)
        // super.onDestroy runs last because the cleanup above still reads dataCenter and
        // roomViewModel.
        super.onDestroy()
    }

    /**
     * Shared no-op action with no state, so one instance serves every destroyed widget.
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
            if (message.guidelineType == 4L) {
                startAudienceLinkReminder()
            }
        }
    }

    private fun startAudienceLinkReminder() {
        // Refuses to start without a card view model, while the guide is blocked, during the
        // first-guide animation, or when a hide is already pending. Setting hasPendingHide makes a
        // second type-4 message a no-op until that flag is cleared.
        val cardViewData = cardView ?: return
        val cardViewModel = cardViewData.viewModel
        if (cardViewModel != null && !cardViewModel.isGuideBlocked() &&
            !cardViewData.isAnimating && !cardViewData.hasPendingHide
        ) {
            (cardViewData.findCachedView(R.id.card_hint_container) as KtvRoomCardHintView).updateActivityHint()
            cardViewData.hasPendingHide = true
            KtvLogger.reportGuideCard(cardViewData.viewModel?.dataCenter, "watch_guide_card")
            cardViewData.setCardVisible(false, true)
        } else {
            return
        }
        // After a hint is shown the access card is marked not shown and card taps go to
        // WatchGuideActionCallback; the else branch returns before reaching here.
        accessView?.setCardShown(false)
        cardView?.listener = WatchGuideActionCallback(this)
    }

    override fun onResume() {
        super.onResume()
        (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.setPanelEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.setPanelEnabled(false)
    }

    /**
     * The factory is an inner class, so the listener it builds reads this widget's cardView each
     * time the link-player mode changes.
     */
    val changeHandlerLazy: Lazy<ChangeListener<Int>> = lazy(
        ChangeHandlerFactory()
    )

    private inner class ChangeHandlerFactory : Lambda<ChangeListener<Int>>(0), Function0<ChangeListener<Int>> {
        override fun invoke(): ChangeListener<Int> {
            return object : ChangeListener<Int> {
                override fun onChanged(it: Int?) {
                    if (shouldShowFirstGuideCard4Theme(it)) {
                        onLinkGuideCardShown()
                    }
                }
            }
        }
    }

    val changeListener: ChangeListener<Int>
        get() = changeHandlerLazy.value

    // 观众端模式切换为 2 时展示连线引导卡片，返回是否已展示且当前没有已点歌曲
    private fun shouldShowFirstGuideCard4Theme(mode: Int?): Boolean {
        // Null, any mode other than 2, or being inside a KTV room returns false before the card is
        // touched.
        if (mode == null || 2 != mode || KtvComponent.isInKtvRoom()) {
            return false
        }
        val view = cardView ?: return false
        val cardViewModel = view.viewModel
        val shown: Boolean
        // linkGuideShown limits this hint to once per card view. Only MATCH and NORMAL ranks log a
        // guide type; any other rank still shows the hint without a report.
        if (cardViewModel != null && !cardViewModel.isGuideBlocked() && !view.linkGuideShown) {
            (view.findCachedView(R.id.card_hint_container) as KtvRoomCardHintView).updateActivityHint()
            view.linkGuideShown = true
            view.setCardVisible(false, true)
            if (view.viewModel?.onlineUserRank == ApplyType.MATCH.value) {
                KtvLogger.reportGuideCard(view.viewModel?.dataCenter, "match_guide_card")
            } else if (view.viewModel?.onlineUserRank == ApplyType.NORMAL.value) {
                KtvLogger.reportGuideCard(view.viewModel?.dataCenter, "link_guide_card")
            }
            shown = true
        } else {
            shown = false
        }
        if (!shown) {
            return false
        }
        // true only when the hint was shown and no song is selected. Example: hint shown with 2
        // songs queued returns false, so the hint is up and linkGuideShown is set but the card
        // listener stays as it was.
        val songs = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
        return songs == null || songs.isEmpty()
    }

    private fun onLinkGuideCardShown() {
        accessView?.setCardShown(false)
        cardView?.listener = MatchGuideActionCallback(this)
    }

    /**
     * Callback for singingAlertStrategy that ignores both arguments. It acts only for a non-anchor
     * audience member who is linked, with the link engine on, and whose currentUserIsSinger is
     * exactly true.
     */
    inner class SingingAlertListener : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
        override fun invoke(camera: Int, mic: Boolean) {
            if (!ServiceManager.getService(IInteractService::class.java).isAudienceLinkEngineOn()) return
            if (dataCenter.isAnchor()) {
                return
            }

            val authManager = LiveRoomViewModel.getOrCreate()
            val currentRoom = authManager?.currentRoom?.value
            if (roomViewModel?.isAudienceLinked() != true) {
                return
            }
            val tmpListener = KtvComponent.getInstance()
            if (tmpListener != null) {
                val connecting = tmpListener.currentUserIsSinger
                if (connecting != null && connecting.value == true) {
                    // Example payload: {"key":"ktv_singing_alert","music_id":42}. music_id is left
                    // out when the selected list is empty and is 0 when the first entry has no
                    // music.
                    val log = JSONObject().apply {
                        put("key", "ktv_singing_alert")
                        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.firstOrNull()?.let {
                            put("music_id", it.music?.id ?: 0L)
                        }
                    }
                    roomViewModel?.let {
                        // A room id of 0 is sent when the current room is unknown; after the
                        // report the skip-song dialog opens.
                        it.requestDegradeAlert(currentRoom?.roomId ?: 0L, log.toString())
                    }

                    alertWhenInKtvLink()
                }
            }
        }
    }

    private fun alertWhenInKtvLink() {
        // Cancelable dialog whose button 0 confirms via SkipSongConfirmListener bound to this
        // widget and button 1 closes it via DismissDialogListener.
        CommonDialog.Builder(context, 4).apply {
            params.cancelable = true
            params.message = "检测到你卡顿严重，是否先切歌稍后再试？"
            setButtonParams(0, "确定", SkipSongConfirmListener(this@KtvRoomCardWidget))
                .setButtonParams(1, "取消", DismissDialogListener).show()
        }
    }
}
