/*
 * Tracks one live room visit and sends two reports: an enter result and an exit event. The enter
 * result is sent once both the room-enter request (page side) and the first video frame (player
 * side) have succeeded, or when the timeout message fires. The constructor keeps the session's
 * arguments and data hubs and, only when APM is enabled in config, registers observers on player
 * and room data with the host fragment as owner. onEnterRoom sets switches.pageEnabled,
 * onFirstFrame sets switches.clickEnabled, and each then calls reportEnterResult. Both reports
 * read the shared param objects and event list and reset them after sending.
 */
package app.live.episode.monitor;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.common.util.LiveDataCenterKt;
import app.episode.model.EpisodeInfo2;
import app.live.model3.EnterExtra;
import app.live.room.config.LiveRoomConfig;
import app.live.room.interaction.EndReasonMapper;
import com.bytedance.common.utility.collection.WeakHandler;
import app.monitor.EventReporter;
import app.player.api.PlayerEventHub;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import live.room.core.EndRoomInfo;
import live.room.core.LiveRoomListener;
import live.room.enter.RoomLiveDataHub;
import live.room.enter.RoomSession;

import java.util.Map;

import org.json.JSONObject;

/**
 * 监控直播间监控数据
 */
public class RoomEnterMonitor extends BaseEventTracker implements LiveRoomListener {
    public RoomLiveDataHub roomState;
    public PlayerEventHub monitorState;
    public Bundle enterArguments;
    public DataCenter dataCenter;
    /**
     * roomId and ownerId are filled only when APM is enabled, so with APM off getRoomId,
     * getBusinessId and getUserId return null.
     */
    public String roomId;
    public String ownerId;
    /**
     * On message 2 it logs the timeout and marks network and player status as "time_out" only
     * where the success paths have not already set them. It then forces a report with code 1,
     * which skips the both-sides check in reportEnterResult.
     */
    public WeakHandler.IHandler timeoutCallback = new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {
            // 2：进房超时消息
            if (msg.what == 2) {
                recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.E, "enter room timeout"));
                if (commonParams.opt("network_status") == null) {
                    addCommonParam("network_status", "time_out");
                }
                if (commonParams.opt("player_status") == null) {
                    addCommonParam("player_status", "time_out");
                }
                finishEnter(RoomEnterMonitor.this, 1, "");
            }
        }
    };
    /**
     * Pending messages with what 2 are removed in reportEnterResult and onEndRoom, so a queued
     * timeout is dropped once the enter result or the exit has been handled.
     */
    public WeakHandler timeoutHandler = new WeakHandler(Looper.getMainLooper(), timeoutCallback);

    public RoomEnterMonitor(RoomSession session, DataCenter dataCenter, LiveRoomConfig config) {
        Bundle enterBundle = session.getArguments();
        // A missing bundle is replaced by Bundle.EMPTY, so getStartTime reads 0 for every key and
        // no start-based cost is recorded.
        this.enterArguments = enterBundle == null ? Bundle.EMPTY : enterBundle;
        this.roomState = session.getLiveDataHub();
        this.monitorState = session.getEventHub();
        this.dataCenter = dataCenter;
        this.config = config;
        // With APM off, only the references above are kept: no start event is logged and no
        // observers are registered, so nothing here drives an enter report.
        if (!this.config.enableLiveRoomApm) {
            return;
        }
        this.roomId = String.valueOf(session.getRoomId());
        this.ownerId = String.valueOf(session.getOwnerId());
        recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "monitor start"));
        kotlin.jvm.functions.Function0<Fragment> provider = session.getFragmentProvider();
        // If there is no provider, or it returns no fragment, no observers are registered at all.
        if (provider != null) {
            Fragment host = provider.invoke();
            if (host != null) {
                PlayerEventHub monitorState = this.monitorState;
                if (monitorState != null) {
                    monitorState.getPlayerMediaError().observe(host, new PlayerErrorObserver2(this));
                    monitorState.getFirstFrame().observe(host, this::onFirstFrame, true);
                    monitorState.getPlaying().observe(host, new PlayingStateObserver2(this));
                    monitorState.getReset().observe(host, new PlayerResetObserver2(this));
                }
                this.roomState.getFetchResult().observe(host, new RoomEnterResultObserver(this));
                this.roomState.getSessionFlag().observe(host, new RequestStartObserver2(this));
                this.roomState.getEnterFlag().observe(host, new RoomEnterObserver2(this));
                this.roomState.getCloseFlag().observe(host, new TimeoutCancelObserver(this));
                this.roomState.getPopupFlag().observe(host, new EnterRoomObserver(this));
                this.roomState.getStatusInfo().observe(host, new LogEventObserver(this));
            }
        }
    }

    /**
     * 进房起始时间：依次取启动Activity、Activity创建、进房开始的时间，都没有则为0
     */
    public final long getStartTime() {
        if (enterArguments == null) {
            return 0;
        }
        // For example, if the start-activity time is 0 and the on-create time is 1500, the result
        // is 1500; the enter-room time is read only when both earlier keys are 0.
        long time = enterArguments.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME",
                0);
        if (time > 0) {
            return time;
        }
        time = enterArguments.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME", 0);
        if (time > 0) {
            return time;
        }
        return enterArguments.getLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", 0);
    }

    public void onFirstFrame(Boolean isFirst) {
        // A null value is treated as a first frame; only an explicit false is ignored.
        if (isFirst != null) {
            if (!isFirst) {
                return;
            }
        }
        recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "first frame ready"));
        addDataParam("point_finish_first_frame_time", String.valueOf(System.currentTimeMillis()));
        addCommonParam("player_status", "success");
        long startTs = getStartTime();
        // The cost is recorded only for a positive start time: for example, a start of 1000 and a
        // current time of 3500 give 2500.
        if (startTs > 0) {
            putLongParam("start_to_first_frame_cost", System.currentTimeMillis() - startTs);
        }
        // This marks the player side done. reportEnterResult sends only once pageEnabled has also
        // been set by onEnterRoom, so whichever side finishes second triggers the report.
        switches.clickEnabled = true;
        reportEnterResult(0, "");
    }

    @Override
    public void onEndRoom(long first, long second, boolean isFirstExit, Room room, EndRoomInfo endRoomInfo, EndReason endReason) {
        // The exit is handled only while traceEnabled is on and exposeEnabled is off. Setting
        // exposeEnabled below makes any repeated end callback return here. After an upload,
        // traceEnabled is false, so later calls also return here.
        if (!switches.traceEnabled || switches.exposeEnabled) {
            return;
        }
        switches.exposeEnabled = true;
        // This drops a pending timeout, so no enter report with code 1 can follow the exit.
        timeoutHandler.removeMessages(2);
        if (endReason != null) {
            addCommonParam("exit_code", EndReasonMapper.INSTANCE.describeEndReason(endReason));
        } else {
            addCommonParam("exit_code", "unknown");
        }
        if (this.roomState.getFetchResult().getValue() != null && !TextUtils.isEmpty(this.roomState.getFetchResult().getValue().logId)) {
            addDataParam("log_id", this.roomState.getFetchResult().getValue().logId);
        }
        // endRoomInfo must be non-null. A terminal reason is logged at info level with no status
        // fields; any other reason is logged as an error and adds status_code and status_msg.
        boolean endSystemInternal = EndReasonMapper.INSTANCE.isTerminalReason(endRoomInfo.getEndReason());
        LogKeys event = LogEventBuilder.createWithDetail(
                endSystemInternal ? LogKeys.TraceEventType.I : LogKeys.TraceEventType.E,
                "exit room", "error=" + endRoomInfo + ", exit_error_ms=" + endRoomInfo.getStatusTip() + ", reason=" + endRoomInfo.getEndReason());
        recordEvent(event);
        if (!endSystemInternal) {
            addDataParam("status_code", "" + endRoomInfo.getLevel());
            addDataParam("status_msg", endRoomInfo.getStatusTip() + " " + EndReasonMapper.INSTANCE.describeEndReason(endRoomInfo.getEndReason()));
        }
        // startTime is set to now at the end of reportEnterResult, so this measures from the enter
        // report to the exit: for example, 10000 to 70000 gives 60000.
        if (startTime > 0) {
            long exitTime = System.currentTimeMillis();
            if (exitTime > startTime) {
                putLongParam("watch_live_duration", exitTime - startTime);
                addDataParam("duration", String.valueOf(exitTime - startTime));
            }
        }
        int uploadExitRoomLevel = config.uploadExitRoomLevel;
        // Level 2 uploads every exit, level 1 uploads only non-terminal exits, and any other level
        // uploads nothing. A stack trace is attached when detailed tracing is on, or when basic
        // tracing is on and the exit is non-terminal.
        if (uploadExitRoomLevel == 2 || (uploadExitRoomLevel == 1 && !endSystemInternal)) {
            if (config != null
                    && (config.isUploadExitTraceDetailed() || (config.isUploadExitTraceBasic() && !endSystemInternal))) {
                // The Exception is never thrown; it is created only to capture the current call
                // stack as text.
                addDataParam("trace", Log.getStackTraceString(new Exception()));
            }
            uploadDiscreteEvent();
        }
    }

    /**
     * Adds the data-center and enter params and the event list to dataParams, then reports the
     * exit. After that it clears the data, long and event state and turns off all five switches;
     * commonParams is kept.
     */
    private void uploadDiscreteEvent() {
        recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "upload events by exit room; hashCode=" + hashCode()));
        Map<String, String> params = collectDataCenterParams(dataCenter);
        addEnterParams(params);
        putAllParams(params, dataParams);
        putEventList(events, dataParams);
        EventReporter.reportEvent("garvinia_vs_apm_exit",
                EventReporter.EventChannel.vs, EventReporter.EventType.BUSSINESS_API_CALL,
                commonParams, longParams, dataParams);
        dataParams = new JSONObject();
        longParams = new JSONObject();
        events.clear();
        switches.clickEnabled = false;
        switches.pageEnabled = false;
        switches.exposeEnabled = false;
        switches.traceEnabled = false;
        switches.errorEnabled = false;
    }

    /**
     * 请求耗时的tag参数，用于记录请求开始到请求成功间的耗时
     */
    private long getRequestStartTime() {
        // -1 stands for "not recorded"; onEnterRoom computes the request cost only when the value
        // is positive.
        return dataParams.optLong("point_start_request_time", -1);
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public void onPreEnterRoom() {

    }

    @Override
    public void onRoomInfo(Room room) {

    }

    @Override
    public void onEnterRoom(Room room, EnterExtra enterExtra) {
        // room must be non-null; its enter log id is also stored as log_id.
        recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "room/enter request success", "log_id=" + room.getEnterLogId()));
        addDataParam("room_auth", String.valueOf(room.getRoomAuthStatus()));
        addDataParam("log_id", room.getEnterLogId());
        long requestStartTime = getRequestStartTime();
        addDataParam("point_finish_request_time", String.valueOf(System.currentTimeMillis()));
        if (requestStartTime > 0) {
            // With a request start of 2000 and a current time of 2600, the cost is 600.
            putLongParam("enter_request_start_to_end_cost", System.currentTimeMillis() - requestStartTime);
        }
        addCommonParam("network_status", "success");
        // This marks the page side done; as in onFirstFrame, the report is sent only when
        // clickEnabled is also set.
        switches.pageEnabled = true;
        reportEnterResult(0, "");
    }

    /**
     * Static entry used by the timeout callback, which cannot call the instance method through
     * this directly.
     */
    public static void finishEnter(RoomEnterMonitor monitor, int code, String errorDesc) {
        monitor.reportEnterResult(code, errorDesc);
    }

    /**
     * Sends once per session, after both the page side and the player side have finished or on a
     * timeout (code 1), and never a second time while errorEnabled is set.
     */
    public final void reportEnterResult(int code, String errorDesc) {
        // For example, if onEnterRoom runs before the first frame, pageEnabled is true and
        // clickEnabled false, so it returns here; onFirstFrame then sets clickEnabled and the
        // report is sent. Code 1 skips this check.
        if (code != 1 && !(switches.clickEnabled && switches.pageEnabled)) {
            return;
        }
        // errorEnabled limits this to one report until uploadDiscreteEvent clears it at exit.
        if (switches.errorEnabled) {
            return;
        }
        switches.errorEnabled = true;
        timeoutHandler.removeMessages(2);
        // Episode id, details and, when present, stage and record type are added only if the data
        // center has room data.
        if (LiveDataCenterKt.vsCompatRoomSafety(dataCenter) != null) {
            EpisodeInfo2 episodeInfo2 = LiveDataCenterKt.vsCompatRoomSafety(dataCenter).getEpisodeDetail();
            if (episodeInfo2 != null) {
                addDataParam("buisness_id", String.valueOf(episodeInfo2.getEpisodeId()));
                addDataParam("episode_basic", episodeInfo2.toString());
                if (episodeInfo2.getMod() != null) {
                    addCommonParam("state_type", String.valueOf(episodeInfo2.getMod().episodeStage));
                    addCommonParam("record_type", String.valueOf(episodeInfo2.getMod().episodeRecordType));
                }
            }
        }
        Map<String, String> params = collectDataCenterParams(dataCenter);
        addEnterParams(params);
        long startTs = getStartTime();
        long duration = System.currentTimeMillis() - startTs;
        // The duration is recorded only for a known start and below config.enterRoomTimeout: a
        // start of 1000, a current time of 4000 and a timeout of 8000 give 3000. The enter_finish
        // log below always shows the raw difference.
        if (startTs > 0 && duration < config.enterRoomTimeout) {
            addDataParam("duration", String.valueOf(duration));
            // A timeout records the duration but not the ready cost.
            if (code != 1) {
                putLongParam("start_to_total_ready_cost", duration);
            }
            recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "enter_start", startTs));
        }
        // For a timeout, 5 means the page side never finished and 6 means the player side never
        // did; when both are on, 1 is kept.
        if (code != 1) {
            addCommonParam("status_code", String.valueOf(code));
        } else {
            if (!switches.pageEnabled) {
                addCommonParam("status_code", String.valueOf(5));
            } else if (!switches.clickEnabled) {
                addCommonParam("status_code", String.valueOf(6));
            } else {
                addCommonParam("status_code", String.valueOf(code));
            }
        }
        if (!TextUtils.isEmpty(errorDesc)) {
            addDataParam("status_msg", errorDesc);
        }
        recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "enter_finish",
                "enter_code=" + code
                        + ", desc=" + errorDesc
                        + ", total cost=" + duration));
        putEventList(events, dataParams);
        putAllParams(params, dataParams);
        EventReporter.reportEvent("garvinia_vs_apm_enter",
                EventReporter.EventChannel.vs, EventReporter.EventType.BUSSINESS_API_CALL,
                commonParams, longParams, dataParams);
        // All param objects and the event list are emptied after sending. startTime then becomes
        // the reference for the watch duration in onEndRoom.
        events.clear();
        dataParams = new JSONObject();
        commonParams = new JSONObject();
        longParams = new JSONObject();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onOrientationChange(int updateRet) {

    }

    @Override
    public void onRoomReady() {

    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /**
     * The business id is the room id, the same value as getRoomId.
     */
    @Override
    public String getBusinessId() {
        return roomId;
    }

    @Override
    public String getUserId() {
        return ownerId;
    }

    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getTag() {
        return "ValvoDorAPMMonitor";
    }

    @Override
    public String getPageName() {
        return "ValvoDorAPMMonitor";
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public Map<String, Object> getArgs() {
        return null;
    }
}
