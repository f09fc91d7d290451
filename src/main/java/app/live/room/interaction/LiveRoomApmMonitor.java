/*
 * Collects timing values, status fields and a bounded trail of trace events for one live room
 * session, and reports them as monitor events when entering finishes and when the room ends. The
 * constructor captures the session's bundle, hubs and config, then initMonitor binds observers to
 * a fragment's lifecycle. onEnterRoom, the timeout message and the observers set EnterState flags
 * and call finishEnter, which reports only once all flags are set and only while enterCount is
 * zero. categoryJson keeps its statuses across reports, while metricJson, extraJson and the event
 * list are replaced after each upload. Each method first offers its arguments to PatchProxy.proxy
 * and returns early, or returns that result, when it is supported.
 */
package app.live.room.interaction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.logsdk.format.Spm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.analytics2.DataFilter;
import app.live.listeners.HostService;
import app.live.listeners.HostService2;
import app.live.model3.EnterExtra;
import app.live.room.config.LiveRoomConfig;
import live.room.enter.RoomLiveDataHub;
import live.room.enter.RoomSession;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.log.capture.LogDispatcher;
import app.monitor.EventReporter;
import app.player.api.PlayerEventHub;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import app.user.model.UserService2;
import kotlin.jvm.functions.Function0;
import com.bytedance.common.utility.collection.WeakHandler;
import live.base.robust.JsonUtils;
import live.room.core.EndRoomInfo;
import live.room.core.LiveRoomListener;
import live.search.params.EventParams;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomApmMonitor implements LiveRoomListener {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the method bodies run
     * only when that call is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String roomId;

    public String anchorId;

    public PlayerEventHub playerEventHub;

    public RoomLiveDataHub liveDataHub;

    /**
     * Trail of trace entries appended by addEvent, written into extraJson as "event_list" before
     * each upload, and cleared right after it.
     */
    public List<LogKeys> events;

    /**
     * Number of enter reports sent; finishEnter reports only while this is zero, and onEndRoom
     * treats zero as an exit before any enter report.
     */
    public int enterCount = 0;

    /**
     * onEndRoom runs its body only while this is zero or less and then increments it, so one
     * instance handles at most one room end.
     */
    public int exitCount = 0;

    /**
     * Holds statuses such as network_status, player_status, exit_code and status_code; it is never
     * replaced, so statuses set during entering are still in the exit report.
     */
    public JSONObject categoryJson;

    /**
     * String parameters written by putDurationParam; a new empty object replaces it after each
     * enter or exit upload.
     */
    public JSONObject extraJson;

    /**
     * Numeric costs written by putWatchDuration; a new empty object replaces it after each upload.
     */
    public JSONObject metricJson;

    /**
     * Filter parameters captured at the enter report, merged again into the extras of the exit
     * event.
     */
    public Map<String, String> lastEnterParams = Collections.emptyMap();

    public LiveRoomConfig config;

    /**
     * Never null after construction, because the constructor falls back to Bundle.EMPTY;
     * getStartTime reads its start-time extras.
     */
    public Bundle enterBundle;

    public EnterState enterState = new EnterState();

    /**
     * Wall-clock millis of a successful room/enter; zero means onEnterRoom never ran, so onEndRoom
     * writes no watch duration.
     */
    public long enterSuccessTime = 0;

    /**
     * Created by startExtensionMonitor after the enter report and null before it, which is why
     * uploadExitEvents checks it.
     */
    public SessionEnterMonitor sessionEnterMonitor;

    public RoomEnterExtensionMonitor enterExtensionMonitor;

    /**
     * Handles message 2 by logging an error event, marking any unset network or player status as
     * "time_out", forcing every EnterState flag and reporting the enter with code 1.
     */
    public WeakHandler.IHandler timeoutCallback = new WeakHandler.IHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMsg(Message message) {
            // message 2 signals that entering the room timed out
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40658).isSupported && message.what == 2) {
                LiveRoomApmMonitor.recordEvent(LiveRoomApmMonitor.this, LogEventBuilder.create(LogKeys.TraceEventType.E, "enter room timeout"));
                if (LiveRoomApmMonitor.this.categoryJson != null) {
                    // opt returns null for an absent key, so statuses already set by a success or
                    // failure path are kept.
                    if (LiveRoomApmMonitor.this.categoryJson.opt("network_status") == null) {
                        LiveRoomApmMonitor.this.putStatus("network_status", "time_out");
                    }
                    if (LiveRoomApmMonitor.this.categoryJson.opt("player_status") == null) {
                        LiveRoomApmMonitor.this.putStatus("player_status", "time_out");
                    }
                }
                // Without forcing the flags, finishEnter would stop at isAllReady and the
                // timed-out enter would never be reported.
                EnterState.markTimedOut(LiveRoomApmMonitor.this.enterState);
                LiveRoomApmMonitor.this.finishEnter(1, "enter room timeout");
            }
        }
    };

    /**
     * Runs on the main looper; finishEnter and onEndRoom remove message 2 so the timeout cannot
     * fire after the enter is complete or the room has ended.
     */
    public WeakHandler timeoutHandler = new WeakHandler(Looper.getMainLooper(), this.timeoutCallback);

    /** Tracks which parts of entering a room are done; the enter event is reported once all are set. */
    public static class EnterState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean playerReady;
        public boolean playing;
        public boolean roomEntered;

        /**
         * Sets all three flags, so isAllReady returns true afterwards.
         */
        static void markTimedOut(EnterState enterState) {
            if (!PatchProxy.proxy(new Object[]{enterState}, null, changeQuickRedirect, true, 40675).isSupported) {
                enterState.roomEntered = true;
                enterState.playerReady = true;
                enterState.playing = true;
            }
        }

        /**
         * True only when playerReady, playing and roomEntered are all set.
         */
        static boolean isAllReady(EnterState enterState) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{enterState}, null, changeQuickRedirect, true, 40674);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (!enterState.playerReady || !enterState.playing || !enterState.roomEntered) {
                return false;
            }
            return true;
        }
    }

    /**
     * Static path to addEvent, used by the anonymous timeout callback.
     */
    public static void recordEvent(LiveRoomApmMonitor liveRoomApmMonitor, LogKeys logKeys) {
        if (!PatchProxy.proxy(new Object[]{liveRoomApmMonitor, logKeys}, null, changeQuickRedirect, true, 40681).isSupported) {
            liveRoomApmMonitor.addEvent(logKeys);
        }
    }

    /**
     * Static path to getStartTime.
     */
    public static long startTimeOf(LiveRoomApmMonitor liveRoomApmMonitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveRoomApmMonitor}, null, changeQuickRedirect, true, 40686);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return liveRoomApmMonitor.getStartTime();
    }

    /**
     * Folds lastEnterParams and the event trail into extraJson, sends the exit monitor event with
     * the current category, metric and extra objects, then resets metrics, extras and events;
     * categoryJson is kept.
     */
    private void uploadExitEvents() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40678).isSupported) {
            addEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "upload events by exit room; hashCode=" + hashCode()));
            mergeParams(this.lastEnterParams, this.extraJson);
            putEventList(this.events, this.extraJson);
            EventReporter.monitorEvent("garvinia_room_apm_exit", EventReporter.Module.ROOM_APM, EventReporter.Source.BUSSINESS_API_CALL, this.categoryJson, this.metricJson, this.extraJson);
            // Fresh objects mean a later upload starts from empty extras and metrics instead of
            // repeating these values.
            this.extraJson = new JSONObject();
            this.metricJson = new JSONObject();
            this.events.clear();
            // When the extension setting is on, the upload record that startExtensionMonitor
            // stored for this session is cleared after the exit upload.
            if (LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue().booleanValue()) {
                SessionEnterMonitor sessionEnterMonitor = this.sessionEnterMonitor;
                if (sessionEnterMonitor != null) {
                    sessionEnterMonitor.clearUploadExtension();
                }
            }
        }
    }

    /**
     * With the extension setting on, deletes the stored enter-room extension entry for the room
     * key, reuses that key as the session id, and saves a RoomRecoveryData JSON holding session
     * time and room, user and anchor ids.
     */
    private void startExtensionMonitor() {
        String extensionSessionId;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40689).isSupported && LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue().booleanValue()) {
            RoomEnterExtensionMonitor roomEnterExtensionMonitor = this.enterExtensionMonitor;
            String sessionId;
            if (roomEnterExtensionMonitor != null) {
                // drop the stored extension record of the current session
                if (!PatchProxy.proxy(new Object[0], roomEnterExtensionMonitor, RoomEnterExtensionMonitor.changeQuickRedirect, false, 40704).isSupported) {
                    SharedPreferences extensionPreferences = roomEnterExtensionMonitor.getPreferences();
                    if (extensionPreferences != null) {
                        SharedPreferences.Editor extensionEditor = extensionPreferences.edit();
                        if (extensionEditor != null) {
                            SharedPreferences.Editor remove = extensionEditor.remove("enter_room_extension_" + roomEnterExtensionMonitor.getRoomKey());
                            if (remove != null) {
                                remove.apply();
                            }
                        }
                    }
                    // Set even when the preferences or editor are null, so the monitor counts as
                    // cleared whether or not anything was removed.
                    roomEnterExtensionMonitor.extensionCleared = true;
                }
                extensionSessionId = this.enterExtensionMonitor.getRoomKey();
            } else {
                extensionSessionId = null;
            }
            // A null or empty key falls back to the current millis as text, so the session id
            // stays parseable as a long below.
            if (TextUtils.isEmpty(extensionSessionId)) {
                sessionId = String.valueOf(System.currentTimeMillis());
            } else {
                sessionId = extensionSessionId;
            }
            this.sessionEnterMonitor = new SessionEnterMonitor(sessionId);
            SessionEnterMonitor sessionEnterMonitor = this.sessionEnterMonitor;
            String currentRoomId = this.roomId;
            String currentAnchorId = this.anchorId;
            if (!PatchProxy.proxy(new Object[]{currentRoomId, currentAnchorId}, sessionEnterMonitor, SessionEnterMonitor.changeQuickRedirect, false, 40710).isSupported) {
                long sessionTime;
                try {
                    String sessionValue = sessionEnterMonitor.sessionId;
                    // The session id is read as millis to timestamp the record; a parse failure is
                    // reported and the time falls back to 0.
                    sessionTime = sessionValue != null ? Long.parseLong(sessionValue) : null;
                } catch (Exception e) {
                    RoomParamsReporter.getInstance().reportError("live_sdk_monitor", "exitExtensionMonitor's session is invalid: " + sessionEnterMonitor.sessionId);
                    sessionTime = 0;
                }
                RoomEnterExtensionMonitor.RoomRecoveryData roomRecoveryData = new RoomEnterExtensionMonitor.RoomRecoveryData();
                roomRecoveryData.setTime(RoomEnterExtensionMonitor.CREATOR.formatTime(new Date(sessionTime)));
                // A null room or anchor id is stored as 0.
                roomRecoveryData.setRoomId(currentRoomId != null ? Long.parseLong(currentRoomId) : 0);
                HostService2 hostService = GarviNiaSDKContext.getHostService();
                UserService2 userService;
                long userId;
                // The user id is 0 when the host service or its user service is absent.
                if (hostService != null && (userService = ((HostService2) hostService).user()) != null) {
                    userId = userService.getCurrentUserId();
                } else {
                    userId = 0;
                }
                roomRecoveryData.setUserId(userId);
                roomRecoveryData.setAnchorId(currentAnchorId != null ? Long.parseLong(currentAnchorId) : 0);
                SharedPreferences preferences = sessionEnterMonitor.getPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor edit = preferences.edit();
                    if (edit != null) {
                        // The key is the prefix followed directly by the session id with no
                        // separator; apply queues the write without waiting for it to finish.
                        SharedPreferences.Editor putString = edit.putString("enter_room_upload_extension" + sessionEnterMonitor.sessionId, JsonUtils.getGson().toJson(roomRecoveryData));
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getRoomId() {
        // Returns a constant label, not the roomId field.
        return "LiveRoomAPMMonitor";
    }

    @Override
    public Map<String, Object> getArgs() {
        return null;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    /**
     * These listener callbacks do nothing here; the monitor acts on onEnterRoom, onEndRoom and the
     * observers registered in initMonitor.
     */
    @Override
    public void onRoomInfo(Room room) {
    }

    @Override
    public void onOrientationChange(int error) {
    }

    @Override
    public void onPreEnterRoom() {
    }

    @Override
    public void onRoomReady() {
    }

    /**
     * Returns the first positive value among three bundle extras, checked in order; for example
     * begin-start 0 and on-create 1500 gives 1500. When all are zero the result is 0, which
     * callers treat as unknown and skip their cost metrics.
     */
    public final long getStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40684);
        if (result.isSupported) {
            return (Long) result.result;
        }
        Bundle bundle = this.enterBundle;
        if (bundle == null) {
            return 0;
        }
        long beginStartActivityTime = bundle.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME", 0);
        if (beginStartActivityTime > 0) {
            return beginStartActivityTime;
        }
        long activityOnCreateTime = this.enterBundle.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME", 0);
        if (activityOnCreateTime > 0) {
            return activityOnCreateTime;
        }
        return this.enterBundle.getLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", 0);
    }

    /**
     * Turns each event into JSON through toJson and stores the array under "event_list"; any
     * exception stores its message under "event_list_error" instead, and a null list or object
     * does nothing.
     */
    public final void putEventList(List<LogKeys> list, JSONObject jsonObject) {
        if (!PatchProxy.proxy(new Object[]{list, jsonObject}, this, changeQuickRedirect, false, 40695).isSupported && list != null && jsonObject != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (LogKeys event : list) {
                    jsonArray.put(event.toJson());
                }
                // Stored as a string, not as a nested JSON array.
                jsonObject.put("event_list", jsonArray.toString());
            } catch (Exception e) {
                putString(jsonObject, "event_list_error", e.getMessage());
            }
        }
    }

    /**
     * Drops events whose key is blacklisted; otherwise keeps the list bounded and mirrors the
     * event to the log dispatcher.
     */
    public final void addEvent(LogKeys logKeys) {
        if (PatchProxy.proxy(new Object[]{logKeys}, this, changeQuickRedirect, false, 40677).isSupported) {
            return;
        }
        if (this.config.blackEventNames == null || !this.config.blackEventNames.contains(logKeys.key)) {
            // The head is removed only when size already exceeds maxEventSize, so the list can
            // hold maxEventSize + 1 entries; with a max of 2 it grows to 3, then each add removes
            // one and ends at 3 again.
            if (this.events.size() > this.config.maxEventSize) {
                this.events.remove(0);
            }
            this.events.add(logKeys);
            // Error events are logged with result 500 when enableLiveWriteAlogE is on, and all
            // other types with result 200 when enableLiveWriteAlogI is on.
            if (logKeys.type == LogKeys.TraceEventType.E) {
                if ((this.config.enableLiveWriteAlogE) && !PatchProxy.proxy(new Object[]{logKeys}, this, changeQuickRedirect, false, 40679).isSupported) {
                    LogDispatcher.INSTANCE.log(Spm.obtain().businessId(String.valueOf(this.roomId)).addArg("user_id", String.valueOf(this.anchorId)).result(500).addArg("tag", "LiveRoomMonitor").addArg("key", logKeys.key).addArg("message", logKeys.message != null ? logKeys.message : ""));
                }
            } else if (this.config.enableLiveWriteAlogI && !PatchProxy.proxy(new Object[]{logKeys}, this, changeQuickRedirect, false, 40691).isSupported) {
                LogDispatcher.INSTANCE.log(Spm.obtain().businessId(String.valueOf(this.roomId)).addArg("user_id", String.valueOf(this.anchorId)).result(200).addArg("tag", "LiveRoomMonitor").addArg("key", logKeys.key).addArg("message", logKeys.message != null ? logKeys.message : ""));
            }
        }
    }

    /**
     * Status fields go into categoryJson, which is never reset, so they appear in both the enter
     * and the exit reports.
     */
    public void putStatus(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 40685).isSupported) {
            putString(this.categoryJson, key, value);
        }
    }

    /**
     * Copies each map entry into the JSON object and returns that same object; a null or empty
     * map, or a null object, leaves it unchanged. A failing entry is printed and skipped, and the
     * loop goes on.
     */
    public static JSONObject mergeParams(Map<String, String> map, JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, jsonObject}, null, changeQuickRedirect, true, 40693);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        if (!(map == null || jsonObject == null || map.isEmpty())) {
            for (Map.Entry<String, String> next : map.entrySet()) {
                try {
                    jsonObject.put(next.getKey(), next.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    @Override
    public void onEndRoom(long exitRoomId, long userId, boolean exitFlag, Room room, EndRoomInfo endRoomInfo, EndReason endReason) {
        // Acts only when the enter flag's value is TRUE and no end was handled yet.
        if (!PatchProxy.proxy(new Object[]{new Long(exitRoomId), new Long(userId), Byte.valueOf(exitFlag ? (byte) 1 : 0), room, endRoomInfo, endReason}, this, changeQuickRedirect, false, 40692).isSupported && Boolean.TRUE.equals(this.liveDataHub.getEnterFlag().getValue()) && this.exitCount <= 0) {
            this.timeoutHandler.removeMessages(2);
            if (endReason != null) {
                putStatus("exit_code", EndReasonMapper.INSTANCE.describeEndReason(endReason));
            } else {
                putStatus("exit_code", "unknown");
            }
            // extraJson was reset after the enter report, so the fetch log id is written again for
            // the exit upload.
            if (this.liveDataHub.getFetchResult().getValue() != null && !TextUtils.isEmpty(this.liveDataHub.getFetchResult().getValue().logId)) {
                putDurationParam("enter_room_log_id", this.liveDataHub.getFetchResult().getValue().logId);
            }
            if (this.enterCount == 0) {
                addEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.E, "abnormal exit room", "roomId=" + exitRoomId + ",userId=" + userId + ", error=" + endRoomInfo + ", exit_error_ms=" + endRoomInfo.getStatusTip()));
                // finishEnter reports only when every EnterState flag is set, so an abnormal exit
                // before that point sends no enter report here.
                finishEnter(2, endRoomInfo.getStatusTip() + " " + EndReasonMapper.INSTANCE.describeEndReason(endRoomInfo.getEndReason()));
            } else {
                // A terminal end reason is logged as an info event with no status fields, while
                // any other reason is logged as an error and adds status_code and status_msg.
                boolean isTerminalReason = EndReasonMapper.INSTANCE.isTerminalReason(endRoomInfo.getEndReason());
                String message = "error=" + endRoomInfo + ", exit_error_ms=" + endRoomInfo.getStatusTip() + ", reason=" + endRoomInfo.getEndReason() + ", endCode=" + endRoomInfo.getRetryCount();
                if (!TextUtils.isEmpty(endRoomInfo.getExtraMessage())) {
                    message = message + ", sourceKey=" + endRoomInfo.getExtraMessage();
                }
                if (!TextUtils.isEmpty(endRoomInfo.getExtraData())) {
                    message = message + ", sourceValue=" + endRoomInfo.getExtraData();
                }
                if (!TextUtils.isEmpty(endRoomInfo.getTraceId())) {
                    message = message + ", playerState=" + endRoomInfo.getTraceId();
                }
                addEvent(LogEventBuilder.createWithDetail(isTerminalReason ? LogKeys.TraceEventType.I : LogKeys.TraceEventType.E, "exit room", message));
                if (!isTerminalReason) {
                    putDurationParam("status_code", endRoomInfo.getLevel() + "");
                    putDurationParam("status_msg", endRoomInfo.getStatusTip() + " " + EndReasonMapper.INSTANCE.describeEndReason(endRoomInfo.getEndReason()));
                }
                // For example enterSuccessTime 10000 and now 70000 gives 60000 ms, written both as
                // a metric and as the string duration; the later-time check keeps the value
                // positive.
                if (this.enterSuccessTime > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis > this.enterSuccessTime) {
                        putWatchDuration("watch_live_duration", currentTimeMillis - this.enterSuccessTime);
                        putDurationParam("duration", String.valueOf(currentTimeMillis - this.enterSuccessTime));
                    }
                }
                // level 2 uploads every exit, level 1 only exits whose end reason is not terminal
                if (this.config.uploadExitRoomLevel == 2 || (this.config.uploadExitRoomLevel == 1 && !isTerminalReason)) {
                    // Adds a stack trace of this call when the detailed trace is on, or when the
                    // basic trace is on and the reason is not terminal.
                    if (this.config != null && (this.config.isUploadExitTraceDetailed() || (this.config.isUploadExitTraceBasic() && !isTerminalReason))) {
                        putDurationParam("trace", Log.getStackTraceString(new Exception()));
                    }
                    uploadExitEvents();
                }
            }
            // Incremented whether or not anything was uploaded, so later end callbacks are
            // ignored.
            this.exitCount++;
        }
    }

    /**
     * Numeric values go into metricJson; a JSON error is ignored and the value is dropped.
     */
    public void putWatchDuration(String key, long value) {
        if (!PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 40688).isSupported) {
            JSONObject jsonObject = this.metricJson;
            if (!PatchProxy.proxy(new Object[]{jsonObject, key, new Long(value)}, this, changeQuickRedirect, false, 40683).isSupported && jsonObject != null) {
                try {
                    jsonObject.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Reports the enter with a code and description only when all EnterState flags are set and no
     * enter was reported yet; the timeout message is removed whenever the flags are all set.
     */
    public void finishEnter(int code, String desc) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), desc}, this, changeQuickRedirect, false, 40676).isSupported && EnterState.isAllReady(this.enterState)) {
            this.timeoutHandler.removeMessages(2);
            if (this.enterCount <= 0) {
                HashMap<String, String> hashMap = new HashMap<>();
                DataFilter paramsFilter = EventTracker.getInstance().getFilter(EventParams.class);
                DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
                if (paramsFilter != null) {
                    paramsFilter.fill(hashMap);
                }
                if (roomFilter != null) {
                    roomFilter.fill(hashMap);
                }
                // For example start 1000 and now 4000 gives 3000 ms, kept as a duration and metric
                // only if start is positive and 3000 is under enterRoomTimeout; the enter_finish
                // text carries the cost in either case.
                long startTime = getStartTime();
                long totalCost = System.currentTimeMillis() - startTime;
                if (startTime > 0 && totalCost < this.config.enterRoomTimeout) {
                    putDurationParam("duration", String.valueOf(totalCost));
                    putWatchDuration("start_to_total_ready_cost", totalCost);
                    addEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "enter_start", startTime));
                }
                putStatus("status_code", String.valueOf(code));
                addEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "enter_finish", "enter_code=" + code + ", desc=" + desc + ", total cost=" + totalCost));
                putEventList(this.events, this.extraJson);
                // Kept so uploadExitEvents can add the same filter parameters to the exit event.
                this.lastEnterParams = new HashMap<>(hashMap);
                mergeParams(hashMap, this.extraJson);
                EventReporter.monitorStatusEvent("garvinia_room_apm_enter", EventReporter.Module.ROOM_APM, EventReporter.Source.BUSSINESS_API_CALL, code, desc, this.categoryJson, this.metricJson, this.extraJson);
                this.metricJson = new JSONObject();
                this.extraJson = new JSONObject();
                this.events.clear();
                // Incrementing before startExtensionMonitor means any later finishEnter call skips
                // the report, even one from the timeout or an abnormal exit.
                this.enterCount++;
                startExtensionMonitor();
            }
        }
    }

    /**
     * Does nothing when enableLiveRoomApm is off, leaving roomId and anchorId null; observers are
     * registered only when the fragment provider yields a fragment and playerEventHub is set.
     */
    private void initMonitor(RoomSession roomSession) {
        if (!PatchProxy.proxy(new Object[]{roomSession}, this, changeQuickRedirect, false, 40687).isSupported) {
            if (!this.config.enableLiveRoomApm) {
                return;
            }
            this.roomId = String.valueOf(roomSession.getRoomId());
            this.anchorId = String.valueOf(roomSession.getOwnerId());
            addEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "monitor start"));
            Function0<?> fragmentGetter = roomSession.getFragmentProvider();
            if (fragmentGetter != null) {
                Fragment fragment = (Fragment) fragmentGetter.invoke();
                if (fragment != null && this.playerEventHub != null) {
                    // Each observer is tied to the fragment's lifecycle and receives this monitor,
                    // through which the hub updates reach its state.
                    this.playerEventHub.getPlayerMediaError().observe(fragment, new PlayerErrorObserver(this));
                    this.playerEventHub.getFirstFrame().observe(fragment, new FirstFrameObserver(this), true);
                    this.playerEventHub.getPlaying().observe(fragment, new PlayingStateObserver(this));
                    this.playerEventHub.getReset().observe(fragment, new PlayerResetObserver(this));
                    this.liveDataHub.getFetchResult().observe(fragment, new EnterFailedObserver(this));
                    this.liveDataHub.getSessionFlag().observe(fragment, new StartRequestObserver(this));
                    this.liveDataHub.getReconnectFlag().observe(fragment, new ResumeObserver(this));
                    this.liveDataHub.getInteractionUpdate().observe(fragment, new InteractionUpdateObserver(this));
                    this.liveDataHub.getRoomInfoUpdate().observe(fragment, new ChallengeStatus(this));
                    this.liveDataHub.getRoomInfoPreview().observe(fragment, new AbTestDialog(this));
                    this.liveDataHub.getHideInteraction().observe(fragment, new SelectedMusicHolder(this));
                    this.liveDataHub.getEnterFlag().observe(fragment, new ChallengeManager(this));
                    this.liveDataHub.getCloseFlag().observe(fragment, new AppInfo(this));
                    this.liveDataHub.getPopupFlag().observe(fragment, new SettingItem2(this));
                    this.liveDataHub.getStatusInfo().observe(fragment, new ClickListenerAdapter(this));
                }
            }
        }
    }

    /**
     * Writes a string into extraJson, whether or not the value is a duration.
     */
    public void putDurationParam(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 40690).isSupported) {
            putString(this.extraJson, key, value);
        }
    }

    /**
     * Every field is assigned before initMonitor, because it reads config, events and both hubs.
     */
    public LiveRoomApmMonitor(RoomSession roomSession, LiveRoomConfig liveRoomConfig) {
        Bundle bundle;
        if (roomSession.getArguments() != null) {
            bundle = roomSession.getArguments();
        } else {
            bundle = Bundle.EMPTY;
        }
        this.enterBundle = bundle;
        this.liveDataHub = roomSession.getLiveDataHub();
        this.playerEventHub = roomSession.getEventHub();
        this.metricJson = new JSONObject();
        this.extraJson = new JSONObject();
        this.categoryJson = new JSONObject();
        this.events = new LinkedList<>();
        this.config = liveRoomConfig;
        this.enterExtensionMonitor = roomSession.getEnterMonitor();
        initMonitor(roomSession);
    }

    /**
     * Records the room/enter success: costs from the start time and from the request start, room
     * fields, network_status "success", enterSuccessTime and the roomEntered flag, then tries to
     * finish entering with code 0.
     */
    @Override
    public void onEnterRoom(Room room, EnterExtra enterExtra) {
        if (!PatchProxy.proxy(new Object[]{room, enterExtra}, this, changeQuickRedirect, false, 40694).isSupported) {
            addEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, "room/enter request success", "log_id=" + room.getEnterLogId()));
            long enteredStartTime = getStartTime();
            // For example start 2000 and now 2600 writes start_to_entered_cost 600; an unknown
            // start of 0 writes nothing.
            if (enteredStartTime > 0) {
                putWatchDuration("start_to_entered_cost", System.currentTimeMillis() - enteredStartTime);
            }
            putDurationParam("anchor_tab_type", String.valueOf(room.anchorTabType));
            putDurationParam("room_auth", String.valueOf(room.getRoomAuthStatus()));
            putDurationParam("enter_room_log_id", room.getEnterLogId());
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40682);
            long requestStartTime;
            if (result.isSupported) {
                requestStartTime = (Long) result.result;
            } else {
                // The request start is read back from extraJson, where it must have been written
                // earlier; when absent the default -1 makes the cost check below fail.
                requestStartTime = this.extraJson.optLong("point_start_request_time", -1L);
            }
            putDurationParam("point_finish_request_time", String.valueOf(System.currentTimeMillis()));
            long requestCost = System.currentTimeMillis() - requestStartTime;
            if (requestStartTime > 0 && requestCost < this.config.enterRoomTimeout) {
                putWatchDuration("enter_request_start_to_end_cost", requestCost);
            }
            putStatus("network_status", "success");
            this.enterSuccessTime = System.currentTimeMillis();
            this.enterState.roomEntered = true;
            // Reports only if the player flags are also set; otherwise the report waits for
            // another call or for the timeout.
            finishEnter(0, "");
        }
    }

    /**
     * Writes the value under the key, ignoring a null object and swallowing any JSON error so a
     * failed write never stops the caller.
     */
    public final void putString(JSONObject jsonObject, String key, String value) {
        if (!PatchProxy.proxy(new Object[]{jsonObject, key, value}, this, changeQuickRedirect, false, 40680).isSupported && jsonObject != null) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }
}
