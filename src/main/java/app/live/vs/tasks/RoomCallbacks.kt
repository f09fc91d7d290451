/*
 * Collects room-entry and playback telemetry for one live-episode session. Construction builds
 * PlaybackTimer and EnterStageHolder from the session's enter params and intent extras, seeds the
 * shared Room log filter, and then subscribes to the VsEventHub LiveData streams. Hub events and
 * EpisodeListener callbacks both feed the same trackers: roomReport, roomTracker, playState,
 * auaClickTime and streamMonitor. The flags playerReady, streamStarted, firstFrameReady and
 * inBackground together gate one enter-room report per rendered first frame. Most hub observers
 * are added with observeForever and have no lifecycle owner; only streamState and isEntered are
 * bound to session.sessionCallbacks, and only when it is non-null.
 */
package app.live.vs.tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.live.uplink.GsonHolder
import vs.metrics.MetricsTracker
import livecore.monitor.LaunchMonitor
import app.perf.WidgetEventTracker
import app.core.ServiceLocator
import app.live.ad.LiveAdViewModel
import app.live.analytics2.DistributeSourceInfo
import app.live.player.k3.PublishRequest
import app.live.player.k3.RoomEventReporter
import app.ads.event.log.AdLogHelper
import app.live.stats.EventTracker
import app.common.util.LiveTypeHelper
import app.live.stats.RoomEnterFailLogger
import live.search.params.ConnectionEvent
import app.live.analytics2.DataFilter
import live.search.params.EventParams
import app.live.analytics2.RoomMessageState
import app.live.room.AppSession
import app.live.room.getEnterLiveExtra
import app.live.room.monitor.DurationTracker
import app.live.linkmode.EnterRoomTracker
import app.audio.focus.PlaybackTimer
import live.room.enter.EnterStageHolder
import app.tracking.LiveDialogHost
import app.live.stats.RoomParamsReporter
import app.sdk.message.LiveWsManager
import live.room.core.EndRoomInfo
import app.episode.listener.EpisodeListener
import app.live.model3.EnterExtra
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.service.ILiveUxTracer
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

// Implements EpisodeListener to handle episode change, player state, and room end events.
class RoomCallbacks(
    val session: ValvoDorSession,
    val hub: VsEventHub,
) : EpisodeListener {

    /**
     * Captured once at construction. onEnterRoomStart removes previous_page and PAGE_DELAY_TYPE
     * from this Bundle, so a later enter start reads those two keys as null.
     */
    val intentExtras: Bundle = session.extra
    var roomTracker = RoomEventReporter()
    var auaClickTime = DurationTracker()
    /**
     * The initial push flags come from the intent: screenshot maps to isRtmpPush and third party
     * maps to isFlvPush. The roomChanged observer later overwrites both with the same mapping,
     * taken from the fetched Room.
     */
    var playState = EnterRoomTracker().also {
        val isScreenshot = intentExtras.getBoolean("live.intent.extra.EXTRA_LIVE_IS_SCREEN_SHOT")
        val isThirdParty = intentExtras.getBoolean("live.intent.extra.EXTRA_LIVE_IS_THIRD_PARTY")
        it.isRtmpPush = isScreenshot
        it.isFlvPush = isThirdParty
    }
    /**
     * requestId and logPb are the first choice in fillTrackingParams. The enter-live extra bundle
     * is consulted only when these are empty.
     */
    val requestId = session.enterParams.requestId
    var logPb = session.enterParams.logPb
    var episodeId = session.enterParams.userFrom
    /**
     * roomReport and streamMonitor are assigned in the init block at the end of the class. Every
     * hub observer reads them, so they must be set before any observer is registered.
     */
    val roomReport: PlaybackTimer
    val streamMonitor: EnterStageHolder

    /**
     * playerReady is set by the first-frame observer and cleared after the enter report or on a
     * player error. In this class streamStarted and firstFrameReady are only ever set to true.
     * inBackground is set by the BACKGROUND behavior and cleared by RESET, by episode selection
     * and after a report.
     */
    var playerReady = false
    var streamStarted = false
    var firstFrameReady = false
    var inBackground = false

    /**
     * Called from init with the enter-live extra. It does nothing when that bundle is null or when
     * no Room filter is registered.
     */
    fun fillTrackingParams(bundle: Bundle?) {
        if (bundle == null) return
        val msg = EventTracker.getInstance().getFilter(Room::class.java) ?: return
        var logPbValue: String? = logPb
        var requestIdValue: String? = requestId
        // These keys are removed first so values left by a previous room do not survive when this
        // room has none.
        msg.remove("request_id")
        msg.remove("live_window_mode")
        msg.remove("log_pb")
        msg.remove("starlight_rank")
        // Example: logPb is empty and the bundle holds log_pb "abc", so msg gets "abc". If both
        // are empty, the empty or null value is put as is.
        if (TextUtils.isEmpty(logPbValue)) {
            logPbValue = bundle.getString("log_pb")
        }
        msg.put("log_pb", logPbValue)
        if (TextUtils.isEmpty(requestIdValue)) {
            requestIdValue = bundle.getString("request_id")
        }
        msg.put("request_id", requestIdValue)
        // The per-room cache is consulted only after msg was written, so a cached value reaches
        // save() but not the log_pb or request_id already put into msg.
        // The cache is keyed by room id, taken from session.startPosition through episodeIdText().
        if (msg is RoomMessageState) {
            if (TextUtils.isEmpty(requestIdValue)) {
                requestIdValue = msg.getRequestId(session.episodeIdText())
            }
            if (TextUtils.isEmpty(logPbValue)) {
                logPbValue = msg.getLogPb(session.episodeIdText())
            }
            msg.saveLogInfo(session.episodeIdText(), logPbValue, requestIdValue)
        }
        // The span count comes from the feed_live_span preferences and defaults to 0. Example: 0
        // leaves live_window_mode absent, because it was removed above; 1 gives live_big_picture;
        // 3 gives live_small_picture.
        val spanCount = session.context.getSharedPreferences("feed_live_span", 0).getInt("span_count", 0)
        if (spanCount > 0) {
            val windowMode = if (spanCount <= 1) "live_big_picture" else "live_small_picture"
            msg.put("live_window_mode", windowMode)
        }
        // gd_label is always written, as an empty string when the bundle lacks it.
        msg.put("gd_label", bundle.getString("gd_label", ""))
        // Card keys are cleared and then restored only when non-blank. A blank card_id therefore
        // removes any earlier value.
        msg.remove("card_id")
        msg.remove("card_position")
        var cardValue: String? = bundle.getString("card_id")
        if (cardValue != null && !cardValue.isBlank()) {
            msg.put("card_id", cardValue)
        }
        cardValue = bundle.getString("card_position")
        if (cardValue != null && !cardValue.isBlank()) {
            msg.put("card_position", cardValue)
        }
    }

    /**
     * Used as the key for the RoomMessageState per-room cache.
     */
    private fun ValvoDorSession.episodeIdText(): String = startPosition.toString()

    /**
     * The event is sent only when slide_to_room_source is exactly 1. A missing key reads as 0, so
     * nothing is sent.
     */
    fun reportShowNextRoom(anchorId: String, roomId: Long) {
        if (intentExtras.getInt("slide_to_room_source") == 1) {
            val logger = EventTracker.getInstance()
            logger.sendLog(
                "livesdk_show_next_room",
                mapOf("enter_from_merge" to "live_merge", "enter_method" to "common_area", "action_type" to "draw", "anchor_id" to anchorId, "room_id" to roomId.toString()),
                EventParams()
            )
        }
    }

    /**
     * Ad exit logs and AdLogHelper.reportExit run only for a room that was actually entered. Each ad log
     * also requires the intent's room to be the current one.
     */
    fun reportRoomExit() {
        if (roomReport.hasEntered) {
            // The && short-circuits, so claimRoomId runs only when enter_from_dou_plus is true.
            // This block and the effect-ad block below are independent, and both can log on the
            // same exit.
            if (intentExtras.getBoolean("enter_from_dou_plus", false) && AppSession.getInstance().claimRoomId(intentExtras.getLong("live.intent.extra.ROOM_ID"), intentExtras)) {
                val json = JSONObject()
                try {
                    // A JSONException is caught and only printed, so the log still goes out with
                    // whatever fields were put before the failure.
                    json.put("duration", roomReport.duration().toString())
                    json.put("room_id", session.startPosition.toString())
                    json.put("anchor_id", session.durationMs.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val serializable = intentExtras.getSerializable("live_douplus_log_extra")
                // Any Serializable that is not a HashMap yields null, and then no exit log is
                // sent.
                val logExtra: HashMap<String, String>? = if (serializable is HashMap<*, *>) serializable as HashMap<String, String>? else null
                if (logExtra != null) {
                    ServiceLocator.getService(LiveDialogHost::class.java).onDialogResult(true, "live_ad", "exit", live.search.params.EventParams.create().putJson(json).putAll(logExtra).toMap())
                }
            }
            if (intentExtras.getBoolean("enter_from_effect_ad", false) && AppSession.getInstance().claimRoomId(intentExtras.getLong("live.intent.extra.ROOM_ID"), intentExtras)) {
                val adJson = JSONObject()
                try {
                    adJson.put("duration", roomReport.duration().toString())
                    adJson.put("room_id", session.startPosition.toString())
                    adJson.put("anchor_id", session.durationMs.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val adSerializable = intentExtras.getSerializable("live_effect_ad_log_extra_map")
                val adLogExtra: HashMap<String, String>? = if (adSerializable is HashMap<*, *>) adSerializable as HashMap<String, String>? else null
                if (adLogExtra != null) {
                    ServiceLocator.getService(LiveDialogHost::class.java).onDialogResult(true, "live_ad", "exit", live.search.params.EventParams.create().putJson(adJson).putAll(adLogExtra).toMap())
                }
            }
            AdLogHelper.reportExit(session.dataCenter, intentExtras)
        }
        // Leave reporting and the stop of the auaClickTime flags run whether or not the room was
        // entered.
        roomReport.reportLeave()
        streamMonitor.onLeave()
        auaClickTime.isRunning = false
        auaClickTime.isPlaying = false
    }

    /**
     * Each new episode sends the show-next-room log, opens a roomTracker entry with empty extras,
     * and starts the apiDuration timer. The apiResponded observer stops that timer.
     */
    override fun onEpisodeChanged(currentEpisode: Episode, enterExtra: EnterExtra) {
        reportShowNextRoom(currentEpisode.ownerUserId.toString(), currentEpisode.id)
        roomTracker.onEnterRoom("", "")
        auaClickTime.startTiming("apiDuration")
        val filter = EventTracker.getInstance().getFilter(ConnectionEvent::class.java)
        // enterSource is copied into roomReport by onEnterRoomStart. If the enter start has not
        // fired yet, this uses whatever PlaybackTimer holds at that point.
        filter?.setData(ConnectionEvent(roomReport.enterSource))
        intentExtras.getBoolean("is_mic_room_refresh", false)
    }

    /**
     * Each true argument latches its flag. The report needs all four conditions: streamStarted,
     * firstFrameReady, playerReady, and hub.ended holding exactly false. A null ended blocks it.
     * Clearing playerReady afterwards means further calls report nothing until the next first
     * frame sets it again. Example: inBackground is true when the gate opens, so
     * is_from_background is "1" and inBackground is then reset.
     */
    fun maybeReportBackground(started: Boolean, firstFrame: Boolean) {
        if (started) streamStarted = started
        if (firstFrame) firstFrameReady = firstFrame
        if (!streamStarted || !firstFrameReady || hub.ended.value != false || !playerReady) return
        val value = if (inBackground) "1" else "0"
        val extraMap = mapOf("is_from_background" to value)
        playState.reportEnterRoom(extraMap)
        inBackground = false
        playerReady = false
    }

    override fun onEpisodeSelected(
        id: Long,
        ownerUserId: Long,
        needFeed: Boolean,
        episode: Episode?,
        reason: EndRoomInfo,
    ) {
        // Background state is dropped on every selection, so a report after switching episodes
        // starts as foreground.
        inBackground = false
        val end = reason.endReason
        // A null end reason is logged as the text "null".
        RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", (end ?: "null").toString() + " cause to room exit; id" + id)
        val liveTypeName = LiveTypeHelper.typeToString(session.streamType)
        // PLAYER_ERROR resets playState and cancels both launch-monitor stages, so no later first
        // frame can finish them for this attempt.
        if (end == EndReason.PLAYER_ERROR) {
            playerReady = false
            roomReport.onEnterResult(false, 105, "ttplayer init failed")
            RoomEnterFailLogger.logEnterRoomFail("player error", 207, "frame_fail")
            roomTracker.reportError(105, "ttplayer init failed", id, liveTypeName, session.pullStreamUrl, "", "")
            roomTracker.report(PublishRequest(105, "ttplayer init failed", id))
            playState.reset()
            WidgetEventTracker.track(WidgetEventTracker.Stage.StartLivePlay, WidgetEventTracker.createParams("error", "ttplayer init failed"))
            WidgetEventTracker.track(WidgetEventTracker.Stage.ScrollWatchLivePlay, WidgetEventTracker.createParams("error", "ttplayer init failed"))
            LaunchMonitor.cancel(WidgetEventTracker.Stage.StartLivePlay.name)
            LaunchMonitor.cancel(WidgetEventTracker.Stage.ScrollWatchLivePlay.name)
        } else if (end == EndReason.ENTER_FAILED) {
            // Only codes 203 and 205 map to an event name. Any other code sends no event but still
            // records the enter failure below.
            val event: String? = when (reason.errorCode) {
                203 -> "rd_info_by_user_failed"
                205 -> "rd_enter_room_failed"
                else -> null
            }
            if (event != null) {
                EventTracker.getInstance().sendLog(event, null, DataFilter::class.java, Room::class.java)
            }
            val enterErrorCode = reason.errorCode
            // An error code of 0 is replaced with 103, so a failed enter is never recorded with
            // code 0. Example: 0 becomes 103, while 205 stays 205.
            roomReport.onEnterResult(false, if (enterErrorCode == 0) 103 else enterErrorCode, reason.statusTip)
        } else if (end is EndReason.LIVE_END) {
            // needFeed picks the leave-for-profile report, code 126. In both cases the exit is
            // reported afterwards.
            if (needFeed) {
                roomTracker.report(PublishRequest(126, "leave for profile", id))
            } else {
                EventTracker.getInstance().sendLog("rd_enter_room_live_end", null, DataFilter::class.java, Room::class.java)
                roomTracker.report(PublishRequest(107, "frame_fail", id))
                RoomEnterFailLogger.logEnterRoomFail("room finish", 201, "frame_fail")
            }
            reportRoomExit()
        } else if (end is EndReason.FETCH_FAILED) {
            if (needFeed) {
                roomTracker.report(PublishRequest(126, "leave for profile", id))
            } else {
                val json = JSONObject()
                // This is the only report here built with a JSON payload, and the payload is an
                // empty object. FETCH_FAILED does not call reportRoomExit.
                roomTracker.report(PublishRequest(108, "fetch failed because the pull_url isn't valid", json, id))
                RoomEnterFailLogger.logEnterRoomFail("pull url invalid", 204, "frame_fail")
            }
        } else {
            when (end) {
                EndReason.EMPTY_URL -> {
                    roomTracker.report(PublishRequest(109, "empty url", id))
                }
                EndReason.PING_KICK_OUT -> {
                    roomTracker.report(PublishRequest(118, "ping kick out", id))
                    reportRoomExit()
                }
                EndReason.PING_LOST_FOCUS -> {
                    roomTracker.report(PublishRequest(120, "isn't resumed and lost audio", id))
                }
                EndReason.MEDIA_END -> {
                    reportRoomExit()
                }
                EndReason.USER_CLOSE -> {
                    roomTracker.report(PublishRequest(114, "user close", id))
                    reportRoomExit()
                }
                EndReason.USER_KICK_OUT -> {
                    roomTracker.report(PublishRequest(110, "this user is kicked out by other device", id))
                    reportRoomExit()
                }
                EndReason.WATCHER_KIT_OUT -> {
                    // The report is posted 2.5 seconds later on the main looper with the captured
                    // id. Nothing in this class cancels it, so it runs even if another episode is
                    // selected first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        roomTracker.report(PublishRequest(111, "watcher kit out", id))
                    }, 2500L)
                }
                EndReason.JUMP_TO_OTHER -> {
                    // For the jump and stop cases the exit is reported before the tracker report.
                    // USER_CLOSE and the kick-out cases report first and then exit.
                    reportRoomExit()
                    roomTracker.report(PublishRequest(112, "jump to other room", id))
                }
                EndReason.JUMP_TO_OTHER_MIX_ROOM -> {
                    reportRoomExit()
                    roomTracker.report(PublishRequest(123, "jump to other mix room", id))
                }
                EndReason.STOP_WITHOUT_RELEASE_PLAYER -> {
                    reportRoomExit()
                    roomTracker.report(PublishRequest(115, "change page", id))
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs each time enterRoomStart emits true. It copies intent-derived enter context into
     * roomReport before streamMonitor starts its enter stage.
     */
    private fun onEnterRoomStart() {
        playState.readEnterRoomBundle(intentExtras)
        ServiceLocator.getService(ILiveUxTracer::class.java).recordTimeStamp("enter_room", "start")
        roomTracker.onEnterStart(roomReport.enterStartTime)
        MetricsTracker.MAIN_UI.reset()
        // A missing preview start time is stored as 0.
        val previewEnterFirstPhaseStartTime = intentExtras.getLong("live.intent.extra.EXTRA_PREVIEW_ENTER_ROOM_STAR_TIME", 0L)
        val previousPage = intentExtras.getString("previous_page", null)
        intentExtras.remove("previous_page")
        val pageDelayType = intentExtras.getString("live.intent.extra.PAGE_DELAY_TYPE")
        intentExtras.remove("live.intent.extra.PAGE_DELAY_TYPE")
        val enterFeedStyle = intentExtras.getString("live.intent.extra.EXTRA_ENTER_FEED_STYLE")
        val isAutoEnterRoom = intentExtras.getBoolean("live.intent.extra.EXTRA_LIVE_IS_AUTO_ENTER_ROOM", false)
        val startTimer = roomReport
        val params = session.enterParams
        startTimer.actionType = params.actionType
        startTimer.pageDelayType = pageDelayType
        startTimer.enterFeedStyle = enterFeedStyle
        startTimer.dataCenter = session.dataCenter
        startTimer.previousPage = previousPage
        startTimer.previewEnterStartTime = previewEnterFirstPhaseStartTime
        startTimer.isAutoEnterRoom = isAutoEnterRoom
        // liveSource is also passed to PlaybackTimer in init as its matchId argument.
        startTimer.enterSource = params.liveSource
        streamMonitor.onEnterStart()
        playState.isShareView = session.vsShareVideoView
    }

    // Ad-channel entries from feed pages report the alternate enter_from_merge value when one is set.
    private fun getEnterFromMerge(params: EnterParams, isAdChannel: Boolean): String? {
        val enterFromMerge = params.enterMerge
        val adEnterFromMerge = params.adEnterFromMerge
        // Example: enterMerge is "homepage_hot", the entry is an ad channel, and adEnterFromMerge
        // is "x", so the result is "x". A non-feed source returns enterMerge unchanged, even when
        // it is null.
        if (isAdChannel && isFeedSource(enterFromMerge) && !TextUtils.isEmpty(adEnterFromMerge)) {
            return adEnterFromMerge
        }
        return enterFromMerge
    }

    private fun isFeedSource(enterFromMerge: String?): Boolean =
        enterFromMerge == "homepage_hot" || enterFromMerge == "homepage_follow" || enterFromMerge == "others_homepage"

    /**
     * Both callers use the default, so is_success is always "true" in these logs. The time is
     * wall-clock milliseconds taken when the map is built.
     */
    private fun buildBlockParams(isSuccess: Boolean = true): Map<String, String?> = mapOf(
        "event_page" to "live_detail",
        "time" to System.currentTimeMillis().toString(),
        "url" to session.pullStreamUrl,
        "is_success" to isSuccess.toString()
    )

    /**
     * Reached only through hub.eventCallback, which init assigns.
     */
    private fun handleBackgroundBehavior(behavior: Behavior) {
        when (behavior) {
            Behavior.BACKGROUND -> {
                inBackground = true
                Log.d("VSVideoMetrics", "enter background")
            }
            Behavior.RESET -> inBackground = false
        }
    }

    enum class Behavior { BACKGROUND, RESET }

    /**
     * The emitted value is ignored, so every change logs audience_quit, including false and null.
     */
    class AudienceQuitObserver : Observer<Boolean?> {
        override fun onChanged(isQuit: Boolean?) {
            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "audience_quit")
        }

        companion object {
            /**
             * One instance is shared by every RoomCallbacks. LiveData ignores a repeated
             * observeForever of the same observer on the same LiveData.
             */
            val instance = AudienceQuitObserver()
        }
    }

    /**
     * This block runs after every property initializer above because it is declared last.
     * observeForever delivers a LiveData's current value at once, so these observers may fire
     * during construction. That is why roomReport, streamMonitor and the tracking filter are set
     * up before any observer is registered.
     */
    init {
        val params = session.enterParams
        val enterFromMerge = params.enterMerge
        val enterMethod = params.enterMethod
        val roomLabels = intentExtras.getString("live.intent.extra.ROOM_LABELS", null)
        val matchId = params.liveSource
        val enterLiveExtra = intentExtras.getEnterLiveExtra()
        val privateInfo = intentExtras.getString("live.intent.extra.PRIVATE_INFO")
        val backPreRoomExtra = intentExtras.getBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA")
        intentExtras.getString("scene_id")
        intentExtras.getBoolean("live.intent.extra.IS_THIRD_PARTY", false)
        intentExtras.getBoolean("is_mic_room_refresh", false)
        // enterFromMerge is passed raw here. The ad-adjusted value from getEnterFromMerge is used
        // only in the interaction log.
        roomReport = PlaybackTimer(session.context, requestId, logPb, episodeId, roomLabels, matchId, enterLiveExtra, backPreRoomExtra, privateInfo, enterFromMerge, enterMethod)
        streamMonitor = EnterStageHolder(session.dataCenter, true, false)
        fillTrackingParams(enterLiveExtra)
        // Only true starts the enter flow. The user-action start time defaults to -1 when the
        // intent lacks it.
        hub.enterRoomStart.observeForever(Observer<Boolean?> { enabled ->
            if (enabled == true) {
                onEnterRoomStart()
                MetricsTracker.MAIN_UI.startTime = intentExtras.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1L)
                playState.setStreamTypeName("vs_episode")
            }
        })
        // A null room is ignored. A real room updates the timer info and replaces the intent-based
        // push flags set on playState.
        hub.roomChanged.observeForever(Observer<Room?> { room ->
            if (room != null) {
                roomReport.updateRoomInfo(session.startPosition, LiveTypeHelper.typeToString(session.streamType), room.isThirdParty, session.durationMs, room.linkerDetail)
                val tracker = playState
                tracker.isRtmpPush = room.isScreenshot
                tracker.isFlvPush = room.isThirdParty
                tracker.setStreamType(room.streamType)
            }
        })
        playState.setStreamTypeName("vs_episode")
        // Any emission marks roomTracker.enterErrorType as 1. The follow-up show-next-room log is
        // still gated by slide_to_room_source.
        hub.slideEvent.observeForever(Observer<Any?> {
            roomTracker.enterErrorType = 1
            reportShowNextRoom("0", session.startPosition)
        })
        // Only a null emission is skipped, so true and false are handled alike. Success needs
        // enterError to be non-null and blank. A null enterError falls into the failure branch
        // with code 104 and a null message. Example: enterError "" with isEntered true is a
        // success; enterError "" with isEntered false is reported as room cancel, code 113.
        hub.roomFetched.observeForever(Observer<Boolean?> { fetched ->
            if (fetched == null) return@Observer
            val value = hub.enterError.value
            if (value != null && value.isBlank()) {
                if (hub.isEntered.value == true) {
                    roomReport.onEnterResult(true, 0, null)
                    roomReport.endEnterMonitor()
                } else {
                    roomTracker.reportEnter(session.startPosition, "", "")
                    roomTracker.reportEnterFailure(PublishRequest(113, "room cancel", session.startPosition))
                    roomReport.endEnterMonitor()
                }
            } else {
                roomReport.onEnterResult(false, 104, hub.enterError.value)
                roomTracker.reportEnterFailure(PublishRequest(104, hub.enterError.value, session.startPosition))
            }
        })
        hub.firstFrame.observeForever(object : Observer<Boolean?> {
            override fun onChanged(rendered: Boolean?) {
                // Only a true value counts. playerReady is set before maybeReportBackground so
                // that the gate can open on this frame.
                if (rendered != true) return
                ServiceLocator.getService(IPerformanceManager::class.java).onModuleStart("stream", null)
                playState.markStage(EnterRoomTracker.Stage.first_frame)
                playState.markStage(EnterRoomTracker.Stage.playing)
                playerReady = true
                maybeReportBackground(true, false)
                val tracker = auaClickTime
                // auaClickTime is reset and given a new session id before its timers start, so
                // durations count from this first frame.
                tracker.reset()
                tracker.sessionId = DurationTracker.newSessionId(tracker)
                tracker.startTiming("duration")
                tracker.startTiming("innerDuration")
                tracker.markPlaying()
                tracker.startMonitor()
                roomReport.onFirstFrame()
                streamMonitor.onFirstFrame()
                WidgetEventTracker.track(WidgetEventTracker.Stage.StartLivePlay, WidgetEventTracker.createParams("hasDefaultUrl", session.hasPseudoLiving.toString()))
                WidgetEventTracker.track(WidgetEventTracker.Stage.ScrollWatchLivePlay, WidgetEventTracker.createParams("hasDefaultUrl", session.hasPseudoLiving.toString()))
                val map = HashMap(WidgetEventTracker.createParams("hasDefaultUrl", session.hasPseudoLiving.toString()))
                val wsManager = LiveWsManager.getInstance()
                // live_message_fetch_type is 1 when the websocket is connected, otherwise 0. Only
                // the StartLivePlay finish carries this field.
                map["live_message_fetch_type"] = "" + (if (wsManager.isConnected()) 1 else 0).toString()
                LaunchMonitor.finish(WidgetEventTracker.Stage.StartLivePlay.name, map)
                LaunchMonitor.finish(WidgetEventTracker.Stage.ScrollWatchLivePlay.name, WidgetEventTracker.createParams("hasDefaultUrl", session.hasPseudoLiving.toString()))
                ReportStartPlayAction(session).invoke()
            }
        })
        hub.enterError.observeForever(Observer<String?> { error ->
            if (error != null && !error.isBlank()) {
                playState.reset()
                // The error is parsed as a JSON object of string values. A player error is
                // reported only when error_code is a decimal integer string.
                val errorMap = try {
                    GsonHolder.getGson()!!.fromJson<Map<String, String>?>(error, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: JsonParseException) {
                    null
                }
                // Example: the error {"error_code":"207"} reports code 207 with the full error
                // text. An error_code of "abc" yields null, and nothing is reported.
                val errorCode = errorMap?.get("error_code")?.toIntOrNull()
                if (errorCode != null) {
                    roomTracker.reportPlayerError(errorCode, error, session.startPosition, LiveTypeHelper.typeToString(session.streamType), session.pullStreamUrl, "", "")
                }
            }
        })
        // The emitted value is ignored. Both block events send the same parameter map and differ
        // only in event name.
        hub.blockStart.observeForever(Observer<Boolean?> {
            EventTracker.getInstance().sendLog("live_block_start", buildBlockParams(), Room::class.java)
        })
        hub.blockEnd.observeForever(Observer<Boolean?> {
            EventTracker.getInstance().sendLog("live_block_end", buildBlockParams(), Room::class.java)
        })
        // Builds the enter-parameter JSON for the ad view model each time interaction starts.
        hub.interactionStart.observeForever(Observer<Episode?> {
            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "startInteraction real cause show interaction; id" + session.startPosition)
            val json = JSONObject()
            try {
                val enterParams = session.enterParams
                json.putOpt("enter_method", enterMethod)
                json.putOpt("action_type", enterParams.actionType)
                json.putOpt("request_id", enterParams.requestId)
                json.putOpt("room_id", session.startPosition.toString())
                // When session.episode is null, the stored anchor_id is the text "null".
                json.putOpt("anchor_id", session.episode?.ownerUserId.toString())
                // The effect-ad map takes priority. When it is non-empty, is_other_channel becomes
                // "effective_ad" whatever the map's own entry says.
                val adExtra: Map<*, *> = (session.extra.getSerializable("live_effect_ad_log_extra_map") as? Map<*, *>) ?: emptyMap<Any?, Any?>()
                var isOtherChannel = adExtra["is_other_channel"] as? String
                var value = adExtra["value"] as? String
                var logExtra = adExtra["log_extra"] as? String
                if (adExtra.isNotEmpty()) {
                    isOtherChannel = "effective_ad"
                }
                // The second extra map is read only when the first gave no channel. It then
                // replaces value and logExtra as well.
                if (TextUtils.isEmpty(isOtherChannel)) {
                    val douPlusExtra: Map<*, *> = (session.extra.getSerializable("live_douplus_log_extra") as? Map<*, *>) ?: emptyMap<Any?, Any?>()
                    isOtherChannel = douPlusExtra["is_other_channel"] as? String
                    value = douPlusExtra["value"] as? String
                    logExtra = douPlusExtra["log_extra"] as? String
                    if (douPlusExtra.isNotEmpty()) {
                        isOtherChannel = "dou_plus"
                    }
                }
                // The entry counts as an ad channel only when a channel label was found.
                json.putOpt("enter_from_merge", getEnterFromMerge(session.enterParams, !TextUtils.isEmpty(isOtherChannel)))
                val awemeId = intentExtras.getString("live.intent.extra.ENTER_AWEME_ID")
                // direct_live_ad is read only from the effect-ad map.
                val directLiveAd = adExtra["direct_live_ad"] as? String
                if (!TextUtils.isEmpty(directLiveAd)) {
                    json.putOpt("direct_live_ad", directLiveAd)
                }
                if (isOtherChannel != null && !isOtherChannel.isBlank()) {
                    json.putOpt("is_other_channel", isOtherChannel)
                }
                if (!TextUtils.isEmpty(awemeId)) {
                    json.putOpt("video_id", awemeId)
                }
                // The same value is written under both value and creative_id.
                if (!TextUtils.isEmpty(value)) {
                    json.putOpt("value", value)
                    json.putOpt("creative_id", value)
                }
                if (!TextUtils.isEmpty(logExtra)) {
                    json.putOpt("log_extra", logExtra)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The JSON reaches LiveAdViewModel and dataCenter only when the context is a
            // FragmentActivity. Otherwise it is built and dropped.
            val activity = session.context as? FragmentActivity
            if (activity != null) {
                val viewModel = ViewModelProviders.of(activity).get(LiveAdViewModel::class.java)
                viewModel.logEnterParams().postValue(json.toString())
                session.dataCenter?.put("log_enter_params", json.toString())
            }
        })
        hub.audienceQuit.observeForever(AudienceQuitObserver.instance)
        // Re-evaluates the enter-report gate without setting any flag.
        hub.recheckFirstFrame.observeForever(Observer<Boolean?> {
            maybeReportBackground(false, false)
        })
        // The emitted value is ignored. Each emission logs a player-detached event and an
        // exit-cause entry.
        hub.shareVisible.observeForever(Observer<Boolean?> {
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_pullstream", mapOf("event_name" to "liveplay_player_detached"))
            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "onPlayerDetached cause to hide interaction; id" + session.startPosition)
        })
        // Only a pause is forwarded. A resume is not handled by this observer.
        hub.pauseChanged.observeForever(Observer<Boolean?> { paused ->
            if (paused == true) {
                auaClickTime.onPaused()
            }
        })
        hub.apiResponded.observeForever(Observer<Boolean?> { responded ->
            if (responded == true) {
                // Closes the apiDuration timer that onEpisodeChanged starts.
                auaClickTime.stopTiming("apiDuration")
            }
        })
        hub.tryPlay.observeForever(Observer<Boolean?> { tried ->
            if (tried == true) {
                playState.markStage(EnterRoomTracker.Stage.vs_video_player_try_play)
            }
        })
        // The hub calls back into the private handleBackgroundBehavior through this function
        // reference.
        hub.eventCallback = ::handleBackgroundBehavior
        val owner = session.sessionCallbacks
        // These two observers are lifecycle-bound. When sessionCallbacks is null, this class does
        // not observe streamState or isEntered at all.
        if (owner != null) {
            hub.streamState.observe(owner, StreamStateObserver(this))
            hub.isEntered.observe(owner, EnterResultObserver(this))
        }
    }
}
