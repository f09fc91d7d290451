package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import app.live.player.state2.LinkPlayerState
import app.logging.LogUtils
import app.player.api.PlayerEventHub
import live.base.player.SharedPlayerPool
import app.sytato.platform.model.LinkPlayerInfo
import app.core.ServiceManager
import app.ui.dimen.DimenUtil
import live.base.utils.ImageLoader
import app.thread.MainHandler
import app.common.util.ResUtil
import live.base.utils.RoomLogHelper
import live.base.utils.rx.RxTimer
import app.common.util.rx.AutoDisposeHelper
import live.model.PlayerEventListener
import live.model.QualityResolver
import live.model.crop.CropInfo
import live.model.engine.IRoomEngine
import message.type.MessageType
import live.model.render.VideoCropper
import live.model.room.state.RoomState
import app.live.model3.LiveMode
import live.sdk.backtrace.AudienceBacktraceService
import live.sdk.interact.InteractResumeTracker
import live.sdk.interact.LinkMicChecker
import live.sdk.interact.VideoInteractManager
import app.live.stats.EventTracker
import live.sdk.log.LiveMonitor
import live.sdk.log.params.RoomLogParam
import app.live.message.RoomBackgroundMessage
import live.sdk.room.VSRoomStatusViewModel
import live.sdk.room.event.SwitchQualityEvent
import live.sdk.room.event.VideoOrientationChangedEvent
import live.sdk.room.event.ViewStateEvent
import live.sdk.room.image.RoomImageLoader
import live.sdk.room.monitor.BackgroundStatusMonitor
import live.sdk.room.player.AudioObserver
import live.sdk.room.player.BufferObserver
import app.live.interaction.FirstFrameObserver2
import live.sdk.room.player.HideBackgroundObserver
import live.sdk.room.player.MediaErrorObserver
import live.sdk.room.player.NetworkObserver
import live.sdk.room.player.OrientationObserver
import live.sdk.room.player.PauseStreamObserver
import live.sdk.room.player.PkStateObserver
import live.sdk.room.player.PlayCompleteObserver
import live.sdk.room.player.PlayStateObserver
import app.live.interaction.PlayerStatusChecker2
import app.live.interaction.VSPlayerToggleObserver
import app.live.interaction.VideoSizeLayoutListener2
import live.sdk.room.player.RenderViewParams
import app.live.interaction.QualitySwitchObserver
import live.sdk.room.player.ResumeStreamObserver
import app.live.interaction.SeiObserver
import live.sdk.room.player.SeiVideoCropper
import app.live.interaction.DismissPlayerTask
import live.sdk.room.player.ShowBackgroundObserver
import app.live.interaction.ImageLoadCallback2
import app.live.interaction.StallMonitorObserver
import app.live.interaction.PlayerStartTimeObserver
import live.sdk.room.player.StopRoomObserver
import live.sdk.room.player.StreamUrlObserver
import app.live.interaction.QualitySwitchObserver2
import app.live.interaction.RenderViewParamsTask
import app.live.interaction.VideoSizeObserver
import live.room.enter.RoomSession
import live.sdk.room.task.PlayerLoadTracker
import live.sdk.screen.ScreenAdapter
import live.sdk.util.AspectRatioProcessor
import app.ui.util.ScreenUtil
import live.sdk.util.background.BackgroundPlayHelper
import org.json.JSONException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VSPlayerWidget(private val session: RoomSession) :
    LiveRecyclableWidget(),
    OnMessageListener,
    PkStateObserver.Callback, Observer<KVData> {
    private val disposables = PlayerLoadTracker()
    val dataBinder = PkStateObserver(this)

    private var playerInfo: LinkPlayerInfo? = null

    lateinit var playerView: AbsLivePlayerView
    private var keepAspectRatio = true

    private var liveBackgroundView: HSImageView? = null
    private var liveBackgroundCover: View? = null

    private var loadingViewContainer: ViewGroup? = null
    private var shouldUpdateMargin = true

    private var landscapeMaskView: View? = null
    lateinit var roomEngine: () -> IRoomEngine
    lateinit var getFragment: () -> Fragment

    private var cropController: VideoCropper? = null
    private var playerEventListener: PlayerEventListener? = null

    // time the widget was created, used to compute the first show progress
    private val enterTimeMillis = System.currentTimeMillis()

    /**
     * Fires after the background timeout scheduled in onPause; onResume removes it, so it only
     * acts if the fragment stayed not resumed.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_WHAT_BACKGROUND_STATUE_TIMER) {
                val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
                // Skipped if the user has since moved to a different room.
                if (currentRoom != null && currentRoom.id == session.roomId) {
                    if (!getFragment().isResumed) {
                        BackgroundPlayHelper.log("handlemessage endroom BACKGROUND_TIMEOUT")
                        session.dataCenter?.get<IMessageManager?>("data_message_manager", null)?.stopMessage(false)
                        SharedPlayerPool.find(session.roomId, session.playerKey).release(false, false)
                        // Makes the next onResume restart messages and pull the stream again.
                        session.autoStartWhenResume = true
                        val params = HashMap<String, String>()
                        params["network_type"] = LiveEventLogger.networkType()
                        params["timeout"] = "1"
                        params.putAll(RoomLogHelper.roomParams(currentRoom))
                        EventTracker.getInstance().sendLog(
                            "livesdk_backgroud_cut",
                            params,
                            Room::class.java,
                            RoomLogParam::class.java
                        )
                    }
                }
            }
        }
    }
    private var configuration: Configuration? = null

    private var snapshotView: ImageView? = null
    private var snapshotBitmap: Bitmap? = null

    private var pendingSwitchState: Int = 0
    private var pendingRunnable: Runnable? = null

    private var lastPlayingState: Boolean? = null
    private var renderDisabled: Boolean = false

    private var messageManager: IMessageManager? = null

    fun setPlayerReadyState(z: Boolean) {
        session.liveState.playerReady.setValue(z)
    }

    fun markInteractionShown() {
        session.liveState.interactionShown.setValue(true)
    }

    fun clearInteractionShown() {
        session.liveState.interactionShown.setValue(false)
    }

    fun pauseStream() {
        logPlayerEvent("pauseStream")
        getPlayerClientInstance()?.stop()
        uiHandler.post { }
    }

    fun resumeStream(isBackground: Boolean = false) {
        logPlayerEvent("resumeStream  isBackground : $isBackground")
        roomEngine().startPullStream(isBackground)
    }

    fun reportBackgroundStatus(needShow : Boolean , bgReason : String) {
        val fragment = getFragment.invoke()
        // Counted as visible if either the hint is set or the fragment is not hidden.
        val visible = fragment.userVisibleHint || !fragment.isHidden
        if (visible) {
            val status = if(needShow) "show" else "hide"
            val params = mapOf(
                Pair("event_name" , "liveplay_background_status" ),
                Pair("view_bg_reason" , bgReason ),
                Pair("view_status" , status)
            )
            LiveMonitor.instance().monitor("garvinia_room" , params)
        }
        val status = if(needShow) "show" else "hide"
        val bgParams = mapOf(
            Pair("bg_status" , status) ,
            Pair("bg_reason" , bgReason) ,
            Pair("bg_illegal" , session.isIllegal.toString())
        )
        EventTracker.getInstance().sendLog("liveplay_background_monitor" , bgParams)
    }

    fun resumePlayback() {
        resumeStream()
    }

    fun disposeRequests() {
        disposables.cancel()
    }

    override fun onLayoutReset() {
        val client = playerView.client
        val size = client?.videoSize ?: Pair(0, 0)
        val videoWidth = size.first
        val videoHeight = size.second
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        resizeVideoViewWithReason(UIUtils.getScreenWidth(context), "onPkStateChanged")
    }

    fun resizeVideoViewWithReason(width: Int, reason: String) {
        resizeVideoView(width, reason, null)
    }

    fun resizeVideoView(width: Int, reason: String, orientation: Int?) {
        // While a stream switch animation is in progress (state 1), the resize is deferred by
        // storing it as pendingRunnable; a later call replaces any earlier deferred one, so only
        // the last request survives.
        if (pendingSwitchState == 1) {
            pendingRunnable = Runnable { resizeVideoView(width, reason, orientation) }
            return
        }
        val size = getVideoSizePair()
        val videoWidth = size.first
        val videoHeight = size.second
        if (videoWidth == 0 || videoHeight == 0) {
            // Video size not ready
            updateRenderViewParams()
            return
        }
        val params = playerView.renderView.layoutParams as? FrameLayout.LayoutParams ?: return
        session.resizeCount = 0
        shouldUpdateMargin = true
        // An outside room without a shared player starts with a render height of 1 (set in
        // onBind); it is expanded to MATCH_PARENT only on the first real resize outside a pending
        // switch.
        if (session.isOutside && !session.isSharePlayer && pendingSwitchState == 0) {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
        }


        val d3Room: Room? = dataCenter?.get<Room?>("data_room" , null)
        if( d3Room == null || !d3Room.isD3Room) {
            containerView?.findViewById<HSImageView>(R.id.video_background)?.setVisibility(View.GONE)
        }

        dataCenter?.put("data_video_size" , Pair(playerView.height , playerView.renderView.selfView.y.toInt()))
        params.gravity = 0
        ScreenAdapter.refresh()
        // isPortraitLayout always returns false, so this branch always runs: full-size, centered,
        // top margin 0, scaleType 0.
        if (!isPortraitLayout(orientation)) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
            params.topMargin = 0
            playerView.scaleType = 0
            params.gravity = Gravity.CENTER
        } else if (videoWidth > videoHeight) {
            playerView.scaleType = 0
        } else {
            params.gravity = Gravity.CENTER
        }
        ScreenAdapter.refresh()
        getPlayerClientInstance()?.setVideoSize(Pair(videoWidth, videoHeight))

        // The layout params computed above are written back only when no switch animation owns the
        // render view layout.
        if (pendingSwitchState != 1) {
            if (context == null) {
                logPlayerEvent("null context, skip updateVSPlayerPosition")
            } else {
                val videoSize = getVideoSizePair()
                val isVerticalVideo = session.isOutside && videoSize.first < videoSize.second
                logPlayerEvent("updateVSPlayerPosition isVerticalVideo = $isVerticalVideo")

                var showLiveRoomVideoRecord = false
                var alreadyShowLiveRoomVideoRecord = false
                val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
                if(kValvoDorStatusViewModel != null) {
                    showLiveRoomVideoRecord = kValvoDorStatusViewModel.showVideoRecord().value as Boolean
                    alreadyShowLiveRoomVideoRecord = kValvoDorStatusViewModel.videoRecordShown().value as Boolean
                }

                // With the portrait check always false this margin is never applied.
                if (kValvoDorStatusViewModel != null && (showLiveRoomVideoRecord || alreadyShowLiveRoomVideoRecord) && !isVerticalVideo && isPortraitLayout()) {
                    params.topMargin = DimenUtil.dp2px(94)
                }

                playerView.renderView.selfView.post(RenderViewParamsTask(this, isVerticalVideo))
                session.liveState.videoPositionUpdated.setValue(true)
            }

            ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
            // Also always false because of isPortraitLayout, so the interaction layer margin is
            // never added here.
            val shouldAdjustTopMargin = (isPortraitLayout()
                    && (videoWidth > videoHeight || session.audioShowVideo || session.forceTopMargin))
            // shouldUpdateMargin was reset to true earlier in this call, so the margin is added at
            // most once per resize.
            if (shouldAdjustTopMargin && shouldUpdateMargin) {
                shouldUpdateMargin = false
                params.topMargin += (dataCenter?.get("interaction_layer_margin_top" , 0) ?: 0)
            }
            playerView.renderView.layoutParams = params
        }

        val resizeParams = hashMapOf<String, Any?>(
            Pair("event_name", "liveplay_resizeVideoView"),
            Pair("reason", reason),
            Pair("orientation", session.orientation),
            Pair("videoWidth", videoWidth),
            Pair("videoHeight", videoHeight)
        )
        resizeParams["scaleType"] = playerView.scaleType
        LiveMonitor.instance().monitor("garvinia_room", resizeParams)
        logPlayerEvent(
            "update layout params! playerView scaleType : " + playerView.scaleType +
                    ", orientation : " + session.orientation +
                    ",  videoWidth : " + videoWidth +
                    ", videoHeight : " + videoHeight +
                    ", reason : " + reason
        )
    }

    fun updateRenderViewParams() {
        val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
        if (kValvoDorStatusViewModel != null
            && (kValvoDorStatusViewModel.showVideoRecord().value as Boolean
                    || kValvoDorStatusViewModel.videoRecordShown().value as Boolean)
        ) {
            var params: RenderViewParams? = null
            if (session.orientation != Configuration.ORIENTATION_PORTRAIT) {
                ScreenAdapter.refresh()
                if (ScreenAdapter.isWideScreen()) {
                    // Wide-screen landscape renders at the short side times 16/9, e.g. short side
                    // 1080 gives 1920 x 1080.
                    params = RenderViewParams(
                        (ScreenUtil.getShortSide(context) * 16.0f / 9.0f).toInt(),
                        ScreenUtil.getShortSide(context),
                        0,
                        0.0f
                    )
                }
            }
            dataCenter?.put("live_render_view_params", params ?: pickDefaultParams())
        }
    }

    private fun pickDefaultParams(): RenderViewParams {
        // Null state (no play/pause transition seen yet) picks the plain full-height params; true
        // picks full screen and false the default video params.
        if(lastPlayingState ?: false) {
            return getFullScreenParams()
        }else if(!(lastPlayingState ?: true)){
            return getDefaultVideoParams()
        }else{
            return RenderViewParams(ScreenUtil.getSystemScreenWidth() , ScreenUtil.getFullHeight(context) , 0 , 0.0f)
        }
    }

    fun getCenteredVideoParams(): RenderViewParams {
        val width = ScreenUtil.getSystemScreenWidth()
        // 16:9 box centered vertically, e.g. 1080 x 2340 screen gives height 607 and top margin
        // (2340 - 607) / 2 = 866.
        val height = width * 9 / 16
        val topMargin = (ScreenUtil.getSystemScreenHeight() - height) / 2
        return RenderViewParams(width, height, topMargin, 0.0f)
    }

    fun getFullScreenParams(): RenderViewParams {
        return RenderViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getFullHeight(context), 0, 0.0f)
    }

    @Suppress("UNCHECKED_CAST")
    fun getVideoSizePair(): Pair<Int, Int> {
        val playerClient = getPlayerClientInstance()
        if (playerClient == null) {
            return Pair(0, 0)
        }
        val clientSize = playerClient.videoSize
        if (clientSize == null) {
            return Pair(0, 0)
        }
        var videoWidth = clientSize.first
        var videoHeight = clientSize.second
        // A zero or negative player size falls back to the last cached pair, then to a
        // screen-width 16:9 size if the view model allows defaults; e.g. width 1080 gives 1080 /
        // 16 * 9 = 607.
        if (videoWidth <= 0 || videoHeight <= 0) {
            val currentDataCenter = dataCenter
            if (currentDataCenter != null) {
                val storedSize: Any? = currentDataCenter.get<Any?>("data_video_size_pair")
                // The cache holds only what this method stored under "data_video_size_pair", so
                // the unchecked cast matches its own writes.
                val fallbackSize = (storedSize ?: Pair(0, 0)) as Pair<Int, Int>
                videoWidth = fallbackSize.first
                videoHeight = fallbackSize.second
            }
            if (videoWidth <= 0 || videoHeight <= 0) {
                val model = VSRoomStatusViewModel.of(dataCenter)
                if (model == null || !model.useDefaultVideoSize()) {
                    return Pair(0, 0)
                }
                videoWidth = ScreenUtil.getSystemScreenWidth()
                videoHeight = (videoWidth / 16.0f * 9).toInt()
            }
        }
        // A valid SEI crop replaces the stream size, and the cropped size is what gets cached
        // below.
        val seiInfo = pickCropSei()
        if (seiInfo != null) {
            videoWidth = seiInfo.width
            videoHeight = seiInfo.height
        }
        dataCenter?.put("data_video_size_pair", Pair(videoWidth, videoHeight))
        return Pair(videoWidth, videoHeight)
    }

    private fun pickCropSei(): CropInfo? {
        val crop = cropController?.getCropInfo() ?: return null
        // Crop info is honoured only for third-party streams with the PC anchor interact setting
        // on.
        if (!isPcAnchorInteractEnabled()) {
            return null
        }
        if(!crop.isValid()) {
            return null
        }
        return crop
    }

    fun getDefaultVideoParams(): RenderViewParams {
        return if (ScreenAdapter.isFullScreenRender()) {
            RenderViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getFullHeight(context), 0, 0.0f)
        } else RenderViewParams(
            ScreenUtil.getSystemScreenWidth(),
            (ScreenUtil.getSystemScreenWidth() / 16.0f * 9).toInt(),
            DimenUtil.dp2px(94),
            0.0f
        )
    }

    fun showBackgroundCover(reason: String) {
        if(session.isOutside){
            return
        }
        if(session.backgroundCoverDisabled){
            return
        }
        // Views are made visible only if the background view is not already visible; the status is
        // reported on every call.
        if(liveBackgroundView?.let { it.visibility == View.VISIBLE } != true){
            liveBackgroundView?.let {
                it.visibility = View.VISIBLE
            }
            liveBackgroundCover?.let {
                it.visibility = View.VISIBLE
            }
        }
        reportBackgroundStatus(true , reason)
    }

    fun showVideoBackground() {
        containerView?.findViewById<HSImageView>(R.id.video_background)?.visibility = View.VISIBLE
    }

    fun hideBackground(reason: String , fromRelease : Boolean) {
        if(fromRelease){
            // Sampled before the views are hidden so the check event records the state the release
            // found.
            val needShow = liveBackgroundView?.let { it.visibility == View.VISIBLE } == true
            val fragment = getFragment.invoke()
            val visible = fragment.userVisibleHint || !fragment.isHidden
            if(visible){
                val params = mapOf(
                    Pair("event_name" , "liveplay_background_status_check" ),
                    Pair("view_bg_reason" , reason ),
                    Pair("view_bg_status" , if(needShow) "show" else "hide")
                )
                LiveMonitor.instance().monitor("garvinia_room" , params)
                if(needShow){
                    BackgroundStatusMonitor.report(reason , true)
                }
            }
        }
        // The second block repeats the hide for the case where the background view is null, so the
        // cover still gets hidden.
        liveBackgroundView?.takeIf { it.visibility != View.GONE }?.let{
            it.visibility = View.GONE
            liveBackgroundCover?.let {
                it.visibility = View.GONE
            }
        }
        if(liveBackgroundView == null || liveBackgroundView!!.visibility != View.GONE){
            liveBackgroundView?.let {
                it.visibility = View.GONE
            }
            liveBackgroundCover?.let {
                it.visibility = View.GONE
            }
        }
        reportBackgroundStatus(false , reason)
        playerEventListener?.onVideoShown()

    }

    fun loadSharedPlayer2() {
        val player = SharedPlayerPool.getClient(session.roomId ,session.playerKey)
        if (player != null) {
            player.setRoomEngine(roomEngine.invoke())
            val renderView = player.renderView

            if (renderView != null) {
                val width = renderView.width
                val height = renderView.height

                // The shared render view may still be attached to the previous screen; a view can
                // only have one parent, so it is detached first.
                val parent = renderView.getParent() as? ViewGroup
                parent?.let {
                    it.removeView(renderView.selfView)
                }
                // Takes over the placeholder's layout params so the shared view lands in the same
                // place.
                renderView.layoutParams = playerView.renderView.layoutParams
                playerView.removeView(playerView.renderView.selfView)
                playerView.addView(renderView.selfView)
                playerView.renderView = renderView

                loadingViewContainer?.let {
                    it.visibility = View.GONE
                }
                logPlayerEvent("loadSharedPlayer() player render view width : ${playerView.renderView.width} , height : ${playerView.renderView.height}")
                if (session.streamType == LiveMode.THIRD_PARTY) {
                    playerView.scaleType = 0
                } else if (width < height) {
                    playerView.scaleType = 2
                } else {
                    playerView.scaleType = 0
                }
                var shouldDestroy = true
                // In smooth preview the leave setting decides whether the shared player is
                // destroyed with this room.
                if (session.isPreviewSmooth) {
                    shouldDestroy = !LiveSettingKeys.LIVE_PREVIEW_SMOOTH_LEAVE.value!!
                }
                player.setShouldDestroy(shouldDestroy)
                getPlayerClientInstance()?.getEventHub()?.playing?.setValue(true)
                onFirstFrameDisplayed()
                if (session.isPreviewSmooth) {
                    // The snapshot bitmap was only a placeholder until the live view is attached;
                    // it is removed and recycled here.
                    if (snapshotView != null) {
                        val snapshotParent = snapshotView!!.getParent() as? ViewGroup
                        snapshotParent?.let {
                            it.removeView(snapshotView)
                        }
                        snapshotView = null
                        snapshotBitmap?.let {
                            it.recycle()
                        }
                        snapshotBitmap = null
                    }
                    if (session.streamType == LiveMode.AUDIO) {
                        renderView.setVisibility(View.GONE)
                    }
                    // After 2000 ms on the main thread the activity is turned opaque through
                    // reflection; any failure is only printed.
                    Observable.just(1)
                        .delay(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(Consumer { aLong: Int? ->
                            val context = context
                            if (context is Activity) {
                                val activity = context as Activity
                                try {
                                    val method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
                                    method.isAccessible = true
                                    method.invoke(activity)
                                    activity.window.setBackgroundDrawableResource(R.color.black)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        })
                        .`as`(AutoDisposeHelper.bind(this))
                        .subscribe()
                }
            }
        }
    }

    fun stopRoomWithoutReleasePlayer2() {
        logPlayerEvent("stopRoomWithoutReleasePlayer()")
        uiHandler.removeCallbacksAndMessages(null)
        disposeRequests()
        roomEngine.invoke().endRoom(EndReason.STOP_WITHOUT_RELEASE_PLAYER)
        val backTraceService = dataCenter?.get<Any?>("data_audience_backtrace_service") as AudienceBacktraceService?
        backTraceService?.release()
    }

    override fun onBind(objects: Array<Any>) {

        containerView?.let{
            liveBackgroundView = it.findViewById(R.id.live_background_view)
            liveBackgroundCover = it.findViewById(R.id.live_background_cover)
            loadingViewContainer = it.findViewById<LinearLayout>(R.id.live_loading_view_container)
        }

        logPlayerEvent("player widget load, hasSharePlayer : ${session.isSharePlayer} ")
        // Collapses the render view to 1 px for outside rooms without a shared player until the
        // first real resize.
        if (session.isOutside && !session.isSharePlayer) {
            val layoutParams = playerView.renderView.layoutParams
            layoutParams.height = 1
            playerView.renderView.layoutParams = layoutParams
        }

        updateRenderViewParams()

        val kValvoDorStatusViewModel : VSRoomStatusViewModel? = VSRoomStatusViewModel.of(dataCenter)

        kValvoDorStatusViewModel?.let{
            it.fullScreenState?.observe(this , Observer {
                isPlay : Boolean? ->
                val state = lastPlayingState
                // Only the first full-screen value is taken; later changes are ignored until
                // onReleaseData clears the state.
                if(state == null){
                    lastPlayingState = isPlay
                    updateRenderViewParams()
                    session.liveState.videoPositionUpdated.setValue(true)
                }
            })
        }


        val liveStateData = session.liveState

        if (getPlayerClientInstance()?.getEventHub()?.playing?.value == true) {
            onFirstFrameDisplayed()
        }

        liveStateData.switchQuality.observe(this ,
            QualitySwitchObserver2(this)
        )
        liveStateData.pauseStream.observe(
            this ,
            PauseStreamObserver(this)
        )

        liveStateData.resumeStream.observe(
            this ,
            ResumeStreamObserver(this)
        )


        // Registered forever and removed in onDestroy, not tied to the widget lifecycle.
        liveStateData.startPlayer.observeForever(playingObserver ,true )


        liveStateData.stopRoom.observe(this ,
            StopRoomObserver(this)
        )


        liveStateData.streamUrl.observe(
            this ,
            StreamUrlObserver(this)
        )


        liveStateData.hideBackground.observe(
            this ,
            HideBackgroundObserver(this)
        )

        liveStateData.showBackground.observe(
            this ,
            ShowBackgroundObserver(this)
        )



        run loadSharedPlayer@{
            if (session.isSharePlayer) {
                logPlayerEvent("loadSharedPlayer() use shared player ")
                if (!TextUtils.isEmpty(session.enterParams.fenneVanData)) {
                    preloadFenneVan()
                }

                // without a shared player nothing else is set up here
                val player = SharedPlayerPool.getClient(session.roomId, session.playerKey)
                    ?: return@loadSharedPlayer
                player.setRoomEngine(roomEngine.invoke())
                val renderView = player.renderView
                if (renderView != null) {
                    val width = renderView.width
                    val height = renderView.height
                    player.unmute()

                    if (session.isPreviewSmooth
                        && session.streamType != LiveMode.AUDIO && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value!!
                    ) {
                        val selfView = renderView.selfView
                        if (selfView is TextureView) {
                            val textureView = selfView as TextureView
                            val viewWidth = textureView.width
                            val viewHeight = textureView.height
                            // A bitmap is grabbed only from an available TextureView with a
                            // non-zero size, in RGB_565.
                            if (viewWidth > 0 && viewHeight > 0 && textureView.isAvailable()) {
                                val displayMetrics = context!!.getResources().displayMetrics
                                snapshotBitmap = textureView.getBitmap(
                                    Bitmap.createBitmap(
                                        displayMetrics,
                                        viewWidth,
                                        viewHeight,
                                        Bitmap.Config.RGB_565
                                    )
                                )
                                snapshotView = ImageView(context)
                                val params = FrameLayout.LayoutParams(width, height)
                                if (width > height) {
                                    val marginTop = (dataCenter?.get("interaction_layer_margin_top" , 0) ?: 0)
                                    params.gravity = Gravity.TOP
                                    // Landscape snapshots sit at the top, offset by the layout
                                    // optimize setting plus the interaction layer margin, to line
                                    // up with the video.
                                    params.topMargin = (DimenUtil.dp2px((LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toInt()) + marginTop)
                                } else {
                                    params.gravity = Gravity.CENTER
                                    params.topMargin = 0
                                }
                                snapshotView?.setLayoutParams(params)
                                snapshotView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                snapshotView?.setImageBitmap(snapshotBitmap)
                                playerView.addView(snapshotView)
                            }
                        }
                    }
                    // With a snapshot, loading waits for the snapshot view to be laid out first.
                    if (snapshotView != null && session.isPreviewSmooth) {
                        snapshotView!!.post(DismissPlayerTask(this ,player))
                    } else {
                        loadSharedPlayer2()
                    }
                } else {
                    playerView.scaleType = 2
                }
            } else {
                playerView.scaleType = 2
            }

            playerView.renderView.selfView.viewTreeObserver.addOnGlobalLayoutListener(VideoSizeLayoutListener2(this))
        }

        cropController = SeiVideoCropper(object : VideoCropper.Callback {
            override fun onCropChanged(cropping: Boolean, cropWidth: Int, cropHeight: Int) {
                resizeVideoViewWithReason(ResUtil.getSystemScreenWidth(), "cropBySEI")
                if (playerInfo != null) {
                    dataCenter?.put(
                        "cmd_video_orientation_changed",
                        VideoOrientationChangedEvent(session.videoOrientation, session.videoLayoutMode)
                    )
                }
            }

            override fun onCroppingChanged(isCropping: Boolean) {
                getPlayerClientInstance()?.getEventHub()?.isSeiCropping?.setValue(isCropping)
            }

            override fun isEnabled(): Boolean {
                return true
            }
        }, true , playerView.renderView)

        playerEventListener = context as? PlayerEventListener

        if (!session.isOutside) {
            val streamType = session.streamType
            val urls = session.backgroundUrls
            logPlayerEvent("initBackground streamType=$streamType, bgUrls = $urls")
            showVideoBackground()
            val backgroundForeground: View?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                backgroundForeground =
                    containerView?.findViewById<HSImageView>(R.id.video_background)
                if (session.isPreviewSmooth) {
                    backgroundForeground?.setForeground(null)
                } else if (backgroundForeground != null) {
                    backgroundForeground.setForeground(
                        backgroundForeground.getContext()?.getDrawable(R.color.garvinia_play_foreground_20)
                    )
                }
            } else {
                backgroundForeground =
                    containerView?.findViewById<View>(R.id.video_background_foreground)
                if (session.isPreviewSmooth) {
                    UIUtils.setViewVisibility(backgroundForeground, View.GONE)

                } else {
                    UIUtils.setViewVisibility(backgroundForeground, View.VISIBLE)
                    backgroundForeground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
                }
            }

            val videoBackground = containerView?.findViewById<HSImageView>(R.id.video_background)
            // Screen aspect ratio used to crop background images, e.g. 1080 / 2340 is about 0.46.
            val ratio = ResUtil.getSystemScreenWidth().toFloat() / ResUtil.getSystemScreenHeight()
            if (streamType == LiveMode.AUDIO) {
                liveBackgroundView?.setBackgroundResource(R.drawable.garvinia_bg_audio_live_new_placeholder)
            } else if (!urls.isEmpty()) {
                if (session.isPreviewSmooth) {
                    Logger.d("bg-view", "setSmoothBackground")
                    logPlayerEvent("setSmoothBackground")
                    val videoBackground =
                        containerView!!.findViewById<HSImageView>(R.id.video_background)
                    if (session.smoothCoverHeight > 0 && session.smoothCoverWidth > 0
                    ) {
                        val layoutParams = videoBackground.layoutParams
                        if (layoutParams != null) {
                            layoutParams.width = session.smoothCoverWidth
                            layoutParams.height = session.smoothCoverHeight
                        }
                    }
                    if (session.backgroundUrls != null) {
                        if (session.useRawBackground) {
                            RoomImageLoader.loadImage(videoBackground , ImageModel(null , urls))
                        } else {
                            // Ratio from the session background size; a zero height gives an
                            // infinite or NaN ratio.
                            val ratio =
                                (session.smoothCoverWidth.toFloat() / session.smoothCoverHeight.toFloat()).toDouble()
                            val request = ImageLoader.load(ImageModel(null, urls))
                            request.processor = AspectRatioProcessor(5, ratio.toFloat(), null)
                            request.width = session.smoothCoverWidth
                            request.height = session.smoothCoverHeight
                            request.listener = ImageLoadCallback2(this, videoBackground)
                            request.into(videoBackground)
                        }
                    }
                } else {
                    RoomImageLoader.loadImageWithProcessor(
                        liveBackgroundView,
                        ImageModel(null, urls),
                        AspectRatioProcessor(2, ratio, null)
                    )
                    RoomImageLoader.loadImageWithProcessor(
                        videoBackground,
                        ImageModel(null, urls),
                        AspectRatioProcessor(2, ratio, null)
                    )
                }
                session.backgroundLoaded = true
            } else {
                val url: String =
                    "res://" + context!!.packageName + "/" + R.drawable.garvinia_ic_live_default_bg
                RoomImageLoader.loadImageUrl(
                    liveBackgroundView,
                    url,
                    AspectRatioProcessor(5, ratio, null)
                )
                RoomImageLoader.loadImageUrl(videoBackground, url, AspectRatioProcessor(5, ratio, null))
            }
            // The cover is shown at init only when the player is not already playing.
            if (!session.isPreviewSmooth) {
                if (getPlayerClientInstance()?.getEventHub()?.playing?.value != true) {
                    showBackgroundCover("init")
                }
            }
        }

        configuration = ResUtil.resources.configuration
        registerMessageListener()
        dataBinder.bind(dataCenter)
        dataCenter?.observeForever("cmd_short_video_state_change", this)
        dataCenter?.observeForever("cmd_pk_state_change", this)
    }

    fun isInLinkMode(): Boolean {
        return LinkMicChecker.isLinking(ResUtil.context) || LinkMicChecker.isAnchorLinking()
    }
    fun isPcAnchorInteractEnabled(): Boolean {
        return session.streamType == LiveMode.THIRD_PARTY && LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.value!!
    }
    fun switchQuality(event: SwitchQualityEvent) {
        logPlayerEvent("switchQuality event.quality : ${event.quality}")
        keepAspectRatio = event.keepAspectRatio
        val quality = event.quality
        if (quality != null) {
            // Resolution switches within one stream are ignored unless the room is live.
            if (session.roomState != RoomState.LIVE_STARTED) {
                return
            }
            session.setQualityName(quality.name)
            session.isSwitching = true
            if (event.notifySwitch) {
                dataCenter?.put("action_switch_live_resolution", true)
            }
            getPlayerClientInstance()?.switchResolution(quality.sdkKey)
        } else {
            if (TextUtils.isEmpty(event.streamData)) {
                return
            }
            session.setQualityName(event.qualityName)
            session.isSwitching = true
            if (event.notifySwitch) {
                dataCenter?.put("action_switch_live_resolution", true)
            }
            // Switching by new stream data stops the player and starts a fresh pull with the new
            // url or multi-stream key.
            getPlayerClientInstance()?.stop()
            if (event.isMultiStream) {
                session.multiStreamData = event.streamData
                session.multiStreamQualityKey = event.qualityKey
            } else {
                session.pullUrl = event.streamData
                session.sdkParams = event.sdkParams
            }
            roomEngine.invoke().startPullStream()
        }
    }

    fun onFirstFrameDisplayed() {
        resizeVideoViewWithReason(ResUtil.getSystemScreenWidth(), "onPlayDisplayed")
        val size = getPlayerClientInstance()?.videoSize ?: Pair(0, 0)
        val videoWidth = size.first
        val videoHeight = size.second
        if (videoWidth != 0 && videoHeight != 0) {
            if (playerInfo != null) {
                dataCenter?.put(
                    "cmd_video_orientation_changed",
                    VideoOrientationChangedEvent(session.videoOrientation, session.videoLayoutMode)
                )
            }
        }
        session.liveState.renderStarted.setValue(true)
        // Cancels the tracked load requests once the first frame is shown.
        disposeRequests()
        // Illegal rooms keep the background, report it, and mute the player.
        if (!session.isIllegal) {
            if (session.streamType != LiveMode.AUDIO) {
                hideBackground("first frame" , false)

                // Player status is checked every second only when the count setting is positive.
                if (LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT.value > 0) {
                    RxTimer.interval(
                        1000, TimeUnit.MILLISECONDS
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.bind(this))
                        .subscribe(PlayerStatusChecker2(this))
                }
            } else {
                // 纯音频播放第一帧
                playerEventListener?.onVideoShown()
            }
        } else {
            reportBackgroundStatus(true , "first frame but in illegal status")
            val playerClient = getPlayerClientInstance()
            playerClient?.mute()
        }
        // For audio streams with the black-frame option, video rendering is off unless the session
        // asks to show video.
        if (session.streamType == LiveMode.AUDIO && LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT.value!!.enabled) {
            renderDisabled = !session.audioShowVideo
            getPlayerClientInstance()?.disableVideoRender(renderDisabled)
            logPlayerEvent("onPlaying disableRender=$renderDisabled")
        }
    }

    override fun onConfigurationChanged(config: Configuration?) {
        logPlayerEvent("onConfigurationChanged")
        // Picture mode ignores configuration changes entirely.
        if (dataCenter?.get("DATA_PICTURE_MODE", false) == true) {
            return
        }
        config?.let {
            configuration = it

            val context = context
            if (context is Activity) {
                val activity = context as Activity
                val orientation = activity.requestedOrientation
                val changed = (DimenUtil.isAnyOf(orientation,
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && orientation != session.orientation)
                // A pending orientation change is applied only when the requested orientation is
                // one of the listed values and differs from the current one.
                if (changed && session.pendingOrientationChange) {
                    session.orientation = orientation
                } else {
                    ScreenAdapter.refresh()
                    if (session.isOutside) {
                        session.orientation = orientation
                    }
                }

                // Smooth preview entering landscape adds a black mask at the bottom of the decor
                // view, behind existing content.
                if (session.isPreviewSmooth && changed && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val fragment = getFragment.invoke()
                    val liveContext = fragment.getActivity()
                    if(liveContext != null){
                        landscapeMaskView = View(liveContext)
                        if(landscapeMaskView?.let { it.parent == null } == true){
                            val maskParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            landscapeMaskView?.let {
                                it.layoutParams = maskParams
                            }
                            landscapeMaskView?.let {
                                it.setBackgroundColor(Color.BLACK)
                            }
                            val liveWindow = liveContext.window
                            val decorView : View? = liveWindow?.decorView
                            val decorViewGroup : ViewGroup? = if(decorView is ViewGroup) decorView else null
                            decorViewGroup?.addView(landscapeMaskView , 0)
                        }
                    }
                }
                session.orientationState?.let {
                    it.isPortrait?.setValue(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
                cropController?.onOrientationChanged(false)
                ScreenAdapter.refresh()
                containerView?.findViewById<HSImageView>(R.id.video_background)?.layoutParams?.let {
                   it.width = FrameLayout.LayoutParams.MATCH_PARENT
                   it.height = FrameLayout.LayoutParams.MATCH_PARENT
                }

                resizeVideoView(DimenUtil.dp2px(config.screenWidthDp), "onConfigurationChanged", config.orientation)

                dataCenter?.put(
                    "cmd_video_orientation_changed",
                    VideoOrientationChangedEvent(session.videoOrientation, session.videoLayoutMode)
                )

                LiveMonitor.instance().log("garvinia_room_exit" , "onConfigurationChanged cause show interaction; id" + session.roomId )
                // Interaction is shown only for a pending orientation change or an outside room.
                if (!session.pendingOrientationChange && !session.isOutside) {
                    return
                }
                if (changed || session.isOutside) {
                    session.pendingOrientationChange = false
                    session.room?.let {
                        LiveMonitor.instance().log("garvinia_room_exit" , "onConfigurationChanged real cause show interaction; id\$" + it.id)
                        session.liveState.showInteraction.setValue(it)
                    }
                }
                // The superclass is only called when the context is an Activity and the early
                // return above is not taken.
                super.onConfigurationChanged(config)
            }
        }
    }

    override fun onReleaseData() {
        logPlayerEvent("player widget onUnload()")
        disposables.release()
        uiHandler.removeCallbacksAndMessages(null)
        messageManager?.let {
            it.removeMessageListener(this)
        }
        lastPlayingState = null
    }

    override fun onDestroy() {
        logPlayerEvent("onDestroy")
        session.liveState.startPlayer.removeObserver(playingObserver)
        getPlayerClientInstance()?.getEventHub()?.reset?.removeObserver(resetObserver)
        super.onDestroy()
    }

    private fun preloadFenneVan() {
        if (LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_PRE_LOAD.value!!) {
        }
    }

    override fun onResume() {
        super.onResume()

        if (!getFragment().userVisibleHint) {
            return
        }

        uiHandler.removeMessages(MSG_WHAT_BACKGROUND_STATUE_TIMER)
        BackgroundPlayHelper.log("resume remove MSG_WHAT_BACKGROUND_STATUE_TIMER")

        Log.i("LivePlayer" , "onResume ${this}")
        logPlayerEvent("onResume")
        InteractResumeTracker.instance().onResume()

        if (session.liveState.roomEnded.value == true) {
            LogUtils.info(
                "garvinia_room",
                "Room is end when resume roomId=" + session.roomId + ", userId=" + session.userId + ", mAutoStartWhenResume=" + session.autoStartWhenResume
            )
            return
        }

        val videoPlayInteractWidgetState = VideoInteractManager.instance().isInteractWidgetShowing()

        val vsPlayerService: IVSPlayerService? = ServiceManager.getService(IVSPlayerService::class.java)
        val vsProgressService = vsPlayerService?.provideVSProgressService(dataCenter)
        val scheduleCloseDialogIsShowing = vsProgressService?.isScheduleCloseDialogShowing()

        if (!session.isIllegal) {
            getPlayerClientInstance()?.onForeground()
        }
        if (session.liveState.startPlayer.value == false) {
            val playerClient = getPlayerClientInstance()
            // Auto resume is skipped if the player was recorded as playing before pause, or an
            // interact widget or schedule-close dialog is showing.
            if (playerClient != null && !playerClient.isPlaying() && !(wasPlayingBeforePause || videoPlayInteractWidgetState || scheduleCloseDialogIsShowing ?: false)) {
                resumeStream()
            }
        }
        if (session.autoStartWhenResume) {
            messageManager?.startMessage()
            session.liveState.pausedInBackground.value = false
            session.autoStartWhenResume = false
            if (session.roomState == RoomState.PREPARED) {
                logPlayerEvent("onResume autoStartWhenResume startPullStream()")
                roomEngine.invoke().startPullStream()
            }
        }
    }

    private val resetObserver: Observer<Boolean> = Observer { reset ->
        if (reset != null) {
            resetPlayerWidget()
        }
    }

    private val playingObserver: Observer<Boolean> = Observer { start ->
        if (start == true) {
            val client = getPlayerClientInstance()!!
            registerPlayerEvent(client.lifecycleOwner)
            if (!TextUtils.isEmpty(session.enterParams.fenneVanData)) {
                preloadFenneVan()
            }
            playerView.visibility = View.VISIBLE
            if (getPlayerClientInstance()?.getEventHub()?.playing?.value != true) {
                session.liveState.showLoading.setValue(true)
                if (!session.isSwitching && !session.isPreviewSmooth) {
                    showBackgroundCover("start player")
                }
            }
            disposables.start()
        }
    }
    private var wasPlayingBeforePause = false

    private fun registerPlayerEvent(lifecycleOwner: LifecycleOwner) {
        logPlayerEvent("registerPlayerEvent $lifecycleOwner")
        val eventHub = getPlayerClientInstance()?.getEventHub() as? PlayerEventHub
        if (eventHub != null) {
            if (eventHub.playPrepared.value == true) {
                bindRenderView()
            }
            eventHub.playPrepared.observe(lifecycleOwner, VSPlayerToggleObserver(this))
            if (eventHub.firstFrame.value == true) {
                onFirstFrameDisplayed()
            }
            eventHub.firstFrame.observe(lifecycleOwner, FirstFrameObserver2(this))
            eventHub.playState.observe(lifecycleOwner, PlayStateObserver(this))
            // Fresh flag and stall state per registration, shared only between the observers
            // created here.
            val isFirstVideoSize = Ref.BooleanRef()
            isFirstVideoSize.element = true
            eventHub.videoSizeChanged.observe(lifecycleOwner, VideoSizeObserver(this, isFirstVideoSize))
            eventHub.playerMediaError.observe(lifecycleOwner, MediaErrorObserver(this))
            eventHub.playComplete.observe(lifecycleOwner, PlayCompleteObserver(this))
            eventHub.resolutionChanged.observe(lifecycleOwner, QualitySwitchObserver(this))
            eventHub.seiUpdate.observe(lifecycleOwner, SeiObserver(this))
            eventHub.bufferUpdate.observe(lifecycleOwner, BufferObserver(this))
            val stallStartTime = Ref.LongRef()
            stallStartTime.element = 0L
            val stallDurations = ArrayList<Long>()
            eventHub.stallStart.observe(lifecycleOwner, PlayerStartTimeObserver(this, stallStartTime))
            eventHub.stallEnd.observe(lifecycleOwner, StallMonitorObserver(this, stallStartTime, stallDurations))
            eventHub.networkChanged.observe(lifecycleOwner, NetworkObserver())
            eventHub.audioChanged.observe(lifecycleOwner, AudioObserver())
            eventHub.orientationChanged.observe(this, OrientationObserver(this))
            // Registered forever and removed in onDestroy.
            eventHub.reset.observeForever(resetObserver)
        }
    }

    private fun resetPlayerWidget() {
        logPlayerEvent("resetPlayerWidget")
        cropController?.reset(false, true)
        // A shared player's render view is not reset here; the shared url is dropped and smooth
        // preview turned off instead.
        val renderView = playerView.renderView.takeIf { !session.isSharePlayer }
        renderView?.reset()
        if (session.isSharePlayer) {
            getFragment().arguments?.remove("live.intent.extra.PULL_SHARE_URL")
            session.isPreviewSmooth = false
        }
        session.liveState.renderStarted.setValue(true)
        showBackgroundCover("reset player")
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing) {
            playerView.visibility = View.GONE
        }
        session.isSwitching = false
        dataCenter?.put("action_switch_live_resolution", false)
    }

    override fun onPause() {
        super.onPause()
        logPlayerEvent("onPause")

        val readyViewModel: PlayerEventHub? = session.getEventHub()
        val isReady = readyViewModel?.playState?.value == true
        val kValvoDorStatusViewModel : VSRoomStatusViewModel? = if(isReady) VSRoomStatusViewModel.of(dataCenter) else null

        val recordShown = kValvoDorStatusViewModel?.videoRecordShown()

        // True only when play state is ready and the record view was shown at pause time.
        wasPlayingBeforePause = isReady && (kValvoDorStatusViewModel != null) && recordShown != null && recordShown.value as Boolean
        // Rooms already paused in the background skip scheduling the timeout and the
        // background-stop setup.
        if (session.liveState.pausedInBackground.value == true) {
            return
        }
        if (BackgroundPlayHelper.shouldEndOnBackground(session.streamType)
            && !isInLinkMode()
        ) {
            val linkState = LinkPlayerState.inst().value as Int?
            if (linkState == null || linkState != 2) {
                val msg = uiHandler.obtainMessage(MSG_WHAT_BACKGROUND_STATUE_TIMER)
                uiHandler.sendMessageDelayed(msg, BackgroundPlayHelper.backgroundTimeout().toLong())
                BackgroundPlayHelper.log("pause sendMessage BACKGROUND_TIMEOUT " + BackgroundPlayHelper.backgroundTimeout())
            }
        }

        val client = getPlayerClientInstance()
        if (client != null) {
            var enableBackgroundStop = false
            if (BackgroundPlayHelper.canStopInBackground(session.streamType) && !isInLinkMode()) {
                val linkState = LinkPlayerState.inst().value as Int?
                if (linkState == null || linkState != 2) {
                    enableBackgroundStop = true
                }
            }
            client.setEnableBackgroundStop(enableBackgroundStop)
        }
        getPlayerClientInstance()?.onBackground()
    }

    fun registerMessageListener() {
        messageManager =
                dataCenter?.get<IMessageManager?>("data_message_manager" ,null)

        messageManager?.addMessageListener(MessageType.ROOM_BG_MESSAGE.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        if (message !is RoomBackgroundMessage) {
            return
        }
        if (message.messageType === MessageType.ROOM_BG_MESSAGE) {
            val url = message.roomBackground
            if (session.room?.streamType == LiveMode.SCREEN_RECORD || session.room?.streamType == LiveMode.THIRD_PARTY) {
                val videoBackground =
                    containerView!!.findViewById<HSImageView>(R.id.video_background)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    videoBackground.setForeground(
                        videoBackground.getContext().getDrawable(R.color.garvinia_play_foreground_20)
                    )
                } else {
                    val videoBackgroundForeground =
                        containerView!!.findViewById<View>(R.id.video_background_foreground)
                    UIUtils.setViewVisibility(
                        videoBackgroundForeground,
                        View.VISIBLE
                    )
                    videoBackgroundForeground.setBackgroundResource(R.color.garvinia_play_foreground_20)
                }
                RoomImageLoader.loadImage(videoBackground , url)
                logPlayerEvent("update background")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMonitorExtra(): MutableMap<String , Any>?{
        val extra = super.getMonitorExtra() ?: hashMapOf()

        if (extra is HashMap<*, *>) {
            (extra as HashMap<String, Any>).apply {
                session.let {
                    put("room_id", it.roomId as Any)
                }
            }
        }
        return extra;
    }


    fun bindRenderView() {
        // Binding is skipped when the render view is already attached here or a shared player is
        // used, unless the client has no render view.
        val needBind = playerView != getPlayerClientInstance()?.renderView?.parent && !session.isSharePlayer
        if (!needBind && getPlayerClientInstance()?.renderView != null) {
            return
        }
        getPlayerClientInstance()?.logger()?.let {
            it.logRenderEvent("bind render view on player prepared")
        }
        getPlayerClientInstance()?.bindRenderView(playerView.renderView)
    }

    fun applyStreamUrl(url: StreamUrl, playing: Boolean, showAnim: Boolean) {
        // Only a change in playing state animates; otherwise state 2 marks the switch as skipped
        // and notifies observers on the next main loop pass.
        val changed = lastPlayingState != playing
        getPlayerClientInstance()?.stop()
        if (showAnim) {
            if (changed) {
                lastPlayingState = playing
                pendingSwitchState = 1
                val params : RenderViewParams
                if(!playing) {
                    params = getCenteredVideoParams()
                }else{
                    params = getDefaultVideoParams()
                }
                val layoutParams = playerView.renderView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = params.topMargin
                layoutParams.height = params.height
                layoutParams.width = params.width
                playerView.renderView.setScaleType(0)
                playerView.renderView.layoutParams = layoutParams
            } else {
                pendingSwitchState = 2
                MainHandler.get().post(Runnable { session.liveState.orientationSwitchSkipped.setValue(true) })
            }
        } else {
            updateRenderViewParams()
        }

        val room = Room()
        room.setStreamUrl(url)

        session.pullUrl = room.buildPullUrl()
        session.sdkParams = room.sdkParams
        session.multiStreamData = room.multiStreamData
        session.pullUrlOverride = null
        // Falls back to the "origin" key when no SDK key is resolved.
        session.multiStreamQualityKey = QualityResolver.getSdkKey(room) ?: "origin"
        session.streamType = room.streamType ?: LiveMode.VIDEO
        session.streamUrl = room.streamUrl
        session.streamSrConfig = room.streamSrConfig
        if (room.streamUrl?.multiStreamData != null) {
            // Multiple qualities means more than one entry in the quality list.
            session.hasMultiQuality = room.streamUrl.qualityList.size > 1
            session.setQualityName(room.streamUrl.multiStreamDefaultQualityName)
            session.setLowestQualityName(room.streamUrl.multiStreamLowestQualityName)
        } else {
            session.hasMultiQuality = room.streamUrl.qualities.size > 1
            session.setQualityName(room.streamUrl.defaultQuality)
            session.setLowestQualityName(room.streamUrl.lowestQuality)
        }
        roomEngine().startPullStream()
    }

    fun isPortraitLayout(layoutMode: Int? = null) : Boolean{
        val mode = layoutMode ?: session.orientation
        // Always returns false, whatever the argument or session.orientation, so every caller
        // takes its landscape or non-portrait branch.
        return false
    }


    fun getPlayerClientInstance() : ILivePlayerClient?{
        return playerView.client
    }

    override fun onChanged(value: KVData?) {
        val kvData = value
        if (kvData == null) {} else when (kvData.key) {
            "cmd_short_video_state_change" -> {
                val data = kvData.data as? ViewStateEvent
                if( data != null && data.state == 8) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            "cmd_pk_state_change" -> {
                val data = kvData.data as? ViewStateEvent
                if( data != null && data.state == 0) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            else -> {
            }
        }
    }

    override fun getSpm(): String {
        return "a100.a212.a100"
    }

    override fun onInit(objects: Array<Any>) {
    }

    fun logPlayerEvent(message: String) {
        getPlayerClientInstance()?.logger()?.logWidgetEvent(message)
    }

    fun showVideoBackgroundForeground() {
        val videoBackground = containerView?.findViewById<HSImageView>(R.id.video_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (videoBackground != null) {
                videoBackground.setForeground(
                    videoBackground.getContext()?.getDrawable(R.color.garvinia_play_foreground_20)
                )
            }
        } else {
            val videoBackgroundForeground = containerView?.findViewById<View>(R.id.video_background_foreground)
            UIUtils.setViewVisibility(videoBackgroundForeground, View.VISIBLE)
            videoBackgroundForeground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
        }
    }

    private fun isPortraitRoom(): Boolean {
        return session.orientation == 1 || ScreenAdapter.isForcePortrait()
    }

    private fun isDefaultQuality(): Boolean {
        if (session.hasMultiQuality) {
            session.currentQuality == session.defaultQuality
        }
        return false
    }

    fun saveFirstShowProgress() {
        val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
        if (kValvoDorStatusViewModel != null) {
            val recordShown = kValvoDorStatusViewModel.videoRecordShown()
            if (recordShown != null && recordShown.value as Boolean) {
                val room = session.room
                if (room != null) {
                    val startTime = room.startTime
                    try {
                        // Progress in milliseconds since the room start time, which is in seconds,
                        // e.g. enter 1,000,500 ms and start 1,000 s gives 500.
                        val progress = enterTimeMillis - startTime * 1000
                        GarviNiaSDKContext.getLiveService()?.saveFirstShowProgressToLocal(
                            session.room?.id ?: 0L,
                            progress,
                            false
                        )
                    } catch (e: JSONException) {
                    }
                }
            }
        }
    }

    companion object {
        const val MSG_WHAT_BACKGROUND_STATUE_TIMER = 38
    }
}
