/*
 * Runs a real-time link session through a Client that a LinkSession creates from an interaction
 * config built here, and passes the client's error and info callbacks on to registered
 * LiveStreamListeners while reporting each stage. startRtc builds and starts the client and may
 * arm a start timer. onInfo and onError are posted to a Handler, where they disarm the timers,
 * track remote render views in surfaceViews and notify the listeners. stopRtc stops and disposes
 * the client and arms a stop timer; the client reference and the listeners are dropped only when
 * info 5 arrives. The class also acts as the config's stream mixer, handing each request to the
 * mixer it captured or was given.
 */
package app.sytato.queue

import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.live.sdk.AppContextHolder
import app.core.ServiceManager
import app.interact.audience.InteractStatReporter
import app.interact.audience.RtcEventTracker
import app.interaction.landscape.LinkSession
import app.link.event.SytaToReporter
import app.sytato.data.DataHolder
import live.base.robust.LinkInRoomDataHolder
import app.logging.LogUtils
import app.perf.PerfReporter
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.pushstream.IPushStreamService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.avframework.livestreamv2.core.Client
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.avframework.livestreamv2.core.interact.model.Region
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import live.util.WeakProxies
import live.util2.LiveUtils
import com.rtc.engine.base.config.RtcEnv

/**
 * In createClient this is set as the config's StreamMixer, and in startRtc a weak proxy of it is
 * set as the client's listener. The room and dataHolder given here feed the sign helper, the
 * config and every report.
 */
class AnchorRtcManager(private var room: Room, private var dataHolder: DataHolder) : Client.StreamMixer, LiveClientListener {

    /**
     * The callback loops iterate over a snapshot, so a listener added or removed during delivery
     * does not disturb the loop in progress. Null entries are skipped with ?.
     */
    private val listeners = CopyOnWriteArrayList<LiveStreamListener?>()
    val disposables = CompositeDisposable()
    private var client: Client? = null
    var liveCore: LiveCore? = null
        private set
    /**
     * Armed in startRtc only when the turn-on setting is enabled. Disposed by info 4, error -1, a
     * throw during start, stopRtc or the next startRtc.
     */
    private var startTimeoutDisposable: Disposable? = null
    /**
     * Armed by stopRtc for 10 seconds and disposed by info 5, error -2 or the next stopRtc. If it
     * fires, DataClearConsumer reports a stop timeout.
     */
    private var stopTimeoutDisposable: Disposable? = null
    /**
     * Set only after startRtc got through start or join without throwing. While it is true a
     * second startRtc returns early; stopRtc clears it first.
     */
    var rtcStarted = false
        private set
    /**
     * Created without a Looper argument, so callbacks are posted to the looper of the thread that
     * built this manager, and listeners run there.
     */
    private val handler = Handler()
    /**
     * The first info 10, 11 or 14 that carries a user id sets this to 0. Only info 4 and the first
     * of those report the real start time; later reports get 0.
     */
    private var startTimeMillis: Long = 0
    private var stopTimeMillis: Long = 0
    private val seiTracker = RtcEventTracker()
    private var linkSession: LinkSession? = null
    /**
     * The delegate that mixStream calls: first the mixer the config held after onInteractConfig,
     * later whatever setStreamMixer sets.
     */
    private var streamMixer: Client.StreamMixer? = null
    /**
     * Handed to client.setListener in place of this.
     */
    private val clientListener = WeakProxies.weakProxy<Client.Listener>(this)

    /**
     * Evaluated on the first getSeiHelper call and then cached, so the setting is read once. If it
     * is off at that moment, the helper stays null for this manager's life.
     */
    private val seiHelperLazy = lazy {
        if (LiveUtils.getSettingValue(
                LiveConfigSettingKeys.LIVE_STREAM_ENABLE_SEI_SIGN,
                "LiveConfigSettingKeys.LIVE_STREAM_ENABLE_SEI_SIGN",
                "LiveConfigSettingKeys.LI…EAM_ENABLE_SEI_SIGN.value"
            )
        ) {
            LogUtils.debug("garvinia_interact", "enable rtc client metadata sign")
            ServiceManager.getService(IPushStreamService::class.java).createStreamSignHelper(room)
        } else {
            null
        }
    }

    /**
     * Sent as an SDK control message. It is dropped when no client exists, that is before startRtc
     * or after info 5.
     */
    override fun onClientEvent(message: String) {
        client?.sendSdkControlMsg(message)
    }

    /**
     * Fired by the stop timer unless info 5 or error -2 disposed it first. It reports from
     * LinkInRoomDataHolder, not from dataHolder.
     */
    private object DataClearConsumer : Consumer<Long> {
        override fun accept(aLong: Long) {
            SytaToReporter.reportStopTimeout(LinkInRoomDataHolder.inst())
        }
    }

    /**
     * Duplicates are ignored, so each listener is called once per event.
     */
    fun addListener(listener: LiveStreamListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Acts on the current client only, and the report is sent even when there is no client and the
     * call does nothing.
     */
    fun enableAllRemoteRender(enable: Boolean) {
        client?.enableAllRemoteRender(enable)
        SytaToReporter.reportRtcEnableAllRemoteRender(dataHolder, enable, "")
    }

    /**
     * Null before startRtc, and null again once info 5 has dropped the client.
     */
    fun getConfig(): Config? = client?.config

    /**
     * Builds the interaction config and asks linkSession to create the client from it. Returns
     * null when linkSession is null.
     */
    fun createClient(
        linkSession: LinkSession?,
        configInvocation: LiveStreamListener
    ): Client? {
        this.linkSession = linkSession

        val config = LiveCore.InteractConfig()
        config.setContext(AppContextHolder.context)
            .setRtcExtInfo(dataHolder.rtcExtInfo)
            // rtc log 上传间隔
            .setLogReportInterval(5)
            .setProjectKey(ScreenUtils2.getString(R.string.garvinia_stream_project_key))
            .setAppChannel(ServiceManager.getService(IHostContext::class.java).channel)
            .setAppId(ServiceManager.getService(IHostContext::class.java).appId().toString())
            .setAppVersion(ServiceManager.getService(IHostContext::class.java).versionCode)
            .setAppMinVersion(ServiceManager.getService(IHostContext::class.java).updateVersionCode.toString())

        if (ServiceManager.getService(IHostContext::class.java).isBoe()) {
            config.setRtcEnv(RtcEnv.ENV_BOE)
        }
        // Server mixing is the default. The settings block below may switch to client mixing, and
        // onInteractConfig runs after both and can override either choice.
        config.setMixStreamType(Config.MixStreamType.SERVER_MIX)
        //这个可以覆盖 流程下发的信息
        if (LiveUtils.getSettingValue(
                LiveConfigSettingKeys.LIVE_ENABLE_CONTROL_CLIENT_MIX_STREAM,
                "LiveConfigSettingKeys.LI…CONTROL_CLIENT_MIX_STREAM",
                "LiveConfigSettingKeys.LI…L_CLIENT_MIX_STREAM.value"
            )
        ) {
            val clientMixStream = LiveConfigSettingKeys.LIVE_CONTROL_CLIENT_MIX_STREAM.getValue()
            // With the override on, mixer parameter checking is turned off. For example,
            // LIVE_CONTROL_CLIENT_MIX_STREAM true gives CLIENT_MIX and false keeps SERVER_MIX.
            config.setNeedCheckClientMixerParams(false)
            config.setMixStreamType(if (clientMixStream) Config.MixStreamType.CLIENT_MIX else Config.MixStreamType.SERVER_MIX)
        }

        configInvocation.onInteractConfig(config)
        // The mixer is read after onInteractConfig, so one set by the listener becomes the
        // delegate before this manager takes its place on the config.
        streamMixer = config.streamMixer
        config.setStreamMixer(this)
        val rtcExtInfo = dataHolder.rtcExtInfo
        // An empty value is only logged here; the client is still created, unlike in startRtc.
        if (rtcExtInfo.isNullOrEmpty()) {
            LogUtils.error(TAG, "dataHolder.rtcInfo is empty")
        }
        return linkSession?.create(config)
    }

    fun refreshSei() {
        client?.invalidateSei()
    }

    fun muteRemoteAudio(interactId: String, mute: Boolean) {
        client?.muteRemoteAudioStream(interactId, mute)
        // 立即刷新sei
        client?.invalidateSei()
    }

    fun removeListener(listener: LiveStreamListener) {
        listeners.remove(listener)
    }

    /**
     * Swaps the mixer that mixStream delegates to and invalidates the client's SEI at once.
     */
    fun setStreamMixer(streamMixer: Client.StreamMixer) {
        this.streamMixer = streamMixer
        client?.invalidateSei()
    }

    // 远端用户 id -> 渲染视图
    var surfaceViews = HashMap<String, Any>()

    /**
     * The liveCore parameter is a LinkSession. Its LiveCore is kept for resetSdkParams and the SEI
     * helper, and the session itself creates the client.
     */
    fun startRtc(
        liveCore: LinkSession?,
        configInvocation: LiveStreamListener,
        startDirectly: Boolean,
        enableAllRemoteRender: Boolean
    ) {
        if (rtcStarted) {
            LogUtils.error("garvinia_interact", "rtc already start.")
            return
        }
        val rtcExtInfo = dataHolder.rtcExtInfo
        // Empty ext info fails at once: each listener gets error -1, and no report, timer or
        // client follows.
        if (TextUtils.isEmpty(rtcExtInfo)) {
            for (listener in listeners) {
                listener?.onStreamErrorA(-1L, IllegalStateException("rtc_ext_info is empty"))
            }
            return
        }

        // Views of a previous session are dropped before new render callbacks arrive.
        this.surfaceViews.clear()
        SytaToReporter.reportStartBegin(dataHolder)
        // Any previous start timer is disposed first, so at most one is pending.
        startTimeoutDisposable?.dispose()

        if (LiveUtils.getSettingValue(
                LiveConfigSettingKeys.LIVE_TURN_ON_OPT_ENABLE,
                "LiveConfigSettingKeys.LIVE_TURN_ON_OPT_ENABLE",
                "LiveConfigSettingKeys.LI…_TURN_ON_OPT_ENABLE.value"
            )
        ) {
            // After 15 seconds without info 4 or error -1, the timeout is reported and listeners
            // get error 10001. The client itself is left running.
            startTimeoutDisposable = Observable.timer(15, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe { aLong: Long? ->
                    SytaToReporter.reportRtcStartTimeout(dataHolder)
                    for (listener in listeners) {
                        listener?.onStreamErrorA(10001L, IllegalStateException("start time out"))
                    }
                }
        }

        // Read by the reports of info 4, 10 and 11.
        startTimeMillis = System.currentTimeMillis()
        try {
            this.liveCore = liveCore?.liveCore
            this.client = createClient(liveCore, configInvocation)
            // The listener is set before start or join, so callbacks raised by either reach this
            // manager.
            client?.setListener(clientListener)
            // Rendering is changed only when it must be off; true leaves the client's own setting.
            if (!enableAllRemoteRender) {
                enableAllRemoteRender(enableAllRemoteRender)
            }
            // When the setting produced a helper, it is attached to the session's LiveCore before
            // the client starts.
            liveCore?.liveCore?.let { getSeiHelper()?.attach(it) }
            // With startDirectly the client starts; otherwise it only joins the channel, and
            // startInteract or startPushData act on it afterwards.
            if (startDirectly) {
                client?.start()
            } else {
                client?.joinChannel()
            }
            this.seiTracker.bind(client)
            rtcStarted = true
        } catch (e: Exception) {
            startTimeoutDisposable?.dispose()
            InteractStatReporter.reportException("start_crash", e)
            for (listener in listeners) {
                listener?.onStreamErrorA(10002L, e)
            }
        }
    }

    fun startInteract() {
        client?.startInteract()
    }

    /** Starts sending the local sound and picture into the joined channel, ahead of the interaction. */
    fun startPushData() {
        client?.switchAudio(true)
        client?.muteLocalVideo(false)
    }

    /**
     * The app went to the background while the link is still pending: stops sending the local
     * sound and picture into the channel (startPushData starts them again).
     */
    fun onPause() {
        client?.switchAudio(false)
        client?.muteLocalVideo(true)
    }

    /**
     * The flag is cleared first, so a new startRtc is accepted at once. The client is stopped and
     * disposed but stays referenced until info 5 detaches it.
     */
    fun stopRtc() {
        rtcStarted = false
        SytaToReporter.reportStop(dataHolder)
        client?.stop()
        client?.dispose()
        if (LiveUtils.getSettingValue(
                LiveConfigSettingKeys.RESET_LIVE_CORE_PARAMS_LEAVE_CHANNEL,
                "LiveConfigSettingKeys.RE…CORE_PARAMS_LEAVE_CHANNEL",
                "LiveConfigSettingKeys.RE…ARAMS_LEAVE_CHANNEL.value"
            )
        ) {
            // Only when the setting is on, the kept LiveCore's SDK params are reset after the
            // client is disposed.
            liveCore?.resetSdkParams()
        }
        stopTimeMillis = System.currentTimeMillis()
        stopTimeoutDisposable?.dispose()
        // No scheduler is applied, so DataClearConsumer runs on RxJava's default timer scheduler,
        // not on the handler's thread.
        stopTimeoutDisposable = Observable
            .timer(10, TimeUnit.SECONDS)
            .subscribe(DataClearConsumer)
        seiTracker.unbind()
        startTimeoutDisposable?.dispose()
        surfaceViews.clear()
    }

    /**
     * 委托给当前的 streamMixer，没有结果时返回空串
     */
    override fun mixStream(canvasHeight: Int, canvasWidth: Int, layout: MutableList<Region?>?): String {
        return streamMixer?.mixStream(canvasHeight, canvasWidth, layout) ?: ""
    }

    /**
     * Reported as "execute" even when there is no client and the call does nothing.
     */
    fun switchAudio(isOpen: Boolean) {
        client?.switchAudio(isOpen)
        SytaToReporter.reportSwitchAudio(dataHolder, isOpen, "execute")
    }

    /**
     * Null or empty info is ignored. Any other string goes to the reporter, the client, the
     * session's LiveCore and, when enabled, the perf reporter.
     */
    fun updateLiveCoreExtInfo(info: String?) {
        if (info.isNullOrEmpty()) {
            return
        }
        if (info.length > 0) {
            LogUtils.warn(TAG, "updateLiveCoreExtInfo $info")
            SytaToReporter.setLiveCoreExtInfo(info)
            client?.updateSdkParams(info)
            linkSession?.liveCore?.updateSdkParams(info)
            if (PerfReporter.isEnabled()) {
                PerfReporter.getInstance().addData("data_chatroom_livecore_extra", info)
            }
        }
    }

    /**
     * Runs on the handler. -1 ends the start wait and calls onStreamErrorA, -2 ends the stop wait
     * and calls onStreamErrorB, and -3 only reports and calls onStreamErrorC. Any other code is
     * ignored.
     */
    override fun onError(client: Client?, errorCode: Int, variableValue: Long, exception: Exception?) {
        handler.post {
            when (errorCode) {
                -1 -> {
                    startTimeoutDisposable?.dispose()
                    SytaToReporter.reportStartFailure(variableValue, exception?.message, dataHolder)
                    for (listener in listeners) {
                        listener?.onStreamErrorA(variableValue, exception)
                    }
                }
                -2 -> {
                    stopTimeoutDisposable?.dispose()
                    SytaToReporter.reportStopFailure(variableValue, exception?.message, dataHolder)
                    for (listener in listeners) {
                        listener?.onStreamErrorB(variableValue, exception)
                    }
                }
                -3 -> {
                    SytaToReporter.reportWarning(variableValue, exception?.message, dataHolder)
                    for (listener in listeners) {
                        listener?.onStreamErrorC(variableValue, exception)
                    }
                }
            }
        }
    }

    /**
     * Every branch runs on the handler, and codes without a branch are ignored. params are read by
     * position and cast, so a payload of another shape throws inside the posted block.
     */
    override fun onInfo(client: Client?, infoCode: Int, timestamp: Long, vararg params: Any?) {
        handler.post {
            when (infoCode) {
                1 -> {
                    listeners.forEach { l -> l?.onStreamStart(timestamp) }
                }
                2 -> {
                    // params[0] must be an Int; it is widened to Long.
                    listeners.forEach { l -> l?.onStreamStats(timestamp, (params[0] as Int).toLong()) }
                }
                4 -> {
                    // Uses the time set in startRtc, unless an earlier info 10, 11 or 14 already
                    // set it to 0.
                    SytaToReporter.reportStartSuccess(dataHolder, startTimeMillis)
                    this@AnchorRtcManager.startTimeoutDisposable?.dispose()
                    for (listener in listeners) {
                        listener?.onStreamReady()
                    }
                }
                5 -> {
                    // Info 5 means the stop has finished. The listener is detached and the client
                    // reference dropped so later callbacks from the disposed client cannot reach
                    // this manager. When a newer startRtc already replaced that client, only the
                    // old client is detached and the new session is left alone.
                    val stale = client != null && client !== this@AnchorRtcManager.client
                    (if (stale) client else this.client)?.setListener(null)
                    if (!stale) this@AnchorRtcManager.client = null
                    // These three steps also run for a stale client, so an old client's finish
                    // disposes the current stop timer too.
                    SytaToReporter.reportStopSuccess(dataHolder, stopTimeMillis)
                    stopTimeMillis = 0
                    stopTimeoutDisposable?.dispose()
                    if (!stale) listeners.forEach { l -> l?.onStreamStop() }
                    // Listeners are cleared after onStreamStop, so callers must call addListener
                    // again before the next session.
                    if (!stale) listeners.clear()
                }
                6 -> {
                    listeners.forEach { l -> l?.onInteractClosed(params[0] as String) }
                }
                7 -> {
                    // The join is reported, and listeners get params[0] cast to String, only for
                    // a non-null id.
                    if (params[0] != null) {
                        SytaToReporter.reportUserJoined(params[0].toString(), dataHolder)
                        listeners.forEach { l -> l?.onInteractId(params[0] as String) }
                    }
                }
                8 -> {
                    if (params[0] != null) {
                        SytaToReporter.reportUserLeft(params[0].toString(), dataHolder)
                        // The leaving user's view is removed from surfaceViews before listeners
                        // are told.
                        surfaceViews.remove(params[0] as String)
                        listeners.forEach { l ->
                            l?.onTimeChanged(
                                params[0] as String,
                                timestamp
                            )
                        }
                    }
                }
                9 -> {
                    // Each value uses as?, so a missing or wrongly typed entry reaches the
                    // listener as null.
                    listeners.forEach { l ->
                        l?.onArraysChanged(
                            params[0] as? Array<String>,
                            params[1] as? BooleanArray,
                            params[2] as? IntArray
                        )
                    }
                }
                10 -> {
                    // toString accepts an id of any non-null type, while info 6 and 7 cast it to
                    // String.
                    val opPid = params[0]?.toString()
                    if (opPid != null) {
                        SytaToReporter.reportFirstRemoteAudio(opPid, dataHolder, startTimeMillis)
                        startTimeMillis = 0
                        listeners.forEach { l -> l?.onInteractOpened(opPid) }
                    }
                }
                11 -> {
                    if (params[0] != null) {
                        // The render type name is "null" when params[1] is null.
                        SytaToReporter.reportFirstRemoteVideo(params[0].toString(), dataHolder, startTimeMillis, params[1]?.javaClass?.simpleName ?: "null")
                        startTimeMillis = 0
                    }
                    var widget = 0
                    var height = 0
                    // For example, five params give width params[3] and height params[4]; four or
                    // fewer leave both at 0.
                    if (params.size > 4) {
                        widget = params[3] as Int
                        height = params[4] as Int
                    }
                    // Only the first matching render type gets a callback. A render object of any
                    // other type gets none.
                    if (params[1] is SurfaceView) {
                        listeners.forEach { l -> l?.onSurfaceAdded(params[0] as? String, params[1] as? SurfaceView, widget, height) }
                    } else if (params[1] is TextureView) {
                        listeners.forEach { l -> l?.onTextureAdded(params[0] as? String, params[1] as? TextureView, widget, height) }
                    } else if (params[1] is ILayerControl.ILayer) {
                        listeners.forEach { l -> l?.onLayerAdded(params[0] as? String, params[1] as? ILayerControl.ILayer, widget, height) }
                    }
                }
                15 -> {
                    val opPid = params[0] as? String
                    if (opPid != null) {
                        SytaToReporter.reportRemoteVideoState(opPid, dataHolder, params[1] as? Boolean)
                        listeners.forEach { l -> l?.onInteractToggle(opPid, params[1] as? Boolean) }
                    }
                }
                // Unlike info 11, this stores the view in surfaceViews under the user id,
                // replacing any older entry. Its size comes from params[4] and params[5] when
                // there are at least six params.
                14 -> {
                    if (params[0] != null) {
                        // Clears the start time without sending any report.
                        startTimeMillis = 0
                    }
                    var widget = 0
                    var height = 0
                    if (params.size > 5) {
                        widget = params[4] as Int
                        height = params[5] as Int
                    }
                    if (params[1] is SurfaceView) {
                        surfaceViews[(params[0] as String)] = params[1] as SurfaceView
                        listeners.forEach { l -> l?.onSurfaceChanged(params[0] as? String, params[1] as? SurfaceView, widget, height) }
                    } else if (params[1] is TextureView) {
                        surfaceViews[(params[0] as String)] = params[1] as TextureView
                        listeners.forEach { l -> l?.onTextureChanged(params[0] as? String, params[1] as? TextureView, widget, height) }
                    } else if (params[1] is ILayerControl.ILayer) {
                        surfaceViews[(params[0] as String)] = params[1] as ILayerControl.ILayer
                        listeners.forEach { l -> l?.onLayerChanged(params[0] as? String, params[1] as? ILayerControl.ILayer, widget, height) }
                    }
                }
                16 -> {
                    (params[0] as? String)?.let {
                        // Same shape as info 15, but reports remote audio state and calls
                        // onInteractEnabled.
                        SytaToReporter.reportRemoteAudioState(
                            it,
                            dataHolder,
                            params[1] as? Boolean
                        )
                        listeners.forEach { l -> l?.onInteractEnabled(it, params[1] as? Boolean) }
                    }
                }
            }
        }
    }

    /**
     * Null or empty info is ignored. dataHolder.rtcExtInfo is not changed here, so the next
     * startRtc checks and passes the old value.
     */
    fun updateRtcExtInfo(info: String?) {
        if (info.isNullOrEmpty()) {
            return
        }
        if (info.isNotEmpty()) {
            LogUtils.warn(TAG, "updateRtcExtInfo $info")
            SytaToReporter.setRtcExtInfo(info)
            client?.updateRtcExtInfo(info)
        }
    }

    /**
     * Triggers the lazy setting read on its first call.
     */
    fun getSeiHelper() = seiHelperLazy.value

    companion object {
        private const val TAG = "AnchorRtcManager"

        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
