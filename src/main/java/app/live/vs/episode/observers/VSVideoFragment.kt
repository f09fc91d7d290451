/*
 * Runs one video-episode page inside a paging parent fragment. onCreate builds a video session and
 * engine from the launch arguments. onViewCreated loads the player, loading, background and
 * optional widgets into the layout. startRoom then subscribes to bus events and data-center keys
 * and asks the engine to enter the video. A shared DataCenter carries keys between the widgets,
 * the observers and this fragment, and updatePlaybackState pauses or resumes the player from the
 * resumed state plus the user-visible hint. stopRoom releases subscriptions and the lazily created
 * view models, and onDestroy calls it before destroying the engine.
 */
package app.live.vs.episode.observers

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import live.util2.LiveUtils
import app.event3.scopedViewModel
import live.room.core.EndRoomInfo
import app.room.event.JumpToOtherEvent
import app.live.sdk.api.event.SwitchScreenEvent
import app.live.model3.EnterExtra
import app.live.sdk.api.room.model.episode.enter.EnterRoomData
import app.live.sdk.api.room.outer.ILiveOutter
import livesdk.model.room.host.RoomHost
import app.live.room.callback.RoomStatus
import app.live.room.pager.item.LivePage
import app.live.sdk.api.room.player.video.play.LivePlayer
import app.video.player.UrlListener
import app.playback.progress.api.VideoCacheService
import app.live.sdk.base.child.UserVisibleChild
import app.common.activity.BaseFragment
import com.ss.android.agilelogger.ALog
import live.sdk.core.base.ui.monitor.live.api.RoomMonitor
import app.live.sdk.base.common.utils.SystemUiUtils
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import live.preload.interaction.ChallengeManager
import live.preload.interaction.PooledWidgetFactory
import app.core.ServiceManager
import app.live.dialog.DialogManager
import app.events.EventBus
import app.live.castscreen.CastScreenViewModel
import app.live.room.getEnterLiveExtra
import app.live.room.LiveRoomViewModel
import app.live.room.OrientationEventReporter
import app.live.room.VsPlayerContext
import g.a.a.a.b1.danmaku.DanmakuHandleViewModel
import app.live.events.CloseEpisodeEvent
import app.live.events.EpisodeRoomEvent
import app.live.sdk.core.chatroom.event.InteractionLockEvent
import app.live.sdk.core.chatroom.event.RoomStateEvent
import app.live.notify.common.BackToRoomBundles
import app.live.sdk.core.chatroom.layer.InteractionLayerController
import app.live.chatroom.proto.TimedFlag
import live.room.enter.EnterStageHolder
import app.live.episode.monitor.EpisodeApmMonitor
import app.live.sdk.core.chatroom.vs.background.BackgroundPlayManager
import app.calravio.backtrack.AudienceBacktrackManager
import vs.viewmodel.DataCenterViewModelFactory
import app.live.room.InteractiveStorage
import live.vs.room.VSPlayerCallback
import app.live.sdk.core.chatroom.vs.listener.VideoRoomListener
import app.live.sdk.core.chatroom.vs.orientation.OrientationReporter
import app.live.sdk.core.chatroom.vs.perf.PerfStage
import app.live.sdk.core.chatroom.vs.render.RenderStarter
import app.live.sdk.core.chatroom.vs.render.exit.ExitHandler
import app.live.vs.tasks.EnterParams
import live.vs.room.task.VideoSession
import app.live.vs.tasks.ValvoDorSession
import app.live.sdk.core.chatroom.vs.session.room.task.VideoPlayTask
import app.live.sdk.core.chatroom.vs.session.room.task.VideoPrepareTask
import app.live.sdk.core.chatroom.vs.state.RoomStateBinder
import app.live.vsplayer.util.EpisodeAccess
import app.live.sdk.core.commerce.cart.state.context.CommerceContext
import app.live.ui2.ActiveCounter
import app.live.listeners.HostService
import app.live.stats.RoomParamsReporter
import app.user.model.GiftViewModelManager
import app.live.sdk.core.page.PageVisibleEvent
import app.prefs.LivePluginProperties
import app.live.sdk.core.screen.FullScreenHelper
import app.live.sdk.core.seek.SeekEvent
import app.live.sdk.core.track.EpisodeStyleRegistry
import app.live.stats.EventTracker
import app.live.sdk.core.track.TouchInterceptListener
import app.live.sdk.core.track.WatchRecordLogger
import app.live.analytics.EpisodeParams
import app.track.TrackParams
import app.ui.util.ActivityTransmission
import app.live.sdk.core.util.OrientationUtils
import app.live.sdk.core.util.PhoneStateObserver
import app.ui.util.ScreenUtil
import com.bytedance.android.live.broadcastgame.api.channel.IAnchorAudienceMsgService
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.room.IExternalFunctionInjector
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager
import com.bytedance.android.livesdk.chatroom.vs.VSFragment
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenVideoLoadingWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoBackgroundWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoLoadingWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPreloadWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget
import com.bytedance.android.livesdk.chatroom.vs.session.room.VSVideoEngine
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSReportWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.lifecycle.ILifeCycleAware
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.android.livesdkapi.vsplayer.IVideoPreRequestService
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.videoshop.context.VideoContext
import app.player.listener.o_2
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import k.o.y_2
import kotlin.math.abs

class VSVideoFragment : BaseFragment(), LivePage, LivePlayer, ILiveOutter, PhoneStateObserver.Callback,
    y_2<KVData?>, app.live.room.callback.DialogManager {

    /**
     * Installed on the parent VSFragment's pager by startRoom, but only when the extension-area
     * experiment is on and not in group A. It remembers the Y of each press and measures the
     * travel when the finger lifts. It returns true for every event, whatever its action.
     */
    inner class TouchInterceptor : TouchInterceptListener {
        override fun dispatchTouch(ev: MotionEvent): Boolean {
            if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                touchDownY = ev.y
            } else if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                val absMoveDistance = abs(ev.y - touchDownY)
                // The threshold is a quarter of the longer screen side, whichever way the device
                // is held. For a 1080 x 2400 screen it is 2400 / 4 = 600 px, so lifting 650 px
                // away from the press shows the toast and logs the event, while 550 px does
                // nothing.
                val tmp =
                    if (ScreenUtil.getSystemScreenWidth() < ScreenUtil.getSystemScreenHeight()) {
                        ScreenUtil.getSystemScreenHeight()
                    } else {
                        ScreenUtil.getSystemScreenWidth()
                    }
                // a vertical drag over a quarter of the screen is not allowed here
                if (absMoveDistance >= tmp / 4f) {
                    ToastUtils.showResToast(R.string.garvinia_vs_video_scroll_forbid)
                    EventTracker.of(dataCenter)
                        .track(
                            "vs_video_not_support_draw_toast_show",
                            mapOf("vs_click_position" to "extending_area")
                        )
                }
            }
            return true
        }

    }

    /**
     * Assigned in onViewCreated. applyInteractionMargin reads it, so calling that method earlier
     * throws an uninitialized-property error.
     */
    private lateinit var rootView: View

    /**
     * Created in onCreate from this fragment's ViewModelProvider. getRoom and setUserVisibleHint
     * check isInitialized because they can run before that.
     */
    lateinit var dataCenter: DataCenter

    // Widgets
    var episode: Episode? = null
    private var paidBlockWidget: VSPaidBlockWidget? = null
    private var castScreenLoadingWidget: CastScreenVideoLoadingWidget? = null
    private var videoBackgroundWidget: VideoBackgroundWidget? = null
    private var phoneStateListener: PhoneStateObserver? = null
    private var telephonyManager: TelephonyManager? = null
    private var reportAnchorUrl: String? = null
    lateinit var videoPlayerWidget: VideoPlayerWidget
    private var reportWidget: VSReportWidget? = null
    private var hybridMoreSpectacularWidget: HybridMoreSpectacularWidget? = null
    lateinit var widgetManager: ChallengeManager
    /**
     * Loaded by updatePlaybackState when the page becomes active and unloaded when it stops being
     * active. onDestroy clears it.
     */
    var pendingWidget: Widget? = null
    var preloadWidget: VideoPreloadWidget? = null

    // Other fields
    var playItemHolder: EnterStageHolder? = null
    var isVideoShown = false
    var popType: String? = null
    var panelUrl: String? = null

    /**
     * Written on ACTION_DOWN and read on ACTION_UP, so a lift with no press recorded on this page
     * measures from the last stored value, 0 at first.
     */
    var touchDownY = 0f
    private var touchListener: TouchInterceptListener = TouchInterceptor()

    /**
     * Built in onCreate. Almost every method reads it, so only setScreenOrientation checks
     * isInitialized before touching it.
     */
    lateinit var videoSession: ValvoDorSession
    var userVisible: Boolean = false
    lateinit var videoEngine: VideoSession

    /**
     * True while the page is both resumed and visible to the user. updatePlaybackState flips it
     * only on real transitions, and the orientation listener ignores all rotation requests while
     * it is false.
     */
    private var roomActive = false
    /**
     * Keeps repeated startRoom calls from adding duplicate bus subscriptions. Both stopRoom and
     * onDestroy reset it.
     */
    private var eventsSubscribed = false

    /**
     * Non-zero only while a gift is playing. onChanged adds each finished span to giftDuration and
     * then sets this back to 0.
     */
    var giftStartTime: Long = 0L
    var giftDuration: Long = 0L

    internal var videoListener: VideoRoomListener? = null
    var interactionFragment: VSPlayerCallback? = null
    private var innerFragment: UserVisibleChild? = null
    var createTime: Long = 0
    /**
     * Nothing is posted to it here. stopRoom clears all of its callbacks and messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var extraParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * Each pair holds a scoped view model and the Disposable returned with it. stopRoom disposes
     * the Disposable and nulls the pair, so the next getRoomContext or createRoomContext call
     * builds a fresh one.
     */
    private var roomContextPair: Pair<VsPlayerContext, Disposable>? = null
    private var createRoomContextPair: Pair<LiveRoomViewModel, Disposable>? = null

    private var enterRoomState: RoomStateBinder = RoomStateBinder()

    private val interactionLayerController = InteractionLayerController()

    private val disposables = CompositeDisposable()

    /**
     * Registered in startRoom only under the schema enter optimization when the page was not
     * entered with an item. Only the first non-empty URL that arrives while videoModelReady is not
     * yet true is used: it goes into the arguments and the session, then the flag is raised so
     * later URLs are ignored.
     */
    private val prepareListener: UrlListener = object : UrlListener {
        override fun onUrlChanged(url: String) {
            if (!TextUtils.isEmpty(url) && videoSession.eventHub.videoModelReady.value != true) {
                arguments?.putString("live.intent.extra.VIDEO_MODEL", url)
                videoSession.videoModel = url
                videoSession.eventHub.videoModelReady.value = true
                EventTracker.of(dataCenter).get(EpisodeParams::class.java)?.put(
                    EpisodeParams().apply { enterWithVideoModel = true }
                )
            }
        }
    }

    /**
     * Decides whether a player rotation request is applied, through a chain of early returns. The
     * request is dropped when the room is inactive, the orientation does not change, the video is
     * vertical, a dialog, share panel, promotion panel or cart is showing, or the video context
     * reports screen-switch state 1 or 3.
     */
    val screenOrientationListener: o_2 = object : o_2 {
        override fun a(
            videoContext: VideoContext?,
            layerHost: g.b.b.c0.g.a,
            targetOrientation: Int,
            currentOrientation: Int,
            fromUser: Boolean
        ) {
            if (!roomActive) return
            // On a draw entry, only pairs that OrientationUtils counts as an orientation switch
            // get past this point.
            val drawEnter = VsPlayerContext.findByCenter(dataCenter)?.isDrawEnter?.value ?: false
            if (drawEnter && !OrientationUtils.isOrientationSwitch(currentOrientation, targetOrientation)) return
            if (targetOrientation == currentOrientation) return
            if (getRoomContext(dataCenter)?.isVerticalVideo?.value == true) return
            // This code treats 0 and 8 as landscape, as toLandscape below shows, and a
            // vertical-video lock keeps those two orientations from being left.
            if (currentOrientation == 0 || currentOrientation == 8) {
                if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value == true) return
            }
            if (DialogManager.current()?.isDialogShowing() != true && !ActiveCounter.isActive()) {
                if (dataCenter.get("data_share_dialog_showing", false)) return
                if (dataCenter.get("data_dou_plus_dialog_showing", false)) return
                val commerceContext = CommerceContext.current()
                if (commerceContext != null && commerceContext.cartState().value != null) {
                    if (commerceContext.cartState().value!!.isShowing()) return
                }
                if (videoContext != null) {
                    val state = videoContext.screenSwitchState
                    if (state == 1 || state == 3) return
                }
                // The rotation is applied through layerHost only when the user asked for it or
                // OrientationUtils accepts the pair. The change is then reported with a numeric
                // type.
                if (fromUser || OrientationUtils.isOrientationSwitch(currentOrientation, targetOrientation)) {
                    layerHost.d(targetOrientation, 0L)
                    val toLandscape = targetOrientation == 0 || targetOrientation == 8
                    // Maps the current/target pair to a change type. From 0 to 1 or 8 gives 1.
                    // From 1, a target of 0 gives 2 and 8 gives 1. From 8 to 0 or 1 gives 2. Any
                    // other pair gives -1. For example, current 1 and target 0 reports type 2 with
                    // toLandscape true.
                    val changeType = when (currentOrientation) {
                        0 -> if (targetOrientation == 1 || targetOrientation == 8) 1 else -1
                        1 -> when (targetOrientation) {
                            0 -> 2
                            8 -> 1
                            else -> -1
                        }
                        8 -> if (targetOrientation == 0 || targetOrientation == 1) 2 else -1
                        else -> -1
                    }
                    OrientationReporter.report(dataCenter, changeType, toLandscape)
                }
            }
        }
    }

    /**
     * Forwards each refresh flag into the data center as data_is_refresh. Values that arrive
     * before the view exists are dropped, and the subscription is tied to this fragment's
     * lifecycle.
     */
    override fun observeRefreshStatus(refreshStatus: PublishSubject<Boolean>) {
        refreshStatus.`as`(AutoDisposeHelper.bind(this)).subscribe(Consumer<Boolean> {
            if (viewCreated) {
                dataCenter.put("data_is_refresh", it)
            }
        }, RxTransformers.errorConsumer)
    }

    /**
     * Same pattern as observeRefreshStatus, but writes data_is_scroll.
     */
    override fun observeScrollStatus(scrollStatus: PublishSubject<Boolean>) {
        scrollStatus.`as`(AutoDisposeHelper.bind(this)).subscribe(Consumer<Boolean> {
            if (viewCreated) {
                dataCenter.put("data_is_scroll", it)
            }
        }, RxTransformers.errorConsumer)
    }

    /**
     * Needs videoSession, so it must not be called before onCreate.
     */
    override fun putEnterExtra(arguments: Bundle) {
        val enterExtra = arguments.getEnterLiveExtra()
        videoSession.listener.fillTrackingParams(enterExtra)
    }

    /**
     * Creates the player context lazily on the first call. It binds that context and the
     * enter-state binder to the given data center, and it seeds the interactive storage,
     * orientation logger, danmaku context and video listener only where they are still empty. The
     * video listener is copied only if it was set before this first creation. Each call also makes
     * sure a CastScreenViewModel exists for the data center, as long as an activity is attached.
     */
    fun getRoomContext(dataCenter: DataCenter): VsPlayerContext? {
        if (this.roomContextPair == null) {
            val roomPlayerPair = scopedViewModel(RoomPlayerProvider)
            VsPlayerContext.bindTo(roomPlayerPair.first, dataCenter)
            this.roomContextPair = roomPlayerPair
            enterRoomState.bind(dataCenter)
            this.roomContextPair?.first?.let {
                it.isVSVideo.value = true
                it.interactiveStorage.setIfEmpty(InteractiveStorage())
                it.loggerHelper.setIfEmpty(OrientationEventReporter(dataCenter))
                it.vsDanmakuContext.setIfEmpty(DanmakuHandleViewModel())
                videoListener?.let { l -> it.videoListener.setIfEmpty(l) }
            }
        }
        if (CastScreenViewModel.getForDataCenter(dataCenter) == null) {
            activity?.let {
                ViewModelProvider(it, DataCenterViewModelFactory(dataCenter)).get(CastScreenViewModel::class.java)
            }
        }
        return roomContextPair?.first
    }

    /**
     * Returns the same LiveRoomViewModel on every call until stopRoom disposes and clears the
     * pair. The first call creates it and logs the creation.
     */
    internal fun createRoomContext(): LiveRoomViewModel {
        if (this.createRoomContextPair == null) {
            this.createRoomContextPair = scopedViewModel(ChatProvider)
            ALog.i(
                "VSVideoFragment",
                StringBuilder("CreateRoomContext this=")
                    .append(hashCode())
                    .append(" context=")
                    .append(roomContextPair?.first?.hashCode())
                    .toString()
            )
        }
        return this.createRoomContextPair!!.first
    }

    /**
     * The data center is created first because getRoomContext binds to it. Pop type and panel URL
     * are read and then removed from the enter extra, so they are kept on this fragment and not
     * carried further inside the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        createTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        val dataCenter = DataCenter.create(ViewModelProvider(this), this)
        this.dataCenter = dataCenter
        getRoomContext(dataCenter)?.isVSVideo?.value = true
        var bundle: Bundle = arguments ?: Bundle()
        val enterExtra = bundle.getEnterLiveExtra()
        if (enterExtra != null) {
            this.popType = enterExtra.getString("pop_type")
            enterExtra.remove("pop_type")
            this.panelUrl = enterExtra.getString("vs_panel_url")
            enterExtra.remove("vs_panel_url")
        }
        dataCenter.put(
            "interaction_layer_margin_top",
            bundle.getInt("live.intent.extra.EXTRA_INTERACTION_LAYER_MARGIN_TOP", 0)
        )
        // A positive long item ID wins. Otherwise a numeric string is parsed: "12345" gives 12345,
        // while "abc" fails to parse, prints a stack trace and leaves 0.
        var itemId = 0L
        if (bundle.getLong("live.intent.extra.ITEM_ID", 0L) > 0) {
            itemId = bundle.getLong("live.intent.extra.ITEM_ID")
        } else if (!TextUtils.isEmpty(bundle.getString("live.intent.extra.ITEM_ID", ""))) {
            try {
                itemId = bundle.getString("live.intent.extra.ITEM_ID")!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                itemId = 0L
            }
        }
        // A missing user ID, read as 0, falls back to anchor_id.
        var userId = bundle.getLong("live.intent.extra.USER_ID", 0L)
        if (userId == 0L) {
            userId = bundle.getLong("anchor_id", 0L)
        }
        // The item ID becomes startPosition and the user ID becomes durationMs, and later logs
        // print them as roomId and userId. context!! and arguments!! throw if the fragment has no
        // context or arguments.
        val builder = ValvoDorSession.Builder()
        builder.context = context!!
        builder.roomContextProvider = RoomStateProvider(this)
        builder.startPosition = itemId
        builder.durationMs = userId
        builder.dataCenter = dataCenter
        builder.sessionCallbacks = this
        builder.extra = arguments!!
        videoSession = builder.build()
        videoSession.fragmentFactory = FragmentProvider(this)
        videoSession.autoPageManager = getAutoPageChangeManager()
        // Other components reach the session's event hub through this data-center key.
        dataCenter.put("zygote_event_hub", videoSession.eventHub)
        videoSession.eventHub.finished.observe(this, PlayFinishObserver(this))
        getRoomContext(dataCenter)?.playerEvents?.observe(this, PlayerEventObserver(this))
        videoEngine = VSVideoEngine(videoSession)
        videoEngine.addLifecycleObserver(this, 0)
        playItemHolder = videoSession.listener.streamMonitor
        // The APM monitor is attached only when the room APM setting exists and is enabled.
        val apmConfig = LiveConfigSettingKeys.LIVE_ROOM_APM_SETTING_CONFIG.value
        if (apmConfig != null && apmConfig.enableLiveRoomApm) {
            videoEngine.addLifecycleObserver(
                EpisodeApmMonitor(videoSession, videoSession.eventHub, dataCenter, apmConfig)
            )
        }

        // When the session restores from saved state, that state replaces the arguments and the
        // local bundle. The enter method, source and vertical flag below are then read from the
        // saved state. A saved report URL is kept and shown at the next configuration change.
        val initResult = videoSession.restoreFromState(savedInstanceState)
        if (initResult) {
            if (savedInstanceState != null && savedInstanceState.containsKey("live.REPORT_ANCHOR_URL")) {
                this.reportAnchorUrl =
                    savedInstanceState.getString("live.REPORT_ANCHOR_URL", "")
            }
            arguments = savedInstanceState
            bundle = savedInstanceState ?: Bundle()
        }
        // The same draw-entry result is stored both on the player context and on the session.
        getRoomContext(dataCenter)?.also {
            val enterMethod = bundle.getString("enter_method", "")
            val enterFrom = bundle.getString("enter_from_merge", "")
            it.isDrawEnter.value = EpisodeAccess.isDrawEnter(enterFrom, enterMethod)
            videoSession.isDrawEnter = EpisodeAccess.isDrawEnter(enterFrom, enterMethod)
            it.isVerticalVideo.value = bundle.getBoolean("live.intent.extra.VS_IS_VERTICAL", false)
            val context = context
            if (context != null && LiveSettingKeys.LIVE_VS_RENDER_START_OPT.value) {
                it.renderStartMessageOpt.value = RenderStarter(context)
            }
        }
        // The exit handler is given the engine itself, cast to VSVideoEngine, so a later exit can
        // end this page's video.
        ExitHandler.get(dataCenter).videoEngine = videoEngine as VSVideoEngine
        // All hub observers use this fragment as lifecycle owner, so they stop receiving values
        // when the fragment is destroyed.
        videoSession.eventHub.also {
            it.playbackState.observe(this@VSVideoFragment, PlaybackStateObserver(this@VSVideoFragment))
            it.videoModelReady.observe(this@VSVideoFragment, VisibilityObserver(this@VSVideoFragment))
            it.feedEnter.observe(this@VSVideoFragment, FeedEnterObserver(this@VSVideoFragment))
            it.progressSeek.observe(this@VSVideoFragment, ProgressSeekObserver(this@VSVideoFragment))
            it.playerRefresh.observe(this@VSVideoFragment, PlayerRefreshObserver(this@VSVideoFragment))
            it.episodeChanged.observe(this@VSVideoFragment, EpisodeChangeObserver(this@VSVideoFragment))
            it.episodeWidget.observe(this@VSVideoFragment, EpisodeRefreshObserver(this@VSVideoFragment))
            it.videoVisibility.observe(this@VSVideoFragment, VideoVisibilityObserver(this@VSVideoFragment))
        }
        // onDestroy swaps this provider for NullProvider.INSTANCE.
        EpisodeStyleRegistry.setProvider(EpisodeStyleProvider(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = arguments
        bundle?.getString("enter_method", "")
        bundle?.getString("enter_from_merge", "")
        Log.i(
            "LivePlayer",
            "Fragment onCreateView ${hashCode()} room ${videoSession.startPosition}"
        )
        val root = LayoutInflater
            .from(context)
            .inflate(
                R.layout.garvinia_fragment_vs_video,
                container,
                false
            ) as ViewGroup
        val head = root.findViewById<View>(R.id.loading_container)
        val headLayoutParams = head.layoutParams
        if (headLayoutParams is ViewGroup.MarginLayoutParams) {
            headLayoutParams.topMargin += 0
        }
        return root
    }

    /**
     * The phone-state listener registered here is unregistered in onDestroy. If a child fragment
     * tagged VideoAbsInteractionFragment survived a restore, it is removed with
     * commitAllowingStateLoss and marked as not shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.phoneStateListener = PhoneStateObserver(this)
        val telephonyManager = getActivity()
            ?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        this.telephonyManager = telephonyManager
        telephonyManager?.listen(this.phoneStateListener, 32)
        val supportFragmentManager = childFragmentManager
        val fragment = supportFragmentManager.findFragmentByTag("VideoAbsInteractionFragment")
        if (fragment != null) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
            FullScreenHelper.reset()
            (fragment as? VSPlayerCallback)?.setShown(false)
        }
    }

    /**
     * The prepare and play tasks are added before any widget is loaded, and the player widget goes
     * in first because updatePlaybackState later calls resumePlay and pausePlay on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        applyInteractionMargin()

        videoEngine.addTask(VideoPrepareTask(videoSession))
        videoEngine.addTask(VideoPlayTask(videoSession))
        widgetManager = ChallengeManager.create(this, rootView)
        widgetManager.widgetFactory = PooledWidgetFactory.getInstance()
        widgetManager.setDataCenter(dataCenter)

        ALog.d(
            "VSVideoFragment", "${hashCode()} VSVideoFragment#prepareWidget, roomId=${videoSession.startPosition}," +
                    " userId=${videoSession.durationMs}"
        )

        val playerWidget = VideoPlayerWidget(videoSession)
        videoPlayerWidget = playerWidget
        widgetManager.load(R.id.video_view_container, playerWidget, false)

        widgetManager.load(R.id.loading_container, VideoLoadingWidget(videoSession), false)

        // with the enter optimization and no play urls yet, the background is loaded once the episode arrives
        if (videoSession.bgUrls.isNotEmpty()
            || !LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.enterOptimizeEnable) {
            widgetManager.load(R.id.vs_video_background, VideoBackgroundWidget(videoSession), false)
        }

        // Without the enter optimization, the cast-screen loading widget is loaded up front. With
        // it, onEpisodeChanged loads it only when casting is active.
        if (!LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.enterOptimizeEnable) {
            widgetManager.load(
                R.id.cast_screen_loading_container,
                CastScreenVideoLoadingWidget(videoSession),
                false
            )
        }
        // The empty Episode seeds watch-log parameters before real episode data exists. In group
        // A, and while the slide guide has not been shown yet, the guide image view is given to
        // the extension widget.
        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.enabled) {
            fillWatchLogParams(Episode())
            hybridMoreSpectacularWidget = HybridMoreSpectacularWidget()
            if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.groupA
                && LiveSettingKeys2.VS_VIDEO_SLIDE_GUIDE_SHOWN.value == false) {
                hybridMoreSpectacularWidget?.guideView = rootView.findViewById(R.id.guide_image)
            }
            widgetManager.load(R.id.extension_area_container, hybridMoreSpectacularWidget)
        }
    }

    override fun setVideoListener(listener: VideoRoomListener) {
        this.videoListener = listener
    }

    /**
     * Only three of the keys observed in startRoom are acted on, and events with null data are
     * skipped. Gift example: a start at 10,000 ms and a stop at 13,500 ms add 3,500 to
     * giftDuration, while a stop with no recorded start adds nothing.
     */
    override fun onChanged(value: KVData?) {
        val event = value as KVData?
        if (!viewCreated || event == null || event.getData<Any?>() == null) return
        when (event.key) {
            "cmd_video_gift_start" -> {
                val started = event.getData(false) ?: false
                if (started) {
                    giftStartTime = System.currentTimeMillis()
                } else if (giftStartTime > 0) {
                    giftDuration += System.currentTimeMillis() - giftStartTime
                    giftStartTime = 0
                }
            }
            "cmd_video_seek_complete" -> {
                reportPlayTimeRecord("seek")
            }
            "cmd_video_pause" -> {
                if (event.getData<Boolean?>() == true) {
                    reportPlayTimeRecord("pause")
                }
            }
        }
    }

    /**
     * A pending report URL, saved by the report event or restored from saved state, is shown once
     * and then set to "" so it is not shown again. The activity's requested orientation is also
     * passed to the interaction layer and logged as the screen type.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!TextUtils.isEmpty(reportAnchorUrl)) {
            reportAnchorUrl(reportAnchorUrl)
            reportAnchorUrl = ""
        }
        (context as? Activity)?.let {
            val requestedOrientation = it.requestedOrientation
            interactionLayerController.onOrientationChanged(requestedOrientation)
            val params = EpisodeParams()
            params.screenType = requestedOrientation
            EventTracker.of(dataCenter).get(EpisodeParams::class.java)?.putAll(params.toLogMap())
        }
    }

    /**
     * A detached session reports DETACHED whatever its own state is.
     */
    override fun getRoomStatus(): RoomStatus? {
        return if (videoSession.isDetached) {
            RoomStatus.DETACHED
        } else videoSession.state
    }

    override fun setPlayPosition(position: Long) {
        videoSession.eventHub.progressSeek.value = position
    }

    /**
     * Calls made before onCreate are ignored in release builds and throw in debug builds.
     */
    override fun setScreenOrientation(screenOrientation: Int) {
        if (::videoSession.isInitialized) {
            videoSession.screenOrientation = screenOrientation
        } else if (Logger.debug()) {
            throw Exception("this will be thrown in debug. method call is too early! ")
        }
    }

    override fun getScreenOrientation(): Int {
        return videoSession.screenOrientation
    }

    /**
     * onCreate reads the saved report URL back only when restoreFromState succeeds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("live.SCREEN_ORIENTATION", videoSession.screenOrientation)
        outState.putString("live.REPORT_ANCHOR_URL", reportAnchorUrl)
        super.onSaveInstanceState(outState)
    }

    /**
     * The touch interceptor is installed on the parent's pager only when the extension-area
     * experiment is on outside group A.
     */
    override fun startRoom() {
        if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.enabled
            && !LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.groupA) {
            (parentFragment as? VSFragment)?.let {
                it.touchInterceptListener = touchListener
                if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.enabled
                    && !LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.groupA) {
                    it.viewPager.setTouchInterceptListener(it.touchInterceptListener)
                }
            }
        }

        ServiceManager.getService(IPerformanceManager::class.java).setStreamType(16)
        LiveUtils.logInfo(
            StringBuilder("startRoom, roomId=")
                .append(videoSession.startPosition)
                .append(", userId="),
            videoSession.durationMs, "VSVideoFragment"
        )
        // With the schema enter optimization on and no item given at entry, the play URL is
        // awaited through prepareListener.
        if (LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.schemaEnterOptimize) {
            if (!videoSession.enterParams.enterWithItem) {
                ServiceManager.getService(IVideoPreRequestService::class.java)?.registerPrepareListener(
                    videoSession.startPosition,
                    prepareListener
                )
            }
        }
        ActivityTransmission.applyEnterExtras(dataCenter, arguments)
        ActivityTransmission.applyLogExtras(dataCenter, arguments)
        // Every handler runs on the main thread. The disposables are cleared in stopRoom, which
        // also resets the flag so the next start subscribes again.
        if (!eventsSubscribed) {
            subscribeEvent(SwitchScreenEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(InteractionLockEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(RoomStateEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(PageVisibleEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(CloseEpisodeEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(EpisodeRoomEvent::class.java, Consumer { event ->
                this.onEvent(event)
            })
            subscribeEvent(JumpToOtherEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            subscribeEvent(SeekEvent::class.java, Consumer { event ->
                onEvent(event)
            })
            this.eventsSubscribed = true
        }
        // This fragment is registered on seven keys, but onChanged acts only on the gift, seek and
        // pause keys. stopRoom calls removeObserver(this).
        this.dataCenter.observeForever("cmd_interact_state_change", this)
        this.dataCenter.observeForever("data_media_introduction_showing", this)
        this.dataCenter.observeForever("cmd_video_gift_start", this)
        this.dataCenter.observeForever("cmd_save_back_record_preview_info", this)
        this.dataCenter.observeForever("cmd_video_replay_start", this)
        this.dataCenter.observeForever("cmd_video_seek_complete", this)
        this.dataCenter.observeForever("cmd_video_pause", this)
        // The enter parameters are rebuilt from the current arguments before the enter event is
        // tracked. Without a session episode, the event carries the start position as episode ID,
        // category 3 and the enter type.
        videoSession.enterParams = EnterParams(arguments ?: Bundle())
        val episodeParams = videoSession.episode?.let {
            EpisodeParams.fromEpisode(it)
        } ?: EpisodeParams().apply {
            episodeId = videoSession.startPosition.toString()
            category = 3
            enterType = videoSession.enterParams.vsEnterData.enterType
        }
        EventTracker.of(dataCenter)
            .track("vs_video_enter_room", (episodeParams.toLogMap() ?: HashMap()).toMap())
        // Entering the video comes after the tracking parameters are set. After it, the
        // interaction layer gets the current orientation and is enabled.
        this.videoEngine.enterVideo()
        (context as? Activity)?.let {
            interactionLayerController.onOrientationChanged(it.requestedOrientation)
        }
        interactionLayerController.setEnabled(true)
    }

    /**
     * Runs only while video_play_time holds a start time. Any event other than pause is skipped
     * while cmd_video_pause is true, so an exit or seek during a pause does not report a second
     * time. The duration is the current time minus the stored start: a start 42,000 ms ago reports
     * "42000". Seeks report the record from before the seek, and other events report the
     * watch-record logger's current record.
     */
    private fun reportPlayTimeRecord(eventType: String) {
        if (dataCenter.get<Any?>("video_play_time", null) == null) return
        if (TextUtils.equals(eventType, "pause") || !dataCenter.get(
                "cmd_video_pause",
                false
            )
        ) {
            val builder = EventTracker.of(dataCenter)
            builder.track("in_player_dynamic_content_time",
                mapOf(
                    "vs_start_watch_record" to dataCenter.get<Int?>("video_play_record", 0)
                        ?.toString(),
                    "duration" to (System.currentTimeMillis()
                            - dataCenter.get("video_play_time", 0L)).toString(),
                    "vs_exit_watch_record" to if (TextUtils.equals(eventType, "seek")) dataCenter.get(
                        "video_pre_seek_record",
                        0
                    ).toString() else {
                        dataCenter.get<WatchRecordLogger?>("video_watch_record_logger_key",
                            null)?.currentRecord().toString()
                    },
                    "vs_max_watch_record" to dataCenter.get<Int?>("video_max_watch_record", 0)
                        ?.toString()
                )
            )
            // Clearing the start keys makes each play segment report once, even though both
            // onPause and stopRoom call this method.
            dataCenter.put("video_play_time", null)
            dataCenter.put("video_play_record", null)
        }
    }

    /**
     * Same one-shot scheme as reportPlayTimeRecord, keyed on video_first_frame_time and measured
     * from that time.
     */
    private fun reportFirstFrameRecord() {
        if (dataCenter.get<Any?>("video_first_frame_time", null) == null) return
        val builder = EventTracker.of(dataCenter)
        builder.track("in_player_time",
            mapOf(
                "vs_start_watch_record" to dataCenter.get<Int?>("video_first_frame_record", 0)
                    ?.toString(),
                "duration" to (System.currentTimeMillis()
                        - dataCenter.get("video_first_frame_time", 0L)).toString(),
                "vs_exit_watch_record" to dataCenter.get<WatchRecordLogger?>("video_watch_record_logger_key",
                    null)?.currentRecord().toString(),
                "vs_max_watch_record" to dataCenter.get<Int?>("video_max_watch_record", 0)?.toString()
            )
        )
        dataCenter.put("video_first_frame_time", null)
        dataCenter.put("video_first_frame_record", null)
    }

    fun onEvent(event: RoomStateEvent) {
        if (videoSession.state != RoomStatus.LIVE_STARTED) {
        }
    }

    /**
     * Does nothing before the view exists or without a context. The report widget is created once
     * and then reused.
     */
    fun reportAnchorUrl(reportAnchorUrl: String?) {
        if (!viewCreated || context == null) return
        if (this.reportWidget == null) {
            this.reportWidget = VSReportWidget()
        }
        context?.let {
            reportWidget?.showWebDialog(reportAnchorUrl, it)
        }
    }

    /**
     * Ignored while no interaction fragment is held. Both handled branches set interactionState to
     * 0 and mark the orientation as changed when an activity is attached.
     */
    fun onEvent(event: SwitchScreenEvent) {
        if (interactionFragment == null) return
        when (event.what) {
            // The landscape branch makes the window fullscreen and tells the interaction layer
            // about orientation 0.
            2 -> {
                if (!viewCreated) return
                LiveUtils.appendAndRecord(
                    StringBuilder("WHAT_SWITCH_TO_HORIZONTAL event to hide interaction; id"),
                    videoSession.startPosition,
                    RoomParamsReporter.getInstance(),
                    "garvinia_room_exit"
                )
                getRoomContext(dataCenter)?.interactionState?.value = 0
                if (activity != null) {
                    dataCenter.put("data_has_change_screen_orientation", true)
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                }
                if (context is Activity) {
                    interactionLayerController.onOrientationChanged(0)
                }
            }
            // what 1 is handled here; this branch logs a portrait switch and requests
            // SCREEN_ORIENTATION_PORTRAIT.
            1 -> {
                if (!viewCreated) return
                FullScreenHelper.isFullScreen = false
                if (activity?.window != null) {
                    if (SystemUiUtils.setSystemUiVisible(activity, true, false)) {
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                LiveUtils.appendAndRecord(
                    StringBuilder("WHAT_SWITCH_TO_PORTRAIT event to hide interaction; id"),
                    videoSession.startPosition,
                    RoomParamsReporter.getInstance(),
                    "garvinia_room_exit"
                )
                getRoomContext(dataCenter)?.interactionState?.value = 0
                if (activity != null) {
                    dataCenter.put("data_has_change_screen_orientation", true)
                }
                // A switch requested by the share or recharge source leaves a pending flag or
                // extra in the data center, for another component to act on.
                if ("source_for_share_request_landscape" == event.source) {
                    dataCenter.put("data_pending_show_share_dialog", true)
                }
                if ("source_for_live_recharge" == event.source) {
                    dataCenter.put("cmd_pending_show_recharge_dialog", event.extra)
                }
                interactionLayerController.onOrientationChanged(0)
            }
        }
    }

    fun onEvent(event: PageVisibleEvent) {
        if (episode != null && !userVisibleHint) {
        }
    }

    /**
     * Exits when no episode is set yet or when the IDs match; an event for another episode is
     * ignored.
     */
    fun onEvent(event: CloseEpisodeEvent) {
        val episode = this.episode
        if (episode != null && episode.id != event.episodeID) return
        ExitHandler.get(dataCenter).exit(context)
    }

    // seek信息
    fun onEvent(event: SeekEvent) {
        // Unlike close, the seek is applied only when an episode is set and its ID matches.
        val episode = this.episode
        if (episode != null && episode.id == event.episodeId) {
            ServiceManager.getService(IVSPlayerService::class.java).provideVSProgressService(dataCenter)
                ?.seekTo(event.position)
        }
    }

    // 跳转其他直播间
    fun onEvent(event: JumpToOtherEvent) {
        if (!userVisibleHint) {
            if (LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.value.isEnabled()) return
        }
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip)
            return
        }
        RoomParamsReporter.getInstance()
            .reportInfo("garvinia_room", "received JumpToOtherRoomEvent")
        // A jump to the room already playing is ignored unless it is forced.
        if (event.roomId == videoSession.startPosition && !event.forceJump) return

        // A portal enter payload marks the back source, prepares the back-to-room bundle and
        // records the originating room before the extra is saved.
        event.enterExtra.getParcelable<TimedFlag>("live.intent.extra.PORTAL_ENTER_ROOM_DATA")?.let {
            RoomParamsReporter.getInstance().reportInfo(
                "garvinia_portal",
                StringBuilder("preparing jump bundle, portalId=")
                    .append(it.time)
                    .append(" originatingRoomId=")
                    .append(videoSession.startPosition)
                    .toString()
            )
            event.enterExtra.putInt("back_source", 4)
            BackToRoomBundles.prepareJumpBundle(activity, dataCenter, event.enterExtra)
            event.enterExtra.putLong("live.intent.extra.ORIGINATING_ROOM_ID", videoSession.startPosition)
        }
        EpisodeAccess.saveEnterExtra(dataCenter, event.enterExtra)
        // While the room is live-started, the jump is offered to the interaction fragment, and it
        // runs here at once if there is no fragment or postIfReady does not return true. Otherwise
        // the video ends and the listener enters the target player directly.
        if (videoSession.state == RoomStatus.LIVE_STARTED) {
            val jumpTask = JumpToOtherRunnable(this, event)
            if (interactionFragment?.postIfReady(jumpTask) != true) {
                jumpTask.run()
            }
        } else {
            videoEngine.endVideo(EndReason.JUMP_TO_OTHER)
            videoListener?.enterPlayer(
                event.roomId, event.anchorId, event.enterExtra, event.enterMethod,
                event.enterFrom
            )
        }
    }

    //举报主播链接
    fun onEvent(event: EpisodeRoomEvent) {
        // Nothing happens when no report URL is configured.
        if (TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.value)) return
        // A user who is not logged in is first brought back to portrait if needed, and then the
        // current-user load is started. Its result is ignored, and the subscription is cleared by
        // stopRoom.
        if (!LiveUtils.isHostLoggedIn(GarviNiaSDKContext.getHostService() as HostService, "hostService")) {
            if (!dataCenter.get("data_is_portrait", true)) {
                if (context != null) {
                    VideoContext.getVideoContext(context)?.exitFullScreen()
                }
                EventBus.getInstance().post(SwitchScreenEvent(1, "report"))
            }
            val disposable =
                (GarviNiaSDKContext.getHostService() as HostService).user()
                    .loadCurrentUser(activity, GiftViewModelManager.newBuilder().build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            disposables.add(disposable)
            return
        }
        if (reportWidget == null) {
            reportWidget = VSReportWidget()
        }
        // The built URL is kept in reportAnchorUrl, and the portrait switch below leads to
        // onConfigurationChanged, which shows it when a configuration change arrives.
        reportAnchorUrl = reportWidget?.buildReportUrl(event)
        VideoContext.getVideoContext(context).exitFullScreen()
        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_room_exit",
            StringBuilder("ReportAnchorEvent cause to hide interaction; id")
                .append(videoSession.startPosition)
                .toString()
        )
        onEvent(SwitchScreenEvent(1, "report"))
    }

    fun onEvent(event: InteractionLockEvent) {
        videoListener?.onInteractionLockChanged(event.locked)
    }

    /**
     * Stores the episode in the session and the player context before starting the room, so the
     * enter tracking in startRoom uses its parameters.
     */
    override fun onEpisodeSelected(episode: Episode) {
        videoSession.episode = episode
        getRoomContext(dataCenter)?.episode?.value = episode
        startRoom()
    }

    /**
     * The paid-video right is true only for a paid info whose viewRight is 1. The paid block
     * widget is created and loaded once per fragment.
     */
    override fun onEpisodeChanged(episode: Episode, enterExtra: EnterExtra) {
        fillWatchLogParams(episode)
        VsPlayerContext.findByCenter(dataCenter)?.hasPaidVideoRight?.let {
            val paidInfo = episode.paidInfo
            it.value = paidInfo != null && paidInfo.viewRight == 1
        }

        if (paidBlockWidget == null) {
            val widget = VSPaidBlockWidget(videoSession, episode)
            paidBlockWidget = widget
            widgetManager.load(R.id.vs_paid_block_view_container, widget, false)
        }

        // With the enter optimization, the widgets that onViewCreated skipped are loaded here:
        // cast loading only while casting, and the background only when the session has no
        // background URLs.
        if (LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.enterOptimizeEnable) {
            val isCasting =
                CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value
            if (isCasting == true) {
                if (castScreenLoadingWidget == null) {
                    castScreenLoadingWidget = CastScreenVideoLoadingWidget(videoSession)
                }
                widgetManager.load(R.id.cast_screen_loading_container, castScreenLoadingWidget, false)
            }

            if (videoSession.bgUrls.isEmpty()) {
                if (videoBackgroundWidget == null) {
                    videoBackgroundWidget = VideoBackgroundWidget(videoSession)
                }
                widgetManager.load(R.id.vs_video_background, videoBackgroundWidget, false)
            }
        }

        RoomMonitor.onStartRoom(episode.roomId, episode.ownerUserId, "vs_video")
        // The room-enter work runs only when the parent supplies an auto page-change manager,
        // which means the parent is a VSFragment. The PV status is reported only when the page was
        // not entered with an item.
        if (getAutoPageChangeManager() != null) {
            getAutoPageChangeManager()?.reset()
            getRoomHost().getRoomEventHandler().onEnterRoom()
            videoListener?.updatePlaylist(episode)
            if (!videoSession.enterParams.enterWithItem) {
                val params = mapOf(
                    "item_id" to (episode.itemId ?: ""),
                    "play_delta" to "1",
                    "source" to "0"
                )
                ServiceManager.getService(VideoCacheService::class.java).reportPVStatus(params.toMutableMap())
            }
            ServiceManager.getService(IPerformanceManager::class.java)?.onEnterPlay()
            dataCenter.put(
                "data_audience_backtrace_service",
                AudienceBacktrackManager(dataCenter)
            )
            VsPlayerContext.findByCenter(dataCenter)?.roomEnterData
                ?.let { that ->
                    that.value = EnterRoomData(episode)
                }
        }
    }

    /**
     * The stall monitor and the main-UI stage are always reset. The exit steps run only when the
     * session had entered.
     */
    override fun onEpisodeSelected(
        roomId: Long,
        userId: Long,
        isShow: Boolean,
        episode: Episode?,
        error: EndRoomInfo
    ) {
        ServiceManager.getService(IPerformanceManager::class.java)?.forceStopLoadStallMonitor(roomId)
        PerfStage.MAIN_UI.reset()
        if (videoSession.eventHub.isEntered.value != true) return
        val liveRoomController = ServiceManager.getService(IExternalFunctionInjector::class.java)
            ?.getLiveRoomController(roomId)
        liveRoomController?.onExitRoom()
        BackgroundPlayManager.instance().reset()
        dataCenter.put("data_audience_backtrace_service", null)
    }

    /**
     * Returns false, and does nothing, when the fragment is not added.
     */
    override fun closeRoom(): Boolean {
        if (!isAdded) return false
        ExitHandler.get(dataCenter).exit(context)
        return true
    }

    override fun markPlaybackReady() {
        videoSession.eventHub.playbackReady.postValue(true)
    }

    /**
     * This can run before onCreate. updatePlaybackState then takes the inactive path and does
     * nothing, and the data-center write is guarded. A page that leaves view and came from a
     * pre-room bundle scene sets data_from_back_scene to "".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        updatePlaybackState()
        val enterExtra = arguments?.let { it.getEnterLiveExtra() }
        if (enterExtra != null && !isVisibleToUser
            && enterExtra.containsKey("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE")) {
            if (::dataCenter.isInitialized) {
                dataCenter.put("data_from_back_scene", "")
            }
        }
        innerFragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        updatePlaybackState()
    }

    /**
     * The records are reported before the pause, and their cleared keys keep stopRoom from
     * reporting them again.
     */
    override fun onPause() {
        LiveUtils.logInfo(
            StringBuilder("onPause, roomId=")
                .append(videoSession.startPosition)
                .append(", userId="),
            videoSession.durationMs, "VSVideoFragment"
        )
        super.onPause()
        reportFirstFrameRecord()
        reportPlayTimeRecord("exit")
        updatePlaybackState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * stopRoom runs before the engine is destroyed because it still ends the video through the
     * engine. A start position of 0 or less ends the session under "unknown".
     */
    override fun onDestroy() {
        LiveUtils.logInfo(
            StringBuilder("onDestroy, roomId=")
                .append(videoSession.startPosition)
                .append(", userId="),
            videoSession.durationMs, "VSVideoFragment"
        )
        EpisodeStyleRegistry.setProvider(NullProvider.INSTANCE)
        super.onDestroy()
        pendingWidget = null
        castScreenLoadingWidget = null
        ServiceManager.getService(IGiftService::class.java)?.removeFastGiftFromMap(videoSession.startPosition)
        ServiceManager.getService(IVSPlayerService::class.java).releaseService(dataCenter)
        val sessionId = if (videoSession.startPosition > 0L) videoSession.startPosition.toString() else null
        ServiceManager.getService(ILifeCycleAware::class.java)?.onEndSession(sessionId ?: "unknown")
        stopRoom()
        ServiceManager.getService(IBrowserService::class.java)?.dismissAllWebDialogs()
        phoneStateListener?.let {
            telephonyManager?.listen(it, 0)
            phoneStateListener = null
        }
        this.eventsSubscribed = false
        videoEngine.destroy()
        RoomMonitor.release()
        ExitHandler.release(dataCenter)
    }

    /**
     * Reports the pending records, drops all bus and data-center subscriptions, ends the video and
     * releases the services tied to this room. The disposed view-model pairs are nulled so that
     * getRoomContext and createRoomContext build new ones.
     */
    override fun stopRoom() {
        Log.d(
            "VSVideoFragment",
            "stopRoom, episodeId=${videoSession.startPosition}, userId=${videoSession.durationMs}"
        )
        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_room_exit",
            "VSVideoFragment call stop room, roomId = ${videoSession.startPosition}, userId = ${videoSession.durationMs}" +
                    ", currPlayFragment[$this]"
        )
        paidBlockWidget?.dismissPlayerTip()
        reportFirstFrameRecord()
        reportPlayTimeRecord("exit")
        widgetManager.unload(preloadWidget)
        disposables.clear()
        eventsSubscribed = false
        dataCenter.removeObserver(this)
        mainHandler.removeCallbacksAndMessages(null)
        videoEngine.endVideo(EndReason.JUMP_TO_OTHER)
        hybridMoreSpectacularWidget?.hideGuide()
        // The prepare listener is unregistered using the episode ID read from the data center.
        ServiceManager.getService(IVideoPreRequestService::class.java)
            .unregisterPrepareListener(app.common.util.episode(dataCenter).id)
        ServiceManager.getService(IAnchorAudienceMsgService::class.java)?.release(videoSession.startPosition)
        roomContextPair?.let {
            it.second?.dispose()
            roomContextPair = null
        }
        enterRoomState.unbind()
        createRoomContextPair?.let {
            it.second?.dispose()
            createRoomContextPair = null
        }
    }

    /**
     * Active means resumed and visible. Entering that state clears detachment, resumes the player,
     * loads the pending widget and makes this page the background-play target. Leaving it pauses
     * the player and unloads the widget. The roomActive flag keeps repeated calls in either state
     * from repeating these steps, but the window background is set on every call when the setting
     * is on.
     */
    private fun updatePlaybackState() {
        if (isResumed && this.userVisible) {
            if (!roomActive) {
                roomActive = true
                if (videoSession.isDetached) {
                    videoSession.isDetached = false
                }
                videoPlayerWidget.resumePlay()
                pendingWidget?.let {
                    widgetManager.load(it)
                }
                BackgroundPlayManager.instance().dataCenter = dataCenter
                BackgroundPlayManager.instance().currentPage = this
            }
            if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsWindowBackgroundOpt) {
                activity?.window?.setBackgroundDrawable(null)
            }
        } else {
            if (roomActive) {
                roomActive = false
                videoPlayerWidget.pausePlay()
                widgetManager.unload(pendingWidget)
            }
            if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsWindowBackgroundOpt) {
                activity?.window
                    ?.setBackgroundDrawableResource(R.color.garvinia_black)
            }
        }
    }

    /**
     * Hiding an interaction fragment that has a view only sets that view to gone. Every other
     * call, including visible = true, releases and pauses the fragment, removes it unless
     * destroyed, and clears the reference. A commit failure is reported, not thrown.
     */
    fun setInteractionFragmentVisible(visible: Boolean) {
        if (!visible && interactionFragment?.getFragment()?.view != null) {
            interactionFragment?.getFragment()?.view?.let { it.setVisibilityGone() }
            return
        }
        if (interactionFragment != null) {
            interactionFragment?.release()
            interactionFragment?.pause()
            if (!destroyed) {
                var transaction: FragmentTransaction? = null
                interactionFragment?.also {
                    transaction = childFragmentManager.beginTransaction()
                    transaction?.remove(it.getFragment())
                }
                try {
                    transaction?.commit()
                    FullScreenHelper.reset()
                    interactionFragment?.setShown(false)
                } catch (e: Exception) {
                    RoomParamsReporter.getInstance().reportStackTrace(Log.ERROR, e.stackTrace)
                }
            }
            interactionFragment = null
        }
    }

    /**
     * Returns null when the parent is not a VSFragment, and onEpisodeChanged uses that to skip the
     * room-enter steps.
     */
    fun getAutoPageChangeManager(): AutoPageChangeManager? {
        val fragment = parentFragment
        return if (fragment is VSFragment) {
            fragment.autoPageChangeManager
        } else null
    }

    /**
     * Outside a VSFragment parent, an empty room host stands in, so callers never receive null.
     */
    fun getRoomHost(): RoomHost {
        val fragment = parentFragment
        return if (fragment is VSFragment) fragment as RoomHost else RoomHost.Empty()
    }

    /**
     * Merges the episode's own fields with the enter parameters and arguments into the tracker's
     * episode parameters. onViewCreated calls it with an empty Episode, and onEpisodeChanged calls
     * it again with the real one. A paid episode is logged as "1" and any other as "0".
     */
    fun fillWatchLogParams(episode: Episode) {
        val params = EpisodeParams.fromEpisode(episode)
        params.requestId = videoSession.enterParams.requestId ?: ""
        params.logPb = videoSession.enterParams.logPb ?: ""
        params.enterPosition = videoSession.enterParams.vsEnterData.enterPosition
        params.actionType = videoSession.enterParams.actionType ?: ""
        params.previousPage = videoSession.enterParams.vsEnterData.previousPage
        params.previousPageType = videoSession.enterParams.vsEnterData.previousPageType
        params.hasChaseRecord = videoSession.enterParams.vsEnterData.hasChaseRecord
        params.enterExtra = videoSession.enterParams.vsEnterData.enterExtra
        params.trackExtra = videoSession.enterParams.vsEnterData.trackExtra
        params.screenType = videoSession.screenOrientation
        params.enterSeq = videoSession.enterParams.vsEnterData.enterSeq
        params.enterLiveAdType = videoSession.enterParams.enterAdType ?: ""
        params.enterType = videoSession.enterParams.vsEnterData.enterType
        params.enterWithVideoModel = videoSession.enterParams.enterWithItem
        params.groupId = videoSession.enterParams.vsEnterData.groupId
        params.imprId = videoSession.enterParams.vsEnterData.imprId
        params.bizSource = videoSession.enterParams.vsEnterData.bizSource
        params.isPaidEpisode = if (episode.paidInfo?.isPaidEpisode() == true) "1" else "0"
        params.payResultStatus = episode.paidInfo?.paidStatus ?: ""
        params.liveReason = videoSession.enterParams.vsEnterData.liveReason
        params.searchParams = this.arguments?.getString("search_params", "") ?: ""
        params.highlightLabel =
            this.arguments?.getString("live.intent.extra.VS_HIGHLIGHT_LABEL", "") ?: ""
        params.episodeStyle = episode.style
        EventTracker.of(dataCenter).get(EpisodeParams::class.java)
            ?.put(params)

        videoListener?.getParams()?.let {
            EventTracker.of(dataCenter).get(TrackParams::class.java)
                ?.putAll(it)
        }
    }

    /** Attaches the held inner fragment again when it is not attached (nothing else to do without one). */
    internal fun verifyFragment() {
        val inner = innerFragment as? Fragment ?: return
        if (!destroyed && !inner.isAdded) {
            childFragmentManager.beginTransaction().add(inner, "VSInnerFragment").commitAllowingStateLoss()
        }
    }

    /**
     * Removes the inner fragment unless destroyed, and always drops the reference.
     */
    internal fun detachInnerFragment() {
        val inner = innerFragment
        if (inner != null) {
            if (!destroyed) {
                (inner as? Fragment)?.let {
                    val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                    transaction.remove(it)
                    transaction.commitAllowingStateLoss()
                }
            }
            innerFragment = null
        }
    }

    internal fun releaseScreenLock() {
        if (activity != null) {
            FullScreenHelper.reset()
        }
    }

    internal fun resetVideoContext() {
        VideoContext.getVideoContext(context).setSimpleMediaView(null)
    }

    internal fun onRoomReleased() {
    }

    /** The room of the page's data center; none before the page is created. */
    override fun getRoom(): com.bytedance.android.livesdkapi.depend.model.live.Room? =
        if (this::dataCenter.isInitialized) dataCenter.get<com.bytedance.android.livesdkapi.depend.model.live.Room?>("data_room", null) else null

    /** A video page pre-enters, pre-fetches and pre-pulls nothing: its player prepares on start. */
    override fun preEnterRoom() {
    }

    override fun preFetchRoomInfo() {
    }

    override fun prePullStream(usePreview: Boolean) {
    }

    override fun onRoomConfigurationChanged(newConfig: Configuration) {
        onScreenConfigChanged(newConfig)
    }

    /**
     * Only landscape or reverse landscape rebuilds the interaction state, passes the configuration
     * to the player and reapplies the margin; portrait changes are ignored.
     */
    override fun onScreenConfigChanged(config: Configuration) {
        if (FullScreenHelper.isLandscape() || FullScreenHelper.isReverseLandscape()) {
            setInteractionFragmentVisible(true)
            videoPlayerWidget.onConfigurationChanged(config)
            applyInteractionMargin()
        }
    }

    /**
     * The margin comes from the launch arguments through onCreate. The default 0, or any negative
     * value, leaves the layer untouched.
     */
    fun applyInteractionMargin() {
        val interactionLayerMargintop: Int = dataCenter.get("interaction_layer_margin_top", 0)
        if (interactionLayerMargintop > 0) {
            val backgroundView =
                rootView.findViewById<View>(R.id.interaction_layer_top_margin_bg)
            interactionLayerController.bindView(backgroundView)
            interactionLayerController.setTopMargin(interactionLayerMargintop)
        }
    }

    /**
     * Every subscription goes into disposables, so stopRoom's clear ends all of them together.
     */
    fun <T> subscribeEvent(
        eventType: Class<T>,
        consumer: Consumer<T>
    ) {
        disposables.add(EventBus.getInstance().observeMain(eventType).subscribe(consumer))
    }

    override fun notifyIdle() {
    }

    /**
     * This page returns itself as its fragment.
     */
    override fun getFragment(): Fragment {
        return this
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onCallStateChanged(state: Int) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
