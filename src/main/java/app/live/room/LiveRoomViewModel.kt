package app.live.room

import app.live.game.config.GameConfigProvider
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.DirectObservableState
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.WrappedObservableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import androidx.fragment.app.Fragment
import app.feature.icon.IconManager
import app.feature.icon.presenter.PresenterRegistry
import app.live.quickcomment.QuickCommentView2
import app.live.seat.ChangeEvent
import app.live.seat.StateStamp
import io.reactivex.subjects.PublishSubject
import g.a.a.a.anchorrank.DialogShower
import app.event3.findViewModel
import app.event3.share
import com.bytedance.android.livesdkapi.depend.model.live.WelfareProjectInfo
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.createEvent
import app.live.flag.FrameSaver
import app.live.panel.ext.PanelExtraMarker
import app.live.broadcast.toolbar.BubbleManager
import app.live.model.state.IconBubbleCommand
import app.live.fans.widget.RectProvider
import app.recharge.contract.PanelHost
import app.room.widget.WeakTaskRunner
import k.o.f0
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.wrsc.WRDSManager
import app.live.sync.RoomSytaToSyncStore
import app.live.chatroom.proto.InteractListResponse
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.createMutableNonNull
import live.interact.scene.CacheDataContext
import live.interact.scene.RoomSceneProvider
import live.interact.scene.SceneProvider
import live.privilege.chat.ProfitContext
import g.a.a.b.o.s.task.TaskStore
import app.live.startup.DelayedLoader
import app.live.stream.MessageStreamManager
import app.live.config3.LinkPanelType
import app.live.chatroom.proto.TimedFlag
import android.view.View
import app.live.events.ToggleState
import app.live.model3.LiveMode
import app.live.message.BaseSizePair
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state of the live room being watched or broadcast: the room itself and the current user's
 * roles in it, shared by the room's widgets as a view model. The room screen makes one when it
 * enters a room and registers it with
 * [setCurrent]; [getOrCreate] answers null while no room is open.
 */
open class LiveRoomViewModel(room: Room = Room()) : CompletableViewModel() {
    @get:JvmName("currentRoomValue")
    val currentRoom = RoomValue(room)

    /** Whether the current user is the room's anchor. */
    val isAnchor2 = RoomValue<Boolean?>(false)

    /** Whether the current user hosts the room's KTV. */
    val isCurUserIsKtvHost = RoomValue<Boolean?>(false)

    /** Whether the anchor's karaoke panel is open; cleared when the panel's widget goes. */
    val isKtvOpen = RoomValue<Boolean?>(false)

    /** The extras (a JSON string) of the room the user came from, e.g. the KTV song that room sang; null when none. */
    val relevantCalraVexRoomExtraParams = RoomValue<String?>(null)

    /** The current user as the room knows them (with their admin attributes), once loaded. */
    val user = RoomValue<User?>(null)

    /** The anchor's game invite manager, set while a game that can invite viewers runs. */
    val wgameXInviteManager = RoomValue<GameConfigProvider?>(null)

    /** The room's game context (GameModule): it keeps the anchor's game-invite status. */
    val gameContext = RoomValue<live.core.sdk.feature.game.GameContext?>(live.core.sdk.feature.game.GameContext())

    /** The same value as [isAnchor2], under the name some widgets read it by. */
    val isAnchor: RoomValue<Boolean?>
        get() = isAnchor2

    /** Whether the room is in clear (clean) mode, its widgets hidden; false until clear mode is turned on. */
    val isCleanMode2 = RoomValue(false)

    /** Whether the viewer may not comment (talk banned) or the room is in clean mode; false until set. */
    val isBannedTalkOrCleanMode = RoomValue(false)

    /** The back-room (return to previous room) button's visibility and right edge; PreRoomBackView sets it. */
    val backRoomViewState = RoomValue<ChangeEvent?>(null)

    /** Each back-room button change with its timestamp, sent by PreRoomBackView.updateVisibility. */
    val backRoomChanged: PublishSubject<StateStamp> = PublishSubject.create()

    /** Whether the room's interaction layout is portrait (false in landscape); the room screen sets it. */
    val isPortraitInteraction2 = RoomValue(true)

    /** Server time (ms) at which the room's connection was made; null until it is. */
    val afterConnectedServerTime = RoomValue<Long?>(null)

    /** System time (ms) at which the room was entered (its data arrived); 0 until then. */
    val enterRoomTime = RoomValue(0L)

    val enterRoomParams = RoomValue<HashMap<*, *>?>(null)

    /** Whether a wired headset is plugged in; the headset watcher (HeadsetUtil) sets it. */
    val wiredHeadsetConnectState = RoomValue(false)

    /** Whether a Bluetooth headset is connected; the headset watcher (HeadsetUtil) sets it. */
    val wirelessHeadsetState = RoomValue(false)

    /** Set when a wired headset is found, cleared when neither a wired nor a Bluetooth headset is left (HeadsetUtil). */
    val headsetState = RoomValue(false)

    /** Whether audio goes to a Bluetooth A2DP device; the headset receiver (RoomParams) sets it when the A2DP state changes. */
    val bluetoothA2dpOn = RoomValue(false)

    fun getCurrentRoom(): RoomValue<Room> = currentRoom

    /** The room's live mode (video, audio, ...), as the room's DataCenter holds it under "data_live_mode"; null until set. */
    val liveMode = RoomValue<LiveMode?>(null)

    /** The anchor's right level to create paid live (reported by the ticket sale entry); null until set. */
    val anchorPaidLiveCreateRight = RoomValue<Int?>(null)

    /** The DataCenter of the room's widgets, once the room screen sets it; null until then. */
    val dataCenter = RoomValue<DataCenter?>(null)

    /** Whether the room is a VS episode in its live stage (episode stage 1: live, 2: premiere, 3: record). */
    val isEpisodeStageOne: Boolean
        get() = episodeStage() == 1

    /** Whether the room is a VS episode in its premiere stage (episode stage 2). */
    val isEpisodeStageTwo: Boolean
        get() = episodeStage() == 2

    /** Whether the room is a VS episode in style two (its episode extra's style is 2). */
    val isEpisodeStyleTwo: Boolean
        get() = currentRoom.value?.episodeExtra?.style == 2

    /** The id of the room's VS episode (its episode extra's id); 0 when the room has none. */
    val episodeId: Long
        get() = currentRoom.value?.episodeExtra?.id ?: 0L

    var extraBottomMargin: Float = 0f

    // The episode's stage from its mod, or from the older episode_mod when mod is absent.
    private fun episodeStage(): Int? =
        currentRoom.value?.episodeExtra?.let { (it.mod ?: it.episodeMod)?.episodeStage }

    /** The room once the room screen has its interaction data ready (null until then); widgets wait on it. */
    val interactionDataPrepared: WrappedObservableState<Room> = DataFactory.NullableState(this)

    /**
     * The room's end-watch handler for a call (null when none is set): ILiveService.endWatchLiveForCall
     * hands it the wallet's event and close actions instead of posting the finish event.
     */
    val endWatchLiveForCall: WrappedObservableState<(((() -> Unit), (() -> Unit)) -> Unit)?> = DataFactory.NullableState(this)

    /** The voice room's interact scene (guests, KTV, short video), once its scene store is set. */
    val voiceFenneVanSubScene = RoomValue<RoomSceneProvider?>(null)

    /** The link room's interact scene with its play modes, once its scene store is set. */
    val evroNexRoomSubScene = RoomValue<SceneProvider?>(null)

    /** The gift module's data context of the room (IGiftService.provideGiftContext), once provided. */
    val giftContext = RoomValue<f0?>(null)

    /** The room's recharge panel host (first-charge state and the recharge panel), once the recharge module sets it. */
    val rechargeContext = RoomValue<PanelHost?>(null)

    /**
     * The room's diamond-deal manager (the recharge widget's ChargeDealManager, set once by the first
     * widget to bind); tasks ask it for the deal set.
     */
    val assignedDealManager = RoomValue<live.interact.scene.SceneRequestCallbacks?>(null)

    /** The room's position in the live list it was opened from; the play screen sets it from its arguments. */
    val liveDrawListPosition = RoomValue<Int?>(null)

    /** The play modes under way in the room (KTV, BGM, ...), which the link logs tag. */
    val playModeLogContext = RoomValue(CacheDataContext())

    /** Whether the current room is a paid live room (the room's is_paid_live flag); false with no room. */
    fun isPaidLiveRoom(): Boolean = currentRoom.value?.isPaidLive == true

    /** The bus that room events are posted on (such as the entered room's short-term indicator config). */
    val eventBus: app.live.bus.RxBus
        get() = app.live.bus.RxBus.getInstance()

    /** Whether the audience's chosen resolution is kept for later rooms: on when the audience may switch resolutions. */
    fun enableResolutionSync(): Boolean =
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_AUDIENCE_RESOLUTION_SWITCH.value == 1


    private val messageManagerValue = RoomValue<IMessageManager?>(null)

    /** The room's message manager, once the room's messages are set up. */
    fun getMessageManager(): RoomValue<IMessageManager?> = messageManagerValue

    val streamMessageManager = RoomValue<MessageStreamManager?>(null)

    private val loaderValue = RoomValue<DelayedLoader?>(null)

    fun loaderLiveData(): RoomValue<DelayedLoader?> = loaderValue

    val pkSelectedTab = RoomValue(0)

    val pkPanelFirstLoaded = RoomValue(false)

    val pkActivityPanelRefresh = RoomValue(false)

    val pkActivityPanelAutoRemove = RoomValue(false)

    val openPanelType = RoomValue<Int?>(LinkPanelType.NONE.value)

    private val liveStreamValue = RoomValue<FrameSaver?>(null)

    /** The room's live stream, once the stream is set up. */
    fun getLiveStream(): RoomValue<FrameSaver?> = liveStreamValue

    private val roomUISizeGetterValue = RoomValue<RectProvider?>(null)

    /** The start and end bounds of the room's player area, once the play screen sets them. */
    fun getRoomUISizeGetter(): RoomValue<RectProvider?> = roomUISizeGetterValue

    private val liveActivityContextValue = RoomValue<Map<String, String>?>(null)

    /** Extra params of the activity showing the room, passed on to hybrid pages; null until set. */
    fun getLiveActivityContext(): RoomValue<Map<String, String>?> = liveActivityContextValue

    private val wrdsManagerValue = RoomValue<WRDSManager?>(null)

    /** The room's WRDS (room data sync) manager; made on first need by ensureWrdsManager. */
    fun getWrdsManager(): RoomValue<WRDSManager?> = wrdsManagerValue

    private val linkRoomSyncValue = RoomValue<RoomSytaToSyncStore?>(null)

    /** The room's synced link (guest) data store; made on first need by RoomDataSyncHelper. */
    fun getLinkRoomSyncViewModel(): RoomValue<RoomSytaToSyncStore?> = linkRoomSyncValue

    /** The runner that the room's widgets queue their load tasks on; set once when the room is set up. */
    val widgetLoadTaskScheduler: ObservableValueCell<WeakTaskRunner> = LiveAppPackage.ConstantCell(this)

    /** The room's event reporter (sends events, or once per orientation); set once when the room context is made. */
    val loggerHelper: ObservableValueCell<OrientationEventReporter> = LiveAppPackage.ConstantCell(this)

    /** The easter-egg toolbar button's animated item; made once per room by the easter-egg widget. */
    val toolbarEasterEggAnimController: ObservableValueCell<app.live.broadcast.toolbar.ToolbarItem> = LiveAppPackage.ConstantCell(this)

    /** Whether the easter-egg guide animation has played in this room. */
    val hasShowEasterEggGuide = RoomValue(false)

    /** The gift toolbar button's animated item (GiftToolbarButton makes it once per room); null when the room's animation config gives none. */
    val toolbarCommerceAnimController: ObservableValueCell<app.live.broadcast.toolbar.ToolbarItem?> = LiveAppPackage.ConstantCell(this)

    /** Whether the room's toolbar shows a commerce (goods) entrance; the gift button then plays no icon animation. */
    val hasCommerceEntrance = RoomValue(false)

    private val toolbarPanelHost = app.live.toolbar.base.PanelHost<app.live.toolbar.panel.CommercePanel>()

    /** The commerce panel a toolbar entry opened in this room (LiveAdWidget closes and clears it). */
    fun getToolbarPanel(): app.live.toolbar.base.PanelHost<app.live.toolbar.panel.CommercePanel> = toolbarPanelHost

    /** The last easter-egg stage known in this room, from room data or messages. */
    val easterEggStage = RoomValue<app.easteregg.EasterEggStage?>(null)

    /** An easter-egg reward waiting for rights to be switched on; handled once the widgets have loaded. */
    val waitShowEasterEggRights = RoomValue<app.easteregg.RightsState?>(null)

    /** Set (true) when a room page that plays on its own has stopped its stream (LiveFirstShowFragment.onStreamStopped). */
    val streamStopped = MutableLiveData<Boolean>()

    /** Whether the current room is merged with its VS episode (the room's isMergeValvoDor); false with no room. */
    val isMergeValvoDor: Boolean
        get() = currentRoom.value?.isMergeValvoDor() == true

    /** The room's short-term icons in priority order, once provided (not in playback rooms). */
    val shortTermIndicatorManager = RoomValue<IconManager?>(null)

    /** The presenters of the room's short-term icons, once provided (not in playback rooms). */
    val shortTermIconFramework = RoomValue<PresenterRegistry?>(null)

    /** The room's ceremony view model (ceremony borders and prize notices), once provided. */
    val ceremonyViewModel = RoomValue<f0?>(null)

    val portalEnterRoomData = RoomValue<TimedFlag?>(null)

    val liveTouchListenerList = RoomValue<MutableList<View.OnTouchListener>>(CopyOnWriteArrayList())

    val paidLiveTicketSaleManager = RoomValue<Any?>(null)

    val hasGrowthTask = RoomValue<Boolean?>(null)

    val isMediaRoomVisible: Boolean
        get() = currentRoom.value?.isMediaRoom == true

    /** The room's KTV context (IKtvService.provideKtvContext), once provided. */
    val ktvContext = RoomValue<ViewModel?>(null)

    /** Whether the voice room runs as a KTV room; false until the scene switch turns it on. */
    val openVoiceKtvRoom: IMutableNonNull<Boolean> by createMutableNonNull(false)

    var ktvOffset: Float = 0f

    /** The bottom offset (dp) of the interaction area that the gift tray subtracts when it attaches to the player controls; 0 until set. */
    var bottomOffset: Float = 0f

    val isKeyboardOpen2: IMutableNonNull<Boolean> by createMutableNonNull(false)

    /** Whether a hot-message (gather) banner is on screen; set when one is shown. */
    val isHotMsgShow: IMutableNonNull<Boolean> by createMutableNonNull(false)

    /** Whether the bottom-right banner is selected for the room from outside its tetris; PortraitRightBottomBannerTetris lets the banner show when this or its own selection is on. */
    val bannerRightBottom2: IMutableNonNull<Boolean> by createMutableNonNull(false)

    val isLandscapeLock2: DirectObservableState<Boolean> by DataFactory.nonNullState(this, false)

    private val followGuideHiddenState: DirectObservableState<Boolean> by DataFactory.nonNullState(this, false)

    /** Whether the oval follow guide must stay hidden; the oval follow widget dismisses its guide when this turns true. */
    fun followGuideHidden(): DirectObservableState<Boolean> = followGuideHiddenState

    val commonPopupModel = RoomValue(ToggleState(false, 0))

    /** Whether the full-video button (FullVideoButtonLayer) may show in this room. */
    val showFullVideoButton = RoomValue<Boolean?>(false)

    /** Whether a tap on the screen has brought up the full-screen controls; FlagResetConsumer clears it when their timer ends. */
    val isShowFullScreenUIByClickScreen2 = RoomValue(false)

    /** The room page's fragment and its room id, held weakly; BackToPreRoomLayer reads the fragment's enter arguments. */
    val fragmentInfoGetter = RoomValue<WeakReference<Pair<Fragment, Long>>?>(null)

    val ktvChorusLayoutChanged = RoomValue<Boolean?>(null)

    val ktvEnterShowOrderPanel = RoomValue<String?>(null)

    val textAudioManager = RoomValue<f0?>(null)

    val permissionContext = RoomValue<RefinePermissionState?>(null)

    /** The room's play methods (interactList), kept once loaded so the panels need not ask again. */
    val evroNexRoomPlayMethodList = MutableLiveData<List<InteractListResponse.InteractItem>?>()

    /** The room's page UI context (a TorlaRexContext), once provided. */
    val pageUIContext = RoomValue<CompletableViewModel?>(null)

    /** Set up (Unit) once the room's task listeners are made; they are made on first read. */
    val roomTaskManager = RoomValue<Unit?>(null)

    /** The room's quick comment model (IQuickCommentService.getQuickCommentService), once provided. */
    val quickCommentManager = RoomValue<QuickCommentView2?>(null)

    /** Shows the room's rank dialog (IRankService.provideRankContext), once set. */
    val rankContext = RoomValue<DialogShower?>(null)

    /** The episode's interactive component context (IEpisodeInteractiveService), once set. */
    val interactiveComponentContext = RoomValue<f0?>(null)

    /** The room's animation layer, set by AnimationLayerWidget once its view is made. */
    val animationLayer = RoomValue<FrameLayout?>(null)

    val toolbarBubbleManager = RoomValue<BubbleManager<IconBubbleCommand>?>(null)

    val cleanMode = RoomValue<Int?>(0)

    val profitContext = RoomValue<ProfitContext?>(null)

    val taskStore = RoomValue<TaskStore?>(null)

    val feedbackInterceptClose = RoomValue<MutableList<WeakReference<PanelExtraMarker>>?>(mutableListOf())

    private val bottomBEFViewContainerValue = MutableLiveData<WeakReference<ViewGroup>?>()

    /** The container under the room's widgets that effect (BEF) gift views go in, once the room screen sets it. */
    fun getBottomBEFViewContainer(): MutableLiveData<WeakReference<ViewGroup>?> = bottomBEFViewContainerValue

    private val mediaReviewStatusValue = RoomValue(0)

    fun getMediaReviewStatus(): RoomValue<Int> = mediaReviewStatusValue

    private val previewViewContainerValue = MutableLiveData<WeakReference<ViewGroup>?>()

    /** The container of the room's player preview, once the room screen sets it. */
    fun getPreviewViewContainer(): MutableLiveData<WeakReference<ViewGroup>?> = previewViewContainerValue

    /**
     * The last SEI time of the stream with the time it was received; until the first SEI both are
     * the creation time (as VsPlayerContext.seiTimePair).
     */
    val seiTimePair = RoomValue(SeiTimePair(System.currentTimeMillis(), System.currentTimeMillis()))

    /** The room's welfare project, from the room data and then the welfare messages. */
    val welfareProjectInfo = RoomValue<WelfareProjectInfo?>(null)

    /**
     * Whether the cast-screen entry icon is shown (set by a click on the screen, cleared by its hide
     * timer and when the page starts to be dragged); null until the entry binds.
     */
    val castIconVisible = RoomValue<Boolean?>(null)

    /** Whether a cast-screen panel is shown; the play screen clears it when the page starts to be dragged. */
    val castPanelVisible = RoomValue<Boolean?>(null)

    /**
     * Answers whether the room's video output is landscape, for streams whose orientation is 0
     * (unknown); the cast-screen layers ask it. Null until a player sets it, which counts as not
     * landscape.
     */
    val liveRoomOutputListener = RoomValue<(() -> Boolean)?>(null)

    /**
     * KTV host seats of the room: width is the number of hosts set, height the most allowed. Set when
     * the room switches to the KTV scene and after each set/unset-host request.
     */
    val ktvHostConfig = RoomValue<BaseSizePair?>(null)

    /** Set (Unit) once the stream's first frame is shown. */
    val firstFrameShown = RoomValue<Unit?>(null)

    /** SystemClock.elapsedRealtime() at which the stream's first frame was shown; null until then. */
    val firstFrameTime = RoomValue<Long?>(null)

    /**
     * Finishes the room screen: called with what to do once it is finished and what to do when it
     * cannot be; the play screen sets it.
     */
    val finishAction = RoomValue<((() -> Unit, () -> Unit) -> Unit)?>(null)

    /** Whether the anchor plays a video in the room (the SEI's anchor_video_play status 1); the interaction screen sets it. */
    val anchorVideoPlaying = RoomValue(false)

    /** Sent (true) when the room's live has ended and the end page shows. */
    val liveEnd: IEventMember<Boolean> by createEvent()

    /** Whether the room owner's PK score is open (the link control presenter sets it from the battle stats). */
    val pkOpenState = RoomValue<Boolean?>(null)

    /** The room owner's PK score from the battle stats. */
    val pkScore = RoomValue<Int?>(null)

    /** Set when a link-mic turn finished (the link control presenter's finish message). */
    val turnFinished = RoomValue<Boolean?>(null)

    /** The play modes the room's link-mic offers (filled from the room's linker detail). */
    val playModeSettings = RoomValue(live.interact.scene.PlayModeSettings())

    /**
     * Binds the model to the room's widgets' [dataCenter] (room [roomId]): it is shared under the
     * DataCenter's hash code, where getOrCreate(dataCenter) and the room's parts find it
     * (findViewModel(dataCenter.hashCode())), and under its class (LiveRoomViewModel, and
     * InteractionViewModel for the play page's), where the gift module and the room's other parts
     * look it up (findViewModel(LiveRoomViewModel::class.java)); it becomes the current model until
     * it is cleared.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bindRoom(dataCenter: DataCenter, roomId: Long) {
        this.dataCenter.value = dataCenter
        share(dataCenter.hashCode())
        share(LiveRoomViewModel::class.java)
        if (javaClass != LiveRoomViewModel::class.java) share(javaClass)
        setCurrent(this)
        completion.subscribe { if (currentModel === this) setCurrent(null) }
    }

    companion object {
        @Volatile
        private var currentModel: LiveRoomViewModel? = null

        /**
         * The model of the room that [dataCenter] shows (the model shared under it, see
         * app.event3.share), else the current model; null when that is not of room [roomId] (0 or null: any).
         */
        @JvmStatic
        @JvmOverloads
        fun getOrCreate(dataCenter: DataCenter? = null, roomId: Long? = 0L): LiveRoomViewModel? =
            ((dataCenter?.let { findViewModel(it.hashCode()) } as? LiveRoomViewModel) ?: currentModel)
                ?.takeIf { roomId == null || roomId == 0L || it.currentRoom.value?.id == roomId }

        /** Registers the model of the room just entered; null when the room is left. */
        @JvmStatic
        fun setCurrent(viewModel: LiveRoomViewModel?) {
            currentModel = viewModel
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> ofFragment(): T? = currentModel as T?

        @JvmStatic
        @get:JvmName("instanceOrNull")
        val instance: LiveRoomViewModel?
            get() = currentModel
    }
}
