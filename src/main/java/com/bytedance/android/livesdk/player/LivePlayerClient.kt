/*
 * Wraps one live-stream player behind ILivePlayerClient, turning caller commands into events for
 * LivePlayerStateMachine and player callbacks into values on a PlayerEventHub. A PlayerHost holds
 * the shared state: the render view, surfaces, the current LiveRoomConfig in sessionInfo, the
 * active player in listener and a lifecycle registry. Most queries delegate to that listener and
 * fall back to a default when there is none. Player callbacks are mostly reposted to the main
 * thread before they touch the hub or the state machine. stream() decides whether a request reuses
 * running playback or resets the state machine to pull again, and stopAndRelease() ends the client
 * and removes it from LivePlayerClientPool.
 */
package com.bytedance.android.livesdk.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool
import app.player.api.PlayerEventHub
import app.player.api.PlayerManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.player.monitor.PlayerMonitorLogger
import com.bytedance.android.livesdkapi.roomplayer.IFrameCallback
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.ss.texturerender.VideoSurface

import live.base.robust.JsonUtils
import app.audio.focus.AudioFocusManager
import app.live.player.k3.AudioFocusController
import app.live.player.k3.LiveMixedAudioChecker
import app.live.player.k3.PlayerBuilder
import app.live.player.k3.PlayerCallbackAdapter
import app.live.player.k3.PlayerHost
import app.live.player.k3.PluginRegistry
import app.live.player.k3.SceneLivePlayerClient
import app.common.util.MainThreadUtils
import app.common.util.postToMainThread
import app.logging.LogUtils
import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import app.core.ServiceLocator
import app.live.scene.PlayerControl
import app.live.model3.LiveMode
import app.overlay.ui.PlayerView
import app.ui.util.RenderCompat
import live.player.LivePlayerFactory
import live.room.core.ComponentProvider
import live.room.core.LiveEventReporter
import live.room.core.LiveRoomConfig
import live.room.core.LiveRoomController
import live.room.core.PreviewScene
import live.room.core.ShowMode
import player.sdk.DrawerEventListener
import app.error.DnsError

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Property initializers and init blocks run in declaration order, so fields used by the init block
 * below must stay declared above it; the monitor logger is built first and receives this client
 * before construction finishes.
 */
@Keep
open class LivePlayerClient constructor(val identifier: String, val clientScene: PreviewScene) :
    ILivePlayerClient, DrawerEventListener {

    private val monitorLogger: LiveEventReporter = PlayerMonitorLogger(this)

    override fun identifier(): String {
        return identifier
    }

    /**
     * Registers itself with ServiceLocator in its init block, so the provider can be looked up
     * once an instance exists; it builds clients from a room id or an identifier.
     */
    @Keep
    class Provider : ILivePlayerClient.Provider {

        init {
            ServiceLocator.register(ILivePlayerClient.Provider::class.java, this)
        }

        override fun provide(
            roomId: Long,
            clientType: ShowMode,
            clientScene: PreviewScene
        ): ILivePlayerClient {
            // The identifier is the scene name and room id joined by a colon, so the same room
            // seen from two scenes gets two identifiers; for scene "feed" and room 42 it is
            // "feed:42".
            val identifier = getClientIdentifier(roomId, clientScene)
            return provide(identifier, clientType, clientScene)
        }


        override fun getClientIdentifier(roomId: Long, clientScene: PreviewScene): String {
            return "${clientScene.scene}:${roomId}"
        }

        override fun provide(identifier: String, clientType: ShowMode, scene: PreviewScene): ILivePlayerClient {
            // Only the ShowMode constant with ordinal 1 yields a SceneLivePlayerClient; every
            // other mode yields a plain LivePlayerClient, so reordering the enum changes which
            // class is built.
            return if (clientType.ordinal != 1) {
                LivePlayerClient(identifier, scene)
            } else {
                SceneLivePlayerClient(identifier, scene)
            }
        }
    }

    /**
     * Null when the setting is off; every use below goes through ?., so logging then silently does
     * nothing.
     */
    val spmLogger: IPlayerLogger? = if(LiveConfigSettingKeys.PLAYER_SPM_LOGGER.value.enable) PlayerLogger(this,monitorLogger) else null

    val context: Context by lazy { ServiceLocator.getService(IHostContext::class.java).context() }

    /**
     * Building the player builder reads context, so the lazy host context is resolved during
     * construction, not on first use.
     */
    private val playerBuilder: PlayerBuilder = PlayerBuilder(context,spmLogger)

    val livePlayerLog = LivePlayerFactory.getInstance().createLivePlayerLog()

    /**
     * 持有的player都在这里，所有的player操作都委托给他执行
     */
    val playerContext = PlayerHost(
        context,
        playerBuilder
            .apply { listener = PlayerCallbackAdapter(WeakReference(this@LivePlayerClient)) },
        null,
        null,
        null,
        null
    )

    /**
     * 对外发布的整个播放器的生命周期
     *
     * 对内发布各个状态通道的信号显示
     */
    val stateMachine = LivePlayerStateMachine(playerContext)


    // region api实现
    private var curUseScene: PreviewScene = clientScene

    override fun useScene(): PreviewScene {
        return curUseScene
    }

    // 对外发布的各种分组的事件通道
    private val eventHub: IRoomEventHub = PlayerEventHub(spmLogger)

    override fun getEventHub(): IRoomEventHub {
        return eventHub
    }

    override fun bindRenderView(view: PlayerView) {
        playerContext.config =view
        // The lifecycle line is written only when the state machine accepts the event, while the
        // call-stack line is logged for every bind.
        if(stateMachine.sendEvent(Event.Prepare.RenderViewBound)) {
            spmLogger?.logLifeCycle("bind render view : " + view.hashCode())
        }
        spmLogger?.logCallStack("bind render view")
    }

    /**
     * Hides the old view and clears the surface fields of the other view kind: a TextureView drops
     * the holder and its callback, a SurfaceView drops the surface and texture, so the stale kind
     * is not reused after the ChangeRenderView event.
     */
    override fun changeRenderView(view: PlayerView) {
        playerContext.config?.let {
            it.setVisibility(View.GONE)
        }
        playerContext.config =view
        if (view is TextureView) {
            playerContext.surfaceHolder = null
            playerContext.surfaceCallback = null
        }
        if (view is SurfaceView) {
            playerContext.surface = null
            playerContext.surfaceTexture = null
        }
        if(stateMachine.sendEvent(Event.ChangeRenderView)) {
            spmLogger?.logLifeCycle("change render view : " + view.hashCode())
        }
    }
    override fun getRenderView(): PlayerView? {
        return playerContext.config
    }

    override val lifecycleOwner: LifecycleOwner get() {
        return playerContext
    }

    override fun getLivePlayerState(): String? {
        return playerContext.listener?.getLivePlayerState()
    }

    override fun getPlayerState(): String? {
        return playerContext.listener?.getPlayerState()
    }

    override fun getPlayerSurface(): Surface? {
        return playerContext.listener?.getSurface()
    }

    /**
     * Read and written through getShouldDestroy and setShouldDestroy; true by default.
     */
    private var shouldDestroy: Boolean = true

    private var lastCdnUrl = ""

    private val businessManager = PluginRegistry(this)

    /**
     * Picked once from the audioFocusRefactor setting; mute() and unmute() read the same setting
     * to decide between state-machine events and direct listener calls. updateRequest installs
     * this object as the host's playerControl.
     */
    private val audioFocusController: PlayerControl = if(PlayerManager.playerConfig.audioFocusRefactor) {
        AudioFocusController(this)
    } else {
        AudioFocusManager { this }
    }
    /**
     * Holds the size last passed to setVideoSize; getVideoSize reads the player instead, not this
     * field.
     */
    private var videoSize : Pair<Int, Int> = Pair(0,0)
    /**
     * Volatile because it is set by callers and read in onTextureRenderDrawFrame and inside the
     * posted block that delivers the frame.
     */
    @Volatile
    private var mFrameCallback: IFrameCallback? = null
    private var roomEngine: LiveRoomController? = null
    private var enableBackgroundStop = false
    /**
     * When true, stop() and stopAndRelease() refuse to act and return false.
     */
    private var stopBarrier = false

    /**
     * Wires the hub, logger, tag and back-reference into the host before any request arrives, and
     * attaches the paid-live plugin so businessManager() can serve it.
     */
    init {
        playerContext.eventHub = getEventHub() as PlayerEventHub
        playerContext.logger = spmLogger
        playerContext.lastMessage = stateMachine.hashCode().toString()
        playerContext.tag = identifier
        playerContext.playerClient = this
        stateMachine.pendingRequest = null
        businessManager.attachPlugin(IPaidLiveBusiness::class.java, PaidLivePlayerBusiness())
        spmLogger?.logLifeCycle("create player client")
        spmLogger?.logCallStack("player create")
    }

    override fun businessManager(): ComponentProvider {
        return businessManager
    }

    override fun monitorLogger(): LiveEventReporter {
        return monitorLogger
    }

    override fun createScene(): PreviewScene {
        return clientScene
    }

    override fun getFirstFrameBlockInfo(): JSONObject? {
        return playerContext.listener?.getFirstFrameBlockInfo()
    }

    override fun pause() {
        stateMachine.sendEvent(Event.Pause)
    }

    override fun resume() {
        stateMachine.sendEvent(Event.Start())
    }

    /**
     * Returns false without sending Stop while the stop barrier is set; otherwise sends Stop and
     * returns true.
     */
    override fun stop(context: Context?): Boolean {
        if (stopBarrier) {
            spmLogger?.logLifeCycle("stop barrier enable! stop failed!")
            return false
        }
        stateMachine.sendEvent(Event.Stop)
        spmLogger?.logCallStack("stop")
        return true
    }

    override fun stop() {
        stop(null)
    }

    override fun preCreateSurface(context: Context): Boolean {
        stateMachine.sendEvent(Event.Prepare.PreCreateSurface(context))
        return playerContext.released
    }

    /**
     * Chooses among three paths from the current state. If the player is playing and either
     * auto-play applies or the same stream is already in Playing or Background, and the request is
     * not full screen, playback is kept: the request is stored, the lifecycle resumed, first frame
     * raised for auto-play, and Start sent. If the same stream is still in Preparing and pulling
     * has begun, nothing is done. Anything else resets and pulls again.
     */
    override fun stream(request: LiveRoomConfig, callBack: ((LifecycleOwner) -> Unit)?) {
        // True only when a session exists and reports the same stream as the request; with no
        // session it is false.
        val needRePullStream = playerContext.sessionInfo?.sameStream(request) ?: false
        val statsLog = requestStatsLog(request, needRePullStream)
        //Multiplex
        val isMultiplex = PlayerManager.getPlayerContextByIdentifier(identifier) == null
        playerContext.listener?.setBackgroundPlay(isMultiplex)

        spmLogger?.logPlayerClient(
            "stream() request log : $statsLog  , needRePullStream : " + request.isFullScreen
        )
        // Passing 0 and 0 clears any vertical clip left by a previous request.
        clipRenderViewVertical(0, 0)

        // A Stopped client never counts as auto-start, even with isAutoPlay set.
        val isAutoStart = request.isAutoPlay && stateMachine.currentState() !is State.Stopped

        val hasStreaming = needRePullStream && (stateMachine.currentState() is State.Playing ||
            stateMachine.currentState() is State.Background)

        val startPullStream = eventHub.startPullStream.value ?: false

        // Which extra condition applies depends on repeatPullStreamFix: without it RenderCompat
        // support decides, with it the hub's startPullStream flag does, which reads false when
        // unset.
        val hasRePullStream = needRePullStream && stateMachine.currentState() is State.Preparing &&
            if (!PlayerManager.playerConfig.repeatPullStreamFix) {
                RenderCompat.isSupported()
            } else startPullStream

        if (isPlaying() && (isAutoStart || hasStreaming) && !request.isFullScreen) {
            spmLogger?.logLifeCycle("has start playing!")
            updateRequest(request)
            playerContext.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            if (request.isAutoPlay) {
                playerContext.eventHub.firstFrame.setValueLogged(true, "LivePlayerClient stream()")
            }
            stateMachine.sendEvent(Event.Start())
        } else if (hasRePullStream) {
            spmLogger?.logLifeCycle(("has launch pull stream!"))
        } else {
            resetState(request, callBack)
        }
        spmLogger?.logCallStack("pull stream")
    }

    /**
     * Tracks the CDN play URL across monitor logs. Blank or "none" values are ignored, the first
     * real URL is only stored, and a later different URL triggers one report with session and
     * device fields before becoming the new stored value. For URLs A, A, B the only report is at
     * B, carrying A as the last URL.
     */
    private fun sendStreamSwitchLogToSlardar(json: JSONObject?) {
        if (json != null) {
            val currentCdnUrl = json.optString("cdn_play_url")
            if (!(currentCdnUrl == null || currentCdnUrl.isBlank() || currentCdnUrl == "none")) {
                if (lastCdnUrl.isBlank()) {
                    lastCdnUrl = currentCdnUrl
                } else {
                    if (lastCdnUrl != currentCdnUrl) {
                        val request = playerContext.sessionInfo
                        // This local keeps the previous URL for the report, since the field is
                        // overwritten with the current one at the end.
                        val lastCdnUrl = lastCdnUrl
                        // Each session field falls back to an empty string when there is no
                        // session or the field is null.
                        val enterSource =
                            if (request == null || request.enterLiveSource == null) "" else request.enterLiveSource
                        val pullStreamData =
                            if (request == null || request.roomId == null) "" else request.roomId
                        val defaultResolution =
                            if (request == null || request.resolution == null) "" else request.resolution
                        val sdkParams =
                            if (request == null || request.enterType == null) "" else request.enterType
                        JsonPutUtils.putString(json, "device_name", Build.MODEL)
                        JsonPutUtils.putString(json, "last_cdn_play_url", lastCdnUrl)
                        JsonPutUtils.putString(json, "url", enterSource)
                        JsonPutUtils.putString(json, "pull_stream_data", pullStreamData)
                        JsonPutUtils.putString(json, "default_resolution", defaultResolution)
                        JsonPutUtils.putString(json, "sdk_params", sdkParams)
                        JsonPutUtils.putLong(
                            json,
                            "uid",
                            ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
                        )
                        MonitorReporter.report(
                            "garvinia_audience_enter_room_stream_switch",
                            0,
                            json
                        )
                        this.lastCdnUrl = currentCdnUrl
                    }
                }
            }
        }
    }

    /**
     * Observers are cleared before the callback runs, so the caller can attach fresh observers to
     * the host as LifecycleOwner, and only then is Reset sent to restart preparation.
     */
    private fun resetState(request: LiveRoomConfig, callBack: ((LifecycleOwner) -> Unit)?) {
        spmLogger?.logLifeCycle("reset player to pull stream")
        updateRequest(request)
        clearObservers()
        callBack?.invoke(playerContext)
        stateMachine.sendEvent(Event.Prepare.Reset)
    }

    override fun saveByteBuffer(bundle: Bundle, callback: VideoSurface.SaveFrameCallback) {
        playerContext.listener?.saveFrameWithMeta(bundle, callback)
    }

    /**
     * With RenderCompat support the frame is captured from the render view through getBitmap;
     * otherwise the player's own saveFrame produces it.
     */
    override fun saveFrame(callback: (Bitmap?) -> Unit) {
        if(RenderCompat.isSupported()) {
            getBitmap(callback)
        }
        else {
            playerContext.listener?.saveFrame(callback)
        }

    }

    override fun seekBy(offset: Int) {
        playerContext.listener?.seekBy(offset)
        // After the player seeks, Reset is sent so the state machine prepares again.
        stateMachine.sendEvent(Event.Prepare.Reset)
    }

    override fun disableVideoRender(disable: Boolean) {
        log("disableVideoRender() $disable")
        playerContext.listener?.setLowLatency(disable)
    }

    override fun resetMark() {
        livePlayerLog.markStart()
    }

    override fun setUseScene(scene: PreviewScene) {
        curUseScene = scene
    }

    override fun isMute(): Boolean {
        return playerContext.eventHub.playerMute.value ?: false
    }

    override fun setPlayerVolume(volume: Float) {
        playerContext.listener?.setPlayerVolume(volume)
    }

    /**
     * Uses a State type declared elsewhere in this package.
     */
    override fun getCurrentState(): State = stateMachine.currentState()

    /**
     * Returns null once the state machine is Released, even if a player object is still attached,
     * as well as when no player exists.
     */
    override fun getStatsLog(): JSONObject? {
        val player = playerContext.listener?.let {
            when (stateMachine.currentState()) {
                is State.Released -> null
                else -> it
            }
        }
        return player?.getStatistics()
    }

    /**
     * Moving the registry to DESTROYED drops observers tied to this owner; the guard skips that
     * step for a registry that never left INITIALIZED. The registry is then set to RESUMED so
     * observers added afterwards are active.
     */
    override fun clearObservers() {
        val eventRegistry = playerContext.lifecycleRegistry
        if (eventRegistry.currentState != Lifecycle.State.INITIALIZED) {
            eventRegistry.currentState = Lifecycle.State.DESTROYED
        }
        eventRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * 裁剪TextureView 上下是否显示
     * -1表示当前不需要变化，显示状态保持不变
     */
    override fun clipRenderViewVertical(topShow: Int, bottomShow: Int) {
        // -1 keeps the current edge: the top comes from the current clip's top, the bottom from
        // measuredHeight minus the clip's bottom, and with no clip either edge is 0. Both 0
        // removes clipping; a sum reaching the view height gives an empty rectangle that hides
        // everything. For a 1000 px view with top 100 and bottom -1 and no clip, the clip is 0,100
        // to width,1000.
        getRenderView()?.selfView?.let { view ->
            val curRect = view.clipBounds
            val lTopShow = if (topShow != -1) topShow else curRect?.top ?: 0
            val lBottomShow =
                if (bottomShow != -1) bottomShow else (if (curRect != null) view.measuredHeight - curRect.bottom else 0)
            val targetRect = when {
                lTopShow == 0 && lBottomShow == 0 -> null
                lTopShow + lBottomShow >= view.height -> Rect().apply {
                    left = 0
                    top = view.height
                    right = view.width
                    bottom = top
                }
                else -> Rect().apply {
                    left = 0
                    top = lTopShow
                    right = view.width
                    bottom = view.height - lBottomShow
                }
            }
            view.clipBounds = targetRect
        }
    }


    // 设置渲染View的尺寸
    override fun setVideoSize(videoSize: Pair<Int, Int>) {
        this.videoSize = videoSize
        // Stores the size and forwards both values to the render view; with no render view only
        // the field changes.
        playerContext.config?.setSize(videoSize.first, this.videoSize.second)
    }

    override fun getVideoSize(): Pair<Int, Int> {
        // Reads the live size from the player as x by y; without a player it is 0 by 0.
        return playerContext.listener?.getVideoSize()?.let { size ->
            Pair(size.x, size.y)
        } ?: Pair(0, 0)
    }

    override fun setImageLayout(layout: Int) {
        playerContext.listener?.setImageLayout(layout)
    }

    /**
     * The paused flag is set at once while the retain-last-frame call is posted; onFirstFrame
     * applies paused again, so a blur that comes before the first frame still takes effect.
     */
    override fun blur() {
        log("Player set to blur, SDK texture render enabled: ${LiveConfigSettingKeys.LIVE_SDK_TEXTURE_RENDER_ENABLE.value}")
        postToMainThread {
            playerContext.listener?.setRetainLastFrame(true)
        }
        playerContext.paused = true
    }


    override fun unblur() {
        log("Player set to unblur, SDK texture render enabled: ${LiveConfigSettingKeys.LIVE_SDK_TEXTURE_RENDER_ENABLE.value}")
        postToMainThread {
            playerContext.listener?.setRetainLastFrame(false)
        }
        playerContext.paused = false
    }

    // 静音播放
    override fun mute() {
        // The value is read back after being set and the rest runs only when it reads true.
        // Without the refactor setting muting goes through the Mute event, with it straight to the
        // player.
        postToMainThread(0L, true) {
            playerContext.eventHub.playerMute.setValueLogged(true, "LivePlayerClient mute()")
            if (playerContext.eventHub.playerMute.value == true) {
                playerContext.sessionInfo?.isFullScreen = true
                if(!PlayerManager.playerConfig.audioFocusRefactor) {
                    stateMachine.sendEvent(Event.Mute)
                } else {
                    playerContext.listener?.setMute(true)
                }
                log("mute()")
            }
        }
        spmLogger?.logCallStack("mute")
    }

    override fun unmute() {
        // Mirrors mute(): proceeds only when the value reads false, then sends UnMute or calls
        // setMute(false) according to the same setting.
        postToMainThread(0L, true) {
            playerContext.eventHub.playerMute.setValueLogged(false, "LivePlayerClient unmute()")
            if (playerContext.eventHub.playerMute.value == false) {
                playerContext.sessionInfo?.isFullScreen = false
                if(!PlayerManager.playerConfig.audioFocusRefactor) {
                    stateMachine.sendEvent(Event.UnMute)
                } else {
                    playerContext.listener?.setMute(false)
                }
                log("unmute")
            }
        }
        spmLogger?.logCallStack("unmute")
    }

    override fun setDsr(dsr: Boolean) {
        playerContext.listener?.setDropFrames(dsr)
    }

    override fun isPlaying(): Boolean {
        return playerContext.listener?.isPlaying() ?: false
    }

    override fun getViewSurface(): Surface? {
        return playerContext.surface
    }

    override fun getViewSurfaceTexture(): SurfaceTexture? {
        return playerContext.surfaceTexture
    }

    /**
     * Reports the player's prepared flag; false when there is no player.
     */
    override fun getBufferFull(): Boolean {
        return playerContext.listener?.isPrepared() ?: false
    }

    override fun getCurrentResolution(): String {
        return playerContext.listener?.getCurrentResolution() ?: ""
    }

    override fun switchResolution(resolutionKey: String) {
        log("switchResolution $resolutionKey")
        playerContext.listener?.switchResolution(resolutionKey)
    }

    override fun getStreamFormat(): String {
        return playerContext.listener?.getStreamFormat() ?: ""
    }

    /**
     * True only when the session's roomId string contains the given marker; false with no session
     * or no roomId.
     */
    override fun isRtsStream(): Boolean {
        val pullStreamData = playerContext.sessionInfo?.roomId
        val isRtsFromPullStreamData = pullStreamData?.contains("EnableRtsSDK") ?: false
        return isRtsFromPullStreamData
    }

    override fun setRoomEngine(mRoomEngine: LiveRoomController?) {
        roomEngine = mRoomEngine
    }

    override fun isVideoHorizontal(): Boolean {
        val videoSize = playerContext.listener?.getVideoSize()
        // A square or missing size is not horizontal; only width strictly greater than height is.
        return videoSize != null && videoSize.x > videoSize.y
    }

    override fun getPullStreamData(): String? {
        return playerContext.sessionInfo?.roomId
    }

    override fun getLiveMode(): LiveMode? {
        return playerContext.sessionInfo?.streamType
    }

    override fun getBitmap(): Bitmap? {
        return playerContext.listener?.getBitmap()
    }

    /**
     * On API 24 and above with a SurfaceView and a valid surface, the whole view is copied with
     * PixelCopy and the callback runs on the main handler. Any other view or an invalid surface
     * reports the TextureView bitmap, which is null when the view is not a TextureView.
     */
    override fun getBitmap(callback: (Bitmap?) -> Unit) {
        if (getRenderView() is SurfaceView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val surfaceView = getRenderView() as SurfaceView
            val surfaceHolder = surfaceView.holder
            if (surfaceHolder != null && surfaceHolder.surface != null && surfaceHolder.surface.isValid) {
                //截取的范围，全屏截屏
                val width = surfaceView.width
                val height = surfaceView.height
                if (width > 0 && height > 0) {
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    PixelCopy.request(
                        surfaceHolder.surface, bitmap,
                        PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                            // A failed copy gives null rather than the blank bitmap.
                            callback.invoke(if (copyResult == PixelCopy.SUCCESS) bitmap else null)
                        }, MainThreadUtils.getMainHandler()
                    )
                }
                return
            }
            callback.invoke((getRenderView() as? TextureView)?.bitmap)
        } else {
            callback.invoke((getRenderView() as? TextureView)?.bitmap)
        }

    }

    override fun getVoiceDB(): Int {
        return playerContext.listener?.getVoiceDB() ?: 0
    }



    //region Actions

    private fun updateRequest(request: LiveRoomConfig) {
        // Each request also reinstalls the audio focus controller as playerControl; until the
        // first request getAudioLostFocusTime returns -1.
        playerContext.sessionInfo = request
        playerContext.playerControl = audioFocusController
    }

    /**
     * Runs on the main thread: the render view is sized from the player, playPrepared is raised,
     * and the state machine is advanced. In AUDIO mode SurfaceReady is sent before PlayerPrepared,
     * and first frame is raised here when PlayerManager.shouldManageShare agrees; other modes send
     * only PlayerPrepared. A mixed-audio check is then scheduled.
     */
    override fun onPrepared() {
        postToMainThread(0L, true) {
            log("onPrepared()")
            setVideoSize(
                playerContext.listener?.getVideoSize()?.let { size ->
                    Pair(size.x, size.y)
                } ?: Pair(0, 0)
            )
            playerContext.eventHub.playPrepared.setValue(true)
            if (playerContext.sessionInfo?.streamType == LiveMode.AUDIO) {
                stateMachine.sendEvent(Event.Prepare.SurfaceReady)
                stateMachine.sendEvent(Event.Prepare.PlayerPrepared)
                val should = PlayerManager.shouldManageShare(this)
                if (should) {
                    onFirstFrame(true)
                }
            } else {
                stateMachine.sendEvent(Event.Prepare.PlayerPrepared)
            }
            LiveMixedAudioChecker.scheduleCheck(this)
        }
    }

    override fun onMonitorLog(monitorLog: JSONObject?, logType: String) {
        // The scene and identifier fields are added on the main thread before the log is published
        // to the hub, checked for a CDN change and sent, so all three see the same enriched
        // object.
        monitorLog?.let {
            postToMainThread(0L, true) {
                it.put("create_scene", clientScene)
                it.put("use_scene", curUseScene)
                it.put("client_code", identifier)
                playerContext.eventHub.monitorLog.setValue(monitorLog)
                sendStreamSwitchLogToSlardar(it)
                livePlayerLog.asyncSendLiveLogV2(monitorLog, logType)
            }
        }
    }

    /**
     * Runs on the caller's thread. Only events that already carry player_type get new_sdk set to
     * false; JSONObject.put can throw JSONException, which is logged rather than thrown.
     */
    override fun sendLiveLogAsync(event: JSONObject?) {
        event?.run {
            if (this.has("player_type")) {
                try {
                    this.put("new_sdk", false)
                } catch (e: JSONException) {
                    LogUtils.errorThrowable("garvinia_player", e)
                }
            }
        }
        sendStreamSwitchLogToSlardar(event)
        livePlayerLog.asyncSendLiveLogV2(event)
    }

    override fun onAudioRenderStall(stallValue: Int) {
        postToMainThread(0L, true) {
            log("onAudioRenderStall")
            playerContext.eventHub.videoHeight.setValue(stallValue)
        }
    }

    override fun onVideoRenderStall(value: Int) {
        postToMainThread(0L, true) {
            log("onVideoRenderStall")
            playerContext.eventHub.videoWidth.setValue(value)
        }
    }

    /**
     * Reapplies retain-last-frame from the paused flag so a blur or unblur made earlier holds once
     * frames arrive. playResume is always raised, firstFrame only for a true first frame, then
     * FirstFrame is sent.
     */
    override fun onFirstFrame(isFirstFrame: Boolean) {
        postToMainThread(0L, true) {
            log("onFirstFrame(), isFirstFrame: $isFirstFrame")
            playerContext.listener?.setRetainLastFrame(playerContext.paused)
            playerContext.listener?.setPlaybackSpeed(playerContext.sessionInfo?.aspectRatio ?: 2f)
            playerContext.eventHub.run {
                if(isFirstFrame) {
                    firstFrame.setValueLogged(true, "LivePlayerClient onFirstFrame()")
                }
                playResume.setValueLogged(true, "LivePlayerClient onFirstFrame()")
            }
            stateMachine.sendEvent(Event.Prepare.FirstFrame)
        }
    }

    override fun onSeiUpdate(sei: String) {
        postToMainThread(0L, true) {
            playerContext.eventHub.seiUpdate.setValue(sei)
        }
    }

    override fun onBinarySeiUpdate(data: ByteBuffer) {
        postToMainThread(0L, true) {
            playerContext.eventHub.binarySeiUpdate.setValue(data)
        }
    }

    override fun onCompletion() {
        postToMainThread(0L, true) {
            log("onCompletion()")
            playerContext.eventHub.playComplete.setValueLogged(true, "LivePlayerClient onCompletion()")
        }
    }

    /**
     * A null error is ignored. Code 0 is labelled media_error and any other code prepare_failed;
     * info entries are copied as strings, null keys skipped and null values stored as empty. For
     * code -499 with info host=x the JSON holds error_code "-499", error_description
     * "prepare_failed" and host "x".
     */
    override fun onError(error: DnsError?) {
        if(error == null) {
            return
        }
        val errorType = if (error.code == 0) "media_error" else "prepare_failed"
        val errorCode = error.code.toString()

        val errorMap = hashMapOf(
            "error_code" to errorCode,
            "error_description" to errorType
        )

        error.info?.let {
            for ((k, v) in it) {
                k?.toString()?.let { errorKey ->
                    errorMap[errorKey] = v?.toString() ?: ""
                }
            }
        }


        val errorJson = JsonUtils.getPlainGson().toJson(errorMap)


        postToMainThread(0L, true) {
            spmLogger?.logPlayerClient(
                "onError() error : " + errorJson,
                level = "warning"
            )
            // Completion is always raised; the media error is published only when playing reads
            // false, so an unset playing value skips it.
            playerContext.eventHub.run {
                playComplete.setValueLogged(true, "LivePlayerClient onError()")
                if(playing.value == false) {
                    playerMediaError.setValue(errorJson)
                }
            }
        }
    }

    override fun onCacheFileCompletion() {

    }

    override fun onAbrSwitch(resolution: String) {
        postToMainThread {
            log("onAbrSwitch new resolution : $resolution")
        }
    }

    override fun onResolutionDegrade(resolution: String) {
        postToMainThread(0L, true) {
            log("onResolutionDegrade resolution : $resolution")
            playerContext.eventHub.dataSourceUrl.setValue(resolution)
        }
    }

    override fun onBackground() {
        stateMachine.sendEvent(Event.Background)
    }

    override fun onForeground() {
        stateMachine.sendEvent(Event.Foreground)
    }

    override fun onStallStart() {
        postToMainThread(0L, true) {
            log("onStallStart")
            playerContext.eventHub.stallStart.setValue(true)
        }
    }

    override fun onStallEnd() {
        postToMainThread(0L, true) {
            log("onStallEnd")
            playerContext.eventHub.stallEnd.setValue(true)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        postToMainThread(0L, true) {
            log("onVideoSizeChanged()  stream size ->  width : $width, height : $height")
            setVideoSize(Pair(width, height))
            val mixedAudioInfo = playerContext.eventHub
            mixedAudioInfo.videoSizeChanged.setValueLogged(Pair(width, height), "LivePlayerClient onVideoSizeChanged()")
        }
    }

    override fun onReportALog(level: Int, message: String) {
        LogUtils.debug("garvinia_player_sdk", message)
    }

    override fun onTextureRenderDrawFrame(surface: Surface) {
        // The check avoids posting once per drawn frame when no callback is set; the posted block
        // reads the field again, so a callback cleared in between is not called.
        if (mFrameCallback != null) {
            postToMainThread(0L, true) {
                mFrameCallback?.onFrame(surface)
            }
        }
    }

    override fun curPlayerVolume(): Float {
        return playerContext.listener?.getPlayerVolume() ?: 1f
    }

    override fun getAudioLostFocusTime(): Long {
        // -1 when no playerControl has been installed yet.
        return playerContext.playerControl?.getDuration() ?: -1L
    }

    override fun getShouldDestroy(): Boolean {
        return shouldDestroy
    }

    override fun setShouldDestroy(shouldDestroy: Boolean) {
        this.shouldDestroy = shouldDestroy
        playerContext.muted = shouldDestroy
    }
//endregion

    override fun getStopBarrier(): Boolean {
        return stopBarrier
    }

    override fun setFrameCallback(frameCB: IFrameCallback?) {
        mFrameCallback = frameCB
    }

    override fun setStopBarrier(isStopBarrier: Boolean) {
        stopBarrier = isStopBarrier
    }

    override fun setEnableBackgroundStop(enable: Boolean) {
        enableBackgroundStop = enable
        playerContext.prepared = enable
    }

    override fun getEnableBackgroundStop(): Boolean {
        return enableBackgroundStop
    }

    override fun markStart() {
        livePlayerLog.markStart()
    }

    /**
     * Refused while the stop barrier is set. Otherwise Release is sent first, then the client is
     * removed from the pool and the monitor logger released, and true is returned.
     */
    override fun stopAndRelease(context: Context?): Boolean {
        if (stopBarrier) {
            spmLogger?.logLifeCycle("stop barrier enable! release failed!")
            return false
        }
        stateMachine.sendEvent(Event.Release)
        LivePlayerClientPool.destroyClient(this)
        spmLogger?.logCallStack("release")
        monitorLogger.release()
        return true
    }

    override fun logger(): IPlayerLogger? {
        return spmLogger
    }

    // endregion

    private fun requestStatsLog(
        request: LiveRoomConfig,
        needRePullStream: Boolean
    ): String {
        // Four labelled entries: state, the same-stream flag, whether the player is playing, and
        // the request's auto-play flag.
        val map = mapOf(
            "状态" to stateMachine.currentState().toString(),
            "同流" to needRePullStream.toString(),
            "播放中" to (playerContext.listener?.isPlaying() ?: false).toString(),
            "共享播放器" to (request.isAutoPlay).toString()
        )
        // Pretty-printed with an indent of four spaces for the client log.
        return JSONObject(map).toString(4)
    }

    /**
     * Every client message goes through the optional logger, so with logging off these calls do
     * nothing.
     */
    fun log(msg: String, params: HashMap<String, Any>? = null) {
        spmLogger?.logPlayerClient(
            msg, params
        )
    }

    override fun getRoomEngine(): LiveRoomController? {
        return roomEngine
    }
}
