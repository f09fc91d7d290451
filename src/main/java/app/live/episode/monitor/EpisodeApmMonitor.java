/*
 * Tracks one episode room visit and sends two APM reports built from accumulated params and trace
 * events: "garvinia_vs_apm_enter" once entry resolves and "garvinia_vs_apm_exit" when the episode
 * is left. The constructor registers player observers on the session's fragment. Those observers,
 * onEpisodeChanged and a main-looper timeout message (what == 2) feed reportEnterResult, which
 * needs both the player side (clickEnabled) and the room request (pageEnabled) before it sends,
 * except on timeout. onEpisodeSelected builds the exit report and then clears every switch. Both
 * reports share commonParams, dataParams, longParams and events from the base tracker, and each
 * report resets them.
 */
package app.live.episode.monitor;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeMod;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.episode.listener.EpisodeListener;
import app.episode.model.EpisodeInfo2;
import app.common.util.LiveDataCenterKt;
import com.bytedance.common.utility.collection.WeakHandler;
import app.live.model3.EnterExtra;
import app.live.room.config.LiveRoomConfig;
import app.live.room.interaction.EndReasonMapper;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import app.live.vs.tasks.VsEventHub;
import app.live.vs.tasks.ValvoDorSession;
import app.monitor.EventReporter;
import live.room.core.EndRoomInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * Tracks one episode room visit and reports two APM events: "garvinia_vs_apm_enter" once entry ends
 * (success, failure or timeout) and "garvinia_vs_apm_exit" when the episode is left. The switches in
 * the base tracker gate each stage so every report is sent at most once.
 */
public class EpisodeApmMonitor extends BaseEventTracker implements EpisodeListener {
    /**
     * Redirect consulted by the Robust patch proxy; each method returns early when PatchProxy
     * reports the call as handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle enterBundle;

    public String roomId;
    public String episodeId;
    public DataCenter dataCenter;
    public VsEventHub playerViewModel;

    /**
     * Runs on the main looper. For message 2 it marks the entry as timed out and forces an enter
     * report with code 1.
     */
    public WeakHandler.IHandler timeoutCallback = new WeakHandler.IHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMsg(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 51564).isSupported) {
                return;
            }

            if (message.what == 2) {
                recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.E, "enter room timeout"));
                // Only fills a status that is still missing, so an outcome recorded earlier by an
                // observer is kept.
                if (commonParams.opt("network_status") == null) {
                    addCommonParam("network_status", "time_out");
                }
                if (commonParams.opt("player_status") == null) {
                    addCommonParam("player_status", "time_out");
                }
                // reportEnterResult lets code 1 past its gates. Because pageEnabled is not set
                // here, a timeout before the room request finishes reports status 5.
                switches.clickEnabled = true;
                finishEnter(EpisodeApmMonitor.this, 1, "");
            }
        }
    };
    public WeakHandler timeoutHandler = new WeakHandler(Looper.getMainLooper(), timeoutCallback);


    public EpisodeApmMonitor(ValvoDorSession session, VsEventHub playerViewModel, DataCenter dataCenter, LiveRoomConfig config) {
        Bundle bundle = session.getExtra();
        // Falling back to Bundle.EMPTY lets getStartTime read the start keys without a null
        // bundle; each key then reads as 0.
        enterBundle = (bundle == null) ? Bundle.EMPTY : bundle;
        this.playerViewModel = playerViewModel;
        this.dataCenter = dataCenter;
        this.config = config;
        // When enableLiveRoomApm is off, nothing is observed and roomId and episodeId stay null.
        startObserve(session);
    }

    @Override
    public String getBusinessId() {
        return roomId;
    }

    @Override
    public String getUserId() {
        return episodeId;
    }

    @Override
    public String getTag() {
        return "VSEpisodeAPMMonitor";
    }

    @Override
    public void onEpisodeSelected(long startPosition, long durationMs, boolean fromCloseUserInteraction, Episode vsEpisode, EndRoomInfo endRoomInfo) {
        if (PatchProxy.proxy(new Object[]{startPosition, durationMs, (byte) (fromCloseUserInteraction ? 1 : 0), vsEpisode, endRoomInfo}, this, changeQuickRedirect, false, 51577).isSupported) {
            return;
        }
        // Runs only while tracing is on, and only once per cycle, because exposeEnabled latches on
        // the next line.
        if (!switches.traceEnabled || switches.exposeEnabled) {
            return;
        }
        switches.exposeEnabled = true;
        // Drops any pending timeout so it cannot send an enter report after the episode has been
        // left.
        timeoutHandler.removeMessages(2);

        if (endRoomInfo.getEndReason() != null) {
            addCommonParam("exit_code", EndReasonMapper.INSTANCE.describeEndReason(endRoomInfo.getEndReason()));
        } else {
            addCommonParam("exit_code", "unknown");
        }
        if (playerViewModel.getPlayerState().getValue() != null && !TextUtils.isEmpty(playerViewModel.getPlayerState().getValue().logId)) {
            addDataParam("log_id", playerViewModel.getPlayerState().getValue().logId);
        }

        // A terminal reason is logged as info and leaves out status_code and status_msg; any other
        // reason is logged as an error with those fields added.
        boolean terminalReason = EndReasonMapper.INSTANCE.isTerminalReason(endRoomInfo.getEndReason());
        recordEvent(LogEventBuilder.createWithDetail(terminalReason ? LogKeys.TraceEventType.I : LogKeys.TraceEventType.E, "exit room", "error=" + endRoomInfo + ", exit_error_ms=" + endRoomInfo.getStatusTip() + ", reason=" + endRoomInfo.getEndReason()));

        if (!terminalReason) {
            addDataParam("status_code", endRoomInfo.getLevel() + "");
            addDataParam("status_msg", endRoomInfo.getStatusTip() + " " + EndReasonMapper.INSTANCE.describeEndReason(endRoomInfo.getEndReason()));
        }

        // startTime is reset to now after each enter report, so watch_live_duration counts from
        // that report. A start time of 0 or a clock that has not moved past it adds no duration.
        if (startTime > 0) {
            long endTime = System.currentTimeMillis();
            if (endTime > startTime) {
                putLongParam("watch_live_duration", endTime - startTime);
                addDataParam("duration", String.valueOf(endTime - startTime));
            }
        }
        int exitRoomLevel = this.config.uploadExitRoomLevel;
        // Level 2 reports every exit, level 1 only non-terminal exits, and any other level returns
        // without sending. For example, level 1 with a terminal reason returns here.
        boolean isReportImmediately = exitRoomLevel == 2 || (exitRoomLevel == 1 && !terminalReason);
        if (!isReportImmediately) {
            return;
        }
        if (config != null && (config.isUploadExitTraceDetailed() || (config.isUploadExitTraceBasic() && !terminalReason))) {
            // The stack trace of a fresh exception records the call path that led to this exit.
            addDataParam("trace", Log.getStackTraceString(new Exception()));
        }
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51575).isSupported) {
            return;
        }

        recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, LiveUtils.createBuilder("upload events by exit room=").append(this.hashCode()).toString()));

        // Data-center values and enter params are merged into dataParams along with the event list
        // before sending.
        Map<String, String> poolParams = collectDataCenterParams(this.dataCenter);
        this.addEnterParams(poolParams);

        // collect attached params into dataParams
        BaseEventTracker.putAllParams(poolParams, dataParams);
        putEventList(events, this.dataParams);

        EventReporter.reportEvent("garvinia_vs_apm_exit", EventReporter.EventChannel.vs, EventReporter.EventType.BUSSINESS_API_CALL, commonParams, longParams, dataParams);

        // commonParams is kept while data, metrics and events are cleared.
        dataParams = new JSONObject();
        longParams = new JSONObject();
        events.clear();

        // With traceEnabled cleared, later selections return at the gate above until tracing is
        // turned on again.
        this.switches.errorEnabled = this.switches.clickEnabled = this.switches.exposeEnabled = this.switches.traceEnabled = this.switches.pageEnabled = false;
    }

    @Override
    public void onEpisodeChanged(Episode vsEpisode, EnterExtra adminOperation) {
        if (PatchProxy.proxy(new Object[]{vsEpisode, adminOperation}, this, changeQuickRedirect, false, 51576).isSupported) {
            return;
        }
        recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "room/enter request success", LiveUtils.createBuilder("log_id=").append(vsEpisode.getRequestLogID()).toString()));
        addDataParam("room_auth", String.valueOf(vsEpisode.roomAuthStatus));
        addDataParam("log_id", vsEpisode.getRequestLogID());

        // Reads the request start mark from dataParams, which is -1 when absent, so the cost is
        // only added for a positive mark.
        long startRequestTimeMs = getStartRequestTimeMs();
        addDataParam("point_finish_request_time", String.valueOf(System.currentTimeMillis()));
        if (startRequestTimeMs > 0) {
            putLongParam("enter_request_start_to_end_cost", System.currentTimeMillis() - startRequestTimeMs);
        }
        addCommonParam("network_status", "success");
        // Marks the room request side as done. The report below sends only if clickEnabled is
        // already set; otherwise it returns and waits for a later call.
        switches.pageEnabled = true;
        reportEnterResult(0, "");
    }

    /**
     * Sends the enter report once per cycle. Apart from a timeout (code 1), it needs both
     * clickEnabled (player side resolved) and pageEnabled (room request resolved). errorEnabled
     * latches after the first send so later results are ignored.
     */
    public final void reportEnterResult(int enterCode, String desc) {
        if (PatchProxy.proxy(new Object[]{enterCode, desc}, this, changeQuickRedirect, false, 51573).isSupported) {
            return;
        }
        // For example, code 0 with pageEnabled true but clickEnabled false returns here, while
        // code 1 always passes this gate.
        if (enterCode != 1 && (!switches.clickEnabled || !switches.pageEnabled)) {
            return;
        }
        if (switches.errorEnabled) {
            return;
        }
        // Latches before building the report, and the timeout is cancelled so a late message
        // cannot send a second one.
        switches.errorEnabled = true;
        timeoutHandler.removeMessages(2);

        if (LiveDataCenterKt.vsCompatRoomSafety(dataCenter) != null) {
            EpisodeInfo2 vsEpisode = LiveDataCenterKt.vsCompatRoomSafety(dataCenter).getEpisodeDetail();
            if (vsEpisode != null) {
                addDataParam("buisness_id", String.valueOf(vsEpisode.getEpisodeId()));
                addDataParam("episode_basic", vsEpisode.toString());
                EpisodeMod extra = vsEpisode.getMod();
                if (extra != null) {
                    addCommonParam("state_type", String.valueOf(extra.episodeStage));
                    addCommonParam("record_type", String.valueOf(vsEpisode.getMod().episodeRecordType));
                }
            }
        }

        Map<String, String> poolParams = collectDataCenterParams(this.dataCenter);
        this.addEnterParams(poolParams);

        // If no start time is found, it is 0 and the cost check fails. For example, start 10000,
        // now 12500 and timeout 8000 give a cost of 2500, so duration is added.
        long startTimeMs = getStartTime();
        long cost = System.currentTimeMillis() - startTimeMs;
        if (startTimeMs > 0 && cost < config.enterRoomTimeout) {
            addDataParam("duration", String.valueOf(cost));
            if (enterCode != 1) {
                putLongParam("start_to_total_ready_cost", cost);
            }
            recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "enter_start", startTimeMs));
        }
        // A timeout reports 5 when the room request never finished, 6 when the player side never
        // resolved, and 1 when both had resolved.
        if (enterCode != 1) {
            addCommonParam("status_code", String.valueOf(enterCode));
        } else if (!switches.pageEnabled) {
            addCommonParam("status_code", String.valueOf(5));
        } else if (!switches.clickEnabled) {
            addCommonParam("status_code", String.valueOf(6));
        } else {
            addCommonParam("status_code", String.valueOf(enterCode));
        }

        if (!TextUtils.isEmpty(desc)) {
            addDataParam("status_msg", desc);
        }
        // Snapshots metrics and categories into the data params so they travel in that field as
        // well as in their own.
        addDataParam("metric", this.longParams.toString());
        addDataParam("category", this.commonParams.toString());

        recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "enter_finish", "enter_code=" + enterCode + ", desc=" + desc + ", total cost=" + cost));

        // collect attached params into dataParams
        putEventList(this.events, this.dataParams);
        BaseEventTracker.putAllParams(poolParams, dataParams);
        EventReporter.reportEvent("garvinia_vs_apm_enter", EventReporter.EventChannel.vs, EventReporter.EventType.BUSSINESS_API_CALL, commonParams, longParams, dataParams);

        // Starts a fresh cycle: every param set and the event list are emptied, and startTime
        // becomes the baseline for the exit duration.
        this.events.clear();
        this.dataParams = new JSONObject();
        this.commonParams = new JSONObject();
        this.longParams = new JSONObject();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Uses the first positive timestamp in this order: begin-start-activity, activity onCreate,
     * enter-room start. For example, values 0, 1500 and 1200 give 1500; all zero gives 0.
     */
    public final long getStartTime() {
        PatchProxyResult enterStartProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51580);
        if (enterStartProxy.isSupported) {
            return (long) enterStartProxy.result;
        }
        if (enterBundle == null) {
            return 0L;
        }
        Long time = enterBundle.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME", 0L);
        if (time > 0) {
            return time;
        }
        time = enterBundle.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME", 0L);
        if (time > 0) {
            return time;
        }
        return enterBundle.getLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", 0L);
    }

    private long getStartRequestTimeMs() {
        PatchProxyResult startTimeMsProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51578);
        return startTimeMsProxy.isSupported ? (long) startTimeMsProxy.result : dataParams.optLong("point_start_request_time", -1L);
    }

    /**
     * Static entry used by the timeout callback; it only forwards to reportEnterResult on the
     * given monitor.
     */
    public static void finishEnter(EpisodeApmMonitor monitor, int i, String s) {
        if (PatchProxy.proxy(new Object[]{monitor, new Integer(i), s}, null, changeQuickRedirect, true, 51574).isSupported) {
            return;
        }
        monitor.reportEnterResult(i, s);
    }

    private void startObserve(ValvoDorSession session) {
        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 51579).isSupported) {
            return;
        }
        if (!this.config.enableLiveRoomApm) {
            return;
        }

        roomId = String.valueOf(session.getStartPosition());
        episodeId = String.valueOf(session.getDurationMs());
        recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "monitor start"));
        // Without a fragment there is no lifecycle owner, so no observers are registered and entry
        // can only resolve through onEpisodeChanged or the timeout.
        if (session.getFragmentFactory() == null) {
            return;
        }
        Fragment fragment = session.getFragmentFactory().invoke();
        if (fragment == null) {
            return;
        }
        // Each observer gets this monitor and is bound to the fragment's lifecycle; these
        // observers are what feed the player-side state used by the enter report.
        playerViewModel.getPlayerMediaError().observe(fragment, new PlayerErrorObserver(this));
        playerViewModel.getFirstFrame().observe(fragment, new FirstFrameObserver(this), true);
        playerViewModel.getPlaying().observe(fragment, new PlayingStateObserver(this));

        playerViewModel.getExtraJson().observe(fragment, new PlayerEventObserver(this));
        playerViewModel.getDismissed().observe(fragment, new PlayerResetObserver(this));
        playerViewModel.getShareVisible().observe(fragment, new PlayerDetachedObserver(this));

        playerViewModel.getPlayerState().observe(fragment, new RoomEnterObserver(this));
        playerViewModel.getQualityChanged().observe(fragment, new RequestStartObserver(this));
        playerViewModel.getMuteChanged().observe(fragment, new RoomInitObserver(this));
        playerViewModel.getFullScreen().observe(fragment, new HandlerResetObserver(this));
    }

}
