package app.live.interaction

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.events.EventBus
import app.live.events.BooleanStateEvent
import app.live.events.SizeHolder
import app.live.events.ValuePayload
import app.live.events.ViewLayout
import app.live.layer.CropCallback
import app.live.layer.LiveLayerContext
import app.layer.core.WidgetLayerSpec
import app.layer.element.ElementFactoryMap
import app.ui.constraint.LayerChainBuilder
import androidx.lifecycle.ViewModelProviders
import garvinia.android.live.base.core.interaction.layer.element.event.LayerEventHelper
import layer.element.widget.WidgetElementBuilder
import app.live.message.IllegalBlockMessage
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import app.live.linkmode.initialize
import app.audio.focus.PlaybackTimer
import app.live.room.RoomSeatLayout
import app.live.scene.CastStateListener
import app.live.scene.RoomToken
import app.logging.LogUtils
import app.core.ServiceLocator
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.view.LayerManager
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenMsgFoldWidget
import com.bytedance.android.livesdk.widget.GestureDetectLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import g.a.a.b.o.s.task.TaskStore
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.player.state.PlayerState
import live.preload.interaction.ChallengeManager
import widget.rightcard.RightCardWidgetContract
import java.nio.ByteBuffer
import app.common.util.OptionalHelpers.Optional

/**
 * The room's interaction page: the Fragment the host adds over the player (as its
 * CastStateListener) and the base of the portrait and landscape interaction fragments.
 *
 * It holds what they share: the room's DataCenter, room and view model, the widget manager and
 * the two layer managers (front and back), the views the clear-screen drag moves, and the hooks
 * the subclasses fill in. The view is set up in onViewCreated in this order: widget and layer
 * managers, bindViews, onViewAttached, onLayoutReady, onViewCreatedExtended, setupViews,
 * onWidgetsReady; then a room already at hand is bound.
 */
abstract class InteractionFragmentBase : Fragment(), CastStateListener, Observer<KVData> {

    /** The room's shared key-value store; handed over by the host when the room's data is ready. */
    lateinit var dataCenter: DataCenter

    /** The room on screen; set with the room's data and on each room update. */
    lateinit var room: Room

    @JvmField
    var roomViewModel: LiveRoomViewModel? = null

    @JvmField
    var enterRoomExtra: EnterRoomExtra? = null

    @JvmField
    var liveMode: LiveMode = LiveMode.VIDEO

    /** Told when the room is blocked or its tab changes; handed over with the room's data. */
    @JvmField
    var stateListener: CastStateListener.StateListener? = null

    @JvmField
    var roomToken: RoomToken? = null

    @JvmField
    var taskStore: TaskStore? = null

    lateinit var widgetManager: ChallengeManager

    /** The layers above the player (front) and below it (back). */
    lateinit var fontLayerManager: LayerManager
    lateinit var layerManager: LayerManager

    lateinit var layerContext: LiveLayerContext

    /** The front layer at index 2, which the clear-screen drag moves when nothing else does. */
    @JvmField
    var bottomLayerDelegate: ViewLayerDelegate<LiveLayerContext>? = null

    /** The interaction view the clear-screen drag moves sideways. */
    lateinit var drawerView: View

    @JvmField
    var rootView: View? = null

    /** The pause tips shown while the anchor has paused or left. */
    @JvmField
    var errorView: View? = null

    @JvmField
    var anchorBg: ImageView? = null

    @JvmField
    var giftContainer: View? = null

    @JvmField
    var gestureDetectLayout: GestureDetectLayout? = null

    @JvmField
    var clearScreenWidget: ClearScreenMsgFoldWidget? = null

    @JvmField
    var ktvControlWidget: Widget? = null

    /** The widgets that see events before the others; the link control widget goes first. */
    @JvmField
    val interceptors: MutableList<Any> = ArrayList()

    /** The public-screen layout and the subscription that follows it. */
    @JvmField
    var pendingRequests: Pair<RoomSeatLayout, Disposable>? = null

    /** The room placeholders handed in by the player. */
    @JvmField
    var dataWrapper: PlayerInteractContext? = PlayerInteractContext.getInstance()

    @JvmField
    val compositeDisposable = CompositeDisposable()

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** True once the view is set up, until it is destroyed. */
    @JvmField
    var ready = false

    @JvmField
    var attached = false

    @JvmField
    var interactionEnabled = true

    @JvmField
    var isDialogShowing = false

    @JvmField
    var isSplitScreenEnabled = false

    @JvmField
    var lastOrientation = -1

    /** The video's bottom edge, from updateDisplayMode. */
    @JvmField
    var dataCenterVersion = 0

    /** The distance from the video's bottom edge to the screen's. */
    @JvmField
    var dismissCount = 0

    @JvmField
    var ktvTopY = 0f

    @JvmField
    var ktvPositionAdjusted = false

    @JvmField
    var pkPanelShown = false

    private var interactionHidden = false
    private var pageShown = false
    private val pendingTasks = ArrayList<Runnable>()
    /** Tasks that wait only for the view (not for the page to show), such as the room's updates. */
    private val readyTasks = ArrayList<Runnable>()
    private val touchListeners = ArrayList<View.OnTouchListener>()

    open val isAnchor: Boolean
        get() = ::dataCenter.isInitialized && dataCenter.get("data_is_anchor", false) == true

    // ---- CastStateListener: what the host calls ----

    override fun enterRoom(dataCenter: DataCenter, isRetry: Boolean, listener: CastStateListener.StateListener?, enterRoomExtra: EnterRoomExtra?) {
        onRoomDataReady(dataCenter, isRetry, listener, enterRoomExtra)
    }

    open fun onRoomDataReady(dataCenter: DataCenter, isFirstLoad: Boolean, listener: CastStateListener.StateListener?, intent: EnterRoomExtra?) {
        this.dataCenter = dataCenter
        this.stateListener = listener
        this.enterRoomExtra = intent
        // The room's widgets read its id under data_room_id, as the gift layer's data center holds it.
        dataCenter.get<Room?>("data_room", null)?.let { room = it; dataCenter.put("data_room_id", it.id) }
    }

    override fun clearCache() {
        pendingTasks.clear()
        readyTasks.clear()
    }

    override fun getFragment(): Fragment = this

    override fun isPageReady(): Boolean = ready

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageShow() {
        pageShown = true
        runPendingTasks()
    }

    override fun postTask(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    override fun release() {
        releaseResources()
    }

    /** Runs the task now when the view is ready (and the page shown, when asked); else keeps it until then. */
    override fun runOrPost(task: Runnable, requirePageShow: Boolean): Boolean {
        if (ready && (!requirePageShow || pageShown)) {
            task.run()
            return true
        }
        (if (requirePageShow) pendingTasks else readyTasks).add(task)
        return false
    }

    override fun setConfig(mode: LiveMode) {
        liveMode = mode
    }

    override fun setListener(liveRoomData: RoomToken) {
        roomToken = liveRoomData
    }

    override fun setRoomEventListener(taskStore: TaskStore?) {
        this.taskStore = taskStore
    }

    override fun setRoomState(state: LiveRoomViewModel) {
        roomViewModel = state
    }

    override fun onSei(sei: String) {
    }

    /** The room's stream controller, handed over by the room. */
    @JvmField
    var hostHolder: PlaybackTimer? = null

    override fun isPortraitLayout(): Boolean = isPortraitMode()

    override fun setHostHolder(hostHolder: PlaybackTimer) {
        this.hostHolder = hostHolder
    }

    override fun canReceiveSei(): Boolean = ready

    override fun onLiveFinished() {
        clearCache()
    }

    override fun deferRunnable(task: Runnable, requirePageShow: Boolean): Boolean {
        if (ready && (!requirePageShow || pageShown)) {
            return false
        }
        (if (requirePageShow) pendingTasks else readyTasks).add(task)
        return true
    }

    private fun runPendingTasks() {
        if (!ready || !pageShown) {
            return
        }
        val tasks = ArrayList(pendingTasks)
        pendingTasks.clear()
        tasks.forEach { it.run() }
    }

    // ---- Fragment lifecycle ----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventHandlers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        widgetManager = ChallengeManager.create(this, view)
        val group = view as ViewGroup
        fontLayerManager = LayerManager(group, this)
        layerManager = LayerManager(group, this)
        val interaction = roomViewModel as? InteractionViewModel
        val messageManager = if (::dataCenter.isInitialized) dataCenter.get<IMessageManager?>("data_message_manager", null) else null
        if (::dataCenter.isInitialized) {
            // The room's widgets read the room's data center through the manager that loads them.
            widgetManager.setDataCenter(dataCenter)
            // ... and get the room's view model as they load (the gift layer's manager hands it on the same way).
            interaction?.let { widgetManager.setWidgetConfigHandler(app.live.fans.widget.GuideWidgetConfigHandler(it)) }
            // The room's message manager is in the room's view model for the widgets that listen to it.
            messageManager?.let { roomViewModel?.getMessageManager()?.setIfEmpty(it) }
            // The room's contexts (ktv, profit, gift, rank, ...) are filled as the VS rooms fill theirs.
            interaction?.initialize(view.context, dataCenter, false)
            // As in VS rooms, the profit widgets get the room's widget area (the lottery helper widget
            // loads through it), and the room's plugin host sets up its red packet models and entry.
            val profitContext = interaction?.profitContext?.value
            profitContext?.pluginHost?.value?.setup()
            // (The manager drops a recyclable widget without a container: the view-less ones get the root.)
            profitContext?.eventSource?.post(app.lottery.widget.WidgetHost { widget, async, _ -> widgetManager.load(group, widget, async) })
            layerContext = LiveLayerContext(view.context, dataCenter)
            // Both managers share the live room's delegate table and load widget layers through
            // this fragment's widget manager.
            val component = LayerChainBuilder()
                .setLayerContext(layerContext)
                .setDelegateResolver(CropCallback())
                .setEventHub(LayerEventHelper.getEventHub(dataCenter.hashCode()))
                .setViewModelProvider(ViewModelProviders.of(this))
                .setElementFactories(ElementFactoryMap().apply {
                    put(WidgetLayerSpec::class.java, WidgetElementBuilder(widgetManager))
                })
            fontLayerManager.bindComponent(component)
            layerManager.bindComponent(component)
        }
        bindViews(view)
        attached = true
        onViewAttached(view)
        onLayoutReady()
        onViewCreatedExtended(view, savedInstanceState)
        loadKtvControlWidget(view)
        setupViews()
        ready = true
        onWidgetsReady()
        if (::room.isInitialized) {
            // The room handed over before entry sets the layers that wait for it (the navigation layers).
            onRoomPreEnter(room)
            onRoomBound(room)
        }
        ArrayList(readyTasks).also { readyTasks.clear() }.forEach { it.run() }
        // With the room's widgets listening, the room's messages start (as the VS rooms start them).
        messageManager?.startMessage()
        runPendingTasks()
    }

    /**
     * The room's KTV control widget (the KTV service's), which loads the KTV widgets of the room's
     * state (the audience's KTV icon and lyrics, ...) into the KTV container; the audience has no stream.
     */
    private fun loadKtvControlWidget(view: View) {
        if (!::dataCenter.isInitialized) return
        val container = view.findViewById<ViewGroup>(R.id.ktv_container) ?: return
        ktvControlWidget = ServiceLocator.getService(IKtvService::class.java)?.getKtvControlWidget(RoomKtvWidgetLoader(widgetManager, container), null)
        // The widget manager keeps only widgets with a container; the control widget has no view of its own.
        widgetManager.load(container, ktvControlWidget, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lastOrientation = newConfig.orientation
    }

    override fun onDestroyView() {
        ready = false
        attached = false
        mainHandler.removeCallbacksAndMessages(null)
        if (::dataCenter.isInitialized) {
            dataCenter.removeObserver(this)
        }
        releaseStreamController()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onChanged(value: KVData) {
    }

    // ---- view set-up hooks ----

    /** Finds the views the fragment works with; the content view itself is what the clear-screen drag moves. */
    open fun bindViews(contentView: View) {
        rootView = contentView
        drawerView = contentView
    }

    open fun onViewAttached(view: View) {
    }

    open fun onLayoutReady() {
    }

    open fun onViewCreatedExtended(view: View?, savedInstanceState: Bundle?) {
    }

    open fun setupViews() {
    }

    open fun onWidgetsReady() {
    }

    open fun registerEventHandlers() {
        subscribeEvent(BooleanStateEvent::class.java) { onEvent(it) }
    }

    open fun onOverlayAttached(view: View) {
    }

    open fun onReleaseResources() {
    }

    open fun releaseResources() {
        pendingTasks.clear()
        readyTasks.clear()
    }

    open fun releaseStreamController() {
    }

    /** Subscribes on the main thread; the subscription ends with the fragment. */
    fun <T : Any> subscribeEvent(type: Class<T>, consumer: Consumer<T>) {
        val events: Observable<T> = EventBus.getInstance().observeMain(type)
        compositeDisposable.add(events.subscribe(consumer))
    }

    open fun onEvent(m: BooleanStateEvent) {
    }

    // ---- room hooks ----

    open fun onRoomPreEnter(room: Room) {
    }

    open fun onRoomBound(room: Room) {
    }

    open fun onRoomUpdate(room: Room) {
        this.room = room
    }

    open fun onRoomUpdated(room: Room, roomChanged: Boolean) {
        this.room = room
    }

    open fun onSessionReset(tag: String) {
    }

    /** The room controller the subclass builds (the alternate-room or the landscape overlay widget). */
    open fun createInteractionConfig(): Any? = null

    open fun createWidgetMap(): Map<PlayerState, RightCardWidgetContract> = HashMap()

    open fun addLinkWidget() {
    }

    open fun onPkStateChanged(payload: ValuePayload) {
    }

    /** A stream control command ([path], with its [payload]) reached the room; the fragments log or act on it. */
    open fun onCommandReceived(path: String, payload: app.live.chatroom.proto.ControlMessage.Payload) {
    }

    open fun onMultiLinkStateChanged(layoutInfo: ViewLayout) {
    }

    open fun onLinkModeChanged(pkState: LinkCrossRoomDataHolder.PkState) {
    }

    open fun onSceneChanged(sizeHolder: SizeHolder) {
    }

    open fun onKtvModeChanged(enabled: Boolean) {
    }

    open fun onKtvPanelShowChanged(hidden: Boolean) {
    }

    open fun onKtvScoreOpenChanged(scoreOpen: Boolean) {
    }

    open fun checkReplaySync() {
    }

    open fun onCastScreenStateChanged() {
    }

    open fun onContourBuffer(contourBuffer: ByteBuffer?) {
    }

    open fun onPanelToggled(show: Boolean) {
    }

    open fun onKeyboardStateChanged(isShowKeyboard: Boolean) {
    }

    open fun getMultiLinkTopOffset(): Int = 0

    // ---- display ----

    open fun updateDisplayMode(horizontal: Boolean, videoBottom: Int) {
        dataCenterVersion = videoBottom
    }

    open fun adjustLayoutWidth(reason: String) {
        LogUtils.info("AbsInteractionFragment", "adjustLayoutWidth: $reason")
    }

    open fun logPauseTipsStatus(show: Boolean, reason: String) {
        LogUtils.info("AbsInteractionFragment", "pause tips show=$show, $reason")
    }

    open fun setHideInteractLayout(hide: Boolean) {
        interactionHidden = hide
    }

    open fun isInteractionHidden(): Boolean = interactionHidden

    open fun setScreenVisible(show: Boolean, isClick: Boolean) {
    }

    open fun toggleScreenOverlay(show: Boolean) {
    }

    open fun setClearScreenMode(clearMode: Boolean) {
    }

    open fun setBackgroundVisibility(visibility: Int) {
    }

    open fun isClearScreenLocked(): Boolean = false

    open fun isViewReady(): Boolean = ready

    open fun isFullscreen(): Boolean = false

    open fun isAudioMode(): Boolean = liveMode == LiveMode.AUDIO

    open fun isPortraitMode(): Boolean = roomViewModel?.isPortraitInteraction2?.value ?: true

    open fun isPadScreen(): Boolean = false

    open fun isAudience(): Boolean = !isAnchor

    open fun supportsDrawer(): Boolean = false

    open fun getLandscapeContainer(): View? = null

    open fun canSlideTextWidget(): Boolean = false

    open fun canChat(): Boolean = !::room.isInitialized || room.mRoomAuthStatus?.enableChat ?: true

    open fun isShareEnabled(): Boolean = true

    open fun updateShareButton(enabled: Boolean) {
    }

    open fun shouldCloseBattleScene(isCloseBattleScene: Boolean): Boolean = false

    open fun setupRecordButton() {
    }

    open fun isInteractive(): Boolean = true

    open fun getEmptyDataSource(): Optional<*>? = null

    open fun createLandscapeDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())

    // ---- touch ----

    fun addTouchListener(listener: View.OnTouchListener) {
        if (!touchListeners.contains(listener)) {
            touchListeners.add(listener)
        }
    }

    fun removeTouchListener(listener: View.OnTouchListener) {
        touchListeners.remove(listener)
    }

    /** Hands the touch to the added listeners; true when one of them took it. */
    open fun handleTouch(e: MotionEvent): Boolean {
        val view = rootView ?: return false
        return touchListeners.any { it.onTouch(view, e) }
    }

    open fun onSingleTapHandled(event: MotionEvent): Boolean = false

    open fun onSingleTapUpHandled(event: MotionEvent) {
    }

    open fun onTouchTransform(currentX: Float, currentY: Float, lastX: Float, lastY: Float, startX: Float, startY: Float) {
    }
}
