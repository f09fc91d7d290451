package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.y_2
import kotlin.jvm.functions.Function0
import app.live.background2.LiveBackgroundOpt
import live.floatwindow.FloatViewManager
import live.floatwindow.LiveFloatWindowManager
import app.live.room.LiveRoomViewModel
import app.live.events.ModeState
import live.sdk.android.app.room.paid.PaidLiveWatchEndController
import app.live.interaction.PaidLiveWatchEndView
import app.live.ticketsale.PaidLiveUtils
import live.room.enter.RoomSession
import app.audio.focus.NetworkHintTimers
import app.live.interact.pk.ComponentsOption
import app.live.interact.pk.PkProgressBarOption
import app.live.interact.pk.PkWidgetHost
import app.live.interact.pk.StatusBarOption
import app.live.interact.pk.StreamTransferParam
import app.live.layout3.DeviceLayout
import app.live.player.state2.LinkPlayerState
import app.logging.LogUtils
import live.sdk.android.base.common.util.DisplayUtils
import live.sdk.android.base.common.util.ScreenUtils
import app.player.api.PlayerManager
import app.live.room.callback.RoomStatus
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener

class LivePlayerWidget : LiveRecyclableWidget(), OnMessageListener, PaidLiveWatchEndController.Listener, y_2, LiveRoomListener {

    lateinit var roomEngine: Function0<LiveRoomController>

    lateinit var getFragment: Function0<Fragment>

    lateinit var session: RoomSession

    var blackBackgroundView: View? = null

    lateinit var playerView: AbsLivePlayerView

    lateinit var autoRotateEnabled: Lazy<Boolean>

    lateinit var liveStateVmLazy: Lazy<PaidLiveWatchEndView>

    lateinit var playerControllerLazy: Lazy<PkWidgetHost>

    var messageManager: IMessageManager? = null

    var snapshotBitmap: Bitmap? = null

    var isReleased = false

    lateinit var playerManager: NetworkHintTimers

    lateinit var uiHandler: Handler

    override fun getTag(): String {
        return "LivePlayerWidget"
    }

    fun isAutoRotateEnabled(): Boolean {
        // Each accessor first asks the patch redirect. When the redirect handles the call, its
        // result is returned and the lazy or stored value is not touched.
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42552)
        return (if (result.isSupported) result.result else autoRotateEnabled.value) as Boolean
    }

    fun requirePlayerView(): AbsLivePlayerView {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42569)
        if (result.isSupported) return result.result as AbsLivePlayerView
        return playerView
    }

    fun getLiveStateVm(): PaidLiveWatchEndView {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42580)
        return (if (result.isSupported) result.result else liveStateVmLazy.value) as PaidLiveWatchEndView
    }

    fun getPlayerController(): PkWidgetHost {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42483)
        return (if (result.isSupported) result.result else playerControllerLazy.value) as PkWidgetHost
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42568).isSupported) return
        super.onResume()
        // A fragment that is not visible to the user does nothing on resume. The background timer
        // and the player state are left as they were.
        if (!getFragment.invoke().userVisibleHint) return
        // The pending background timer posted in onPause is cancelled first. It is cancelled even
        // when the room has already ended and the method returns early below.
        uiHandler.removeMessages(38)
        LiveBackgroundOpt.logInfo("resume remove MSG_WHAT_BACKGROUND_STATUE_TIMER")
        Log.i("LivePlayer", "onResume $this")
        logDebug("onResume")
        FloatViewManager.getFloatView().resetFloatView()
        // An ended room is never restarted on resume. The early return also skips the unmute and
        // autoStartWhenResume handling.
        if (session.state.roomEnded.value == true) {
            LogUtils.externLogD("garvinia_room", "Room is end when resume roomId=" + session.roomId + ", userId=" + session.userId + ", mAutoStartWhenResume=" + session.autoStartWhenResume)
            return
        }
        val floatWindowShowing = LiveFloatWindowManager.getInstance()!!.isFloatWindowShowing()
        // While keepMuted is set, the client stays muted and is not told it is in the foreground.
        if (!session.keepMuted) {
            getPlayerClient()?.unmute()
            getPlayerClient()?.onForeground()
        }
        if (session.state.playerStopped.value == false) {
            val client = getPlayerClient()
            // Playback restarts only if the client exists, is not already playing, was not
            // released at pause, and no float window is showing the stream.
            if (client != null && !client.isPlaying && !isReleased && !floatWindowShowing) {
                startPlay()
            }
        }
        if (session.autoStartWhenResume) {
            val liveRoomShowModel = LiveRoomViewModel.getOrCreate(dataCenter)
            // A released episode in stage two keeps autoStartWhenResume set. In that case messages
            // and the pull stream are not restarted, and the next resume tries again.
            val z2 = liveRoomShowModel?.isEpisodeStageTwo() == true && isReleased
            if (!z2) {
                messageManager?.startMessage()
                session.state.streamPaused.setValue(false)
                // The flag is cleared so that a later resume does not start the message flow or
                // the pull stream a second time.
                session.autoStartWhenResume = false
                // The pull stream starts only from PREPARED. Other statuses still get messages
                // restarted and the paused flag cleared.
                if (session.roomStatus === RoomStatus.PREPARED) {
                    logDebug("onResume autoStartWhenResume startPullStream()")
                    roomEngine.invoke().startPullStream()
                }
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42570).isSupported) return
        super.onPause()
        logDebug("onPause")
        val w = session.currentPlayerState()
        var episodeStageTwo = false
        if (w?.stopped?.value as? Boolean == true) {
            val liveRoomShowModel = LiveRoomViewModel.getOrCreate(dataCenter)
            episodeStageTwo = liveRoomShowModel?.isEpisodeStageTwo() == true
        }
        // isReleased is recomputed on every pause. It is true only when the current player reports
        // stopped and the room view model is in episode stage two. onResume reads it to decide
        // whether to restart playback and the message flow.
        isReleased = episodeStageTwo
        // The second proxy id gates the whole background step. When that redirect handles it,
        // neither the background timer nor the player's background calls run. A stream already
        // marked paused also skips this step.
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42516).isSupported
                && session.state.streamPaused.value != true) {
            if (LiveBackgroundOpt.isBackgroundEnabled(session.streamType) && !isCompatibleDevice()) {

                // The delayed message is posted only when the link player state is not 2. The same
                // check appears in the background-stop flag below, so the two conditions must be
                // changed together.
                if ((LinkPlayerState.inst().value as Int?) != 2) {
                    // This posts message 38 with the delay from LiveBackgroundOpt. onResume
                    // removes the same what-code, so a quick return to the page cancels it before
                    // it fires.
                    val message = uiHandler.obtainMessage(38)
                    uiHandler.sendMessageDelayed(message, LiveBackgroundOpt.getBackgroundDelayMillis())
                    LiveBackgroundOpt.logInfo("pause sendMessage BACKGROUND_TIMEOUT " + LiveBackgroundOpt.getBackgroundDelayMillis())
                }
            }
            // Background stop is turned on only when background is limited for this stream type,
            // the device is not on the compatible list, and the link state is not 2. onBackground
            // is always called afterwards, whatever this flag is.
            getPlayerClient()?.setEnableBackgroundStop(
                    LiveBackgroundOpt.isBackgroundLimited(session.streamType) && !isCompatibleDevice() && (LinkPlayerState.inst().value as Int?) != 2)
            getPlayerClient()?.onBackground()
        }
    }

    fun checkCompatibleVersion(playerVersion: Int?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(playerVersion), this, changeQuickRedirect, false, 42481)
        if (result.isSupported) return result.result as Boolean
        // The argument falls back to the session's player version, but the method returns false on
        // every path.
        playerVersion ?: session.playerVersion
        return false
    }


    fun captureVideoFrame(context: Context?): Pair<Bitmap?, FrameLayout.LayoutParams?> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 42543)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<Bitmap?, FrameLayout.LayoutParams?>
        }
        var lp: FrameLayout.LayoutParams? = null
        // This looks up the player client by room id and client tag rather than through
        // playerView. The frame comes only from a TextureView render view.
        val playerClient = PlayerManager.getClientByRoom(session.roomId, session.clientTag)
        val textureView = playerClient?.renderView?.selfView as? TextureView
        if (textureView != null) {
            val width = playerClient?.renderView?.width
            val height = playerClient?.renderView?.height
            val w = textureView.width
            val h = textureView.height
            // A zero-sized or unavailable texture yields Pair(null, null), so callers must handle
            // both values being null.
            if (w > 0 && h > 0 && textureView.isAvailable) {

                // RGB_565 drops alpha and uses 2 bytes per pixel. A 1080x1920 frame takes about 4
                // MB. With a context, the bitmap also carries that display's density.
                val bitmap = if (context != null) {
                    val displayMetrics = context.resources.displayMetrics
                    Bitmap.createBitmap(displayMetrics, w, h, Bitmap.Config.RGB_565)
                } else {
                    Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                }
                val frame = textureView.getBitmap(bitmap)
                // Layout params exist only when the render view reports both sizes. Otherwise the
                // frame is returned with null params.
                if (width != null && height != null) {
                    lp = FrameLayout.LayoutParams(width, height)
                    // A landscape frame is pinned to the top. Its margin is the configured dp
                    // offset plus the interaction layer top margin from dataCenter. For example, a
                    // 60 dp setting at 3x density plus a 40 px margin gives 220 px. Portrait or
                    // square frames are centred with no margin.
                    if (width > height) {
                        val topMargin = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                        lp.gravity = Gravity.TOP
                        lp.topMargin = DisplayUtils.dpToPx((LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toInt()) + topMargin
                    } else {
                        lp.gravity = Gravity.CENTER
                        lp.topMargin = 0
                    }
                }
                return Pair(frame, lp)
            }
        }
        return Pair(null, null)
    }

    fun releaseResources() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42504).isSupported) return
        // Every timer held by playerManager is cancelled.
        playerManager.cancelAll()
    }

    fun checkPaidLiveTempWatchEnd() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42491).isSupported) return
        val isTempWatchEnd = session.enterRoomParams.getBoolean("paid_live_temp_watch_end", false)

        // The enter-room flag takes precedence over the room response. Only unpurchased rooms are
        // checked against the response.
        if (isTempWatchEnd) {
            LogUtils.externLogD("player_client_paid_live", "temp watch end with enter room params!")
            getPaidLiveBusiness()?.startPaidLive()
        } else if (session.room != null && !PaidLiveUtils.isRoomPurchased(session.room!!) &&
                PaidLiveUtils.isTempWatchEnd(session.room)) {
            LogUtils.externLogD("player_client_paid_live", "temp watch end with enter room response!")
            getPaidLiveBusiness()?.startPaidLive()
        }
    }

    fun getPlayerClient(): ILivePlayerClient? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42537)
        if (result.isSupported) return result.result as ILivePlayerClient?
        return playerView.getClient()
    }

    fun switchOrientation(useThirdPlayer: Boolean, playerVersion: String?) {
        val portrait = true
        val stmt = false
        // The Boolean is passed as a byte, 1 or 0, so the redirect receives boxed primitives.
        if (PatchProxy.proxy(arrayOf<Any?>(if (useThirdPlayer) 1.toByte() else 0.toByte(), playerVersion), this, changeQuickRedirect, false, 42589).isSupported) return
        val controller = getPlayerController()
        val sw = ScreenUtils.getSystemScreenWidth()
        val sh = ScreenUtils.getSystemScreenHeight()
        val playView = playerView
        val b = session.streamType
        // true when the activity window is not fullscreen
        val statusBarCanEdit = DeviceLayout.isStatusBarCanEdit(context)
        // Portrait is fixed to true here, and the PK progress bar option is always disabled with
        // 0.
        val resolveFlag = DeviceLayout.resolveFlag(useThirdPlayer, statusBarCanEdit, portrait)
        val systemStatusBarHeight = ScreenUtils.getSystemStatusBarHeight()
        val statusBarOption = StatusBarOption(resolveFlag, systemStatusBarHeight)
        val pkProgressBarOption = PkProgressBarOption(stmt, 0)
        val componentsOption = ComponentsOption(pkProgressBarOption)
        controller.setCallback(StreamTransferParam(sw, sh, portrait, playView, useThirdPlayer, b, playerVersion, statusBarOption, componentsOption))
        // The stream bounds are published only for the third-party player.
        if (!useThirdPlayer) return
        val data = getPlayerController().option
        session.streamTop = data?.topMargin ?: 0
        // The bottom edge equals the top margin plus the height. For example, topMargin 120 and
        // height 680 give streamBottom 800. Without option data, both values are 0.
        session.streamBottom = if (data != null) data.topMargin + data.height else 0
        dataCenter?.put("data_stream_to_avoid_bottom_position", session.streamBottom)
        dataCenter?.put("cmd_video_orientation_changed", ModeState(session.isVideoPortrait, session.streamBottom))
    }

    override fun onInit(arguments: Array<out Any>?) {
    }

    override fun onEnterRoomFailed(code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 42493).isSupported) return
    }

    override fun onEnterRoom() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42576).isSupported) return
    }

    override fun onLeaveRoom() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42575).isSupported) return
    }

    override fun onRoomFinished(i: Long, j: Long, skipStopPull: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        if (PatchProxy.proxy(arrayOf<Any?>(i, j, if (skipStopPull) 1.toByte() else 0.toByte(), room, error, reason), this, changeQuickRedirect, false, 42495).isSupported) return
    }

    public fun reloadStream() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42525).isSupported) return
        // Reloading just calls startPlay again and does not check isReleased or whether the room
        // has ended.
        startPlay()
    }

    fun getPaidLiveBusiness(): IPaidLiveBusiness? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42520)
        if (result.isSupported) return result.result as IPaidLiveBusiness?
        return getPlayerClient()?.businessManager()?.getBusiness(IPaidLiveBusiness::class.java)
    }

    override fun getArgs(): MutableMap<String, Any>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42539)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableMap<String, Any>?
        }
        // A map that is not a HashMap is returned unchanged, without room_id.
        val map = super.getArgs() ?: HashMap()
        if (map is HashMap) {
            // may be called before the session is assigned
            if (this::session.isInitialized) {
                map["room_id"] = session.roomId
            }
        }
        return map
    }

    override fun getPageName(): String? {
        return "a100.a212.a100"
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
