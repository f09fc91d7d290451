/*
 * Runs one RTC interactive session for a room. startRtc builds an interact config, has the
 * LinkSession create a Client, and then starts it or joins its channel; stopRtc stops and disposes
 * that client. The SDK answers through onError and onInfo. Both re-post each event onto
 * mainHandler and turn its numeric type into reporter calls and calls on the stored
 * LiveStreamListener. Two RxJava timers guard the session: an optional 15 second start timer and a
 * 10 second stop timer, which the matching SDK events cancel. The started flag gates repeated
 * starts and the audio toggles in onPause and onResume.
 */
package app.sytato.queue

import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import app.live.sdk.AppContextHolder
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.interact.audience.AudienceEventTracker
import app.interact.audience.InteractStatReporter
import app.interact.audience.RtcEventTracker
import app.link.event.SytaToReporter
import app.sytato.data.DataHolder
import live.base.robust.LinkInRoomDataHolder
import app.perf.PerfReporter
import app.core.ServiceManager
import app.interaction.landscape.LinkSession
import live.util.WeakProxies
import com.rtc.engine.base.config.RtcEnv
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.avframework.livestreamv2.core.Client
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.avframework.utils.AVLog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor values go into mutable properties, so callers can replace room, dataHolder,
 * callback or isHost later. isHost turns off audience-only steps (SDK log routing, LiveCore audio
 * muting) and turns on the host mix-stream setup in createClient.
 */
class RtcManager(
    room: Room,
    dataHolder: DataHolder,
    callback: LinkStateListener?,
    isHost: Boolean
) : LiveClientListener {

    var room: Room = room
    var dataHolder: DataHolder = dataHolder
    /**
     * Null until startRtc creates a client through the session. The leave event (info type 5) for
     * the current client sets it back to null. Every control method reaches it through ?., so
     * those methods do nothing while it is null.
     */
    var client: Client? = null
    var config: Config? = null
    var callback: LinkStateListener? = callback
    /**
     * Taken from the session at start. Used to mute audience audio and, for hosts, to reset SDK
     * params in stopRtc.
     */
    var liveCore: LiveCore? = null
    var isHost: Boolean = isHost
    /**
     * Set to true only as the last step of a startRtc that did not throw, and cleared as the first
     * step of stopRtc. A throw during start leaves it false, so startRtc can be called again.
     */
    var started: Boolean = false
    /**
     * Assigned in startRtc before createClient runs, so onInteractConfig reaches the new listener.
     * stopRtc does not clear it, so events that arrive after stop still reach it.
     */
    var listener: LiveStreamListener? = null
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The session passed to the latest createClient call. updateLiveCoreExtInfo pushes params into
     * its LiveCore.
     */
    var streamFactory: LinkSession? = null
    /**
     * Cancelled by the ready event (info type 4), by a type -1 error, by stopRtc, by a failed
     * start, and before each new start.
     */
    var timeoutDisposable: Disposable? = null
    var stopDisposable: Disposable? = null
    /**
     * Milliseconds at which startRtc began. The first remote audio or video event reports against
     * it and then sets it to zero, so later first-frame events pass 0. Type 14 also sets it to
     * zero.
     */
    var startTime: Long = 0
    /**
     * Set by stopRtc. Read by the leave event (info type 5) and then set to zero.
     */
    var stopTime: Long = 0
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the manager. SDK
     * callbacks run there, and clearPendingCallbacks drops any of them that are still queued.
     */
    val mainHandler: Handler = Handler()
    var rtcEventBinder: RtcEventTracker = RtcEventTracker()
    /**
     * In this class it is only ever set, to false, in the type -2 error branch.
     */
    var retrying: Boolean = false
    /**
     * Given to the client instead of this. The same instance is reused for every start.
     */
    val clientListener: Client.Listener = WeakProxies.weakProxy(this)

    /**
     * A second call while started only logs. autoStart picks client.start() or joinChannel().
     * enableRemoteRender is forwarded only when it is false; otherwise the SDK default stays.
     */
    fun startRtc(session: LinkSession?, rtcListener: LiveStreamListener, autoStart: Boolean = true, enableRemoteRender: Boolean = true) {
        if (this.started) {
            LogUtils.error("garvinia_interact", "rtc already start.")
            return
        }
        // Without rtc ext info the client is never created, started stays false, and the error
        // goes straight to this call's rtcListener, which is not stored yet.
        if (TextUtils.isEmpty(this.dataHolder.rtcExtInfo)) {
            SytaToReporter.reportStartFailure(-20L, "rtc_ext_info is empty", this.dataHolder)
            AudienceEventTracker.reportRtcConnectFailure(-20L, "rtc_ext_info is empty", this.dataHolder)
            rtcListener.onStreamErrorA(-1L, IllegalStateException("rtc_ext_info is empty"))
            return
        }
        SytaToReporter.reportStartBegin(this.dataHolder)
        AudienceEventTracker.reportStartRtc(this.dataHolder)
        // Drop the timer from an earlier attempt so it cannot fire during this start.
        this.timeoutDisposable?.dispose()
        val isLiveTurnOnOptEnable = LiveConfigSettingKeys.LIVE_TURN_ON_OPT_ENABLE.value
        if (isLiveTurnOnOptEnable) {
            // When the setting is on, StartTimeoutConsumer receives this manager after 15 seconds,
            // unless ready, a start error or stopRtc disposes the timer first.
            this.timeoutDisposable = Observable.timer(15L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).subscribe(StartTimeoutConsumer(this))
        }
        this.startTime = System.currentTimeMillis()
        try {
            // The AV SDK log routing is set up only on the audience side.
            if (!this.isHost) {
                setupLogFilter()
            }
            this.listener = rtcListener
            this.client = createClient(session)
            this.liveCore = session?.getLiveCore()
            // The listener is registered before start or join, so events from those calls have a
            // receiver.
            this.client?.setListener(this.clientListener)
            this.callback?.onRtcStart()
            if (!enableRemoteRender) {
                this.client?.enableAllRemoteRender(enableRemoteRender)
            }
            if (autoStart) {
                this.client?.start()
            } else {
                this.client?.joinChannel()
            }
            this.rtcEventBinder.bind(this.client)
            this.started = true
        } catch (e: Exception) {
            this.timeoutDisposable?.dispose()
            InteractStatReporter.reportException("start_crash", e)
            this.listener?.onStreamErrorA(10002L, e)
        }
    }

    /**
     * Audience clients also mute the LiveCore audio, with the value inverted because enable means
     * sound on. Hosts switch only the client.
     */
    fun switchAudioState(enable: Boolean, reason: String = "") {
        this.client?.switchAudio(enable)
        if (!this.isHost) {
            this.liveCore?.setAudioMute(!enable)
        }
        SytaToReporter.reportSwitchAudio(this.dataHolder, enable, reason)
    }

    /**
     * Forwards the message to the client as an SDK control message; does nothing when no client
     * exists.
     */
    override fun onClientEvent(message: String) {
        this.client?.sendSdkControlMsg(message)
    }

    /**
     * Fills a LiveCore.InteractConfig from the host-context service and the rtc ext info, and lets
     * the listener adjust it. It then stores it in config and returns what session.create gives
     * back, or null when session is null.
     */
    fun createClient(session: LinkSession?): Client? {
        this.streamFactory = session
        val interactConfig = LiveCore.InteractConfig()
        interactConfig.setContext(AppContextHolder.context).setRtcExtInfo(this.dataHolder.rtcExtInfo).setLogReportInterval(5).setProjectKey(ScreenUtils2.getString(R.string.garvinia_stream_project_key)).setAppChannel(ServiceManager.getService(IHostContext::class.java).getChannel()).setAppId(ServiceManager.getService(IHostContext::class.java).appId().toString()).setAppVersion(ServiceManager.getService(IHostContext::class.java).getVersionCode()).setAppMinVersion(ServiceManager.getService(IHostContext::class.java).getUpdateVersionCode().toString())
        // The host context flag selects RtcEnv.ENV_BOE in place of the default environment.
        if (ServiceManager.getService(IHostContext::class.java).isBoe()) {
            interactConfig.setRtcEnv(RtcEnv.ENV_BOE)
        }
        // Hosts default to server mixing. When the control setting is on, a second setting picks
        // client or server mixing, and the client mixer parameter check is turned off.
        if (this.isHost) {
            interactConfig.setMixStreamType(Config.MixStreamType.SERVER_MIX)
            val isEnablePreCheckMixStreamType = LiveConfigSettingKeys.LIVE_ENABLE_CONTROL_CLIENT_MIX_STREAM.value
            if (isEnablePreCheckMixStreamType) {
                val isClientMixStream: Boolean = LiveConfigSettingKeys.LIVE_CONTROL_CLIENT_MIX_STREAM.value
                interactConfig.setNeedCheckClientMixerParams(false)
                interactConfig.setMixStreamType(if (isClientMixStream) Config.MixStreamType.CLIENT_MIX else Config.MixStreamType.SERVER_MIX)
            }
        }
        SytaToReporter.setStartFlag(false)
        // Called after all defaults are set and before create, so changes the listener makes here
        // are the ones the client is built with.
        this.listener?.onInteractConfig(interactConfig)
        this.config = interactConfig
        val rtcInfo = this.dataHolder.rtcExtInfo
        // startRtc has already rejected empty info with the same test, so this only logs when
        // createClient is called some other way.
        if (rtcInfo == null || rtcInfo.length == 0) {
            LogUtils.error("RtcManager", "dataHolder.rtcInfo is empty")
        }
        return session?.create(interactConfig)
    }

    /**
     * All work is posted to mainHandler. Type -3 reports a warning, -2 a stop failure and -1 a
     * start failure, each with its own listener method. Any other type is dropped.
     */
    override fun onError(client: Client?, type: Int, code: Long, exception: Exception?) {
        this.mainHandler.post {
            when (type) {
                -3 -> {
                    SytaToReporter.reportWarning(code, exception?.message, this@RtcManager.dataHolder)
                    this@RtcManager.listener?.onStreamErrorC(code, exception)
                }
                -2 -> {
                    // A stop failure ends the wait for leave, so the stop timer is cancelled and
                    // retrying is cleared.
                    this@RtcManager.stopDisposable?.dispose()
                    SytaToReporter.reportStopFailure(code, exception?.message, this@RtcManager.dataHolder)
                    this@RtcManager.listener?.onStreamErrorB(code, exception)
                    this@RtcManager.retrying = false
                }
                -1 -> {
                    // The start failed, so the start timeout is cancelled before the failure is
                    // reported.
                    this@RtcManager.timeoutDisposable?.dispose()
                    SytaToReporter.reportStartFailure(code, exception?.message, this@RtcManager.dataHolder)
                    AudienceEventTracker.reportRtcConnectFailure(code, exception?.message, this@RtcManager.dataHolder)
                    this@RtcManager.listener?.onStreamErrorA(code, exception)
                }
            }
        }
    }

    /**
     * Each type reads params at fixed positions, so the positions used here must match what the
     * SDK sends for that type. Types not listed do nothing.
     */
    override fun onInfo(client: Client?, type: Int, code: Long, vararg params: Any?) {
        this.mainHandler.post {
            when (type) {
                1 -> this@RtcManager.listener?.onStreamStart(code)
                // params[0] is read as an Int and widened to Long for the stats call.
                2 -> this@RtcManager.listener?.onStreamStats(code, (params[0] as Int).toLong())
                4 -> {
                    // Reports success with the time measured from startTime, then cancels the
                    // start timeout before notifying the listener.
                    SytaToReporter.reportStartSuccess(this@RtcManager.dataHolder, this@RtcManager.startTime)
                    this@RtcManager.timeoutDisposable?.dispose()
                    this@RtcManager.listener?.onStreamReady()
                }
                // Leaving the channel detaches and nulls the client before reporting, so later
                // calls through client become no-ops; stopTime is zeroed after the stop report so
                // the duration is only reported once. When a newer startRtc already replaced that
                // client, only the old client is detached and the new session is left alone.
                5 -> {
                    val stale = client != null && client !== this@RtcManager.client
                    (if (stale) client else this@RtcManager.client)?.setListener(null)
                    if (!stale) this@RtcManager.client = null
                    SytaToReporter.reportStopSuccess(this@RtcManager.dataHolder, this@RtcManager.stopTime)
                    this@RtcManager.stopTime = 0L
                    this@RtcManager.stopDisposable?.dispose()
                    if (!stale) this@RtcManager.listener?.onStreamStop()
                }
                6 -> this@RtcManager.listener?.onInteractClosed(params[0] as String)
                7 -> {
                    // Events with a null id are skipped, so neither the report nor the listener
                    // call happens.
                    if (params[0] != null) {
                        SytaToReporter.reportUserJoined(params[0].toString(), this@RtcManager.dataHolder)
                        this@RtcManager.listener?.onInteractId(params[0] as String)
                    }
                }
                8 -> {
                    if (params[0] != null) {
                        SytaToReporter.reportUserLeft(params[0].toString(), this@RtcManager.dataHolder)
                        this@RtcManager.listener?.onTimeChanged(params[0] as String, code)
                    }
                }
                // Safe casts pass null to the listener for any element of an unexpected type.
                9 -> this@RtcManager.listener?.onArraysChanged(params[0] as? Array<String>, params[1] as? BooleanArray, params[2] as? IntArray)
                10 -> {
                    // Example: when audio arrives first, it reports using startTime and then sets
                    // it to zero, so the first remote video that follows reports 0.
                    val sytatoId = params[0]?.toString()
                    if (sytatoId != null) {
                        SytaToReporter.reportFirstRemoteAudio(sytatoId, this@RtcManager.dataHolder, this@RtcManager.startTime)
                        AudienceEventTracker.reportFirstRemoteAudio(sytatoId, this@RtcManager.dataHolder, this@RtcManager.startTime)
                        this@RtcManager.startTime = 0L
                        this@RtcManager.listener?.onInteractOpened(sytatoId)
                    }
                }
                11 -> {
                    if (params[0] != null) {
                        // Only the label for the report is chosen here; the listener is chosen by
                        // the same type test below.
                        val viewType = when (params[1]) {
                            is SurfaceView -> "SurfaceView"
                            is TextureView -> "TextureView"
                            is ILayerControl.ILayer -> "layer"
                            else -> "null"
                        }
                        SytaToReporter.reportFirstRemoteVideo(params[0].toString(), this@RtcManager.dataHolder, this@RtcManager.startTime, viewType)
                        this@RtcManager.startTime = 0L
                    }
                    val width: Int
                    val height: Int
                    // Width and height sit at positions 3 and 4. Five params give params[3] by
                    // params[4]; four or fewer give 0 by 0.
                    if (params.size > 4) {
                        width = params[3] as Int
                        height = params[4] as Int
                    } else {
                        width = 0
                        height = 0
                    }
                    // Only the three known view kinds reach the listener. Any other object, or
                    // null, is dropped.
                    when (val view = params[1]) {
                        is SurfaceView -> this@RtcManager.listener?.onSurfaceAdded(params[0] as? String, view, width, height)
                        is TextureView -> this@RtcManager.listener?.onTextureAdded(params[0] as? String, view, width, height)
                        is ILayerControl.ILayer -> this@RtcManager.listener?.onLayerAdded(params[0] as? String, view, width, height)
                    }
                }
                14 -> {
                    // Sets the start time to zero without reporting it.
                    if (params[0] != null) {
                        this@RtcManager.startTime = 0L
                    }
                    val width: Int
                    val height: Int
                    // Here the size sits one position later than in type 11, so at least six
                    // params are needed. Otherwise 0 by 0 is passed.
                    if (params.size > 5) {
                        width = params[4] as Int
                        height = params[5] as Int
                    } else {
                        width = 0
                        height = 0
                    }
                    when (val view = params[1]) {
                        is SurfaceView -> this@RtcManager.listener?.onSurfaceChanged(params[0] as? String, view, width, height)
                        is TextureView -> this@RtcManager.listener?.onTextureChanged(params[0] as? String, view, width, height)
                        is ILayerControl.ILayer -> this@RtcManager.listener?.onLayerChanged(params[0] as? String, view, width, height)
                    }
                }
                15 -> {
                    // A missing or non-String id skips both the report and the listener. The flag
                    // can reach both as null.
                    val interactId = params[0] as? String
                    if (interactId != null) {
                        SytaToReporter.reportRemoteAudioState(interactId, this@RtcManager.dataHolder, params[1] as? Boolean)
                        this@RtcManager.listener?.onInteractToggle(interactId, params[1] as? Boolean)
                    }
                }
                16 -> {
                    val interactId = params[0] as? String
                    if (interactId != null) {
                        SytaToReporter.reportRemoteVideoState(interactId, this@RtcManager.dataHolder, params[1] as? Boolean)
                        this@RtcManager.listener?.onInteractEnabled(interactId, params[1] as? Boolean)
                    }
                }
                19 -> {
                    val interactId = params[0] as? String
                    if (interactId != null) {
                        // State and reason are read as Int at positions 1 and 2.
                        val state = params[1] as Int
                        val reason = params[2] as Int
                        this@RtcManager.listener?.onRemoteStreamStateChanged(interactId, state, reason)
                    }
                }
            }
        }
    }

    fun setInteractMode(interactMode: Config.InteractMode) {
        this.client?.switchInteractMode(interactMode)
    }

    /**
     * Null or empty info is ignored. Otherwise it is logged, stored in the reporter and passed to
     * the client.
     */
    fun updateRtcExtInfo(extInfo: String?) {
        if (extInfo != null && extInfo.length != 0) {
            LogUtils.warn("RtcManager", "updateRtcExtInfo " + extInfo)
            SytaToReporter.setRtcExtInfo(extInfo)
            this.client?.updateRtcExtInfo(extInfo)
        }
    }

    fun invalidateSei() {
        this.client?.invalidateSei()
    }

    /**
     * Does nothing when there is no client or the client has no engine.
     */
    fun setEngineParam(value: Int) {
        this.client?.rtcEngine?.setParameter(value)
    }

    /**
     * Non-empty info goes to both the client and the session's LiveCore, and to PerfReporter only
     * while it is enabled.
     */
    fun updateLiveCoreExtInfo(extInfo: String?) {
        if (extInfo != null && extInfo.length != 0) {
            LogUtils.warn("RtcManager", "updateLiveCoreExtInfo " + extInfo)
            SytaToReporter.setLiveCoreExtInfo(extInfo)
            if (PerfReporter.isEnabled()) {
                PerfReporter.getInstance().addData("data_chatroom_livecore_extra", extInfo)
            }
            this.client?.updateSdkParams(extInfo)
            this.streamFactory?.getLiveCore()?.updateSdkParams(extInfo)
        }
    }

    fun muteRemoteVideo(interactId: String, mute: Boolean) {
        this.client?.muteRemoteVideoStream(interactId, mute)
    }

    /**
     * Unlike the per-user mutes, the mute-all call is reported together with its reason.
     */
    fun muteAllRemoteAudio(mute: Boolean, reason: String) {
        this.client?.muteAllRemoteAudioStreams(mute)
        SytaToReporter.reportMuteAllRemoteAudio(this.dataHolder, mute, reason)
    }

    fun muteRemoteAudio(interactId: String, mute: Boolean) {
        this.client?.muteRemoteAudioStream(interactId, mute)
    }

    /** Whether the own camera frames are rendered locally; set through setLocalRenderFrame. */
    var localVideoEnabled: Boolean = true

    /** Switches local rendering of the own camera frames; [reason] names the caller in the log. */
    fun setLocalRenderFrame(enable: Boolean, reason: String) {
        this.localVideoEnabled = enable
        LogUtils.info("RtcManager", "setLocalRenderFrame enable=$enable reason=$reason")
    }

    /**
     * Mute and unmute are reported separately, each with null as the second argument.
     */
    fun setLocalVideoMuted(mute: Boolean) {
        this.client?.muteLocalVideo(mute)
        if (mute) {
            SytaToReporter.reportLocalVideoMute(this.dataHolder, null)
        } else {
            SytaToReporter.reportLocalVideoUnmute(this.dataHolder, null)
        }
    }

    /**
     * Only touches audio while started, so a pause before start or after stop does nothing.
     */
    fun onPause() {
        if (this.started) {
            switchAudioState(false, "onPause")
        }
    }

    fun onResume() {
        if (this.started) {
            switchAudioState(true, "onResume")
        }
    }

    /**
     * Removes every queued runnable on this handler, including pending onError and onInfo events,
     * so the listener will not see them.
     */
    fun clearPendingCallbacks() {
        this.mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * enable true passes false to setAudioMute, which turns audience audio on. Hosts are not
     * affected.
     */
    fun setAudioMuted(enable: Boolean) {
        if (!this.isHost) {
            this.liveCore?.setAudioMute(!enable)
        }
    }

    /**
     * The client is stopped and disposed, but the field stays set until the leave event (info type
     * 5) sets it to null. stopTime starts the duration that the leave event reports.
     */
    fun stopRtc() {
        this.started = false
        SytaToReporter.reportStop(this.dataHolder)
        this.callback?.onRtcStop()
        this.client?.stop()
        this.client?.dispose()
        val isResetParams = LiveConfigSettingKeys.RESET_LIVE_CORE_PARAMS_LEAVE_CHANNEL.value
        // The LiveCore SDK params are reset only for hosts, and only when the setting is on.
        if (isResetParams && this.isHost) {
            this.liveCore?.resetSdkParams()
        }
        this.stopTime = System.currentTimeMillis()
        // Cancel the timer from an earlier stop so only one stop timeout can be pending.
        this.stopDisposable?.dispose()
        // Fires after 10 seconds unless the leave event or a type -2 error disposes it first.
        this.stopDisposable = Observable.timer(10L, TimeUnit.SECONDS).subscribe(TimerConsumer.instance)
        this.rtcEventBinder.unbind()
        this.timeoutDisposable?.dispose()
    }

    /**
     * One shared instance with no fields. It reports the timeout against
     * LinkInRoomDataHolder.inst() and never references a manager.
     */
    class TimerConsumer : Consumer<Long> {
        companion object {
            val instance = TimerConsumer()
        }

        @Throws(Exception::class)
        override fun accept(l: Long) {
            val holder = LinkInRoomDataHolder.inst()
            SytaToReporter.reportStopTimeout(holder)
        }
    }

    companion object {
        // Routes the AV SDK's log output into the live logger, once per process.
        fun setupLogFilter() {
            // If any log device is already installed, it is left in place and nothing changes.
            if (AVLog.getLogIODevice() != null) {
                return
            }
            val scene = "PushStream"
            AVLog.setupLogIODevice(object : AVLog.ILogFilter {
                override fun print(level: Int, tag: String?, msg: String?, throwable: Throwable?) {
                    // Each SDK line becomes a JSON object with sdktag, sdkmsg and an optional
                    // throwable, logged under the scene name.
                    val json = JSONObject()
                    try {
                        json.put("sdktag", tag)
                        json.put("sdkmsg", msg)
                        if (throwable != null) {
                            json.put("throwable", throwable)
                        }
                    } catch (e: JSONException) {
                        val map = HashMap<String, Any?>()
                        map["errtag"] = e.javaClass
                        map["AVLog.ILogFilter"] = e.message
                        LogUtils.error("RtcManager", map.toString())
                        return
                    }
                    // Levels 2 and 3 map to debug, 4 to info, 5 to warn, and 6 and 7 to error. Any
                    // other level is not logged.
                    when (level) {
                        2, 3 -> LogUtils.debug(scene, json.toString())
                        4 -> LogUtils.info(scene, json.toString())
                        5 -> LogUtils.warn(scene, json.toString())
                        6, 7 -> LogUtils.error(scene, json.toString())
                    }
                }

                override fun print(level: Int, tag: String?, msg: String?, extra: String?, throwable: Throwable?) {
                    // msg and extra are joined with a space; a null part is written as the text
                    // null by the string template.
                    print(level, tag, "$msg $extra", throwable)
                }
            })
        }
    }
}
