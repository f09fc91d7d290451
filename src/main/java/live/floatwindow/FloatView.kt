/*
 * Shows one live room in a small floating window, either in-app (type 1: draggable, with margins,
 * tap to restore) or system-wide (type 0: follows screen on, off and unlock). showRoom binds a
 * Room, shrinks the player container to 1x1, posts a FloatPlayerStarter, fills the audio or video
 * placeholder and asks the server whether the anchor is still live in that room. playerListener
 * resizes the window from the video size and re-runs that check on start and on messages,
 * throttled through lastShowTime and minShowIntervalMs. When the check or playback says the room
 * has ended, showEndView swaps in the end page and starts a six-tick countdown. stop disposes the
 * timers, screen monitor, player and tracker state and restores the default view visibility. Every
 * child view is reached through findCachedView, which memoises findViewById by id.
 */
package live.floatwindow

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.ui.AudioWaveView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.floatview.DragRelativeLayout
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import app.live.chatroom.proto.LiveStatus
import app.live.chatroom.proto.SceneListData
import app.live.chatroom.proto.SceneUserLiveInfo
import app.ui.util.BlurProcessor
import app.ui.util.ScreenStateMonitor
import app.common.util.ScreenUtils2
import app.live.model3.LiveMode
import app.events.EventBus
import app.core.ServiceLocator
import app.live.room.config.PageContainer
import app.overlay.ui.VideoPlayer
import app.live.config2.AudioBackground
import app.common.image.ImageLoader
import app.ui.util.IntervalTimer
import live.util2.LiveUtils
import app.common.util.rx.AutoDisposeHelper
import app.logging.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * type is copied into the field of the same name. Every check compares it with 1 or 0, so any
 * other value gets no screen monitor, no delayed check, no drag, and is sized like the global
 * window.
 */
class FloatView(
    context: Context, type: Int
) : FrameLayout(context), FloatController, ScreenStateMonitor.ScreenStateListener {

    /**
     * 浮窗关联的PageContainer
     */
    @JvmField
    var containContext: PageContainer? = null

    val curRoomData: Room?
        get() = room
    /**
     * Null until showRoom binds a room; reset and stop set it back to null.
     */
    var room: Room? = null//卡片数据信息
    var listener: FloatViewListener? = null
    /**
     * Created and registered only by showRoom for type 0, at most once until stop unregisters it
     * and clears it.
     */
    private var receiver: ScreenStateMonitor? = null
    public var player: VideoPlayer? = null//播放器
    var tracker: MiniWindowTracker? = null
    /**
     * Created on the first findCachedView call and filled one id at a time.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Set by showEndView to the end-page countdown; stop disposes it.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Non-null after the first showRoom on a type 1 window, so later showRoom calls do not
     * schedule another delayed HostPlayingMuteConsumer run until stop clears it.
     */
    private var liveCheckDisposable: Disposable? = null
    /**
     * Filled by onVideoSizeChanged and read by doUpdateFloat; both are zero until the player
     * reports a size, and stop zeroes them again.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var isPaused = false//是否被中断
    // 1 为应用内小窗，0 为全局小窗
    private var type = 1
    /**
     * 13dp converted to pixels once in init, and used as the margin on all four sides of the type
     * 1 window.
     */
    private val margin: Int
    /**
     * Wall-clock time of the last liveness check started through checkAndRefresh. Because it
     * starts at 0, the first throttled check always runs.
     */
    private var lastShowTime: Long = 0

    /**
     * With 5000 ms, player events that arrive closer together than five seconds trigger only one
     * server check.
     */
    public var minShowIntervalMs = 5 * 1000L//两次检查主播直播状态的最小间隔
    /**
     * True while the last known state is that the anchor is live in this room. checkAnchorLive
     * shows the end page only when this flips from true to false, so repeated failed checks show
     * it once. showRoom, reset and stop set it back to true.
     */
    public var isLinkedToRoom = true

    /**
     * The layout must be inflated before initView and initListener, because both look up child
     * views. tracker is created last, inside initListener.
     */
    init {
        this.type = type
        margin = UIUtils.dip2Px(context, 13f).toInt()
        LayoutInflater.from(context).inflate(R.layout.garvinia_float_view, this)
        initView()
        initListener()
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // 加载电台特效webp动画
        val controller = Fresco.newDraweeControllerBuilder().setUri(
            Uri.parse("https://static.example/obj/live-android/big_party_radio_effect.webp")
        ).setAutoPlayAnimations(true).build()
        // The effect animation plays as soon as the view attaches, because the controller has
        // auto-play turned on.
        val radioEffectAniView = findCachedView(R.id.float_radio_effect) as HSImageView
        radioEffectAniView.setController(controller)
        findCachedView(R.id.float_close).setOnClickListener(FloatCloseListener(this))
        findCachedView(R.id.float_close).contentDescription = "关闭"
        findCachedView(R.id.float_mute).setOnClickListener(FloatMuteListener(this))
        findCachedView(R.id.float_mute).contentDescription = "声音打开/声音关闭"
        (findCachedView(R.id.float_end_back) as TextView).setOnClickListener(FloatBackToAppListener(this))
        // Only the in-app window restores on tap and gets margins.
        if (type == 1) {
            (findCachedView(R.id.float_container) as FrameLayout).setOnClickListener(FloatRestoreListener(this))
            // The drag container's own FrameLayout.LayoutParams object gets the margins and is
            // then also assigned to float_container, so both views hold the same params instance.
            var mLayParams = (findCachedView(R.id.float_drag_container) as DragRelativeLayout)
                .layoutParams as FrameLayout.LayoutParams
            mLayParams.setMargins(margin, margin, margin, margin)

            (findCachedView(R.id.float_container) as FrameLayout).layoutParams = mLayParams
        }
    }

    private fun initListener() {
        (findCachedView(R.id.float_drag_container) as DragRelativeLayout).let {
            // Dragging is allowed only for the in-app window.
            it.dragEnabled = type == 1
        }
        // The tracker records the window type. setContainContext later sets its source.
        tracker = MiniWindowTracker(type)
    }

    /**
     * 浮窗的房间是否就是当前直播间
     */
    fun isCurrentRoom(): Boolean {
        // Compares ids null-safely. If there is no current room and no bound room, null equals
        // null and the result is true, so checkAnchorLive skips its request.
        return (ServiceLocator.getService(IRoomService::class.java) as IRoomService).currentRoom?.id == room?.id
    }

    fun getContainContext(): PageContainer? {
        return containContext
    }

    /**
     * Also copies the container's tag into tracker.source, so reports made after this point carry
     * it.
     */
    fun setContainContext(context: PageContainer) {
        containContext = context
        tracker?.source = context.getTag()
    }

    /**
     * When the same room id is shown again, nothing is rebound. Otherwise the room is bound, the
     * views are set up for audio or video, and tracking starts.
     */
    override fun showRoom(room: Room?) {
        isLinkedToRoom = true
        isPaused = false
        // Only the global window needs screen events. They pause and resume tracker segments
        // through onScreenOff and onUserPresent.
        if (type == 0 && receiver == null) {
            receiver = ScreenStateMonitor(context)
            receiver?.register(this)
        }

        // A one-shot 2000 ms delay on the main thread, then HostPlayingMuteConsumer runs. Errors
        // go to IgnoreErrorConsumer.
        if (type == 1 && liveCheckDisposable == null) {
            liveCheckDisposable =
                IntervalTimer.delay(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HostPlayingMuteConsumer(this), IgnoreErrorConsumer)
        }

        // If the old and new rooms have the same id, the method returns early, only restarting the
        // wave for a linked audio room. onShow and tracker reports do not fire again. The audio
        // test reads the old room's fields.
        val olderRoom = this.room
        if (olderRoom != null && room != null) {
            if (olderRoom.id == room.id) {
                if (olderRoom.streamType == LiveMode.AUDIO && olderRoom.isWithSytaTo) {
                    startAudioWave()
                }
                return
            }
        }
        this.room = room
        LiveUtils.postRoomResult(32, EventBus.getInstance());

        (findCachedView(R.id.float_container) as FrameLayout).run {
            // 1x1 pixels keeps the container in the layout but practically invisible. The
            // placeholder shows until onVideoSizeChanged calls doUpdateFloat to set the real size.
            val lp = (this.layoutParams)
            lp.width = 1
            lp.height = 1
        }

        // post 先尽可能显示初始占位图，播放器初始大小为 1*1
        (findCachedView(R.id.float_container) as FrameLayout).post(FloatPlayerStarter(this))
        // This first check is not throttled and does not update lastShowTime.
        checkAnchorLive()

        // 同步关联容器的静音状态
        (findCachedView(R.id.float_mute)).isSelected = containContext?.state?.flag ?: false

        // Audio rooms keep the background visible. A linked room (isWithSytaTo) shows the wave
        // animation; otherwise the anchor's avatar and nickname are shown.
        if (this.room?.streamType == LiveMode.AUDIO) {
            (findCachedView(R.id.float_background_view) as HSImageView).visibility = View.VISIBLE
            if (this.room != null && this.room?.isWithSytaTo == true) {
                (findCachedView(R.id.float_audio_link_container) as LinearLayout).visibility =
                    View.GONE
                (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).visibility =
                    View.VISIBLE
                startAudioWave()
            } else {
                (findCachedView(R.id.float_audio_link_container) as LinearLayout).visibility =
                    View.VISIBLE
                (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).visibility =
                    View.GONE
                ImageLoader.showModelWithDefault(findCachedView(R.id.float_anchor_head) as VHeadView, room?.owner?.avatarThumb, R.drawable.garvinia_ic_default_head_small);
                (findCachedView(R.id.float_anchor_name) as TextView).text = room?.owner?.nickName
            }
            val bgImgView = (findCachedView(R.id.float_background_view) as HSImageView)
            // The background is picked from the configured set by owner id, falling back to 0 when
            // the owner is missing.
            val audioBgs: AudioBackground = LiveSettingKeys.LIVE_AUDIO_LIVE_BG.value
            ImageLoader.showUrl(bgImgView, AudioBackground.pickBackground(audioBgs, this.room?.owner?.id ?: 0L))
        } else {
            (findCachedView(R.id.float_background_view) as HSImageView).visibility = View.VISIBLE
            // The screen aspect ratio is passed to the blur. For example, 1080 / 2340 is about
            // 0.46.
            val ratio =
                UIUtils.getScreenWidth(context).toFloat() / UIUtils.getScreenHeight(context)
            val urls = room?.owner?.avatarThumb?.urls
            if (Lists.notEmpty(urls)) {
                ImageLoader.showModelHSListener(findCachedView(R.id.float_background_view) as HSImageView, ImageModel(null, urls), BlurProcessor(2, ratio, null))
            } else {
                val uri = "res://" + context.packageName + "/" + R.drawable.garvinia_ic_live_default_bg
                ImageLoader.showUrlListener(findCachedView(R.id.float_background_view) as HSImageView, uri, BlurProcessor(5, ratio, null))
            }

            (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).visibility = View.GONE
        }
        // Runs only when a new room was bound. Tracking starts before the show report.
        listener?.onShow()
        tracker?.markStart()
        tracker?.reportLiveShow(containContext, this.room)
    }

    /**
     * Asks the server where the anchor is live. If that is a different room, or nowhere, the end
     * page is shown once. It is skipped when this room is already the current room.
     */
    open fun checkAnchorLive() {
        // 已经是当前直播间了，刷新外面没有意义
        if (isCurrentRoom()) return

        // Nothing is requested when no room is bound.
        val curRoom = room ?: return
        val replay = LiveUtils.createApi(RoomRetrofitApi::class.java) as RoomRetrofitApi
        // Sent as the string "1" together with the owner's user id.
        val filter = 1
        replay.checkUserLiveStatus(curRoom.ownerUserId.toString(), filter.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).`as`(AutoDisposeHelper.bind(this))
            .subscribe(Consumer<SceneListData> { response: SceneListData ->
                val filteredData =
                    response.data.filter { info: SceneUserLiveInfo? ->
                        info != null && info.sceneId == 1L
                    }
                // Takes the first entry with sceneId 1, then the room id of its first status whose
                // userId is the owner's. If there is none, the result is null.
                val roomId: Long? = filteredData.firstOrNull()?.userLive?.filter { status: LiveStatus ->
                    status.userId == curRoom.ownerUserId
                }?.map { status: LiveStatus -> status.roomId }?.firstOrNull()
                var currentRoomLiving = false
                // For example, with the bound room id 42: a returned 42 means living, while null,
                // 0 or 57 each mean the room is over.
                if (roomId != null && roomId != 0L && roomId == curRoom.id) {
                    currentRoomLiving = true
                }
                // The end page is shown only on the change from linked to not living. After that,
                // isLinkedToRoom stays false until it is reset.
                if (!currentRoomLiving && isLinkedToRoom != currentRoomLiving) {
                    showEndView(this@FloatView)
                }
                isLinkedToRoom = currentRoomLiving
            }, CheckAliveErrorHandler.instance)
    }

    /**
     * 播放器的监听器
     */
    val playerListener: VideoPlayer.PlayerListener = object : VideoPlayer.PlayerListener {
        override fun onResult(result: Any?) {
        }

        // Player messages trigger a liveness check, at most once per minShowIntervalMs.
        override fun onMessage(msg: String) {
            checkAndRefresh(this@FloatView)
        }

        // For video, the blurred placeholder is hidden once playback is ready. Audio keeps it as
        // the visual.
        override fun onPrepared() {
            (findCachedView(R.id.flaot_edge) as FrameLayout).visibility = View.VISIBLE
            val curRoom = room
            if (curRoom != null && curRoom.streamType != LiveMode.AUDIO) {
                (findCachedView(R.id.float_background_view) as HSImageView).visibility = View.GONE
            }
            tracker?.reportLivePlay(containContext, room)
        }

        // When the floating room is the current room, the liveness check would skip it, so end of
        // playback alone shows the end page.
        override fun onCompletion() {
            if (isInCurrentRoom(this@FloatView)) {
                showEndView(this@FloatView)
            }
        }

        override fun onStart() {
            checkAndRefresh(this@FloatView)
        }


        override fun onBuffering(isBuffering: Boolean) {
            (findCachedView(R.id.float_mute)).isSelected = isBuffering
        }

        // Stores the reported size and resizes the window to match.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            videoWidth = width
            videoHeight = height
            doUpdateFloat()
        }
    }

    /**
     * 按视频宽高比调整小窗尺寸
     */
    private fun doUpdateFloat() {
        // Video width is picked by orientation and type, and height follows the video ratio. For
        // example, 1280x720 in-app at density 3 gives 630 px wide, and 630 * 0.5625 gives 354 px
        // high. Global windows use a fraction of the shorter screen side instead: 3/5 for
        // landscape, 1/3 for portrait. On a 1080x2340 screen, portrait is 360 px wide.
        val curRoom = room ?: return
        val width: Int
        val height: Int
        if (curRoom.streamType != LiveMode.AUDIO) {
            val ratio = videoHeight.toFloat() / videoWidth
            width = if (videoWidth > videoHeight) {
                if (type != 1) {
                    // Multiplies before the integer division. For example, 1080 * 3 / 5 = 648.
                    Math.min(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context)) * 3 / 5
                } else {
                    UIUtils.dip2Px(context, 210f).toInt()
                }
            } else if (type != 1) {
                Math.min(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context)) / 3
            } else {
                UIUtils.dip2Px(context, 110f).toInt()
            }
            height = (width * ratio).toInt()
            val lp = (findCachedView(R.id.float_container) as FrameLayout).layoutParams
            lp.width = width
            lp.height = height
        } else {
            // Audio windows are always a 110dp square, whatever the video size.
            width = UIUtils.dip2Px(context, 110f).toInt()
            val lp = (findCachedView(R.id.float_container) as FrameLayout).layoutParams
            lp.width = width
            lp.height = width
            height = width
        }
        // The listener receives the final pixel size for both branches.
        listener?.onSizeChanged(width, height)
    }

    /**
     * Clears only the room binding and the flag. The player, timers and tracker keep running.
     */
    override fun reset() {
        room = null
        isLinkedToRoom = true
    }

    /*
    播放停止
     */
    open override fun stop() {
        // Timers are disposed first so that no countdown or delayed callback reaches the released
        // player. The duration reports must come before tracker.reset and before room is cleared,
        // since they take room.
        countdownDisposable?.dispose()
        countdownDisposable = null
        liveCheckDisposable?.dispose()
        liveCheckDisposable = null
        receiver?.unregister()
        receiver = null
        player?.stop(true)
        player?.release()
        player = null
        isPaused = false

        (findCachedView(R.id.float_audio_link_container) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.float_video_view_container) as RelativeLayout).visibility = View.VISIBLE
        (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).visibility = View.GONE
        (findCachedView(R.id.float_end_view_container) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.float_mute)).visibility = View.VISIBLE
        (findCachedView(R.id.flaot_edge) as FrameLayout).visibility = View.GONE
        // 恢复静音状态
        (findCachedView(R.id.float_mute)).isSelected = false
        (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).stopWave()
        tracker?.reportLiveDuration(containContext, room)
        tracker?.reportSilentLiveDuration(containContext, room)
        tracker?.reset()
        videoWidth = 0
        videoHeight = 0
        room = null
        isLinkedToRoom = true
    }

    /**
     * Resuming ends the tracker segment that onPause started.
     */
    open fun onResume() {
        tracker?.endSegment()
    }

    /**
     * Pausing starts a tracker segment; onResume or onUserPresent ends it.
     */
    open fun onPause() {
        tracker?.startSegment()
    }

    fun setFloatViewListener(listener: FloatViewListener?) {
        this.listener = listener
    }

    /**
     * 返回播放器用于显示的容器
     */
    fun getVideoContainer(): FrameLayout {
        return findCachedView(R.id.float_container) as FrameLayout
    }

    /**
     * Nothing happens here; the segment started by onScreenOff ends in onUserPresent instead.
     */
    override fun onScreenOn() {
    }

    override fun onScreenOff() {
        tracker?.startSegment()
    }

    override fun onUserPresent() {
        tracker?.endSegment()
    }

    /**
     * Loads a fixed set of wave data and starts it each time.
     */
    fun startAudioWave() {
        val patterns = shortArrayOf(100, 500, 5000, -5000, -500, -100, 0)
        (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).setWaveData(patterns)
        (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).startWave()
        (findCachedView(R.id.float_audio_wave_view) as AudioWaveView).isClickable = false
    }

    /**
     * Forwards configuration changes so the listener can reposition or resize the window.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listener?.onConfigurationChanged(newConfig)
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; later lookups read the
     * map.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache!![id] ?: findViewById<View>(id).also {
            viewCache!![id] = it
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * 通知外面去切换播放
         */
        @JvmStatic
        fun checkAndRefresh(curView: FloatView) {
            // Example: if lastShowTime is 10000 and now is 13000, the gap of 3000 is under 5000
            // and the check is skipped. At 15000 it runs and the time is recorded.
            if (curView.isCurrentRoom()) return
            val curTime = System.currentTimeMillis()
            if (curTime - curView.lastShowTime < curView.minShowIntervalMs) return
            curView.lastShowTime = curTime
            curView.checkAnchorLive()
        }

        /**
         * 展示直播结束页
         */
        @JvmStatic
        fun showEndView(curView: FloatView) {
            // The finish report comes first. Then the layout is chosen from the container's
            // current size, the video and controls are hidden, the countdown starts and the player
            // stops.
            curView.tracker?.reportLiveFinishShow(curView.getContainContext(), curView.room)
            // A container that is wide or square (including a 110dp audio square) puts the text
            // 20dp from the top, with a button of 86dp (audio) or 100dp (video). A tall container
            // uses 73dp from the top and a 93dp button.
            var garviNiaTvLayoutParams = (curView.findCachedView(R.id.float_end_tv) as TextView).layoutParams
            var endReturnBtnLayoutParams = (curView.findCachedView(R.id.float_end_back) as TextView).layoutParams
            // 按小窗宽高关系调整结束文案和返回按钮的位置与宽度
            if ((curView.findCachedView(R.id.float_container) as FrameLayout).layoutParams.width >= (curView.findCachedView(R.id.float_container) as FrameLayout).layoutParams.height) {
                (garviNiaTvLayoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.topMargin = UIUtils.dip2Px(curView.context, 20f).toInt()
                }
                if (curView.room?.streamType == LiveMode.AUDIO) {
                    (endReturnBtnLayoutParams as? RelativeLayout.LayoutParams)?.let {
                        it.bottomMargin = UIUtils.dip2Px(curView.context, 12f).toInt()
                    }
                    endReturnBtnLayoutParams.width = UIUtils.dip2Px(curView.context, 86f).toInt()
                } else {
                    (endReturnBtnLayoutParams as? RelativeLayout.LayoutParams)?.let {
                        it.bottomMargin = UIUtils.dip2Px(curView.context, 17f).toInt()
                    }
                    endReturnBtnLayoutParams.width = UIUtils.dip2Px(curView.context, 100f).toInt()
                }
            } else {
                (endReturnBtnLayoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.bottomMargin = UIUtils.dip2Px(curView.context, 16f).toInt()
                }
                (garviNiaTvLayoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.topMargin = UIUtils.dip2Px(curView.context, 73f).toInt()
                }
                endReturnBtnLayoutParams.width = UIUtils.dip2Px(curView.context, 93f).toInt()
            }
            // The back button's label depends on whether the window is in-app or global.
            if (curView.type == 1) {
                (curView.findCachedView(R.id.float_end_back) as TextView).text = ScreenUtils2.getString(R.string.garvinia_float_back_room)
            } else {
                (curView.findCachedView(R.id.float_end_back) as TextView).text = ScreenUtils2.getString(R.string.garvinia_float_back)
            }

            // Rooms that MiniWindowTracker marks as special get no back button.
            if (MiniWindowTracker.isSpecialRoom(curView.room)) {
                (curView.findCachedView(R.id.float_end_back) as TextView).visibility = View.GONE
            } else {
                (curView.findCachedView(R.id.float_end_back) as TextView).visibility = View.VISIBLE
            }
            (curView.findCachedView(R.id.float_end_tv) as TextView).layoutParams = garviNiaTvLayoutParams
            (curView.findCachedView(R.id.float_end_back) as TextView).layoutParams =
                endReturnBtnLayoutParams
            (curView.findCachedView(R.id.float_end_view_container) as RelativeLayout).visibility = View.VISIBLE
            (curView.findCachedView(R.id.float_background_view) as HSImageView).visibility = View.VISIBLE
            (curView.findCachedView(R.id.float_video_view_container) as RelativeLayout).visibility = View.GONE
            (curView.findCachedView(R.id.float_audio_wave_view) as AudioWaveView).visibility = View.GONE
            (curView.findCachedView(R.id.float_audio_link_container) as LinearLayout).visibility = View.GONE
            // Mute is hidden while the end page shows; stop makes it visible again.
            curView.findCachedView(R.id.float_mute).visibility = View.GONE
            // interval(0, 1 s) with take(6) gives six ticks one second apart, starting at once.
            // CountdownConsumer is given the total of 6.
            curView.countdownDisposable = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS).take(6L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(CountdownConsumer<Long>(curView, 6L))
            // The player is stopped here but not released; stop releases it.
            curView.player?.stop(true)
        }

        @JvmStatic
        fun isInCurrentRoom(curView: FloatView): Boolean {
            return curView.isCurrentRoom()
        }
    }

    /**
     * Failed liveness checks are only logged, so isLinkedToRoom keeps its previous value.
     */
    private class CheckAliveErrorHandler private constructor() : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            LogUtils.printStackTrace(3, "checkLiveAlive", throwable.stackTrace)
        }

        companion object {
            /**
             * A single shared instance serves every checkAnchorLive subscription.
             */
            val instance = CheckAliveErrorHandler()
        }
    }
}
