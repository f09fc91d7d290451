/*
 * Casts the current live room's stream from a portrait room view to an external screen device
 * through the Lebo controller, and keeps the local player and the room's shared state in step with
 * the cast. onBind reads the room, player client and CastScreenConnectDataContext, subscribes to
 * dataCenter keys and player LiveData, and starts casting at once if cast mode is already on.
 * Choosing a device or setting panel status 13 leads to realStartPlay, which builds a play URL for
 * the current quality, registers videoListener and sends the URL to the current device.
 * videoListener callbacks write flags, status codes and dataCenter background values, while the
 * start time kept in the data context pairs each projection start log with one projection end
 * report. exitCastScreen reports the end, then releases the controller, resets shared cast state
 * and unmutes the local player.
 */
package com.bytedance.android.livesdk.castscreen.views

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.player.api.ExtendedPlayerClient
import app.player.api.PlayerEventHub
import app.player.api.PlayerKeyFactory
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.cast.episode.CastScreenConnectDataContext
import cast.lebo.LeboControllerHolder
import app.cast.screen.ScreenProjectionLogger
import app.cast.player.CastDevice
import app.cast.player.listener.CastVideoListener
import app.live.castscreen.CastConnectDialog
import app.live.castscreen.CastScreenViewModel
import live.floatwindow.FloatViewManager
import app.live.resolution.AudienceResolution
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.livepullstream.api.ICastScreenStreamService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Implements Observer<KVData> so that every dataCenter key registered in onBind is delivered to
 * onChanged. Each method first runs a PatchProxy guard and skips its own body when the guard
 * reports the call as supported.
 */
class PortraitCastScreenServiceWidget : LiveRecyclableWidget(), Observer<KVData> {
    private var errorOccurred = false
    /**
     * Looked up from dataCenter in onBind. All cast state (play URLs, playing/pause flags, start
     * time, status codes) lives here, so every access is null-safe and does nothing before onBind
     * or when the lookup finds nothing.
     */
    private var castScreenDataContext: CastScreenConnectDataContext? = null
    /**
     * Created in onBind and disposed in onReleaseData; it holds the cast-mode subscription.
     */
    private var disposables: CompositeDisposable? = null
    private var room: Room? = null
    /**
     * True from onPause until onResume. exitCastScreen reads it to pause the local player when
     * casting ends while the widget is in the background.
     */
    private var pausedInBackground = false
    private var playerClient: ILivePlayerClient? = null
    /**
     * Built in onBind from the room's multiStreamData and used only by realStartPlay to format
     * play URLs; while it is null, both formatters yield an empty URL, so nothing is sent.
     */
    private var playerKeyFactory: PlayerKeyFactory? = null
    private var playerEventHub: PlayerEventHub? = null

    /**
     * Orientation captured at bind time; onPause and onReleaseData compare against it.
     */
    private var screenOrientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Source name passed to both URL formatters; this class never changes it.
     */
    private var streamSource = "main"

    /**
     * Read once when the widget is constructed. When true, realStartPlay first tries a shadow key
     * in "flv" format before falling back to the room key.
     */
    private val enableUrlGainFromInfo = LiveSettingKeys.LIVE_SDK_CAST_SCREEN_URL_GAIN_FROM_INFO_ENABLE.value

    /**
     * Copied from room.streamUrl in onBind and left at 2 when there is no stream URL; mutePlayer
     * only mutes when it equals 2 or the room is merged.
     */
    private var streamOrientation = 2

    /**
     * Main-thread handler; onDestroy drops all of its pending callbacks and messages.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onInit(objects: Array<Any>) {

    }

    /**
     * Binding order matters: the data context, room and player client must be set before
     * realStartPlay can run at the end of the setup, since it reads all three.
     */
    override fun onBind(objects: Array<Any>) {
    	if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 35639).isSupported) {
    		return
    	}
        logMessage("PortraitCastScreenServiceWidget is loaded.")
        castScreenDataContext = CastScreenConnectDataContext.find(dataCenter)
        room = dataCenter?.get("data_room", null)
        playerClient = PlayerManager.getCurrentClient()
        screenOrientation = dataCenter
            ?.get("data_screen_orientation", Configuration.ORIENTATION_PORTRAIT) ?: Configuration.ORIENTATION_PORTRAIT
        // The safe cast leaves playerEventHub null if the client's hub is not a PlayerEventHub,
        // and then the mute and playing observers below are never registered.
        playerEventHub = playerClient?.getEventHub() as? PlayerEventHub
        disposables = CompositeDisposable()

        room?.let {
            // Starts from an empty JSONObject so that unparsable or missing multiStreamData still
            // gives the stream service an object to build the key factory from.
            var dataObject = JSONObject()
            try {
                dataObject = JSONObject(it.multiStreamData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerKeyFactory = ServiceLocator.getService(ICastScreenStreamService::class.java)
                .getLiveStreamWrapper(dataObject)

            if (it.streamUrl != null && it.streamUrl.getQualityList() != null) {
                it.streamUrl.getQualityList().map {
                    it.name
                }.reversed()
            }
            // Falls back to 2 when the room has no streamUrl.
            streamOrientation = it.streamUrl?.streamOrientation ?: 2
        }

        dataCenter?.observe("action_show_device", this)
        dataCenter?.observe("data_switch_resolution_by_resolution", this)

        // 全局监听
        if (CastScreenViewModel.default?.castScreenMode?.value == true) {
            // If cast mode is already on when the widget binds, casting resumes right away instead
            // of waiting for a device selection.
            realStartPlay()
        }

        // Mirrors every cast-mode change into "data_game_screen_cast_tv", so setting
        // castScreenMode (as resetCastState and onChanged do) also updates that key.
        val castDisposable = CastScreenViewModel.default?.castScreenMode?.asObservable()?.subscribe(
            object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 35629).isSupported) {
                        return
                    }
                    if (t) {
                        dataCenter?.put("data_game_screen_cast_tv", true)
                    } else {
                        dataCenter?.put("data_game_screen_cast_tv", false)
                    }
                }
            }
        )
        // The subscription is only tracked, and so only disposed in onReleaseData, when this guard
        // is not supported.
        if (castDisposable != null) {
            if (!PatchProxy.proxy(
                    arrayOf(castDisposable),
                    this,
                    changeQuickRedirect,
                    false,
                    35633
                ).isSupported
            ) {
                disposables?.add(castDisposable)
            }
        }

        // Re-applies muting whenever the player's mute state changes while cast mode is on. The
        // one case skipped is a merged room reporting muted (true); for example, a non-merged room
        // reporting false still calls mutePlayer.
        playerEventHub?.playerMute?.observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 35630).isSupported) {
                        return
                    }
                    val isMulti = room != null && room?.isMergeValvoDor == true
                    if (!isMulti || t != true) {
                        if (CastScreenViewModel.default?.castScreenMode?.value == true) {
                            mutePlayer()
                        }
                    }
                }
            }
        )

        // Playback starting locally during cast mode would play sound on the phone, so it is muted
        // again on each transition to playing.
        playerEventHub?.playing?.observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 35631).isSupported) {
                        return
                    }
                    if (CastScreenViewModel.default?.castScreenMode?.value == true && t == true) {
                        mutePlayer()
                    }
                }
            }
        )

        dataCenter?.observe("live_cast_screen_connecting_pannel_change", this)
        dataCenter?.observe("live_cast_screen_connect_pannel_portrait_status", this)
    }

    /**
     * clear() removes videoListener from the controller so callbacks stop reaching a destroyed
     * widget.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35642).isSupported) return
        super.onDestroy()
        clear()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35662).isSupported) {
            return
        }

        // Play URLs, the background status and the end report are only cleared when orientation is
        // unchanged since bind; otherwise they are left in place. The device-change flag is reset
        // and subscriptions disposed in both cases.
        if (screenOrientation == dataCenter?.get("data_screen_orientation", Configuration.ORIENTATION_PORTRAIT)) {
            castScreenDataContext?.getCastVideoPlayUrl()?.value = null
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
            dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
            reportProjectionEnd()
        }

        castScreenDataContext?.getCastDeviceChange()?.value = false
        disposables?.dispose()
    }

    /**
     * Resumes the duration clock: a live stream restarts the start time at now, otherwise it is
     * set to 0, which makes reportProjectionEnd a no-op.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35663).isSupported) {
            return
        }
        super.onResume()
        if (castScreenDataContext?.isLivePlaying(dataCenter) == true) {
            castScreenDataContext?.getCastStartTime()?.value = System.currentTimeMillis()
        } else {
            castScreenDataContext?.getCastStartTime()?.value = 0
        }
        pausedInBackground = false
        if (CastScreenViewModel.default?.castScreenMode?.value == true) {
            mutePlayer()
        }
    }

    /**
     * In portrait, the projection segment is closed on pause. reportProjectionEnd zeroes the start
     * time, so the time spent in the background is not counted until onResume starts a new
     * segment.
     */
    override fun onPause() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35667).isSupported) {
            return
        }
        super.onPause()
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            reportProjectionEnd()
        }
        pausedInBackground = true
    }

    /**
     * reportProjectionEnd must run before cancelToConnect, because resetCastState sets the start
     * time to 0 and the end report would then be skipped.
     */
    fun exitCastScreen() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35646).isSupported) {
            return
        }
        if (FloatViewManager.getInstance() == null) {
            throw NullPointerException()
        }
        reportProjectionEnd()
        cancelToConnect()
        clear()
        // Restores local playback: unmutes unconditionally, pauses the player if it went to the
        // background meanwhile, and clears the selected device.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35634).isSupported) {
            setPlayerMuted(false)
            val pc = playerClient
            if (pausedInBackground && pc is ExtendedPlayerClient) {
                (pc as ExtendedPlayerClient).pause()
            }
            CastScreenViewModel.default?.currentDevice?.value = null
            logMessage("resumeLocal is called.")
        }
    }

    /**
     * Stops and releases the controller before wiping shared state, so the device no longer
     * receives the stream.
     */
    private fun cancelToConnect() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35652).isSupported) return
        LeboControllerHolder.instance.controller?.exit()
        LeboControllerHolder.instance.controller?.release()
        resetCastState()
    }

    /**
     * Returns every cast flag in the data context to its idle value and disposes the context's
     * subscriptions. Turning castScreenMode off also makes the onBind subscription write false to
     * "data_game_screen_cast_tv".
     */
    private fun resetCastState() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35645).isSupported) {
            return
        }
        CastScreenViewModel.default?.castScreenMode?.value = false
        castScreenDataContext?.getCastVideoPlayUrl()?.value = null
        castScreenDataContext?.getCastLivePlayUrl()?.value = null
        castScreenDataContext?.getCastScreenPause()?.value = false
        castScreenDataContext?.getCastScreenPlaying()?.value = false
        castScreenDataContext?.getCastDeviceChange()?.value = false
        castScreenDataContext?.getCastStartTime()?.value = 0
        castScreenDataContext?.getCastDeviceChange()?.value = false
        castScreenDataContext?.disposeAll()
    }

    /**
     * Only unregisters videoListener; realStartPlay registers it again on the next cast.
     */
    fun clear() {
    	if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35637).isSupported) {
    		return
    	}
        logMessage("clear")
        LeboControllerHolder.instance.controller?.removeVideoListener(videoListener)
    }

    /**
     * Page name used as the source in every projection log; it falls back to "more" when no
     * requesting page is set.
     */
    private fun getFromType(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35651)
    	if (result.isSupported) {
    		return result.result as String
    	}
        return CastScreenViewModel.default?.currentRequestPage?.value ?: "more"
    }

    /**
     * Logs at error level with the current thread id.
     */
    private fun logMessage(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 35658).isSupported) {
            return
        }
        LogUtils.error("PortraitCastScreenServiceWidget", "msg:($msg) tid(${Thread.currentThread().id})")
    }

    /**
     * Reports duration since the stored start time and then zeroes it, so repeated calls report
     * once. Example: start 10000, now 70000 gives "60000"; a start time of 0 or null reports
     * nothing.
     */
    private fun reportProjectionEnd() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35654).isSupported) {
            return
        }

        val startTime = castScreenDataContext?.getCastStartTime()?.value ?: 0L
        if (startTime > 0L) {
            val costTime = (System.currentTimeMillis() - startTime).toString()
            castScreenDataContext?.getCastStartTime()?.value = 0
            ScreenProjectionLogger.instance.logProjectionEnd(
                dataCenter,
                getFromType(),
                costTime,
                ""
            )
        }
    }

    /**
     * Mutes only when streamOrientation is 2 or the room is merged; otherwise the local player is
     * left as is. It never unmutes.
     */
    private fun mutePlayer() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 35669).isSupported) return
        val isMulti = streamOrientation == 2 ||
                (room?.isMergeValvoDor == true)
        if (isMulti) {
            playerClient?.mute()
        }
    }

    /**
     * true goes through mutePlayer and its conditions, while false unmutes the player
     * unconditionally.
     */
    private fun setPlayerMuted(isMuted: Boolean) {
        if (PatchProxy.proxy(arrayOf(isMuted), this, changeQuickRedirect, false, 35653).isSupported) return
        if (isMuted) {
            mutePlayer()
        } else {
            playerClient?.unmute()
        }
    }

    /**
     * Each callback ends by writing its own status code to the data context's connect-status
     * value. The log text in each callback differs from the callback's name; the body decides what
     * state is written.
     */
    private val videoListener = object : CastVideoListener {
        // Clears playing and pause, logs the failure with the error text, switches the background
        // to the error value and writes status 6.
        override fun onError(errorInfo: String) {
            if (PatchProxy.proxy(arrayOf(errorInfo), this, changeQuickRedirect, false, 35624).isSupported) return
            castScreenDataContext?.getCastScreenPlaying()?.value = false
            castScreenDataContext?.getCastScreenPause()?.value = false
            errorOccurred = true
            logOnWidget("onError: $errorInfo")
            logError(errorInfo)
            showPlayerErrorUI()
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 6
        }

        // Closes the current projection segment, marks the cast as paused and writes status 4.
        override fun onStart() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35626).isSupported) return
            logOnWidget("onVideoPause")
            reportProjectionEnd()
            castScreenDataContext?.getCastScreenPause()?.value = true
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 4
        }

        // Writes status 7 on every progress tick; position and duration are only logged.
        override fun onProgress(current: Long, duration: Long) {
            if (PatchProxy.proxy(arrayOf(current, duration), this, changeQuickRedirect, false, 35622).isSupported) return
            logOnWidget("onPositionChange: currentTime($current)  duration($duration)")
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 7
        }

        // Tears the whole cast session down through exitCastScreen, then resets the background,
        // sets panel status 12 and writes status 5.
        override fun onPause() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35628).isSupported) return
            logOnWidget("onVideoExit")
            exitCastScreen()
            showCastView()
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 5
        }

        // Treated as loading: clears playing and pause, sets the background to 1 and writes status
        // 2.
        override fun onResume() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35625).isSupported) return
            logOnWidget("onLoading")
            castScreenDataContext?.getCastScreenPlaying()?.value = false
            castScreenDataContext?.getCastScreenPause()?.value = false
            hideCastView()
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 2
        }

        // Only resets the background to 0 and writes status 9; the session is not torn down.
        override fun onStop() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35627).isSupported) return
            logOnWidget("onVideoComplete")
            resetCastView()
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 9
        }

        // Warns on a mobile network, then restarts the duration clock. The start log is only
        // written when playback was not already flagged as playing, so repeated calls do not log
        // twice.
        override fun onComplete() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35623).isSupported) return
            logOnWidget("onVideoPlay")
            if (NetworkUtils.isMobile(context)) {
                ToastUtils.showResToast(R.string.garvinia_cast_screen_mobile_toast)
            }

            castScreenDataContext?.getCastStartTime()?.value = System.currentTimeMillis()
            val videoPlaying = castScreenDataContext?.getCastScreenPlaying()?.value
            if (castScreenDataContext == null || videoPlaying != true) {
                logVideoPlay()
            }

            castScreenDataContext?.getCastScreenPlaying()?.value = true

            // playCallBack runs before the pause flag is cleared on the next line, so a cast that
            // was paused makes playCallBack request the URL again.
            playCallBack()
            castScreenDataContext?.getCastScreenPause()?.value = false
            castScreenDataContext?.getCastScreenConnectStatusByCallback()?.value = 3
        }
    }

    /**
     * Syncs the shown quality with the local player: it looks for the room quality whose sdkKey
     * equals the player's current resolution, and when none matches, the stored key and name stay
     * unchanged.
     */
    private fun playCallBack() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35636).isSupported) {
            return
        }
        mutePlayer()
        val currentQualityLebo = room?.streamUrl?.qualityList?.firstOrNull {
            TextUtils.equals(it.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())
        }

        val clarityListener = currentQualityLebo
        if (clarityListener != null) {
            castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value = clarityListener
            val currentResolutionName = AudienceResolution.getResolutionLabel(
                true, castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.name
            )
            castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = currentResolutionName
        }

        // Clearing the stored URL first makes realStartPlay see the new URL as changed, so it is
        // sent to the device again after a pause.
        if (castScreenDataContext?.getCastScreenPause()?.value == true) {
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
            realStartPlay()
        }
        dataCenter?.put("live_cast_screen_connect_status_bg_change", 2)
    }

    /**
     * Needs dataCenter; without it no start event is logged.
     */
    private fun logVideoPlay() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35660).isSupported) {
            return
        }
        dataCenter?.let {
            ScreenProjectionLogger.instance.logProjectionStart(
                it,
                getFromType(),
                ""
            )
        }
    }

    private fun logOnWidget(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 35648).isSupported) {
            return
        }
        logMessage(msg)
    }

    private fun logError(errorInfo: String) {
        if (PatchProxy.proxy(arrayOf(errorInfo), this, changeQuickRedirect, false, 35664).isSupported) {
        	return
        }
        dataCenter?.let {
            ScreenProjectionLogger.instance.logProjectionFailed(it, getFromType(), errorInfo)
        }
    }

    /**
     * Needs a context; without one no dialog is shown.
     */
    private fun showCastDialog() {
    	if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35661).isSupported) {
    		return
    	}
        context?.apply {
            CastConnectDialog(this, dataCenter).show()
        }
    }

    /**
     * Background value 3 is written on cast errors.
     */
    private fun showPlayerErrorUI() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35655).isSupported) {
            return
        }
        dataCenter?.put("live_cast_screen_connect_status_bg_change", 3)
    }

    /**
     * Background value 1 is written while loading.
     */
    private fun hideCastView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35640).isSupported) {
        	return
        }
        dataCenter?.put("live_cast_screen_connect_status_bg_change", 1)
    }

    /**
     * Background value 0 is written on stop.
     */
    private fun resetCastView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35649).isSupported) {
            return
        }
        dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
    }

    /**
     * Also sets panel status 12, which onChanged handles by calling exitCastScreen.
     */
    private fun showCastView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35641).isSupported) {
            return
        }
        dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
        dataCenter?.put("live_cast_screen_connect_pannel_portrait_status", 12)
    }

    /**
     * Mutes locally, picks the quality, builds the URL and sends it only when it differs from the
     * last one sent or the device changed. Example: same URL and same device logs the send but
     * does not call the controller again.
     */
    private fun realStartPlay() {
    	if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35657).isSupported) {
    		return
    	}
        mutePlayer()
        ScreenProjectionLogger.instance.logRequestUrl(dataCenter, getFromType())
        val curResolutionKey = if (AudienceResolution.currentQuality != null) {
            AudienceResolution.currentQuality?.sdkKey
        } else {
            null
        }
        val curResolutionName = AudienceResolution.currentQuality?.name
        // An empty or missing current quality name falls back to the label of the room's default
        // quality name.
        castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = curResolutionName
            .takeIf { it?.isNotEmpty() == true }
            ?: AudienceResolution.getResolutionLabel(
                true, room?.streamUrl?.multiStreamDefaultQualityName.orEmpty()
            )
        castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value = room?.streamUrl?.qualityList
            ?.firstOrNull {
                it.sdkKey == curResolutionKey
            }

        // Registers the listener on every start; clear() is what removes it.
        LeboControllerHolder.instance.controller?.addVideoListener(videoListener)
        logMessage(
            "get play url, curResolutionKey : $curResolutionKey, stream format : ${playerClient?.getStreamFormat()}. " +
                    "currentResolutionName : ${castScreenDataContext?.getCastScreenCurLiveQualityName()?.value}"
        )
        var url = ""
        if (enableUrlGainFromInfo) {
            url = playerKeyFactory?.formatShadowKey(
                castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.sdkKey.orEmpty(),
                "flv", streamSource
            ).orEmpty()
            logMessage("get play url, enableUrlGainFromInfo, playUrl: $url")
        }

        // Falls back to the room key with the player's own stream format when the shadow key is
        // disabled or empty.
        if (url.isEmpty()) {
            url = playerKeyFactory?.formatRoomKey(
                castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.sdkKey.orEmpty(),
                playerClient?.getStreamFormat().orEmpty(), streamSource
            ).orEmpty()
            logMessage("get play url, playUrl")
        }

        val oldStreamUrl = castScreenDataContext?.getCastLivePlayUrl()?.value

        val playUrl = url
        val canNotify = playUrl.isNotEmpty() && (
                oldStreamUrl != playUrl || castScreenDataContext?.getCastDeviceChange()?.value == true
                )

        if (playUrl.isNotEmpty()) {
            ScreenProjectionLogger.instance.logSendUrl(dataCenter, getFromType())

            if (canNotify) {
                logMessage("realStartPlay: playurl is changed")
                ScreenProjectionLogger.instance.logRequestUrlSuccess(dataCenter, getFromType())
                castScreenDataContext?.getCastLivePlayUrl()?.value = playUrl
                // The URL is stored even without a selected device, but it is only played when
                // currentDevice is set; panel status 14 is written before playback starts.
                CastScreenViewModel.default?.currentDevice?.value?.let {
                    castScreenDataContext?.getCastScreenPlaying()?.value = false
                    castScreenDataContext?.getCastScreenPause()?.value = false
                    dataCenter?.put(
                        "live_cast_screen_connect_pannel_portrait_status",
                        14
                    )
                    logMessage("realStartPlay: playurl($playUrl)")
                    if (FloatViewManager.getInstance() == null) {
                        throw NullPointerException()
                    } else {
                        LeboControllerHolder.instance.controller?.setVideoUrlAndPlay(it, playUrl, "")
                    }
                }
            }
        } else {
            ScreenProjectionLogger.instance.logEvent("livesdk_screen_projection_close", dataCenter, getFromType())
            logMessage("realStartPlay: playurl is null")
            dataCenter?.put("live_cast_screen_connect_pannel_portrait_status", 12)
        }
        // The device-change flag is consumed on every call, so a device change forces at most one
        // resend.
        castScreenDataContext?.getCastDeviceChange()?.value = false
    }

    /**
     * Handles device selection, dialog requests, resolution-name updates and panel status changes
     * from dataCenter.
     */
    override fun onChanged(t: KVData?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 35665).isSupported) {
            return
        }
        val data = t ?: return
        when (data.key) {
            "action_show_device" -> {
                dataCenter ?: return
                ScreenProjectionLogger.instance.logDeviceClick(dataCenter, getFromType())
                CastScreenViewModel.default?.castScreenMode?.value = true
                val castDevice2 = data.data?.let {
                    it as? CastDevice
                }
                if (castDevice2 != null) {
                    castScreenDataContext?.getCastDeviceChange()?.value =
                        CastScreenViewModel.default?.currentDevice?.value?.isSameDevice(castDevice2) != true
                }
                CastScreenViewModel.default?.currentDevice?.value = castDevice2
                showCastDialog()
                setPlayerMuted(true)
                realStartPlay()
            }
            "live_cast_screen_connecting_pannel_change" -> {
                showCastDialog()
            }
            "data_switch_resolution_by_resolution" -> {
                val videoQuality = data.data as String?
                castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = videoQuality
            }
            "live_cast_screen_connect_pannel_portrait_status" -> {
                // Only 13 (start) and 12 (exit) are acted on; any other value or a non-Int payload
                // is ignored.
                val currentStatus = data.data as? Int
                when (currentStatus) {
                    13 -> {
                        realStartPlay()
                    }
                    12 -> {
                        exitCastScreen()
                    }
                }
            }
        }
    }

    /**
     * Redirect passed to every PatchProxy guard in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
