/*
 * Drives the video area of a live room: it attaches or adopts the player's render view, sizes and
 * positions it from the video dimensions, and shows or hides the blurred background cover around
 * playback. onBind looks up the views and wires observers on the session's live state, the room
 * state and the player state. Once readyToPlay turns true, playingObserver subscribes to the
 * player's event hub, and first-frame, size, SEI and stall events feed back into resizeVideoView
 * and onFirstFrameDisplayed. Shared state lives in the session, the widget's dataCenter and the
 * fields pendingSwitchState and lastPlayingState, which coordinate animated stream switches.
 * Lifecycle callbacks pause, resume and time out background playback through a main-thread handler
 * message.
 */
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
import app.player.api.PlayerManager
import app.live.callback.SeiListener
import com.meituan.robust.ChangeQuickRedirect
import app.core.ServiceManager
import app.ui.dimen.DimenUtil
import app.common.util.ImageLoader
import app.thread.MainHandler
import app.common.util.ResUtil
import app.common.util.LiveTypeHelper
import app.ui.util.IntervalTimer
import app.common.util.rx.AutoDisposeHelper
import app.live.sdk.media.PlayerHideCallback
import live.model.QualityResolver
import app.live.room.config.CropSeiData
import live.room.core.LiveRoomController
import message.type.MessageType
import app.overlay.ui.PlaybackControl
import app.live.room.callback.RoomStatus
import app.live.model3.LiveMode
import live.sdk.backtrace.AudienceBacktraceService
import live.sdk.interact.InteractResumeTracker
import live.sdk.interact.LinkMicChecker
import live.sdk.interact.VideoInteractManager
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import live.search.params.EventParams
import app.live.message.RoomBackgroundMessage
import live.sdk.room.VSRoomStatusViewModel
import live.sdk.room.event.SwitchQualityEvent
import app.live.events.ModeState
import app.live.events.ValuePayload
import app.common.util.isAnyOf
import app.live.core.room.chat.background.BackgroundTracker
import app.live.interaction.AudioStallObserver
import live.sdk.room.player.BufferObserver
import app.live.interaction.FirstFrameObserver2
import live.sdk.room.player.HideBackgroundObserver
import live.sdk.room.player.MediaErrorObserver
import app.live.interaction.VideoRenderStallObserver
import live.sdk.room.player.OrientationObserver
import live.sdk.room.player.PauseStreamObserver
import app.live.interaction.PkStreamLayoutManager
import live.sdk.room.player.PlayCompleteObserver
import live.sdk.room.player.PlayStateObserver
import app.live.interaction.PlayerStatusChecker2
import app.live.interaction.VSPlayerToggleObserver
import app.live.interaction.VideoSizeLayoutListener2
import app.live.interaction.VideoViewParams
import app.live.interaction.QualitySwitchObserver2
import live.sdk.room.player.ResumeStreamObserver
import app.live.interaction.SeiObserver
import app.live.interaction.VideoViewCropper
import app.live.interaction.DismissPlayerTask
import live.sdk.room.player.ShowBackgroundObserver
import app.live.interaction.ImageLoadCallback2
import app.live.interaction.StallMonitorObserver
import app.live.interaction.PlayerStartTimeObserver
import live.sdk.room.player.StopRoomObserver
import live.sdk.room.player.StreamUrlObserver
import live.sdk.room.player.SwitchQualityObserver
import app.live.interaction.RenderViewParamsTask
import app.live.interaction.VideoSizeObserver
import app.live.interaction.VSPlayerRefreshObserver
import app.live.interaction.ReplayGeneratingObserver
import app.live.interaction.VSPlayerImageLayoutObserver
import app.live.interaction.PlayerStateObserver
import app.live.interaction.IllegalStatusObserver2
import app.live.interaction.PlaybackStartObserver2
import app.live.interaction.PlaybackStateObserver
import app.live.interaction.PlayerSizeAnimator
import app.live.interaction.PlayerWidgetAnimatorListener
import android.animation.ValueAnimator
import live.room.enter.RoomSession
import app.audio.focus.NetworkHintTimers
import live.sdk.screen.ScreenAdapter
import app.ui.util.BlurProcessor
import app.ui.util.ScreenUtil
import app.live.background2.LiveBackgroundOpt
import app.base.AppContextHolder
import com.bytedance.common.utility.NetworkUtils
import app.common.util.ScreenUtils2
import live.sdk.room.event.StreamUrlEvent
import org.json.JSONException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Widget bound to one RoomSession; it is the PK layout callback for dataBinder, receives
 * room-background IM messages, and observes two dataCenter keys through onChanged.
 */
class VSPlayerWidget(val session: RoomSession) :
    LiveRecyclableWidget(),
    OnMessageListener,
    PkStreamLayoutManager.PkLayoutCallback, Observer<KVData> {
    /**
     * Timers owned by the widget: playingObserver starts them with startRetryTimers,
     * disposeRequests (first frame, stop) cancels them, and onReleaseData resets them.
     */
    private val disposables = NetworkHintTimers()
    /**
     * Gets the widget as its callback and is bound to the dataCenter at the end of onBind; it
     * calls back into onLayoutReset.
     */
    val dataBinder = PkStreamLayoutManager(this)

    /**
     * When non-null, a first frame of known size and every SEI crop change republish
     * cmd_video_orientation_changed to the dataCenter.
     */
    internal var playerInfo: SeiListener? = null

    /**
     * Must be assigned before onBind runs, since getPlayerClientInstance and every resize read it;
     * its renderView may be swapped for a shared player's view in loadSharedPlayer2.
     */
    lateinit var playerView: AbsLivePlayerView
    /**
     * Copied from each SwitchQualityEvent and handed to PlayerSizeAnimator when a stream switch is
     * animated.
     */
    internal var keepAspectRatio = true

    /**
     * Both background views are looked up in onBind and stay null if the container lacks them;
     * showBackgroundCover and hideBackground always toggle them together.
     */
    private var liveBackgroundView: HSImageView? = null
    private var liveBackgroundCover: View? = null

    /**
     * Hidden once a shared player's render view has been adopted, since that player is already
     * producing frames.
     */
    private var loadingViewContainer: ViewGroup? = null
    /**
     * Set at the start of every resize pass and cleared once the interaction-layer top margin has
     * been added to the render view.
     */
    private var shouldUpdateMargin = true

    /**
     * Full-window black view, created at most once and added at index 0 of the activity's decor
     * view when a smooth-preview room turns landscape.
     */
    private var landscapeMaskView: View? = null
    /**
     * Both providers must be assigned before onBind; roomEngine starts and ends pulling,
     * getFragment answers visibility and resume checks.
     */
    lateinit var roomEngine: () -> LiveRoomController
    lateinit var getFragment: () -> Fragment

    /**
     * Created in onBind; its mediaInfo supplies the SEI crop size that getVideoSizePair prefers
     * over the decoder size.
     */
    internal var cropController: PlaybackControl? = null
    /**
     * The host context when it implements PlayerHideCallback, else null; told when the background
     * is hidden or an audio-only stream shows its first frame.
     */
    private var playerEventListener: PlayerHideCallback? = null

    // time the widget was created, used to compute the first show progress
    private val enterTimeMillis = System.currentTimeMillis()

    /**
     * Main-looper handler whose only message is the background timeout that onPause schedules and
     * onResume, stopRoomWithoutReleasePlayer2 and onReleaseData remove.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_WHAT_BACKGROUND_STATUE_TIMER) {
                // The timeout acts only if this session's room is still the current room and the
                // fragment has not resumed in the meantime; otherwise the message is dropped.
                val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
                if (currentRoom != null && currentRoom.id == session.roomId) {
                    if (!getFragment().isResumed) {
                        LiveBackgroundOpt.logInfo("handlemessage endroom BACKGROUND_TIMEOUT")
                        // Stops IM messages and the player without releasing them, then sets
                        // autoStartWhenResume so onResume restarts messages and pulling.
                        session.dataCenter?.get<IMessageManager?>("data_message_manager", null)?.stopMessage(false)
                        PlayerManager.getOrCreatePlayerContext(session.roomId, session.pseudoLiving).stop(false, false)
                        session.autoStartWhenResume = true
                        val params = HashMap<String, String>()
                        params["network_type"] = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext())
                        // The background-cut log carries the network type, a timeout marker and
                        // the room's interaction parameters.
                        params["timeout"] = "1"
                        params.putAll(LiveTypeHelper.buildInteractParams(currentRoom))
                        EventTracker.getInstance().sendLog(
                            "livesdk_backgroud_cut",
                            params,
                            Room::class.java,
                            EventParams::class.java
                        )
                    }
                }
            }
        }
    }
    /**
     * Last configuration seen: set in onBind from resources and replaced on each
     * onConfigurationChanged that is not in picture mode.
     */
    internal var configuration: Configuration? = null

    /**
     * Snapshot of the shared TextureView shown during a smooth preview handoff; loadSharedPlayer2
     * removes the view and recycles the bitmap.
     */
    private var snapshotView: ImageView? = null
    private var snapshotBitmap: Bitmap? = null

    /**
     * Switch state: 0 none, 1 while an animated stream switch is running (resizeVideoView defers
     * itself), 2 when a switch had no state change to animate.
     */
    internal var pendingSwitchState: Int = 0
    /**
     * Holds only the latest resize requested during state 1; each deferred call overwrites the
     * previous one.
     */
    internal var pendingRunnable: Runnable? = null

    /**
     * Null until the first fullScreenState value or applyStreamUrl sets it, and null again after
     * onReleaseData; pickDefaultParams branches on its three states.
     */
    internal var lastPlayingState: Boolean? = null

    /** The "ts" of the latest SEI, or the time it arrived when it has none. */
    internal var createTime: Long = 0L
    private var renderDisabled: Boolean = false

    /**
     * Fetched from the dataCenter in registerMessageListener; used to stop or restart messages
     * around backgrounding and to remove the listener on release.
     */
    private var messageManager: IMessageManager? = null

    /**
     * Publishes whether the player is ready through the session's live state.
     */
    fun setPlayerReadyState(z: Boolean) {
        session.liveState.playerReady.setValue(z)
    }

    /**
     * Sets the session's interactionShown flag; clearInteractionShown resets it.
     */
    fun markInteractionShown() {
        session.liveState.interactionShown.setValue(true)
    }

    fun clearInteractionShown() {
        session.liveState.interactionShown.setValue(false)
    }

    /**
     * Stops the player client directly; resuming goes back through the room engine, which pulls
     * the stream anew.
     */
    fun pauseStream() {
        logPlayerEvent("pauseStream")
        getPlayerClientInstance()?.stop()
        uiHandler.post { }
    }

    /**
     * isBackground is handed to the room engine; resumePlayback always passes false.
     */
    fun resumeStream(isBackground: Boolean = false) {
        logPlayerEvent("resumeStream  isBackground : $isBackground")
        roomEngine().startPullStream(isBackground)
    }

    /**
     * Sends two reports: a view-status report only while the fragment counts as visible, and a
     * monitor log every time, which also records whether the session is in illegal status.
     */
    fun reportBackgroundStatus(needShow : Boolean , bgReason : String) {
        val fragment = getFragment.invoke()
        // Visible when the fragment has a user-visible hint or is not hidden, so either condition
        // alone is enough.
        val visible = fragment.userVisibleHint || !fragment.isHidden
        if (visible) {
            val status = if(needShow) "show" else "hide"
            val params = mapOf(
                Pair("event_name" , "liveplay_background_status" ),
                Pair("view_bg_reason" , bgReason ),
                Pair("view_status" , status)
            )
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_room" , params)
        }
        val status = if(needShow) "show" else "hide"
        val bgParams = mapOf(
            Pair("bg_status" , status) ,
            Pair("bg_reason" , bgReason) ,
            Pair("bg_illegal" , session.isIllegalStatus.toString())
        )
        EventTracker.getInstance().sendLog("liveplay_background_monitor" , bgParams)
    }

    /**
     * Same as resumeStream with isBackground false.
     */
    fun resumePlayback() {
        resumeStream()
    }

    /**
     * Cancels the widget's retry timers; called on first frame and when the room stops without
     * releasing the player.
     */
    fun disposeRequests() {
        disposables.cancelAll()
    }

    /**
     * PK layout callback: re-lays out the video at full screen width, but only after the player
     * reports a non-zero width and height.
     */
    override fun onLayoutReset() {
        val client = playerView.client
        val size = client?.getVideoSize() ?: Pair(0, 0)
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

    /**
     * Lays out the render view for the current video size: it defers while a switch animates,
     * falls back to render params when no size is known, and otherwise picks gravity, scale type
     * and margins, then logs and reports the result.
     */
    fun resizeVideoView(width: Int, reason: String, orientation: Int?) {
        // During an animated switch, the call is stored and rerun by the switch's end handling
        // instead of fighting the animation.
        if (pendingSwitchState == 1) {
            pendingRunnable = Runnable { resizeVideoView(width, reason, orientation) }
            return
        }
        val size = getVideoSizePair()
        val videoWidth = size.first
        val videoHeight = size.second
        // With no size yet, for example before the first frame, only the shared render-view params
        // are refreshed.
        if (videoWidth == 0 || videoHeight == 0) {
            // Video size not ready
            updateRenderViewParams()
            return
        }
        val params = playerView.renderView.layoutParams as? FrameLayout.LayoutParams ?: return
        // A real layout pass resets the session's resize counter.
        session.resizeCount = 0
        shouldUpdateMargin = true
        // Undoes the 1 px height onBind gives a preview without a shared player, once a real video
        // size exists.
        if (session.isPreviewMode && !session.isSharePlayer && pendingSwitchState == 0) {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
        }


        // The static video background is hidden except in rooms flagged as D3.
        val d3Room: Room? = dataCenter?.get<Room?>("data_room" , null)
        if( d3Room == null || !d3Room.isD3Room) {
            containerView?.findViewById<HSImageView>(R.id.video_background)?.setVisibility(View.GONE)
        }

        // Published as (player view height, render view y) as measured before the new params below
        // take effect.
        dataCenter?.put("data_video_size" , Pair(playerView.height , playerView.renderView.selfView.y.toInt()))
        params.gravity = 0
        ScreenAdapter.refresh()
        // Non-portrait layouts fill the parent centered with no top margin; portrait
        // landscape-shaped video only changes scale type; portrait vertical video is centered.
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
        // Pushes the final size, including any SEI crop size, back to the player client.
        getPlayerClientInstance()?.setVideoSize(Pair(videoWidth, videoHeight))

        if (pendingSwitchState != 1) {
            if (context == null) {
                logPlayerEvent("null context, skip updateVSPlayerPosition")
            } else {
                val videoSize = getVideoSizePair()
                // Vertical only in preview mode with width below height, for example 720x1280; a
                // 1280x720 preview is not vertical.
                val isVerticalVideo = session.isPreviewMode && videoSize.first < videoSize.second
                logPlayerEvent("updateVSPlayerPosition isVerticalVideo = $isVerticalVideo")

                var showLiveRoomVideoRecord = false
                var alreadyShowLiveRoomVideoRecord = false
                val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
                if(kValvoDorStatusViewModel != null) {
                    showLiveRoomVideoRecord = kValvoDorStatusViewModel.showVideoRecord().value as Boolean
                    alreadyShowLiveRoomVideoRecord = kValvoDorStatusViewModel.videoRecordShown().value as Boolean
                }

                // A 94 dp top margin is applied when the video record is or was shown, the video
                // is not vertical and the layout is portrait.
                if (kValvoDorStatusViewModel != null && (showLiveRoomVideoRecord || alreadyShowLiveRoomVideoRecord) && !isVerticalVideo && isPortraitLayout()) {
                    params.topMargin = ScreenUtils2.dpToPxInt(94f)
                }

                // Posted to the render view so the task runs after the current layout pass.
                playerView.renderView.selfView.post(RenderViewParamsTask(this, isVerticalVideo))
                session.liveState.videoPositionUpdated.setValue(true)
            }

            ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
            // Portrait layouts that are landscape-shaped, force video render or are top aligned
            // get the interaction-layer margin from the dataCenter (0 when unset) added to the top
            // margin.
            val shouldAdjustTopMargin = (isPortraitLayout()
                    && (videoWidth > videoHeight || session.forceVideoRender || session.isTopAligned))
            if (shouldAdjustTopMargin && shouldUpdateMargin) {
                shouldUpdateMargin = false
                params.topMargin += (dataCenter?.get("interaction_layer_margin_top" , 0) ?: 0)
            }
            // Params are applied last, so all margin and gravity changes take effect in one layout
            // request.
            playerView.renderView.layoutParams = params
        }

        // Reported with the scale type chosen above and the size actually used.
        val resizeParams = hashMapOf<String, Any?>(
            Pair("event_name", "liveplay_resizeVideoView"),
            Pair("reason", reason),
            Pair("orientation", session.orientation),
            Pair("videoWidth", videoWidth),
            Pair("videoHeight", videoHeight)
        )
        resizeParams["scaleType"] = playerView.scaleType
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_room", resizeParams)
        logPlayerEvent(
            "update layout params! playerView scaleType : " + playerView.scaleType +
                    ", orientation : " + session.orientation +
                    ",  videoWidth : " + videoWidth +
                    ", videoHeight : " + videoHeight +
                    ", reason : " + reason
        )
    }

    /**
     * Publishes live_render_view_params only when the video record is showing or was shown; in a
     * non-portrait wide screen it uses a 16:9 box on the short side, for example short side 1080
     * gives 1920x1080, otherwise pickDefaultParams.
     */
    fun updateRenderViewParams() {
        val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
        if (kValvoDorStatusViewModel != null
            && (kValvoDorStatusViewModel.showVideoRecord().value as Boolean
                    || kValvoDorStatusViewModel.videoRecordShown().value as Boolean)
        ) {
            var params: VideoViewParams? = null
            if (session.orientation != Configuration.ORIENTATION_PORTRAIT) {
                ScreenAdapter.refresh()
                if (ScreenAdapter.isWideScreen()) {
                    params = VideoViewParams(
                        (ScreenUtil.getScreenShortSide() * 16.0f / 9.0f).toInt(),
                        ScreenUtil.getScreenShortSide(),
                        0,
                        0.0f
                    )
                }
            }
            dataCenter?.put("live_render_view_params", params ?: pickDefaultParams())
        }
    }

    /**
     * true gives full-screen params, false the default video box, and null (no playing state known
     * yet) the raw system width by real screen height.
     */
    private fun pickDefaultParams(): VideoViewParams {
        if(lastPlayingState ?: false) {
            return getFullScreenParams()
        }else if(!(lastPlayingState ?: true)){
            return getDefaultVideoParams()
        }else{
            return VideoViewParams(ScreenUtil.getSystemScreenWidth() , ScreenUtil.getRealScreenHeight(context) , 0 , 0.0f)
        }
    }

    /**
     * 16:9 box centered vertically: width 1080 gives height 1080*9/16 = 607 (integer division)
     * and, on a 2340 px screen, top margin (2340-607)/2 = 866.
     */
    fun getCenteredVideoParams(): VideoViewParams {
        val width = ScreenUtil.getSystemScreenWidth()
        val height = width * 9 / 16
        val topMargin = (ScreenUtil.getSystemScreenHeight() - height) / 2
        return VideoViewParams(width, height, topMargin, 0.0f)
    }

    /**
     * System width by real screen height with no top margin.
     */
    fun getFullScreenParams(): VideoViewParams {
        return VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getRealScreenHeight(context), 0, 0.0f)
    }

    @Suppress("UNCHECKED_CAST")
    fun getVideoSizePair(): Pair<Int, Int> {
        val playerClient = getPlayerClientInstance()
        // No client or no reported size yields (0, 0), which callers treat as not ready.
        if (playerClient == null) {
            return Pair(0, 0)
        }
        val clientSize = playerClient.getVideoSize()
        if (clientSize == null) {
            return Pair(0, 0)
        }
        var videoWidth = clientSize.first
        var videoHeight = clientSize.second
        if (videoWidth <= 0 || videoHeight <= 0) {
            val currentDataCenter = dataCenter
            if (currentDataCenter != null) {
                val storedSize: Any? = currentDataCenter.get<Any?>("data_video_size_pair")
                // A missing stored pair becomes (0, 0); the stored value is assumed to be an Int
                // pair.
                val fallbackSize = (storedSize ?: Pair(0, 0)) as Pair<Int, Int>
                videoWidth = fallbackSize.first
                videoHeight = fallbackSize.second
            }
            if (videoWidth <= 0 || videoHeight <= 0) {
                val model = VSRoomStatusViewModel.of(dataCenter)
                // Without the view model's permission for a default, an unknown size stays (0, 0).
                if (model == null || !model.useDefaultVideoSize()) {
                    return Pair(0, 0)
                }
                videoWidth = ScreenUtil.getSystemScreenWidth()
                // Example: width 1080 gives 1080/16*9 = 607.5, truncated to 607.
                videoHeight = (videoWidth / 16.0f * 9).toInt()
            }
        }
        // A valid crop replaces even a real decoder size, so cropped PC streams are laid out at
        // the crop dimensions.
        val seiInfo = pickCropSei()
        if (seiInfo != null) {
            videoWidth = seiInfo.cropW
            videoHeight = seiInfo.cropH
        }
        // Stored so the next call can fall back to it when the decoder briefly reports zero.
        dataCenter?.put("data_video_size_pair", Pair(videoWidth, videoHeight))
        return Pair(videoWidth, videoHeight)
    }

    /**
     * Returns crop data only when the controller has media info, the stream is a third-party
     * stream with PC anchor interaction enabled, and the crop is valid.
     */
    private fun pickCropSei(): CropSeiData? {
        val crop = cropController?.mediaInfo ?: return null
        if (!isPcAnchorInteractEnabled()) {
            return null
        }
        if(!crop.isValid) {
            return null
        }
        return crop
    }

    /**
     * Full-screen render uses the whole screen; otherwise a 16:9 box at 94 dp from the top, for
     * example 1080 wide gives 607 high.
     */
    fun getDefaultVideoParams(): VideoViewParams {
        return if (ScreenAdapter.isFullScreenRender()) {
            VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getRealScreenHeight(context), 0, 0.0f)
        } else VideoViewParams(
            ScreenUtil.getSystemScreenWidth(),
            (ScreenUtil.getSystemScreenWidth() / 16.0f * 9).toInt(),
            ScreenUtils2.dpToPxInt(94f),
            0.0f
        )
    }

    /**
     * Does nothing in preview mode or after the session is closed; otherwise makes both background
     * views visible if needed and reports the show with its reason, even when already visible.
     */
    fun showBackgroundCover(reason: String) {
        if(session.isPreviewMode){
            return
        }
        if(session.isClosed){
            return
        }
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

    /**
     * Makes the static video background visible; the blurred image itself is loaded in onBind.
     */
    fun showVideoBackground() {
        containerView?.findViewById<HSImageView>(R.id.video_background)?.visibility = View.VISIBLE
    }

    /**
     * Hides both background views, reports the hide and tells the host listener; when called from
     * release it first reports, while visible, whether the background was still showing.
     */
    fun hideBackground(reason: String , fromRelease : Boolean) {
        if(fromRelease){
            val needShow = liveBackgroundView?.let { it.visibility == View.VISIBLE } == true
            val fragment = getFragment.invoke()
            val visible = fragment.userVisibleHint || !fragment.isHidden
            if(visible){
                val params = mapOf(
                    Pair("event_name" , "liveplay_background_status_check" ),
                    Pair("view_bg_reason" , reason ),
                    Pair("view_bg_status" , if(needShow) "show" else "hide")
                )
                RoomParamsReporter.getInstance().reportInfoMap("garvinia_room" , params)
                // A background still showing at release is also passed to BackgroundTracker with
                // its reason.
                if(needShow){
                    BackgroundTracker.track(reason , true)
                }
            }
        }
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
        playerEventListener?.onHide()

    }

    /**
     * Moves the shared player's render view into playerView and treats it as already playing; in
     * smooth preview it also removes the snapshot and, after 2 s, turns the activity opaque.
     */
    fun loadSharedPlayer2() {
        val player = PlayerManager.getClientByRoom(session.roomId ,session.pseudoLiving)
        if (player != null) {
            player.setRoomEngine(roomEngine.invoke())
            val renderView = player.getRenderView()

            if (renderView != null) {
                // Size is read before the view is detached and drives the scale type below.
                val width = renderView.width
                val height = renderView.height

                val parent = renderView.getParent() as? ViewGroup
                parent?.let {
                    // A view can have one parent, so it is removed from its old parent before
                    // being added here.
                    it.removeView(renderView.selfView)
                }
                // Takes over the layout params of the placeholder render view it replaces.
                renderView.layoutParams = playerView.renderView.layoutParams
                playerView.removeView(playerView.renderView.selfView)
                playerView.addView(renderView.selfView)
                playerView.renderView = renderView

                loadingViewContainer?.let {
                    it.visibility = View.GONE
                }
                logPlayerEvent("loadSharedPlayer() player render view width : ${playerView.renderView.width} , height : ${playerView.renderView.height}")
                // Third-party streams always use scale type 0; other streams use 2 when the view
                // is taller than wide, else 0.
                if (session.streamType == LiveMode.THIRD_PARTY) {
                    playerView.scaleType = 0
                } else if (width < height) {
                    playerView.scaleType = 2
                } else {
                    playerView.scaleType = 0
                }
                var shouldDestroy = true
                // In smooth preview the destroy flag follows the inverse of the smooth-leave
                // setting; otherwise the shared player is destroyed with the room.
                if (session.isPreviewSmooth) {
                    shouldDestroy = !LiveSettingKeys.LIVE_PREVIEW_SMOOTH_LEAVE.value!!
                }
                player.setShouldDestroy(shouldDestroy)
                // The shared player is already rendering, so the playing flag is set and
                // first-frame handling runs directly.
                getPlayerClientInstance()?.getEventHub()?.playing?.setValue(true)
                onFirstFrameDisplayed()
                if (session.isPreviewSmooth) {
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
                        // An audio stream in smooth preview hides the adopted render view.
                        renderView.setVisibility(View.GONE)
                    }
                    // After 2000 ms on the main thread it calls the Activity's non-public
                    // convertFromTranslucent by reflection and sets a black window background;
                    // failures are only printed, and the subscription is tied to the widget's
                    // lifecycle.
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

    /**
     * Order matters: pending background timeouts and timers are cleared before the room ends with
     * the keep-player reason, then the audience backtrace service is released.
     */
    fun stopRoomWithoutReleasePlayer2() {
        logPlayerEvent("stopRoomWithoutReleasePlayer()")
        uiHandler.removeCallbacksAndMessages(null)
        disposeRequests()
        roomEngine.invoke().endRoom(EndReason.STOP_WITHOUT_RELEASE_PLAYER)
        val backTraceService = dataCenter?.get<Any?>("data_audience_backtrace_service") as AudienceBacktraceService?
        backTraceService?.release()
    }

    /**
     * Sets up the widget: looks up views, wires live-state and player-state observers, adopts a
     * shared player when present, creates the crop controller, loads the background image, then
     * registers messages and PK binding.
     */
    override fun onBind(objects: Array<Any>) {

        containerView?.let{
            liveBackgroundView = it.findViewById(R.id.live_background_view)
            liveBackgroundCover = it.findViewById(R.id.live_background_cover)
            loadingViewContainer = it.findViewById<LinearLayout>(R.id.live_loading_view_container)
        }

        logPlayerEvent("player widget load, hasSharePlayer : ${session.isSharePlayer} ")
        // A preview without a shared player starts with a 1 px render view; resizeVideoView
        // restores the height once a size is known.
        if (session.isPreviewMode && !session.isSharePlayer) {
            val layoutParams = playerView.renderView.layoutParams
            layoutParams.height = 1
            playerView.renderView.layoutParams = layoutParams
        }

        updateRenderViewParams()

        val kValvoDorStatusViewModel : VSRoomStatusViewModel? = VSRoomStatusViewModel.of(dataCenter)

        // Only the first fullScreenState value is taken, while lastPlayingState is still null;
        // later values are ignored until onReleaseData clears it.
        kValvoDorStatusViewModel?.let{
            it.fullScreenState?.observe(this , Observer {
                isPlay : Boolean? ->
                val state = lastPlayingState
                if(state == null){
                    lastPlayingState = isPlay
                    updateRenderViewParams()
                    session.liveState.videoPositionUpdated.setValue(true)
                }
            })
        }


        val liveStateData = session.liveState

        // A player already playing (for example a shared one) will not raise its first-frame event
        // again, so it is handled here.
        if (getPlayerClientInstance()?.getEventHub()?.playing?.value == true) {
            onFirstFrameDisplayed()
        }

        liveStateData.switchQuality.observe(this ,
            SwitchQualityObserver(this)
        )
        liveStateData.pauseStream.observe(
            this ,
            PauseStreamObserver(this)
        )

        liveStateData.resumeStream.observe(
            this ,
            ResumeStreamObserver(this)
        )


        // Registered forever, outside the widget lifecycle, so onDestroy has to remove it.
        session.roomState.readyToPlay.observeForever(playingObserver ,true )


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

        // The room's player events (refresh, replay, image layout, player config, illegal status,
        // first frame), as the live player widget takes them.
        session.playerState.refreshEvent.observe(this, VSPlayerRefreshObserver<Boolean>(this))
        session.playerState.replayEvent.observe(this, ReplayGeneratingObserver(this))
        session.playerState.widgetEvent.observe(this, VSPlayerImageLayoutObserver<Boolean>(this))
        session.playerState.playerConfig.observe(this, PlayerStateObserver<Boolean>(this))
        session.playerState.illegalStatus.observe(this, IllegalStatusObserver2<Boolean>(this))
        session.playerState.firstFrameEvent.observe(this, FirstFrameObserver2(this))



        // Labelled run so a missing shared client returns early, skipping the rest of this block
        // including the global layout listener.
        run loadSharedPlayer@{
            if (session.isSharePlayer) {
                logPlayerEvent("loadSharedPlayer() use shared player ")
                if (!TextUtils.isEmpty(session.info.liveType)) {
                    preloadFenneVan()
                }

                // without a shared player nothing else is set up here
                val player = PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving)
                    ?: return@loadSharedPlayer
                player.setRoomEngine(roomEngine.invoke())
                val renderView = player.getRenderView()
                if (renderView != null) {
                    val width = renderView.width
                    val height = renderView.height
                    player.unmute()

                    // A bitmap snapshot is taken only in smooth preview, for non-audio streams,
                    // with the bitmap setting on and a TextureView that has a size and is
                    // available.
                    if (session.isPreviewSmooth
                        && session.streamType != LiveMode.AUDIO && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value!!
                    ) {
                        val selfView = renderView.selfView
                        if (selfView is TextureView) {
                            val textureView = selfView as TextureView
                            val viewWidth = textureView.width
                            val viewHeight = textureView.height
                            if (viewWidth > 0 && viewHeight > 0 && textureView.isAvailable()) {
                                val displayMetrics = context!!.getResources().displayMetrics
                                // Copies the current frame into an RGB_565 bitmap of the view's
                                // size.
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
                                // Landscape-shaped views sit at the top, offset by the
                                // layout-optimize setting in dp plus the interaction margin; other
                                // views are centered.
                                if (width > height) {
                                    val marginTop = (dataCenter?.get("interaction_layer_margin_top" , 0) ?: 0)
                                    params.gravity = Gravity.TOP
                                    params.topMargin = (ScreenUtils2.dpToPxInt((LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toFloat()) + marginTop)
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
                    // With a snapshot on screen the handoff is posted to run after it lays out;
                    // otherwise the shared view is adopted at once.
                    if (snapshotView != null && session.isPreviewSmooth) {
                        snapshotView!!.post(DismissPlayerTask(this ,player))
                    } else {
                        loadSharedPlayer2()
                    }
                } else {
                    // Scale type 2 when there is no shared render view or no shared player.
                    playerView.scaleType = 2
                }
            } else {
                playerView.scaleType = 2
            }

            // Re-runs layout logic whenever the render view's tree is laid out.
            playerView.renderView.selfView.viewTreeObserver.addOnGlobalLayoutListener(VideoSizeLayoutListener2(this))
        }

        // Crop controller over the render view: a crop change re-lays out at screen width and
        // republishes orientation when playerInfo is set, and seek completion updates the hub's
        // isSeiCropping flag.
        cropController = VideoViewCropper(object : PlaybackControl.PlaybackListener {
            override fun onStateChanged(cropping: Boolean, cropWidth: Int, cropHeight: Int) {
                resizeVideoViewWithReason(ResUtil.getSystemScreenWidth(), "cropBySEI")
                if (playerInfo != null) {
                    dataCenter?.put(
                        "cmd_video_orientation_changed",
                        ModeState(session.isLandscape, session.orientation)
                    )
                }
            }

            override fun onSeekComplete(isCropping: Boolean) {
                getPlayerClientInstance()?.getEventHub()?.isSeiCropping?.setValue(isCropping)
            }

            override fun isCompleted(): Boolean {
                return true
            }
        }, true , playerView.renderView)

        // Null when the host context does not implement the hide callback.
        playerEventListener = context as? PlayerHideCallback

        // Background setup runs only outside preview mode.
        if (!session.isPreviewMode) {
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
            // Screen aspect used by the blur, for example 1080/2340 is about 0.46.
            val ratio = ResUtil.getSystemScreenWidth().toFloat() / ResUtil.getSystemScreenHeight()
            // Audio streams get a placeholder; streams with background URLs get blurred images;
            // otherwise a bundled default drawable is blurred into both views.
            if (streamType == LiveMode.AUDIO) {
                liveBackgroundView?.setBackgroundResource(R.drawable.garvinia_bg_audio_live_new_placeholder)
            } else if (!urls.isEmpty()) {
                if (session.isPreviewSmooth) {
                    Logger.d("bg-view", "setSmoothBackground")
                    logPlayerEvent("setSmoothBackground")
                    val videoBackground =
                        containerView!!.findViewById<HSImageView>(R.id.video_background)
                    // In smooth preview the background is sized to the preview cover when both
                    // cover sides are positive.
                    if (session.smoothCoverHeight > 0 && session.smoothCoverWidth > 0
                    ) {
                        val layoutParams = videoBackground.layoutParams
                        if (layoutParams != null) {
                            layoutParams.width = session.smoothCoverWidth
                            layoutParams.height = session.smoothCoverHeight
                        }
                    }
                    if (session.backgroundUrls != null) {
                        if (session.noBlurBackground) {
                            ImageLoader.displayModel(videoBackground , ImageModel(null , urls))
                        } else {
                            // Blur uses the cover's own aspect, for example 720/1280 = 0.5625;
                            // noBlurBackground shows the image unprocessed.
                            val ratio =
                                (session.smoothCoverWidth.toFloat() / session.smoothCoverHeight.toFloat()).toDouble()
                            ImageLoader.displayModelWithDrawable(videoBackground, ImageModel(null, urls), null,
                                session.smoothCoverWidth, session.smoothCoverHeight, BlurProcessor(5, ratio.toFloat(), null),
                                ImageLoadCallback2(this, videoBackground), false)
                        }
                    }
                } else {
                    ImageLoader.displayModelWithProcessor(
                        liveBackgroundView,
                        ImageModel(null, urls),
                        BlurProcessor(2, ratio, null)
                    )
                    ImageLoader.displayModelWithProcessor(
                        videoBackground,
                        ImageModel(null, urls),
                        BlurProcessor(2, ratio, null)
                    )
                }
                // Marked loaded only when background URLs were used.
                session.backgroundLoaded = true
            } else {
                val url: String =
                    "res://" + context!!.packageName + "/" + R.drawable.garvinia_ic_live_default_bg
                ImageLoader.setUrlImageWithProcessor(
                    liveBackgroundView,
                    url,
                    BlurProcessor(5, ratio, null)
                )
                ImageLoader.setUrlImageWithProcessor(videoBackground, url, BlurProcessor(5, ratio, null))
            }
            // Outside smooth preview the cover starts shown until a first frame hides it, unless
            // the player is already playing.
            if (!session.isPreviewSmooth) {
                if (getPlayerClientInstance()?.getEventHub()?.playing?.value != true) {
                    showBackgroundCover("init")
                }
            }
        }

        // Final wiring; onChanged receives the two observed dataCenter keys.
        configuration = ResUtil.resources.configuration
        registerMessageListener()
        dataBinder.bindDataCenter(dataCenter)
        dataCenter?.observeForever("cmd_short_video_state_change", this)
        dataCenter?.observeForever("cmd_pk_state_change", this)
    }

    /**
     * True if either link-mic check reports linking.
     */
    fun isInLinkMode(): Boolean {
        return LinkMicChecker.isLinking(ResUtil.context) || LinkMicChecker.isAnchorLinking()
    }
    /**
     * PC anchor interaction applies only to third-party streams with the adapt setting on.
     */
    fun isPcAnchorInteractEnabled(): Boolean {
        return session.streamType == LiveMode.THIRD_PARTY && LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.value!!
    }
    /**
     * Two switch paths: with a quality object the player switches resolution in place, only after
     * the room has reached LIVE_STARTED; with raw stream data the player stops and the room engine
     * pulls the new URL or multi-stream data.
     */
    fun switchQuality(event: SwitchQualityEvent) {
        logPlayerEvent("switchQuality event.quality : ${event.quality}")
        keepAspectRatio = event.keepAspectRatio
        val quality = event.quality
        if (quality != null) {
            if (session.enterState != RoomStatus.LIVE_STARTED) {
                return
            }
            // Both paths mark the session as switching; resetPlayerWidget clears the flag and the
            // resolution-switch action.
            session.currentQuality = quality.name ?: ""
            session.isSwitching = true
            if (event.notifySwitch) {
                dataCenter?.put("action_switch_live_resolution", true)
            }
            getPlayerClientInstance()?.switchResolution(quality.sdkKey ?: "")
        } else {
            // Raw-data switches with empty stream data are ignored and change nothing.
            if (TextUtils.isEmpty(event.streamData)) {
                return
            }
            session.currentQuality = event.qualityName ?: ""
            session.isSwitching = true
            if (event.notifySwitch) {
                dataCenter?.put("action_switch_live_resolution", true)
            }
            getPlayerClientInstance()?.stop()
            // Multi-stream data also sets the default resolution key; a single stream sets the
            // pull URL and its SDK params.
            if (event.isMultiStream) {
                session.multiStreamData = event.streamData
                session.defaultResolution = event.qualityKey
            } else {
                session.pullStreamUrl = event.streamData
                session.pullSdkParams = event.sdkParams
            }
            roomEngine.invoke().startPullStream()
        }
    }

    /**
     * Runs when playback shows its first frame: lays out at screen width, marks the room playing,
     * cancels timers, then hides the background unless the session is in illegal status, in which
     * case it reports the cover and mutes.
     */
    fun onFirstFrameDisplayed() {
        // The resize comes first so the video has its final layout before the cover is removed.
        resizeVideoViewWithReason(ResUtil.getSystemScreenWidth(), "onPlayDisplayed")
        val size = getPlayerClientInstance()?.getVideoSize() ?: Pair(0, 0)
        val videoWidth = size.first
        val videoHeight = size.second
        if (videoWidth != 0 && videoHeight != 0) {
            if (playerInfo != null) {
                dataCenter?.put(
                    "cmd_video_orientation_changed",
                    ModeState(session.isLandscape, session.orientation)
                )
            }
        }
        session.roomState.playingState.setValue(true)
        disposeRequests()
        if (!session.isIllegalStatus) {
            if (session.streamType != LiveMode.AUDIO) {
                hideBackground("first frame" , false)

                // With a positive check-count setting, player status is checked every 1000 ms on
                // the main thread until the widget is disposed.
                if (LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT.value > 0) {
                    IntervalTimer.interval(
                        1000, TimeUnit.MILLISECONDS
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.bind(this))
                        .subscribe(PlayerStatusChecker2(this))
                }
            } else {
                // 纯音频播放第一帧
                playerEventListener?.onHide()
            }
        } else {
            // In illegal status the background stays reported as shown and the audio is muted.
            reportBackgroundStatus(true , "first frame but in illegal status")
            val playerClient = getPlayerClientInstance()
            playerClient?.mute()
        }
        // Audio streams with the black-frame option disable video rendering unless the session
        // forces it.
        if (session.streamType == LiveMode.AUDIO && LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT.value!!.enabled) {
            renderDisabled = !session.forceVideoRender
            getPlayerClientInstance()?.disableVideoRender(renderDisabled)
            logPlayerEvent("onPlaying disableRender=$renderDisabled")
        }
    }

    /**
     * Re-lays out the player after a configuration change, except in picture mode; it updates the
     * session orientation, may add a black mask, and can republish the current room.
     */
    override fun onConfigurationChanged(config: Configuration?) {
        logPlayerEvent("onConfigurationChanged")
        if (dataCenter?.get("DATA_PICTURE_MODE", false) == true) {
            return
        }
        config?.let {
            configuration = it

            val context = context
            if (context is Activity) {
                val activity = context as Activity
                val orientation = activity.requestedOrientation
                // changed means the requested orientation is one of the four listed values and
                // differs from session.orientation.
                val changed = (orientation.isAnyOf(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && orientation != session.orientation)
                // A locked orientation adopts a changed request; preview mode adopts the requested
                // orientation in any case.
                if (changed && session.orientationLocked) {
                    session.orientation = orientation
                } else {
                    ScreenAdapter.refresh()
                    if (session.isPreviewMode) {
                        session.orientation = orientation
                    }
                }

                // Smooth preview turning landscape gets a black mask behind the content; the
                // parent check keeps it from being added twice.
                if (session.isPreviewSmooth && changed && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val fragment = getFragment.invoke()
                    val liveContext = fragment.getActivity()
                    if(liveContext != null){
                        landscapeMaskView = landscapeMaskView ?: View(liveContext)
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
                session.roomState.let {
                    // Loading is shown only when the requested orientation is portrait.
                    it.loadingVisible.setValue(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
                cropController?.setPaused(false)
                ScreenAdapter.refresh()
                containerView?.findViewById<HSImageView>(R.id.video_background)?.layoutParams?.let {
                   it.width = FrameLayout.LayoutParams.MATCH_PARENT
                   it.height = FrameLayout.LayoutParams.MATCH_PARENT
                }

                // Width comes from the new configuration's dp width converted to px, and the new
                // orientation is passed explicitly.
                resizeVideoView(ScreenUtils2.dpToPxInt(config.screenWidthDp.toFloat()), "onConfigurationChanged", config.orientation)

                dataCenter?.put(
                    "cmd_video_orientation_changed",
                    ModeState(session.isLandscape, session.orientation)
                )

                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit" , "onConfigurationChanged cause show interaction; id" + session.roomId )
                // super.onConfigurationChanged runs only when the orientation is locked or in
                // preview mode.
                if (!session.orientationLocked && !session.isPreviewMode) {
                    return
                }
                // A real change, or any preview change, unlocks the orientation and republishes
                // the current room.
                if (changed || session.isPreviewMode) {
                    session.orientationLocked = false
                    session.room?.let {
                        RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit" , "onConfigurationChanged real cause show interaction; id\$" + it.id)
                        session.roomState.currentRoom.setValue(it)
                    }
                }
                super.onConfigurationChanged(config)
            }
        }
    }

    /**
     * Releases per-bind state; clearing lastPlayingState lets the next fullScreenState value apply
     * again.
     */
    override fun onReleaseData() {
        logPlayerEvent("player widget onUnload()")
        disposables.reset()
        uiHandler.removeCallbacksAndMessages(null)
        messageManager?.let {
            it.removeMessageListener(this)
        }
        lastPlayingState = null
    }

    /**
     * Removes the two forever observers, which the lifecycle would not remove.
     */
    override fun onDestroy() {
        logPlayerEvent("onDestroy")
        session.roomState.readyToPlay.removeObserver(playingObserver)
        getPlayerClientInstance()?.getEventHub()?.reset?.removeObserver(resetObserver)
        super.onDestroy()
    }

    private fun preloadFenneVan() {
        if (LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_PRE_LOAD.value!!) {
        }
    }

    /**
     * Only a fragment with a user-visible hint resumes: it cancels the background timeout, skips
     * ended rooms, foregrounds the player and restarts playback where needed.
     */
    override fun onResume() {
        super.onResume()

        if (!getFragment().userVisibleHint) {
            return
        }

        uiHandler.removeMessages(MSG_WHAT_BACKGROUND_STATUE_TIMER)
        LiveBackgroundOpt.logInfo("resume remove MSG_WHAT_BACKGROUND_STATUE_TIMER")

        Log.i("LivePlayer" , "onResume ${this}")
        logPlayerEvent("onResume")
        InteractResumeTracker.instance().onResume()

        if (session.roomState.liveEnd.value == true) {
            LogUtils.info(
                "garvinia_room",
                "Room is end when resume roomId=" + session.roomId + ", userId=" + session.ownerId + ", mAutoStartWhenResume=" + session.autoStartWhenResume
            )
            return
        }

        val videoPlayInteractWidgetState = VideoInteractManager.instance().isInteractWidgetShowing()

        val vsPlayerService: IVSPlayerService? = ServiceManager.getService(IVSPlayerService::class.java)
        val vsProgressService = vsPlayerService?.provideVSProgressService(dataCenter)
        val scheduleCloseDialogIsShowing = vsProgressService?.isScheduleCloseDialogShowing()

        // A session in illegal status is not brought to the foreground.
        if (!session.isIllegalStatus) {
            getPlayerClientInstance()?.onForeground()
        }
        if (session.roomState.readyToPlay.value == false) {
            val playerClient = getPlayerClientInstance()
            // Resumes only when readyToPlay is false, a client exists and is idle, and neither the
            // pause-time flag, an interaction widget nor a schedule-close dialog holds playback.
            if (playerClient != null && !playerClient.isPlaying() && !(wasPlayingBeforePause || videoPlayInteractWidgetState || scheduleCloseDialogIsShowing ?: false)) {
                resumeStream()
            }
        }
        // Undoes the background timeout: restarts messages, clears paused state and starts pulling
        // if the room is only prepared.
        if (session.autoStartWhenResume) {
            messageManager?.startMessage()
            session.roomState.pausedState.value = false
            session.autoStartWhenResume = false
            if (session.enterState == RoomStatus.PREPARED) {
                logPlayerEvent("onResume autoStartWhenResume startPullStream()")
                roomEngine.invoke().startPullStream()
            }
        }
    }

    /**
     * Any non-null reset value, true or false, resets the widget.
     */
    private val resetObserver: Observer<Boolean> = Observer { reset ->
        if (reset != null) {
            resetPlayerWidget()
        }
    }

    /**
     * When readyToPlay turns true, subscribes to the player's events, shows the player view,
     * requests a start and the cover if not yet playing, and starts the retry timers.
     */
    private val playingObserver: Observer<Boolean> = Observer { start ->
        if (start == true) {
            val client = getPlayerClientInstance()!!
            registerPlayerEvent(client.lifecycleOwner)
            if (!TextUtils.isEmpty(session.multiStreamData)) {
                preloadFenneVan()
            }
            playerView.visibility = View.VISIBLE
            if (getPlayerClientInstance()?.getEventHub()?.playing?.value != true) {
                session.events.playerStartRequested.setValue(true)
                // The cover is not shown during a quality switch or a smooth preview, where a
                // frame is already visible.
                if (!session.isSwitching && !session.isPreviewSmooth) {
                    showBackgroundCover("start player")
                }
            }
            disposables.startRetryTimers()
        }
    }
    /**
     * Set in onPause and read in onResume to keep a stream stopped after returning.
     */
    private var wasPlayingBeforePause = false

    /**
     * Subscribes widget observers to the player's event hub under the player's lifecycle; prepared
     * and first-frame states already reached are acted on at once.
     */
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
            eventHub.firstFrame.observe(lifecycleOwner, PlaybackStartObserver2(this))
            eventHub.stopped.observe(lifecycleOwner, PlayStateObserver(this))
            // Shared with SeiObserver and starting true.
            val isFirstVideoSize = Ref.BooleanRef()
            isFirstVideoSize.element = true
            eventHub.videoSizeChanged.observe(lifecycleOwner, VideoSizeObserver<Pair<Int, Int>>(this))
            eventHub.playerMediaError.observe(lifecycleOwner, MediaErrorObserver(this))
            eventHub.playComplete.observe(lifecycleOwner, PlayCompleteObserver(this))
            // Ends an animated stream switch (state 1) once the new stream plays.
            eventHub.playing.observe(lifecycleOwner, PlaybackStateObserver<Boolean>(this))
            eventHub.resolutionSwitch.observe(lifecycleOwner, QualitySwitchObserver2(this))
            eventHub.seiUpdate.observe(lifecycleOwner, SeiObserver(this, isFirstVideoSize))
            eventHub.buffering.observe(lifecycleOwner, BufferObserver(this))
            // Start time and collected durations are shared between the stall-start and stall-end
            // observers.
            val stallStartTime = Ref.LongRef()
            stallStartTime.element = 0L
            val stallDurations = ArrayList<Long>()
            eventHub.stallStart.observe(lifecycleOwner, PlayerStartTimeObserver(this, stallStartTime))
            eventHub.stallEnd.observe(lifecycleOwner, StallMonitorObserver(this, stallStartTime, stallDurations))
            eventHub.videoRenderStall.observe(lifecycleOwner, VideoRenderStallObserver())
            eventHub.audioStallStart.observe(lifecycleOwner, AudioStallObserver())
            // This observer follows the widget's lifecycle rather than the player's.
            eventHub.videoSizeChanged.observe(this, OrientationObserver(this))
            // Registered forever; onDestroy removes it from the client's hub.
            eventHub.reset.observeForever(resetObserver)
        }
    }

    /**
     * Returns the widget to its pre-play state: clears crop, resets its own render view, drops the
     * shared-player handoff, shows the cover and ends any switch.
     */
    private fun resetPlayerWidget() {
        logPlayerEvent("resetPlayerWidget")
        cropController?.setOptions(false, true)
        // A shared player's render view is left as is.
        val renderView = playerView.renderView.takeIf { !session.isSharePlayer }
        renderView?.reset()
        if (session.isSharePlayer) {
            getFragment().arguments?.remove("live.intent.extra.PULL_SHARE_URL")
            session.isPreviewSmooth = false
        }
        session.events.playerReset.setValue(true)
        showBackgroundCover("reset player")
        val activity = context as? Activity
        // The player view is hidden unless the activity is finishing.
        if (activity != null && !activity.isFinishing) {
            playerView.visibility = View.GONE
        }
        session.isSwitching = false
        dataCenter?.put("action_switch_live_resolution", false)
    }

    /**
     * On pause: records the stopped-with-record flag, and unless already paused schedules the
     * background timeout and sets whether the player may stop in the background.
     */
    override fun onPause() {
        super.onPause()
        logPlayerEvent("onPause")

        val readyViewModel: PlayerEventHub? = session.getEventHub()
        val isReady = readyViewModel?.stopped?.value == true
        val kValvoDorStatusViewModel : VSRoomStatusViewModel? = if(isReady) VSRoomStatusViewModel.of(dataCenter) else null

        val recordShown = kValvoDorStatusViewModel?.videoRecordShown()

        // True only when the hub reports stopped and the video record has been shown.
        wasPlayingBeforePause = isReady && (kValvoDorStatusViewModel != null) && recordShown != null && recordShown.value as Boolean
        // An already paused room schedules no timeout and leaves background-stop settings
        // unchanged.
        if (session.roomState.pausedState.value == true) {
            return
        }
        // The timeout is scheduled only with background handling enabled for the stream type, no
        // link mic, and a link player state other than 2.
        if (LiveBackgroundOpt.isBackgroundEnabled(session.streamType ?: LiveMode.VIDEO)
            && !isInLinkMode()
        ) {
            val linkState = LinkPlayerState.inst().value as Int?
            if (linkState == null || linkState != 2) {
                val msg = uiHandler.obtainMessage(MSG_WHAT_BACKGROUND_STATUE_TIMER)
                uiHandler.sendMessageDelayed(msg, LiveBackgroundOpt.getBackgroundDelayMillis())
                LiveBackgroundOpt.logInfo("pause sendMessage BACKGROUND_TIMEOUT " + LiveBackgroundOpt.getBackgroundDelayMillis())
            }
        }

        val client = getPlayerClientInstance()
        if (client != null) {
            var enableBackgroundStop = false
            // Background stop is allowed under the same link conditions when the stream type is
            // background-limited.
            if (LiveBackgroundOpt.isBackgroundLimited(session.streamType ?: LiveMode.VIDEO) && !isInLinkMode()) {
                val linkState = LinkPlayerState.inst().value as Int?
                if (linkState == null || linkState != 2) {
                    enableBackgroundStop = true
                }
            }
            client.setEnableBackgroundStop(enableBackgroundStop)
        }
        getPlayerClientInstance()?.onBackground()
    }

    /**
     * Listens only for room-background messages; nothing is registered without a message manager.
     */
    fun registerMessageListener() {
        messageManager =
                dataCenter?.get<IMessageManager?>("data_message_manager" ,null)

        messageManager?.addMessageListener(MessageType.ROOM_BG_MESSAGE.intType, this)
    }

    /**
     * Applies a new background image, with the dim foreground, only for screen-record and
     * third-party rooms.
     */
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
                ImageLoader.displayModel(videoBackground , url)
                logPlayerEvent("update background")
            }
        }
    }

    /**
     * Adds room_id only when the parent's map is a HashMap; otherwise the map is returned
     * unchanged.
     */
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


    /**
     * Binds the client to this widget's render view unless it is already parented by playerView or
     * the session uses a shared player, and always when the client has no render view.
     */
    fun bindRenderView() {
        val needBind = playerView != getPlayerClientInstance()?.getRenderView()?.parent && !session.isSharePlayer
        if (!needBind && getPlayerClientInstance()?.getRenderView() != null) {
            return
        }
        getPlayerClientInstance()?.logger()?.let {
            it.logLifeCycle("bind render view on player prepared")
        }
        getPlayerClientInstance()?.bindRenderView(playerView.renderView)
    }

    /**
     * Switches to a new stream URL: stops the player, lays out the render view for the switch,
     * copies the URL's pull data into the session and starts pulling.
     */
    fun applyStreamUrl(url: StreamUrl, playing: Boolean, showAnim: Boolean) {
        // changed compares with the last playing state, so a null lastPlayingState counts as
        // changed.
        val changed = lastPlayingState != playing
        getPlayerClientInstance()?.stop()
        if (showAnim) {
            if (changed) {
                lastPlayingState = playing
                // Enters state 1: resizes are deferred and the render view jumps to the centered
                // box when not playing, else the default box.
                pendingSwitchState = 1
                val params : VideoViewParams
                if(!playing) {
                    params = getCenteredVideoParams()
                }else{
                    params = getDefaultVideoParams()
                }
                val layoutParams = playerView.renderView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = params.marginTop
                layoutParams.height = params.height
                layoutParams.width = params.width
                playerView.renderView.setScaleType(0)
                playerView.renderView.layoutParams = layoutParams
            } else {
                // Nothing to animate, so state 2 and the skip flag is posted on the main handler.
                pendingSwitchState = 2
                MainHandler.mainHandler.post(Runnable { session.liveState.orientationSwitchSkipped.setValue(true) })
            }
        } else {
            updateRenderViewParams()
        }

        // A temporary Room derives pull URL, SDK params and quality data from the URL.
        val room = Room()
        room.setStreamUrl(url)

        session.pullStreamUrl = room.buildPullUrl()
        session.pullSdkParams = room.getSdkParams(null)
        session.multiStreamData = room.multiStreamData
        session.pullShareUrl = null
        // Falls back to "origin" when no SDK key resolves.
        session.defaultResolution = QualityResolver.getSdkKey(room) ?: "origin"
        session.streamType = room.streamType ?: LiveMode.VIDEO
        session.streamUrl = room.streamUrl
        session.streamSrConfig = room.streamUrl?.streamUrlExtra?.srConfig
        // Multi-stream data reads qualityList and multi-stream names; otherwise the plain quality
        // list and names; more than one quality means switchable.
        if (room.streamUrl?.multiStreamData != null) {
            session.hasMultipleQualities = room.streamUrl.qualityList.size > 1
            session.defaultQuality = room.streamUrl.multiStreamDefaultQualityName ?: ""
            session.lowestQuality = room.streamUrl.multiStreamLowestQualityName ?: ""
        } else {
            session.hasMultipleQualities = room.streamUrl.qualities.size > 1
            session.defaultQuality = room.streamUrl.defaultQuality ?: ""
            session.lowestQuality = room.streamUrl.lowestQuality ?: ""
        }
        roomEngine().startPullStream()
    }

    /**
     * Animates the render view of an animated stream switch from the layout applyStreamUrl gave
     * it to the one the new playing state keeps (full screen while playing, else the default
     * video box); the listener then ends the switch (state 2) and runs the deferred resize.
     */
    fun animToResumedPlayerVideoViewParams(playing: Boolean) {
        // Start matches what applyStreamUrl set: playing true goes from the default box to full
        // screen, false from the centered box to the default box.
        val start = if (!playing) getCenteredVideoParams() else getDefaultVideoParams()
        val end = if (playing) getFullScreenParams() else getDefaultVideoParams()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = SWITCH_ANIM_DURATION
        animator.addUpdateListener(PlayerSizeAnimator(this, start, end, keepAspectRatio))
        animator.addListener(PlayerWidgetAnimatorListener(this))
        animator.start()
    }

    fun isPortraitLayout(layoutMode: Int? = null) : Boolean{
        val mode = layoutMode ?: session.orientation
        return false
    }


    /**
     * The client of the current playerView; null before a player is attached.
     */
    fun getPlayerClientInstance() : ILivePlayerClient?{
        return playerView.client
    }

    /**
     * Payload type 8 on the short-video key, or type 0 on the PK key, makes the render view
     * visible; other values and keys are ignored.
     */
    override fun onChanged(value: KVData?) {
        val kvData = value
        if (kvData == null) {} else when (kvData.key) {
            "cmd_short_video_state_change" -> {
                val data = kvData.data as? ValuePayload
                if( data != null && data.type == 8) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            "cmd_pk_state_change" -> {
                val data = kvData.data as? ValuePayload
                if( data != null && data.type == 0) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Fixed identifier returned for this widget.
     */
    override fun getSpm(): String {
        return "a100.a212.a100"
    }

    override fun onInit(objects: Array<Any>) {
    }

    /**
     * Messages are dropped when no client or logger is present.
     */
    fun logPlayerEvent(message: String) {
        getPlayerClientInstance()?.logger()?.logPlayerWidget(message)
    }

    /**
     * Applies the dim foreground to the video background, by view foreground on API 23 and later,
     * else through the separate foreground view.
     */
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

    internal fun isPortraitRoom(): Boolean {
        // Portrait when the session orientation equals Configuration.ORIENTATION_PORTRAIT (1) or
        // the screen adapter forces portrait.
        return session.orientation == 1 || ScreenAdapter.isForcePortrait()
    }

    /**
     * Always false for a single-quality stream.
     */
    internal fun isDefaultQuality(): Boolean {
        if (session.hasMultipleQualities) {
            return session.currentQuality == session.defaultQuality
        }
        return false
    }

    /**
     * When the video record has been shown, saves the time from room creation to widget creation;
     * createTime is in seconds, so createTime 1000 and entry at 1,005,000 ms give 5,000 ms.
     */
    fun saveFirstShowProgress() {
        val kValvoDorStatusViewModel = VSRoomStatusViewModel.of(dataCenter)
        if (kValvoDorStatusViewModel != null) {
            val recordShown = kValvoDorStatusViewModel.videoRecordShown()
            if (recordShown != null && recordShown.value as Boolean) {
                val room = session.room
                if (room != null) {
                    val startTime = room.createTime
                    try {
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
        /**
         * Message code shared by onPause, which schedules the timeout, and by handleMessage and
         * onResume.
         */
        const val MSG_WHAT_BACKGROUND_STATUE_TIMER = 38

        /** Length of the render view animation of a stream switch, in ms. */
        const val SWITCH_ANIM_DURATION = 300L

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
