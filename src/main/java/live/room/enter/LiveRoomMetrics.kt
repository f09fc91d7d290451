/*
 * Collects and sends telemetry for one live room visit: entering the room, stream playback, and
 * every way the visit can end. The constructor builds the reporters (RoomEventReporter,
 * EnterRoomTrackerBase, EnterRoomTracker, a PlaybackTimer and, for isValvoDor sessions with a data
 * center, an EnterStageHolder). It then writes log values into the shared Room log filter and
 * registers observers on the hub. observePlayback is a separate call that attaches player LiveData
 * observers, which mark stages such as playing and first frame. The enter-room report waits on
 * three flags that updateReadyState combines, and onEndRoom chooses what to report and whether to
 * leave based on the EndReason.
 */
package live.room.enter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.ads.event.log.AdLogHelper
import app.live.listeners.HostService
import app.live.stats.RoomEnterFailLogger
import app.logging.LogUtils
import live.log.filter.CommerceFilter
import live.log.filter.EnterCardFilter
import app.live.analytics2.RoomMessageState
import app.live.analytics2.SearchParamsFiller
import live.log.filter.SourceChannelFilter
import live.log.model.CommerceLog
import live.log.model.EnterCardLog
import live.search.params.EventParams
import live.log.model.SourceChannelLog
import live.log.model.VsRoomLog
import app.perf.tools.PerfDataReporter
import app.live.player.k3.PublishRequest
import app.live.player.k3.RoomEventReporter
import app.live.room.AppSession
import app.live.room.InteractionViewModel
import app.live.room.VsPlayerContext
import app.live.roomopt.StartRoomOpt
import app.audio.focus.PlaybackTimer
import app.live.linkmode.EnterRoomTracker
import live.room.track.EnterRoomTrackerBase
import live.vs.filter.VsAnchorFilter
import live.vs.filter.VsEnterFilter
import live.vs.model.VsAnchorLog
import live.vs.model.VsEnterLog
import app.tracking.LiveDialogHost
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import app.sdk.message.LiveWsManager
import live.base.robust.JsonUtils
import app.perf.WidgetEventTracker
import livecore.monitor.LaunchMonitor
import app.live.trace.EnterResult
import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import app.core.ServiceLocator
import app.common.util.LiveTypeHelper
import app.live.room.getEnterLiveExtra
import app.live.room.interaction.getEnterRoomType

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as a LiveRoomListener, but only onEnterRoom and onEndRoom do real work. The other overrides
 * are empty, delegate to super, or return constants. The session supplies ids, the player client
 * and the lifecycle owner, and the hub supplies the LiveData streams watched in observeRoomEvents.
 */
class LiveRoomMetrics(
        internal val session: RoomSession,
        private val hub: RoomLiveDataHub
) : LiveRoomListener {
    /**
     * The intent-extra Bundle, read throughout this class. Each read passes a default or accepts
     * null, so a missing key gives false, 0 or null rather than failing.
     */
    internal val extras = session.arguments

    /**
     * Assigned in init, so it is set before any listener callback. It reports player errors, enter
     * errors and every PublishRequest exit code.
     */
    internal lateinit var exitReporter: RoomEventReporter
    /**
     * Nullable, but init always assigns it, and every use dereferences it with !!. It holds enter
     * start, first-frame and exit timing.
     */
    private var streamMetrics: EnterRoomTrackerBase? = null
    /**
     * Marks enter stages (start_pull_stream, playing, first_frame) and sends the final enter-room
     * report from updateReadyState.
     */
    internal lateinit var stageTracker: EnterRoomTracker

    /**
     * Becomes true after the first startEnterStats run, so later unforced calls skip restarting
     * enter timing.
     */
    private var statsStarted = false
    /**
     * Set by the playing observer and cleared after the enter report fires or when the player
     * fails. One playing event therefore yields at most one report.
     */
    private var playerStarted = false
    /**
     * Latched true by onEnterRoom through updateReadyState. No code here ever sets it back to
     * false.
     */
    private var enterReady = false
    /**
     * Latched true by the playing observer through updateReadyState. No code here ever resets it.
     */
    private var roomReady = false

    /**
     * Attached as policy to each exit PublishRequest, and its logId goes to exit metrics and
     * fetch-failure details. Every use tolerates null.
     */
    internal var pullInfo: EnterResult? = null

    /**
     * The user-change subscription opened in onEnterRoom, disposed at the start of onEndRoom.
     */
    private var subscription: Disposable? = null

    /**
     * Holds enterParams.requestId, distinct from session.roomId. This string is what
     * PublishRequest and reportError receive as their room id argument, and applyLogExtras uses it
     * first for request_id.
     */
    private val roomId: String? = session.enterParams.requestId
    /**
     * Preferred log_pb source. applyLogExtras falls back to the bundle or saved values only when
     * this is empty.
     */
    private var logPb: String? = session.enterParams.logPb
    private var startTime: Long = session.enterParams.userFrom
    /**
     * Built once in init with the enter parameters and released in onLeaveRoom. It also supplies
     * hasEntered and duration() for ad exit reports.
     */
    val streamController: PlaybackTimer
    /**
     * Non-null only when the session has a data center and isValvoDor is true. Every call on it is
     * null-safe, so other sessions skip its stage callbacks.
     */
    private val liveHelper: EnterStageHolder?

    init {
        // Reporters are created first because the observers registered at the end of init may call
        // into them.
        exitReporter = RoomEventReporter()
        streamMetrics = EnterRoomTrackerBase()

        stageTracker = EnterRoomTracker().also {
            // Both flags default to false when the extras lack these keys.
            val enterCardMlc = extras.getBoolean("live.intent.extra.EXTRA_LIVE_IS_SCREEN_SHOT")
            val isThirdParty = extras.getBoolean("live.intent.extra.EXTRA_LIVE_IS_THIRD_PARTY")
            it.isRtmpPush = enterCardMlc
            it.isFlvPush = isThirdParty
        }

        val enterParams = session.enterParams
        // An empty Bundle stands in when there is no enter extra. As a result, applyLogExtras
        // always runs its body from here.
        val logExtra = extras.getEnterLiveExtra() ?: Bundle()

        // Takes the request id, log_pb, start time, labels, enter source, the enter extra, the
        // back-to-previous-room bundle and private info. All of these are fixed at construction.
        streamController = PlaybackTimer(session.context, roomId, logPb, startTime, extras.getString("live.intent.extra.ROOM_LABELS", null),
                enterParams.enterLiveSource, logExtra, extras.getBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA"),
                extras.getString("live.intent.extra.PRIVATE_INFO"), enterParams.enterFromMerge, enterParams.enterMethod).apply {
            // Passes the numeric room id, the stream type as text, the third-party flag (default
            // false), the owner id and null.
            updateRoomInfo(
                    session.roomId,
                    LiveTypeHelper.typeToString(session.streamType),
                    extras.getBoolean("live.intent.extra.IS_THIRD_PARTY", false),
                    session.ownerId,
                    null
            )
            sourceType = session.enterParams.sourceType
            mCurProfileSubTabId = extras.getString("scene_id")
            from1Cha = session.enterParams.channel
            background = session.room?.background
            // getLong returns 0 when preview_coupon_id is absent.
            previewCouponId = extras.getLong("preview_coupon_id")
        }

        // The slow-net tip flag reads the tip LiveData value cast to Boolean. It falls back to
        // false when there is no VsPlayerContext or tip for the data center.
        liveHelper = session.dataCenter?.let { dataCenter ->
            val vsPlayer = if (session.isValvoDor) dataCenter else null
            vsPlayer?.let {
                EnterStageHolder(dataCenter, false,
                        VsPlayerContext.findByCenter(session.dataCenter)?.sSlowNetTip?.let { tip -> tip.value as Boolean } ?: false)
            }
        }

        // Runs before observeRoomEvents, so the Room filter already holds log_pb, request_id and
        // card info when the observers registered below first fire.
        applyLogExtras(logExtra)

        observeRoomEvents()
    }

    private fun observeRoomEvents() {
        // Without a lifecycle owner, no room observers are registered at all.
        val owner = session.lifecycleOwner ?: return
        hub.roomInfo.observe(owner, RoomInfoObserver(this))
        hub.fetchResult.observe(owner, RoomFetchErrorObserver(this))
        // Registered only when the session event hub exists. observePlayback attaches a second
        // observer to the same startPullStream stream.
        getLiveModel()?.startPullStream?.observe(owner, PullStreamObserver(this))
        hub.popupFlag.observe(owner, EnterRoomObserver(this))
        hub.initFlag.observe(owner, RoomInitTaskObserver(this))
        hub.readyFlag.observe(owner, RoomReadyObserver(this))
        hub.refreshFlag.observe(owner, RoomRefreshObserver(this))
        hub.micBlockFlag.observe(owner, MicBlockObserver(this))
        hub.tipDialogEvent.observe(owner, PopupEventObserver(this))
        hub.widgetLoaded.observe(owner, WidgetLoadedObserver(this))
        // Unlike the others, this observer is a shared object and does not receive this instance.
        hub.allWidgetsLoaded.observe(owner, AllWidgetsLoadedObserver)
    }

    fun observePlayback() {
        // Returns without attaching anything when there is no lifecycle owner. Each observer below
        // also needs getLiveModel to be non-null.
        val owner = session.lifecycleOwner ?: return
        getLiveModel()?.playing?.observe(owner, Observer<Boolean> { isPlaying ->
            if (isPlaying == true) {
                // A true value sets playerStarted and latches roomReady. For example, if
                // onEnterRoom already set enterReady and the app is in the foreground, this call
                // fires the enter-room report at once.
                stageTracker!!.markStage(EnterRoomTracker.Stage.playing)
                playerStarted = true
                updateReadyState(true, false)
                StartRoomOpt.logElapsed("live playing")
            }
        }, true)

        getLiveModel()?.firstFrame?.observe(owner, object : Observer<Boolean> {
            override fun onChanged(isPlaying: Boolean?) {
                if (isPlaying == true) {
                    // Codec attributes go to the performance manager only when a stats log exists.
                    // hardware is "1" only when Codec_Name is exactly "hardware_codec", otherwise
                    // "0".
                    val statsLog = session.getPlayerClient()?.getStatsLog()
                    if (statsLog != null) {
                        val attributes = mapOf(
                            Pair("video_codec", statsLog.optString("Codec_Type:")),
                            Pair("hardware", if (statsLog.optString("Codec_Name:") == "hardware_codec") "1" else "0")
                        )
                        ServiceLocator.getService(IPerformanceManager::class.java).onModuleStart("stream", attributes)
                    }
                    stageTracker!!.markStage(EnterRoomTracker.Stage.first_frame)
                    // First-frame order: stamp the frame, derive the key from the metrics object,
                    // report both duration intervals, then send the first-frame and enter stats.
                    val metrics = streamMetrics!!
                    metrics.markFirstFrame()
                    metrics.firstFrameKey = EnterRoomTrackerBase.keyOf(metrics)
                    metrics.reportActionInterval("duration")
                    metrics.reportActionInterval("innerDuration")
                    metrics.reportFirstFrame()
                    metrics.reportEnterStats()
                    streamController.onFirstFrame()
                    // For isValvoDor sessions the enter report and first-frame time are skipped
                    // here, and liveHelper records the stage instead.
                    if (!session.isValvoDor) {
                        streamController.reportEnter(true, false, null, extras.getBoolean("mic_room_block", false))
                        streamController.markFirstFrameTime()
                    }
                    streamController.reportLoadDuration()
                    liveHelper?.onStage(true, false)
                    liveHelper?.onFirstFrame()
                    WidgetEventTracker.track(WidgetEventTracker.Stage.StartLivePlay, WidgetEventTracker.createParams("hasDefaultUrl", session.pseudoLiving.toString()))
                    WidgetEventTracker.track(WidgetEventTracker.Stage.ScrollWatchLivePlay, WidgetEventTracker.createParams("hasDefaultUrl", session.pseudoLiving.toString()))
                    val params = HashMap(WidgetEventTracker.createParams("hasDefaultUrl", session.pseudoLiving.toString()))
                    // The value is "1" when the message socket is connected at first frame,
                    // otherwise "0". Only the StartLivePlay finish carries it.
                    params["live_message_fetch_type"] = "" + (if (LiveWsManager.getInstance().isConnected()) 1 else 0).toString()
                    LaunchMonitor.finish(WidgetEventTracker.Stage.StartLivePlay.name, params)
                    LaunchMonitor.finish(WidgetEventTracker.Stage.ScrollWatchLivePlay.name, WidgetEventTracker.createParams("hasDefaultUrl", session.pseudoLiving.toString()))
                }
            }
        }, true)

        // The two event_key checks are independent. first_frame feeds the stage tracker, plus the
        // perf reporter only when it is enabled, and play_stop goes to reportPlayStop.
        getLiveModel()?.extraInfo?.observe(owner, Observer<JSONObject> {
            if (it != null) {
                if ("first_frame" == it.opt("event_key")) {
                    stageTracker!!.stage1stFrame(it)
                    if (PerfDataReporter.isEnabled()) {
                        PerfDataReporter.getInstance().streamin1stFrame(it, session.getPlayerClient()?.getRenderView())
                    }
                }
                if ("play_stop" == it.opt("event_key")) {
                    reportPlayStop(it)
                }
            }
        })

        // A true value starts pull-stream timing in the PlaybackTimer and marks the
        // start_pull_stream stage.
        getLiveModel()?.startPullStream?.observe(owner, Observer<Boolean> {
            if (it == true) {
                streamController.onStartPullStream()
                stageTracker!!.markStage(EnterRoomTracker.Stage.start_pull_stream)
            }
        })

        // The error string is parsed as a JSON object of string pairs. The tracker is reset on
        // every error, but a player error is reported only when the map has an error_code key.
        getLiveModel()?.playerMediaError?.observe(owner, Observer<String> { roomInfo ->
            if (roomInfo != null) {
                stageTracker!!.reset()
                val errorInfo = JsonUtils.getGson().fromJson<Map<String, String>>(roomInfo, object : TypeToken<Map<String, String>>() {}.type)
                errorInfo["error_code"]?.let { errorCode ->
                    exitReporter!!.reportPlayerError(Integer.valueOf(errorCode), roomInfo, session.roomId, LiveTypeHelper.typeToString(session.streamType), session.pullStreamUrl, session.enterParams?.enterFromMerge, session.enterParams?.enterMethod)
                }
            }
        })

        // Fires on every emission, true or false. The log carries getParams with is_success
        // "true".
        getLiveModel()?.stallStart?.observe(owner, Observer<Boolean> {
            app.live.stats.EventTracker.getInstance().sendLog("live_block_start", getParams(), Room::class.java)
        })

        // Same as stall start: the value is ignored and each emission logs live_block_end.
        getLiveModel()?.stallEnd?.observe(owner, Observer<Boolean> {
            app.live.stats.EventTracker.getInstance().sendLog("live_block_end", getParams(), Room::class.java)
        })
    }

    override fun onRoomInfo(room: Room) {
        super.onRoomInfo(room)
    }

    /**
     * Dispatch below uses error.endReason. The first matching branch wins, and a null endReason
     * matches no branch, so only the exit metrics and the dispose run.
     */
    override fun onEndRoom(roomId: Long, userId: Long, leaveForProfile: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        // Ends the user-change subscription from onEnterRoom before any exit reporting.
        subscription?.dispose()
        val endReason = error.endReason
        LogUtils.info("garvinia_room_exit", "${endReason?.toString()} cause to room exit; id$roomId")

        val enterFrom = LiveTypeHelper.typeToString(session.streamType)
        val playUrl = session.pullStreamUrl
        // Exit metrics receive isLiveDetail before it is cleared, so a later visit starts with
        // false.
        streamMetrics!!.exit(error, pullInfo?.logId, playUrl, session.isLiveDetail)
        session.isLiveDetail = false
        when {
            // Clearing playerStarted stops a pending enter-room report. Code 105 goes to the
            // PlaybackTimer and exit reporter, and 207 goes to the fail logger.
            endReason == EndReason.PLAYER_ERROR -> {
                playerStarted = false
                streamController.onEnterResult(false, 105, "ttplayer init failed")
                RoomEnterFailLogger.logEnterRoomFail("player error", 207, "frame_fail")
                exitReporter!!.reportError(105, "ttplayer init failed", roomId, enterFrom, session.pullStreamUrl, session.enterParams?.enterFromMerge, session.enterParams?.enterMethod, error, pullInfo)
                // Each PublishRequest in this method carries error as result, pullInfo as policy,
                // enterFromMerge as token and enterMethod as sessionId.
                exitReporter!!.report(PublishRequest(105, "ttplayer init failed", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
                // Logs only when the enter_method filter value is "push".
                reportPushError("pull_stream_error")
                stageTracker!!.reset()
                WidgetEventTracker.track(WidgetEventTracker.Stage.StartLivePlay, WidgetEventTracker.createParams("error", "ttplayer init failed"))
                WidgetEventTracker.track(WidgetEventTracker.Stage.ScrollWatchLivePlay, WidgetEventTracker.createParams("error", "ttplayer init failed"))
                // The two launch timings are cancelled rather than finished, so no play-start
                // duration is recorded for a failed player.
                LaunchMonitor.cancel(WidgetEventTracker.Stage.StartLivePlay.name)
                LaunchMonitor.cancel(WidgetEventTracker.Stage.ScrollWatchLivePlay.name)
            }
            endReason == EndReason.ENTER_FAILED -> {
                // Only codes 203 and 205 send an extra log. Any other code skips this step.
                when (error.errorCode) {
                    203 -> app.live.stats.EventTracker.getInstance().sendLog("rd_info_by_user_failed", null, EventParams::class.java, Room::class.java)
                    205 -> app.live.stats.EventTracker.getInstance().sendLog("rd_enter_room_failed", null, EventParams::class.java, Room::class.java)
                }

                // an unset error code falls back to 103
                val errorCode = if (error.errorCode == 0) 103 else error.errorCode
                // Example: errorCode 0 sends 103 to the PlaybackTimer and exit reporter, while the
                // fail logger below still receives the raw 0.
                streamController.onEnterResult(false, errorCode, error.statusTip)
                // The pull URL comes from room, so it is null when room is null.
                exitReporter!!.reportError(errorCode, error.statusTip, roomId, enterFrom, room?.buildPullUrl(), session.enterParams?.enterFromMerge,
                        session.enterParams?.enterMethod, error, pullInfo)
                RoomEnterFailLogger.logEnterRoomFail(error.statusTip, error.errorCode, "frame_fail")

                val errorType = error.errorCode
                var eventName: String? = null
                // Only codes 127 and 128 produce a monitor event. All other codes end this branch
                // without one.
                when (errorType) {
                    127 -> eventName = "garvinia_enter_privateAccount_live_room_success"
                    128 -> eventName = "garvinia_teen_enter_live_room_success"
                }
                eventName?.apply {
                    val params = HashMap<String, Any>().also {
                        it["user_id"] = userId
                        it["room_id"] = roomId
                        // anchor_id is the owner user id, or an empty string when there is no
                        // room.
                        it["anchor_id"] = if (room != null) {
                            room!!.ownerUserId
                        } else {
                            ""
                        }
                    }
                    MonitorReporter.report(this, 0, params)
                }
            }
            // Matched by type, not equality. Leaving for a profile sends code 126; otherwise an
            // end log and code 107 are sent, and the fail logger gets 201. Both paths then leave
            // the room.
            endReason is EndReason.LIVE_END -> {
                if (leaveForProfile) {
                    exitReporter!!.report(PublishRequest(126, "leave for profile", roomId).apply {
                        this.result = error
                        this.policy = pullInfo
                        this.token = session.enterParams?.enterFromMerge
                        this.sessionId = session.enterParams?.enterMethod
                    })
                } else {
                    app.live.stats.EventTracker.getInstance().sendLog("rd_enter_room_live_end", null, EventParams::class.java, Room::class.java)
                    exitReporter!!.report(PublishRequest(107, "frame_fail", roomId).apply {
                        this.result = error
                        this.policy = pullInfo
                        this.token = session.enterParams?.enterFromMerge
                        this.sessionId = session.enterParams?.enterMethod
                    })
                    RoomEnterFailLogger.logEnterRoomFail("room finish", 201, "frame_fail")
                }
                onLeaveRoom()
            }
            // Matched by type. This branch never calls onLeaveRoom. The non-profile path sends
            // code 108 with an optional JSON detail and logs 204.
            endReason is EndReason.FETCH_FAILED -> {
                if (leaveForProfile) {
                    exitReporter!!.report(PublishRequest(126, "leave for profile", roomId).apply {
                        this.result = error
                        this.policy = pullInfo
                        this.token = session.enterParams?.enterFromMerge
                        this.sessionId = session.enterParams?.enterMethod
                    })
                } else {
                    val errorInfo = JSONObject()
                    if (room != null) {
                        val streamUrl = room.streamUrl
                        if (streamUrl != null) {
                            try {
                                // If serialization throws, errorInfo stays empty. When pullInfo is
                                // null, JSONObject.put with a null value leaves log_id out.
                                val streamStr = JsonUtils.getGson().toJson(streamUrl)
                                errorInfo.put("stream_url", streamStr)
                                errorInfo.put("log_id", pullInfo?.logId)
                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }

                        }
                    }
                    exitReporter!!.report(PublishRequest(108, "fetch failed because the pull_url isn't valid", errorInfo, roomId).apply {
                        this.result = error
                        this.policy = pullInfo
                        this.token = session.enterParams?.enterFromMerge
                        this.sessionId = session.enterParams?.enterMethod
                    })
                    RoomEnterFailLogger.logEnterRoomFail("pull url invalid", 204, "frame_fail")
                }
            }
            // Code 109 only. The room is not left here.
            endReason == EndReason.EMPTY_URL ->
                exitReporter!!.report(PublishRequest(109, "empty url", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            // Code 118, then the room is left.
            endReason == EndReason.PING_KICK_OUT -> {
                exitReporter!!.report(PublishRequest(118, "ping kick out", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
                onLeaveRoom()
            }
            // Code 131, then the room is left.
            endReason == EndReason.AUDIENCE_BAN -> {
                exitReporter!!.report(PublishRequest(131, "audience ban", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
                onLeaveRoom()
            }
            // This and BACKGROUND_TIMEOUT both send code 120 with different messages, and neither
            // leaves the room.
            endReason == EndReason.PING_LOST_FOCUS -> exitReporter!!.report(PublishRequest(120, "isn't resumed and lost audio", roomId).apply {
                this.result = error
                this.policy = pullInfo
                this.token = session.enterParams?.enterFromMerge
                this.sessionId = session.enterParams?.enterMethod
            })
            endReason == EndReason.BACKGROUND_TIMEOUT -> exitReporter!!.report(PublishRequest(120, "isn't resumed and timeout", roomId).apply {
                this.result = error
                this.policy = pullInfo
                this.token = session.enterParams?.enterFromMerge
                this.sessionId = session.enterParams?.enterMethod
            })
            // The only branch that leaves without sending an exit report.
            endReason == EndReason.MEDIA_END -> {
                onLeaveRoom()
            }
            endReason == EndReason.USER_CLOSE -> {
                // Runs before the 114 report, so an interrupted-enter report is sent ahead of it.
                reportEnterExtension()
                exitReporter!!.report(PublishRequest(114, "user close", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
                // For non-isValvoDor sessions, the PlaybackTimer is finished with USER_CLOSE
                // unless the interaction model reports isVsFirstShowMerge. onLeaveRoom later
                // releases it either way.
                if (!session.isValvoDor) {
                    val interactionViewModel = InteractionViewModel.getOrCreate(session.dataCenter)
                    if (interactionViewModel == null || !interactionViewModel.isVsFirstShowMerge()) {
                        streamController.endReason = EndReason.USER_CLOSE
                        streamController.finish()
                    }

                }
                liveHelper?.onUserClose()
                onLeaveRoom()
            }
            // Code 110, then the room is left.
            endReason == EndReason.USER_KICK_OUT -> {
                exitReporter!!.report(PublishRequest(110, "this user is kicked out by other device", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
                onLeaveRoom()
            }
            // Code 111 is sent 2500 ms later on the main looper, without leaving the room.
            // pullInfo is read when the delayed block runs, not when it is posted.
            endReason == EndReason.WATCHER_KIT_OUT -> Handler(Looper.getMainLooper()).postDelayed({
                exitReporter!!.report(PublishRequest(111, "watcher kit out", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }, 2500L)
            // Here and in the next three branches, onLeaveRoom runs before the report is sent, the
            // reverse of the kick-out branches.
            endReason == EndReason.JUMP_TO_OTHER -> {
                onLeaveRoom()
                exitReporter!!.report(PublishRequest(112, "jump to other room", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }
            // Code 123, after leaving.
            endReason == EndReason.JUMP_TO_OTHER_MIX_ROOM -> {
                onLeaveRoom()
                exitReporter!!.report(PublishRequest(123, "jump to other mix room", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }
            // Code 199, after leaving.
            endReason == EndReason.FINAL_CLEANUP -> {
                onLeaveRoom()
                exitReporter!!.report(PublishRequest(199, "final cleanup", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }
            // Like USER_CLOSE, checks for an interrupted enter first, then leaves and sends code
            // 115.
            endReason == EndReason.STOP_WITHOUT_RELEASE_PLAYER -> {
                reportEnterExtension()
                onLeaveRoom()
                exitReporter!!.report(PublishRequest(115, "change page", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }
            // Matched by type. Leaves, then sends code 132.
            endReason is EndReason.LIVE_END_NO_INTERCEPT -> {
                onLeaveRoom()
                exitReporter!!.report(PublishRequest(132, "live end no intercept", roomId).apply {
                    this.result = error
                    this.policy = pullInfo
                    this.token = session.enterParams?.enterFromMerge
                    this.sessionId = session.enterParams?.enterMethod
                })
            }
        }
    }

    /**
     * The session event hub. It can be null, which is why every use here goes through ?.
     */
    internal fun getLiveModel() = session.getEventHub()

    /**
     * Gated by a config setting. An interrupted enter is reported unless failCode is nonzero and
     * the first frame played. Example: failCode 0 with the first frame played still reports;
     * failCode 105 with the first frame played does not.
     */
    private fun reportEnterExtension() {
        if (!LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.value) {
            return
        }
        if (exitReporter!!.failCode == 0 || !streamMetrics!!.isFirstFramePlay) {
            exitReporter?.reportEnterInterrupted(session.roomId, session.enterParams?.enterFromMerge, session.enterParams?.enterMethod)
        }
    }

    /**
     * For feed sources, the sub source replaces the enter source when present.
     */
    private fun getEnterFromMerge(enterParams: EnterParams, isAppoIntmentLive: Boolean): String? {
        // Only reportAdExit calls this, and it always passes true. Example: "homepage_follow" with
        // sub "x" returns "x", while an empty sub or a non-feed source returns enterFromMerge
        // unchanged.
        var enterFrom = enterParams.enterFromMerge
        val enterFromSub = enterParams.enterFromSub

        if (isAppoIntmentLive) {
            val isCMSFeed =
                    enterFrom == "homepage_hot" || enterFrom == "homepage_follow" || enterFrom == "others_homepage"
            if (isCMSFeed && !TextUtils.isEmpty(enterFromSub)) {
                enterFrom = enterFromSub
            }
        }
        return enterFrom
    }

    /**
     * Every caller here uses the default, so is_success is always "true". The URL fields are null
     * when session.streamUrl is null, and time is the current wall clock at each call.
     */
    private fun getParams(isSuccess: Boolean = true): Map<String, String?> {
        return mapOf(
                "event_page" to "live_detail",
                "time" to System.currentTimeMillis().toString(),
                "url" to session.streamUrl?.rtmpPullUrl,
                "pull_stream_data" to session.streamUrl?.multiStreamData,
                "default_resolution" to session.streamUrl?.defaultResolution,
                "is_success" to isSuccess.toString()
        )
    }

    /**
     * Writes log_pb, request_id and card info into the room log filter.
     */
    private fun applyLogExtras(logData: Bundle?) {
        // The filter is fetched from the shared tracker. Nothing changes if the Room filter is
        // absent.
        logData?.let {
            val baseEncryParams = app.live.stats.EventTracker.getInstance().getFilter(Room::class.java) ?: return
            var currentLogPb = logPb
            var currentRequestId = roomId

            // These keys are cleared first, so live_window_mode and starlight_rank stay absent
            // unless re-added below.
            baseEncryParams.remove("request_id")
            baseEncryParams.remove("live_window_mode")
            baseEncryParams.remove("log_pb")
            baseEncryParams.remove("starlight_rank")
            // The constructor values take priority, and the bundle is used only when they are
            // empty.
            if (TextUtils.isEmpty(currentLogPb)) {
                currentLogPb = it.getString("log_pb")
            }
            baseEncryParams.put("log_pb", currentLogPb)
            if (TextUtils.isEmpty(currentRequestId)) {
                currentRequestId = it.getString("request_id")
            }
            baseEncryParams.put("request_id", currentRequestId)
            // For a RoomMessageState filter, values still empty fall back to those saved for this
            // room id before saving. The filter's log_pb and request_id were already put above, so
            // only saveLogInfo sees these fallbacks.
            if (baseEncryParams is RoomMessageState) {
                if (TextUtils.isEmpty(currentRequestId)) {
                    currentRequestId = baseEncryParams.getRequestId(session.roomId.toString())
                }
                if (TextUtils.isEmpty(currentLogPb)) {
                    currentLogPb = baseEncryParams.getLogPb(session.roomId.toString())
                }
                baseEncryParams.saveLogInfo(
                    session.roomId.toString(),
                    currentLogPb,
                    currentRequestId
                )
            }

            // span_count defaults to 0. With 0, live_window_mode is not set; 1 gives
            // live_big_picture, and 2 or more gives live_small_picture.
            val spanCount = session.context.getSharedPreferences("feed_live_span", Context.MODE_PRIVATE)
                .getInt("span_count", 0)
            if (spanCount > 0) {
                baseEncryParams.put(
                    "live_window_mode",
                    if (spanCount > 1) "live_small_picture" else "live_big_picture"
                )
            }
            // gd_label is always written, as an empty string when the bundle lacks it.
            baseEncryParams.put("gd_label", it.getString("gd_label", ""))
            // Card keys are cleared, then set only from non-blank bundle values, so blank values
            // leave them absent.
            baseEncryParams.remove("card_id")
            baseEncryParams.remove("card_position")
            it.getString("card_id")
                ?.takeIf { cardId -> cardId.isNotBlank() }
                ?.let { notEmptyCardId ->
                    baseEncryParams.put("card_id", notEmptyCardId)
                }
            it.getString("card_position")
                ?.takeIf { cardPosition -> cardPosition.isNotBlank() }
                ?.let { notEmptyCardPosition ->
                    baseEncryParams.put("card_position", notEmptyCardPosition)
                }
        }
    }

    /**
     * Reports the anchor status when the room was entered from a push.
     */
    internal fun reportPushError(status: String) {
        // Read from the parent fragment's arguments. It stays an empty string when there is no
        // fragment, parent or value.
        var pushLookupStatus = ""
        session.fragmentProvider()?.let {
            it.parentFragment?.let { frag ->
                frag.arguments?.getString("livesdk_live_push_status", "")?.let { pushStatus ->
                    pushLookupStatus = pushStatus
                }
            }
        }

        val eventParams = app.live.stats.EventTracker.getInstance().getFilter(EventParams::class.java)

        // Reads enter_method from the shared EventParams filter. The event is sent only when it
        // equals "push" exactly. anchor_id is null when the session has no room.
        val enterMethod = eventParams?.getParams()?.get("enter_method") as String?
        if (enterMethod == "push") {
            app.live.stats.EventTracker.getInstance().sendLog("livesdk_push_error",
                    EventParams.create()
                            .put("anchor_id", session.room?.ownerUserId?.toString())
                            .put("anchor_status", status)
                            .put("room_id", session.roomId.toString())
                            .put("push_lookup_status", pushLookupStatus)
                            .toMap())
        }
    }

    /**
     * slide_to_room_source defaults to 0, so the draw event is sent only when the extra is exactly
     * 1.
     */
    internal fun reportShowNextRoom(owner: String, roomId: Long) {
        if (extras.getInt("slide_to_room_source") == 1) {
            app.live.stats.EventTracker.getInstance().sendLog("livesdk_show_next_room", mapOf(
                    "enter_from_merge" to "live_merge",
                    "enter_method" to "common_area",
                    "action_type" to "draw",
                    "anchor_id" to owner,
                    "room_id" to roomId.toString()
            ), SearchParamsFiller())
        }
    }

    /**
     * When the PlaybackTimer never entered, this returns early, so the AdLogHelper exit at the end
     * is skipped too.
     */
    private fun reportAdExit() {
        if (!streamController.hasEntered) {
            return
        }
        // This block runs only when claimRoomId returns true for the extras' room id. The
        // effect-ad block below calls it again separately.
        if (AppSession.getInstance().claimRoomId(extras.getLong("live.intent.extra.ROOM_ID"), extras)) {
            val adInfo = JSONObject()
            var serializable: Serializable? = null
            try {
                // duration() is read here, which is why onLeaveRoom calls this before releasing
                // the PlaybackTimer.
                adInfo.put("duration", streamController.duration().toString())
                adInfo.put("room_id", session.roomId.toString())
                adInfo.put("anchor_id", session.ownerId.toString())
                adInfo.put("enter_from_merge", getEnterFromMerge(session.enterParams, true))
                adInfo.put("enter_method", session.enterParams.enterMethod)
                val filter = app.live.stats.EventTracker.getInstance().getFilter(EventParams::class.java)
                if (filter?.getParams()?.containsKey("action_type") == true) {
                    val actionFilter = app.live.stats.EventTracker.getInstance().getFilter(EventParams::class.java)
                    adInfo.put("action_type", actionFilter?.getParams()?.get("action_type"))
                }
                // The dou_plus flag takes priority over effect_ad, and each flag picks its own log
                // map. With neither flag set, there is no map and nothing is sent.
                if (extras.getBoolean("enter_from_dou_plus", false)) {
                    serializable = extras.getSerializable("live_douplus_log_extra")
                    adInfo.put("is_dou_plus_ad", true)
                } else if (extras.getBoolean("enter_from_effect_ad", false)) {
                    serializable = extras.getSerializable("live_effect_ad_log_extra_map")
                    adInfo.put("is_dou_plus_ad", false)
                } else {
                    serializable = null
                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            @Suppress("UNCHECKED_CAST")
            val map = serializable as? HashMap<String, String>
            if (map != null) {
                ServiceLocator.getService(LiveDialogHost::class.java)
                        .onDialogResult(true, "live_ad", "exit", EventParams.create().putJson(adInfo).putAll(map).toMap())
            }
        }
        // When enter_from_effect_ad is set and claimRoomId returns true, sends a live_ad exit with
        // only duration, room_id and anchor_id plus the effect-ad map.
        if (extras.getBoolean("enter_from_effect_ad", false) && AppSession.getInstance().claimRoomId(extras.getLong("live.intent.extra.ROOM_ID"), extras)) {
            val adInfo = JSONObject()
            try {
                adInfo.put("duration", streamController.duration().toString())
                adInfo.put("room_id", session.roomId.toString())
                adInfo.put("anchor_id", session.ownerId.toString())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            val serializable = extras.getSerializable("live_effect_ad_log_extra_map")
            @Suppress("UNCHECKED_CAST")
            val map = serializable as? HashMap<String, String>
            if (map != null) {
                val adService = ServiceLocator.getService(LiveDialogHost::class.java)
                val params = EventParams.create().putJson(adInfo).putAll(map).toMap()
                adService.onDialogResult(true, "live_ad", "exit", params)
            }
        }
        // Reached whenever hasEntered is true, whether or not either ad block sent anything.
        AdLogHelper.reportExit(session.dataCenter, extras)
    }

    private fun onLeaveRoom() {
        // The ad exit must come first, because it reads hasEntered and duration() from the
        // PlaybackTimer released two calls later.
        reportAdExit()
        streamController.reportLeave()
        streamController.reportLogInfo()
        streamController.release()
        liveHelper?.onLeave()
        // Clearing both flags lets a later enter start fresh metrics and makes
        // reportEnterExtension treat the first frame as not played.
        streamMetrics!!.isStarted = false
        streamMetrics!!.isFirstFramePlay = false
    }

    /**
     * A true argument latches its flag, and false leaves it unchanged. The report fires only when
     * isBackground is exactly false and all three flags hold. Example: onEnterRoom passes (false,
     * true), then playing passes (true, false), and the second call fires.
     */
    internal fun updateReadyState(roomReady: Boolean, enterReady: Boolean) {
        if (roomReady) {
            this.roomReady = roomReady
        }
        if (enterReady) {
            this.enterReady = enterReady
        }
        if (session.isBackground == false && playerStarted && this.roomReady && this.enterReady) {
            stageTracker!!.reportEnterRoom(null)

            // Clearing only playerStarted means another playing event can fire the report again,
            // since both ready flags stay latched.
            playerStarted = false
        }
    }

    fun startEnterStats(currentSession: RoomSession, properties: Boolean) {
        // Each extra defaults to 0 or null when absent.
        val enterRoom = extras.getLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", 0L)
        val enterRoomInner = extras.getLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_INNER_TIME", 0L)
        val animDuration = extras.getLong("live.intent.extra.EXTRA_ENTER_ROOM_SLIDE_ANIM_DURATION", 0L)
        val enterRoomType = extras.getString("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TYPE", null)
        val enterFromMerge = extras.getString("enter_from_merge", null)
        val enterMethod = extras.getString("enter_method", null)

        // The enter type comes from the PlaybackTimer's enter extra, not directly from the intent
        // extras.
        val enterType = getEnterRoomType(streamController.enterLiveExtra)

        // Runs on the first call, or on any call where properties is true. The key is derived from
        // this instance.
        if (properties || !statsStarted) {
            val comboKey = EnterRoomTrackerBase.keyOf(this)
            streamMetrics!!.enterStart(
                comboKey,
                enterRoomType,
                enterFromMerge,
                enterMethod,
                enterType,
                enterRoom,
                enterRoomInner,
                currentSession.roomId,
                currentSession.pullStreamUrl,
                currentSession.multiStreamData,
                animDuration,
                1
            )

            streamMetrics!!.markEnterStart()

            statsStarted = true
        }
    }

    fun restartEnterStats() {
        // Forces a restart and marks the enter start a second time. It then sends enter stats
        // right away instead of waiting for first frame.
        startEnterStats(session, true)
        streamMetrics!!.markEnterStart()
        streamMetrics!!.reportEnterStats()
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // Sent only for slide-sourced entries (see reportShowNextRoom).
        reportShowNextRoom(room.ownerUserId.toString(), room.getId())
        exitReporter!!.onEnterRoom(session.enterParams?.enterFromMerge, session.enterParams?.enterMethod)
        // Reports the interval up to the room API result, before any log filters are filled.
        streamMetrics!!.reportActionInterval("apiDuration")

        val roomId = room.getId()
        val pullUrl = room.buildPullUrl()
        val chain = session.enterParams?.enterFromMerge
        val sourceTag = session.enterParams?.enterMethod
        exitReporter!!.reportRoomPrepared(roomId, pullUrl, chain, sourceTag)
        // The PlaybackTimer takes the room before from1Cha is copied into the source-channel
        // filter, which happens only when that filter is a SourceChannelFilter.
        streamController.applyToRoom(room)
        (app.live.stats.EventTracker.getInstance().getFilter(SourceChannelLog::class.java) as? SourceChannelFilter)
                ?.setLog(SourceChannelLog(streamController.from1Cha))
        app.live.stats.EventTracker.getInstance()
            .sendLog("livesdk_room_enter_success", null, EventParams(), Room::class.java)

        // Fills the Room filter before the enter report below, so that report sees the room's log
        // params.
        fillRoomLogParams(room)

        // The subscription does nothing with each value, and errors are only printed. It stays
        // open until onEndRoom disposes it.
        subscription =
            (GarviNiaSDKContext.getHostService() as HostService).user().observeCurrentUserChanges()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, Throwable::printStackTrace)

        stageTracker!!.run {
            // Precedence: vs_first_show, then vs_live, then vs_live_merge, then
            // vs_first_show_merge, then the room's own stream type.
            when {
                session.isVsFirstShow -> setStreamTypeName("vs_first_show")
                session.isValvoDor -> setStreamTypeName("vs_live")
                else -> {
                    val liveMergeModel = InteractionViewModel.getOrCreate(session.dataCenter)
                    if (liveMergeModel != null && liveMergeModel.isVsLiveMerge()) {
                        setStreamTypeName("vs_live_merge")
                    } else {
                        val firstShowModel = InteractionViewModel.getOrCreate(session.dataCenter)
                        if (firstShowModel != null && firstShowModel.isVsFirstShowMerge()) {
                            setStreamTypeName("vs_first_show_merge")
                        } else {
                            setStreamType(room.getStreamType())
                        }
                    }
                }
            }
        }

        val isMicRoomBlock = extras.getBoolean("mic_room_block", false)

        // Non-isValvoDor sessions report the enter through the PlaybackTimer. isValvoDor sessions
        // record the stage in liveHelper and copy VS params into the tracker instead.
        if (!session.isValvoDor) {
            streamController.reportEnter(false, true, room, isMicRoomBlock)
        } else {
            liveHelper?.onStage(false, true)
            vsTrackStreamInfo()
        }

        // Latches enterReady. The enter report fires here only if playing already set
        // playerStarted and roomReady.
        updateReadyState(false, true)
    }

    /**
     * Room-specific values are written into the shared Room filter. Keys that depend on optional
     * inputs are cleared first, so values from a previous room do not carry over.
     */
    private fun fillRoomLogParams(room: Room) {
        val filter = app.live.stats.EventTracker.getInstance().getFilter(Room::class.java)
        // Only a RoomMessageState filter gets room fill, explore-card tags and the card and
        // commerce merges for this room id.
        if (filter is RoomMessageState) {
            filter.fillRoom(room)
            if (session.isFromExploreCard) {
                filter.getParams()["is_from_interest_card"] = "1"
                filter.getParams()["tab_name"] = room.mVerticalTypeInfo?.name ?: ""
            }
            (app.live.stats.EventTracker.getInstance().getFilter(EnterCardLog::class.java) as? EnterCardFilter)?.mergeTo(filter.getParams(), room.getId())
            (app.live.stats.EventTracker.getInstance().getFilter(CommerceLog::class.java) as? CommerceFilter)?.mergeTo(filter.getParams(), room.getId())
        }
        // log_pb and request_id are copied back onto the room. A missing key becomes the string
        // "null" through toString.
        if (filter != null) {
            room.log_pb = filter.getParams()["log_pb"].toString()
            room.setRequestId(filter.getParams()["request_id"].toString())
            filter.getParams()["orientation"] = room.getOrientation().toString()
            val isPreview = extras.getString("is_preview")
            filter.getParams()["is_preview"] = isPreview ?: "0"
            filter.put("starlight_rank", extras.getString("starlight_rank"))
            filter.getParams()["is_sale"] = if (room.hasCommerceGoods) "1" else "0"
            filter.getParams()["is_live_recall"] = if (room.isReplay) "1" else "0"
            // Example: a mic room with a loyal audience gets user_type loyal_audience and
            // enter_way anchor. A non-loyal one gets carousel_audience and official_id, and its
            // room_id and anchor_id are replaced with the official channel's. A non-mic room gets
            // empty strings.
            val isMicRoom = ServiceLocator.getService(IMicRoomService::class.java)?.isMicRoom(room) == true
            val isLoyalAudience = ServiceLocator.getService(IMicRoomService::class.java)?.isLoyalAudience() == true
            filter.getParams()["room_type"] = if (isMicRoom) "carousel" else ""
            // When officialChannelInfo is null, toString turns the missing id into the string
            // "null".
            filter.getParams()["carousel_room_id"] = if (isMicRoom) room.officialChannelInfo?.roomId.toString() else ""
            filter.getParams()["channel_uid"] = if (isMicRoom) room.officialChannelInfo?.channelUser?.id.toString() else ""
            filter.getParams()["user_type"] = if (isMicRoom && isLoyalAudience) {
                "loyal_audience"
            } else if (isMicRoom && !isLoyalAudience) {
                "carousel_audience"
            } else {
                ""
            }
            if (isMicRoom) {
                filter.getParams()["anchor_room_id"] = room.getId().toString()
                filter.getParams()["carousel_anchor_id"] = room.ownerUserId.toString()
                filter.getParams()["enter_way"] = if (isLoyalAudience) "anchor" else "official_id"
            }
            if (isMicRoom && !isLoyalAudience) {
                room.officialChannelInfo?.let {
                    filter.getParams()["room_id"] = it.roomId.toString()
                    filter.getParams()["anchor_id"] = it.channelUser?.id.toString()
                }
            }
            // Each of these keys is removed, then re-added only when its source value is present.
            filter.remove("previous_page")
            if (!TextUtils.isEmpty(streamController.previousPage)) {
                filter.put("previous_page", streamController.previousPage)
            }
            filter.remove("link_user_id")
            if (!session.enterParams.linkUserId.isNullOrBlank()) {
                filter.put("link_user_id", session.enterParams.linkUserId)
            }
            filter.remove("joint_anchor_id")
            filter.remove("is_joint_room")
            if (!session.enterParams.jointAnchorId.isNullOrBlank()) {
                filter.getParams()["is_joint_room"] = "1"
                filter.put("joint_anchor_id", session.enterParams.jointAnchorId)
            }
            // When the enter extra exists, its starlight_rank replaces the one put from the intent
            // extras above.
            extras.getEnterLiveExtra()?.let {
                filter.put("starlight_rank", it.getString("starlight_rank"))
            }
            VsRoomLog.fillParams(room, extras, filter.getParams(), extras.getEnterLiveExtra())
            // video_id is written only when the extras contain the key, even if its value is null.
            if (extras.containsKey("live.intent.extra.VS_AWEME_VIDEO_ID")) {
                filter.put("video_id", extras.getString("live.intent.extra.VS_AWEME_VIDEO_ID"))
            }
        }
    }

    /**
     * VS, vs scene
     */
    private fun vsTrackStreamInfo() {
        // Without a data center nothing is set. Otherwise both VS filters, when present with the
        // expected types, fill one map that becomes the tracker's extraParams.
        val dataCenter = session.dataCenter ?: return
        val vsPlayCtx = app.live.stats.EventTracker.of(dataCenter)
        val ratio = HashMap<String, String>()
        (vsPlayCtx.getFilter(VsEnterLog::class.java) as? VsEnterFilter)?.fillMap(ratio)
        (vsPlayCtx.getFilter(VsAnchorLog::class.java) as? VsAnchorFilter)?.fillMap(ratio)
        stageTracker!!.extraParams = ratio
    }

    /**
     * Listener hooks with no work in this class.
     */
    override fun onPreEnterRoom() {
    }

    override fun onRoomReady() {
    }

    /**
     * The numeric session room id as text, not the requestId-based roomId field.
     */
    override fun getRoomId() = session.roomId.toString()

    fun onRelease() {
    }

    /**
     * Always reports itself as not silent.
     */
    override fun isSilent(): Boolean {
        return false
    }

    override fun onOrientationChange(duration: Int) {
    }

    fun onPause() {
    }

    /**
     * The two flags are checked independently, so one play_stop can send both logs. The size uses
     * optInt, so missing fields give "0x0"; width 1280 and height 720 give "1280x720".
     */
    private fun reportPlayStop(roomInfo: JSONObject) {
        if (roomInfo.optInt("sr_used") == 1) {
            app.live.stats.EventTracker.getInstance().sendLog("livesdk_resolution_change",
                    hashMapOf("origin_resolution_ratio" to "${roomInfo.optInt("width")}x${roomInfo.optInt("height")}"),
                    Room::class.java)
            session.getPlayerClient()?.logger()?.logPlayerClient("play stop! enable sr!")
        }
        if (roomInfo.optInt("sharpen_used") == 1) {
            app.live.stats.EventTracker.getInstance().sendLog("livesdk_sharp_change",
                    hashMapOf("origin_resolution_ratio" to "${roomInfo.optInt("width")}x${roomInfo.optInt("height")}"),
                    Room::class.java)
            session.getPlayerClient()?.logger()?.logPlayerClient("play stop! enable sharpen!")

        }
    }

    /**
     * This listener provides no args, extras or page name.
     */
    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    fun getListenerName() = "LiveRoomMetrics"

    /**
     * Forwards the first-frame render id to the stage tracker.
     */
    fun updateRenderId(firstFrameRenderId: Long) {
        stageTracker!!.updateRenderId(firstFrameRenderId)
    }

}
