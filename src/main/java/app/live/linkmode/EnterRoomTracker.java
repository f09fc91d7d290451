/*
 * Collects timestamps for the stages of entering a live room and reports the elapsed times once
 * playback starts. readEnterRoomBundle opens a tracking session from the launch extras and records
 * the early stages. markStage, recordEvent and stage1stFrame then add later stages to the events
 * array, which is keyed by stage ordinal, keeps only the first timestamp per stage and drops any
 * earlier than startTime. reportEnterRoom closes the session: it builds params and eventJson
 * through buildParams and buildTrackerParams, may append a per-stage report to a local file, sends
 * the monitor and event logs, and calls clearState. Most methods first ask PatchProxy and return
 * early when it reports the call as supported.
 */
package app.live.linkmode;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import app.cyvilin.PerfLogDirs;
import app.cyvilin.PerfReporter;
import app.core.ServiceLocator;
import app.live.analytics2.DataFilter;
import app.live.model3.LiveMode;
import app.live.room.LiveIntentExtrasKt;
import app.live.stats.EventTracker;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import app.perf.tools.PerfDataReporter;
import app.ui.util.SharedPrefsHolder;
import app.ui.util.TimeFormatter;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 进入房间追踪监控
 */
public class EnterRoomTracker extends JsonPutUtils {

    /**
     * Passed to each PatchProxy.proxy call made for this class's own methods; when a call reports
     * isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only readEnterRoomBundle sets this to true, and only when the bundle has both a start time
     * and an enter type. reportEnterRoom does nothing while it is false, and setStartTime is
     * ignored.
     */
    public boolean isTracking = false; //是否是正在追踪描点的进房过程
    //用于存储单次进房的打点事件
    public SparseArray<Event2> events = new SparseArray<>();
    /**
     * Lower bound used by recordEvent. clearState resets it to 0, so until a new session sets it,
     * any positive timestamp is accepted.
     */
    public long startTime;//进房开始时间

    /**
     * Null outside reportEnterRoom; it is rebuilt for each report and is the string map sent to
     * EventTracker.
     */
    public Map<String, String> params;
    /**
     * Holds every entry of params as a string, plus each recorded stage timestamp as a long; it is
     * the payload sent to MonitorReporter.
     */
    public JSONObject eventJson;//参数
    /**
     * Comes from the bundle's enter type; the value "type_slide" makes is_slide report "1", and it
     * is also sent as the "type" param.
     */
    public String enterType;

    public boolean prePullStream;
    public boolean hasStreamAddr;
    /**
     * Normally the ordinal of a LiveMode written as a string, but setStreamTypeName can store any
     * text. buildParams checks whether it contains "vs" to choose between the room filter and
     * extraParams.
     */
    public String streamType;
    public boolean isRtmpPush;//是否是rtmp推流
    public boolean isFlvPush;//是否是flv推流

    /**
     * Static, so it is shared by all instances. The first buildParams in the process reports
     * is_cold_boot "1" and sets this to false, so every later report sends "0".
     */
    public static Boolean isEvraVio = true;
    /**
     * Overwritten from the bundle at each session start (default false); clearState does not touch
     * it.
     */
    public boolean isHitCache;
    /**
     * Merged into params only when streamType contains "vs"; clearState leaves it as is.
     */
    public Map<String, String> extraParams;
    public boolean isShareView;
    public long renderId;
    /**
     * Each ordinal is the key into events, and each name is the key reported for that stage's raw
     * timestamp. Every stage whose name starts with "stream_" is read from the player JSON by
     * stage1stFrame, so renaming one changes both the JSON key it reads and the reported key.
     */
    public enum Stage {
        /**
         * 进房开始
         */
        start_enter_room,

        /**
         * 开始请求feed流
         */
        start_request_feed,

        /**
         * feed请求结束
         */
        end_request_feed,

        /**
         * 开始获取enter_room
         */
        start_request_room,

        /**
         * 请求获取enter_room结束
         */
        end_request_room,

        /**
         * 进房页面开始启动
         */
        start_setup,

        /**
         * Recorded from the activity onCreate time extra; its pair with start_setup gives
         * duration_start_page.
         */
        end_setup,

        /**
         * 标记页面容器构建
         */
        room_container_build,

        /**
         * 标记视频容器构建
         */
        play_container_build,

        /**
         * 标记视频容器构建结束
         */
        play_container_end,

        /**
         * 拉流的时间
         */
        start_pull_stream,

        /**
         * 被标记的首帧
         */
        first_frame,

        /**
         * 开始播放
         */
        playing,

        /**
         * 流开始的时间
         */
        stream_start,
        /**
         * dns解析sdk阶段时间
         */
        stream_sdk_dns_analysis_end,
        /**
         * P0时间
         */
        end_p0_widget_load,
        /**
         * prepare最后一个阻塞步骤点
         */
        stream_prepare_block_end,
        /**
         * dns解析播放器阶段时间
         */
        stream_player_dns_analysis_end,
        /**
         * Has the stream_ prefix, so stage1stFrame reads it, but no duration pair uses it; it is
         * reported only as a raw timestamp.
         */
        stream_tfo_fall_back_time,
        /**
         * tcp连接成功时间
         */
        stream_tcp_connect_end,
        /**
         * tcp首包接收时间
         */
        stream_tcp_first_package_end,
        /**
         * 首个视频包收到时间
         */
        stream_first_video_package_end,
        /**
         * 首个音频包收到时间
         */
        stream_first_audio_package_end,
        /**
         * 首个视频帧解码时间
         */
        stream_first_video_frame_decode_end,
        /**
         * 首个音频帧解码时间
         */
        stream_first_audio_frame_decode_end,
        /**
         * 解码层第一帧回调上报时间
         */
        stream_first_frame_from_player_core,
        /**
         * 首帧渲染时间
         */
        stream_first_frame_render_end,
        /**
         * 开启视频设备开始时间
         */
        stream_video_device_open_start,
        /**
         * 开启视频设备结束时间
         */
        stream_video_device_open_end,
        /**
         * 开启音频设备开始时间
         */
        stream_audio_device_open_start,
        /**
         * 开启音频设备结束时间
         */
        stream_audio_device_open_end,
        /**
         * 流准备就绪结束时间（prepare执行完毕）
         */
        stream_prepare_end,
        /**
         * 流的surface设置给player的时间
         */
        stream_set_surface_time,
        /**
         * 等待videoTrack可写开始时间
         */
        stream_video_device_wait_start,
        /**
         * 等待videoTrack可写结束时间
         */
        stream_video_device_wait_end,
        /**
         * 等待mediaExtractor准备读包开始时间
         */
        stream_find_stream_info_start,
        /**
         * 等待mediaExtractor准备读包结束时间
         */
        stream_find_stream_info_end,
        /**
         * vs开始player.tryPlay()的时间
         */
        vs_video_player_try_play;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 标记进房阶段
     */
    public void markStage(Stage stage) {
        // Uses the wall-clock time now.
        if (PatchProxy.proxy(new Object[]{stage}, this, changeQuickRedirect, false, 38161).isSupported) {
            return;
        }
        // Goes through recordEvent, so a stage already marked keeps its first time, and a mark
        // earlier than startTime is dropped.
        recordEvent(stage, System.currentTimeMillis());
    }

    /**
     * Stores a stage's timestamp under its ordinal, but only if the timestamp is valid and the
     * stage is not yet recorded.
     */
    public void recordEvent(Stage stage, long timestamp) {
        if (PatchProxy.proxy(new Object[]{stage, timestamp}, this, changeQuickRedirect, false, 38163).isSupported) {
            return;
        }
        // A missing bundle long or JSON key reads as 0, so non-positive values mean "absent".
        // Times before the session start are also rejected: with startTime 1000, a timestamp of
        // 900 is dropped.
        if (timestamp <= 0 || timestamp < startTime)
            return;

        // The first value wins. A later mark for the same stage is ignored until clearState or
        // readEnterRoomBundle clears events.
        if (events.get(stage.ordinal()) != null)
            return;

        events.put(stage.ordinal(), new Event2(stage.toString(), timestamp));
    }

    /**
     * Copies the player's timing JSON into the stream_ stages, looking up each stage's name as the
     * JSON key.
     */
    public void stage1stFrame(JSONObject json) {
        if (json == null) {
            return;
        }
        for (Stage stage : Stage.values()) {
            if (stage.name().startsWith("stream_")) {
                // optLong gives 0 for an absent key, which recordEvent rejects, so stages the
                // player did not send stay unrecorded.
                recordEvent(stage, json.optLong(stage.name()));
            }
        }
    }

    public void updateRenderId(long renderId) {
        this.renderId = renderId;
    }

    /**
     * 重置追踪状态
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38164).isSupported) {
            return;
        }
        // Same as clearState; it exists as a public entry point.
        clearState();
    }

    /**
     * 上报进房埋点
     *
     * @param filterParamsMap 附加参数，忽略空键值
     */
    public void reportEnterRoom(Map<String, String> filterParamsMap) {
        if (PatchProxy.proxy(new Object[]{filterParamsMap}, this, changeQuickRedirect, false, 38157).isSupported) {
            return;
        }
        // Reports once per session. isTracking is cleared before any other work, so a second call
        // does nothing even if this one ends early.
        if (!isTracking) return;
        isTracking = false;
        // The total runs from start_enter_room to playing. A result of -1 (a stage missing or
        // non-positive, or over an hour) discards the session without reporting.
        long duration = durationBetween(Stage.start_enter_room, Stage.playing);
        if (duration < 0) {
            clearState();
            return;
        }
        params = new HashMap<>();
        eventJson = new JSONObject();
        // Entries with a null key or a null value are skipped; the rest are copied into the new
        // map.
        if (filterParamsMap != null) {
            for (Map.Entry<String, String> entry : filterParamsMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // The order of puts sets precedence: the tracker's own "type" replaces a caller's "type",
        // the filters and flags in buildParams come next, then the stage timestamps, and
        // "duration" is written last so it always holds the total.
        params.put("type", enterType);

        // Must run after params and eventJson are created, because buildParams does nothing when
        // either is null.
        buildParams();

        // Runs after buildParams has already copied params into eventJson, so the stage timestamps
        // are written into both maps directly here.
        buildTrackerParams();

        params.put("duration", String.valueOf(duration));//总耗时

        // 开关打开时把各阶段打点追加写入本地日志文件
        if (SharedPrefsHolder.getPreferences().getBoolean("live.enter.room.key", false)) {
            // The local log file is written only when the preference "live.enter.room.key" is
            // true.
            SparseArray<Event2> splitEvents = events;
            if (!PatchProxy.proxy(new Object[]{splitEvents}, null, PerfReporter.changeQuickRedirect, true, 56913).isSupported) {
                String report = PerfReporter.buildReport(splitEvents);
                // If this proxy reports supported, the file write is skipped entirely.
                PatchProxyResult writeResult = PatchProxy.proxy(new Object[]{0, report}, null,
                        PerfLogDirs.changeQuickRedirect, true, 56924);
                if (!writeResult.isSupported) {
                    String dirPath = PerfLogDirs.getDir(0);
                    // A directory path beginning with "/error" skips the write.
                    if (!dirPath.startsWith("/error")) {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The file name is appended straight to dirPath, so the file lands inside
                        // the directory only if dirPath ends with a separator.
                        StringBuilder pathBuilder = LiveUtils.newStringBuilder(dirPath);
                        PatchProxyResult nameResult = PatchProxy.proxy(new Object[0], null,
                                PerfLogDirs.changeQuickRedirect, true, 56922);
                        String fileName;
                        // A name supplied through the proxy is used unchanged.
                        if (nameResult.isSupported) {
                            fileName = (String) nameResult.result;
                        } else {
                            String brand = Build.BRAND;
                            String model = Build.MODEL;
                            IHostContext hostContext = ServiceLocator.getService(IHostContext.class);
                            String hostVersion = hostContext != null
                                    ? LiveUtils.newStringBuilder("host").append(hostContext.getVersionCode()).toString() : "";
                            String safeBrand = brand != null ? brand.replace(".", "$") : brand;
                            String safeModel = model != null ? model.replace(".", "$") : model;
                            // The name is the formatted current time, "sdk2001", "host" followed
                            // by the host version code (or nothing), brand, model and AppLog.r(),
                            // joined by "_". Dots in brand and model become "$", and all spaces
                            // are removed; for example, a model "X 1.0" becomes "X1$0".
                            fileName = new StringBuilder()
                                    .append(TimeFormatter.format(System.currentTimeMillis()) + "_").append("sdk2001_")
                                    .append(hostVersion + "_").append(safeBrand + "_").append(safeModel + "_")
                                    .append(AppLog.r()).toString().replace(" ", "");
                        }
                        File logFile = new File(pathBuilder.append(fileName).toString());
                        boolean fileReady = true;
                        // If the file cannot be created (for example because mkdirs failed),
                        // fileReady goes false and no write is tried.
                        if (!logFile.exists()) {
                            try {
                                logFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                fileReady = false;
                            }
                        }
                        if (fileReady) {
                            BufferedWriter writer = null;
                            try {
                                // Opened in append mode as UTF-8, so existing content in the same
                                // file is kept and the report is added after it.
                                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), "utf-8"));
                                writer.write(report);
                            } catch (Exception e) {
                                e.printStackTrace();
                                e.toString();
                            } finally {
                                // Closed in finally, so the stream is released even when the write
                                // throws.
                                if (writer != null) {
                                    try {
                                        writer.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Builds the per-stage report from events again, because the file block above only runs
        // when the preference is set.
        if (PerfDataReporter.isEnabled()) {
            PerfDataReporter.getInstance()
                    .addData("data_enter_room_cost", duration + "ms")
                    .addData("data_enter_room_split_cost", PerfReporter.buildReport(events));
        }

        // 上报进房总耗时
        MonitorReporter.report("garvinia_enter_room_duration_all", 0, duration, eventJson);
        // Sends the string params; clearState then empties events and the session fields so the
        // next session starts fresh.
        EventTracker.getInstance().sendLog("livesdk_enter_room_duration", params);
        clearState();
    }

    /**
     * Fills params with page and room context, session flags, the per-segment durations and the
     * cold-boot flag, then copies everything into eventJson as strings.
     */
    private void buildParams() {
        // 额外参数 params 收敛为一张表
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38155).isSupported &&
                params != null && eventJson != null) {
            // Filters registered with EventTracker write their own context keys into params;
            // either filter may be absent.
            DataFilter pageFilter = EventTracker.getInstance().getFilter(EventParams.class);
            DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
            if (pageFilter != null) {
                pageFilter.fill(params);
            }
            // The room filter's params are used for streams whose type does not contain "vs", and
            // extraParams for those whose type does, so exactly one of the two sources fills the
            // room context.
            if (roomFilter != null && !streamType.contains("vs")) {
                roomFilter.fill(params);
            }
            if (extraParams != null && streamType.contains("vs")) {
                params.putAll(extraParams);
            }
            // Booleans are sent as "1" or "0".
            params.put("pre_pull_stream", prePullStream ? "1" : "0");
            params.put("is_hit_cache", isHitCache ? "1" : "0");
            params.put("has_stream_addr", hasStreamAddr ? "1" : "0");
            params.put("stream_type", streamType != null ? streamType : String.valueOf(LiveMode.VIDEO.ordinal()));
            // rtmp takes priority over flv: "1" for rtmp, "2" for flv only, "0" for neither.
            params.put("push_stream_type", isRtmpPush ? "1" : (isFlvPush ? "2" : "0"));
            params.put("is_slide", "type_slide".equals(enterType) ? "1" : "0");
            params.put("is_share_view", isShareView ? "1" : "0");

            // Each call pairs two stages with a params key. These seven follow the page path from
            // start_enter_room, through setup and the containers, to playing.
            LiveUtils.putDuration(this, Stage.start_enter_room, Stage.start_setup, params, "duration_param_build");//参数构建时间
            LiveUtils.putDuration(this, Stage.start_request_feed, Stage.end_request_feed, params, "duration_feed_request");//feed请求耗时
            LiveUtils.putDuration(this, Stage.start_setup, Stage.end_setup, params, "duration_start_page");//进房开始页面耗时
            LiveUtils.putDuration(this, Stage.end_setup, Stage.room_container_build, params, "duration_page_init");//房间page耗时
            LiveUtils.putDuration(this, Stage.room_container_build, Stage.play_container_build, params, "duration_room_container_build");//房间容器构建到播放容器构建耗时
            LiveUtils.putDuration(this, Stage.play_container_build, Stage.play_container_end, params, "duration_play_container_build");//容器耗时
            LiveUtils.putDuration(this, Stage.play_container_end, Stage.playing, params, "duration_wait_playing");//等待拉流+播放


            // The stream segments form a chain from start_pull_stream to stream_start, then
            // through dns, tcp connect, first packet, first video packet, decode and render. The
            // chain ends at the marked first_frame callback, and each segment begins where the
            // previous one ends.
            LiveUtils.putDuration(this, Stage.start_pull_stream, Stage.stream_start, params, "duration_invoke");//拉流耗时
            LiveUtils.putDuration(this, Stage.stream_start, Stage.stream_first_frame_render_end, params, "duration_stream_duration");//从开始拉流到第一帧的耗时
            LiveUtils.putDuration(this, Stage.stream_start, Stage.stream_sdk_dns_analysis_end, params, "duration_sdk_dns_analysis");// sdk dns 耗时
            LiveUtils.putDuration(this, Stage.stream_sdk_dns_analysis_end, Stage.stream_player_dns_analysis_end, params, "duration_player_dns_analysis");// player dns 耗时
            LiveUtils.putDuration(this, Stage.stream_player_dns_analysis_end, Stage.stream_tcp_connect_end, params, "duration_tcp_connect");// tcp connect 耗时
            LiveUtils.putDuration(this, Stage.stream_tcp_connect_end, Stage.stream_tcp_first_package_end, params, "duration_tcp_first_package");//首包
            LiveUtils.putDuration(this, Stage.stream_tcp_first_package_end, Stage.stream_first_video_package_end, params, "duration_first_video_package");//第一个视频包
            LiveUtils.putDuration(this, Stage.stream_first_video_package_end, Stage.stream_first_video_frame_decode_end, params, "duration_first_video_decode");//视频包解码端耗时
            LiveUtils.putDuration(this, Stage.stream_first_video_frame_decode_end, Stage.stream_first_frame_render_end, params, "duration_first_frame_render");// 首帧渲染耗时
            LiveUtils.putDuration(this, Stage.stream_first_frame_render_end, Stage.first_frame, params, "duration_callback");//首帧渲染到被标记首帧的回调耗时

            // Only the first report in the process counts as a cold boot; see isEvraVio.
            if (isEvraVio) {
                params.put("is_cold_boot", "1");
                isEvraVio = false;
            } else {
                params.put("is_cold_boot", "0");
            }

            // putString comes from JsonPutUtils; every value goes into eventJson as a string.
            if (params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    putString(eventJson, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Adds each recorded stage's raw timestamp under its stage name, in params as a string and in
     * eventJson as a long.
     */
    private void buildTrackerParams() {
        // 各阶段打点时间戳写入参数
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38158).isSupported
                && params != null && eventJson != null) {
            // SparseArray keeps its keys sorted, so stages are visited in enum declaration order.
            for (int i = 0; i < events.size(); i++) {
                Event2 event = events.valueAt(i);
                if (event != null && !TextUtils.isEmpty(event.name)) {
                    params.put(event.name, String.valueOf(event.timestamp));
                    putLong(eventJson, event.name, event.timestamp);
                }
            }
        }
    }

    /**
     * Returns the milliseconds from stage x to stage y, or -1. For example, x at 1000 and y at
     * 3500 gives 2500. If y is earlier than x, the result is clamped to 0; a gap above 3600000
     * (one hour) gives -1.
     */
    public final long durationBetween(Stage x, Stage y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 38162);
        if (result.isSupported) {
            return (Long) result.result;
        }
        Event2 eventX = events.get(x.ordinal());
        Event2 eventY = events.get(y.ordinal());
        // Also -1 when either stage was never recorded.
        if (eventX == null || eventY == null)
            return -1;

        long timeX = eventX.timestamp;
        long timeY = eventY.timestamp;

        // recordEvent already rejects non-positive times; this check still guards any stored
        // value.
        if (timeX <= 0 || timeY <= 0)
            return -1;

        long duration = timeY - timeX;
        //防止极端情况超过1小时
        return (duration <= 3600000L) ? Math.max(duration, 0) : -1;

    }

    /**
     * Ends the session and resets the per-session fields. isHitCache, extraParams and renderId are
     * left unchanged.
     */
    public final void clearState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38166).isSupported) {
            return;
        }
        isTracking = false;
        events.clear();
        startTime = 0;
        params = null;
        eventJson = null;
        enterType = null;
        prePullStream = false;
        hasStreamAddr = false;
        streamType = null;
        isRtmpPush = false;
        isFlvPush = false;
        isShareView = false;
    }

    /**
     * 设置流类型，为空时按视频类型处理
     */
    public void setStreamType(LiveMode streamType) {
        // A null mode falls back to VIDEO's ordinal, stored as a string.
        if (!PatchProxy.proxy(new Object[]{streamType}, this, changeQuickRedirect, false, 38156).isSupported) {
            this.streamType = streamType != null ? String.valueOf(streamType.ordinal()) : String.valueOf(LiveMode.VIDEO.ordinal());
        }
    }

    /**
     * 直接设置流类型字符串
     */
    public void setStreamTypeName(String streamType) {
        // Stores the text unchanged; a value containing "vs" switches buildParams to use
        // extraParams instead of the room filter.
        if (!PatchProxy.proxy(new Object[]{streamType}, this, changeQuickRedirect, false, 38159).isSupported) {
            this.streamType = streamType;
        }
    }

    /**
     * 从 bundle 读取进房过程中的打点
     *
     * @param bundle 进房时携带打点的参数
     */
    public void readEnterRoomBundle(Bundle bundle) {
        // The do-while(false) block lets each failed check break out without starting a session.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 38167).isSupported) {
            return;
        }
        do {
            if (bundle == null) break;

            // While a session is active, later bundles are ignored, so the first launch that
            // qualifies sets the start.
            if (isTracking) break;

            Bundle excitLiveBundle = LiveIntentExtrasKt.getEnterLiveExtra(bundle);
            // A return to the previous room does not start a new session.
            if (excitLiveBundle != null && excitLiveBundle.getBoolean("live.intent.extra.IS_BACK_PRE_ROOM_NOW", false)) {
                break;
            }

            long start_enter_room = bundle.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1);//用戶行為進房開始時間
            String enter_room_type = bundle.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", ""); //打開直播方式

            // Both the start time and the enter type are required; the defaults -1 and "" fail
            // this check.
            if (start_enter_room < 0 || TextUtils.isEmpty(enter_room_type))
                break;

            isTracking = true;
            // If playing was already recorded, the existing events are kept so that mark still
            // counts; otherwise leftover stages from earlier are cleared.
            if (events.get(Stage.playing.ordinal()) == null) {
                events.clear();
            }
            // startTime is set before the recordEvent calls below, so any extra earlier than the
            // start time is dropped.
            startTime = start_enter_room;
            enterType = enter_room_type;
            recordEvent(Stage.start_enter_room, startTime);
            // A missing long extra reads as 0 and is rejected, so that stage stays unrecorded.
            recordEvent(Stage.start_request_feed, bundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_START_TIME"));//标记feed请求开始时间
            recordEvent(Stage.end_request_feed, bundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_END_TIME"));//记录用户行为feed流请求回来时间

            recordEvent(Stage.start_request_room, bundle.getLong("live.intent.extra.EXTRA_ROOM_REQUEST_START_TIME"));//enter_room请求开始时间
            recordEvent(Stage.end_request_room, bundle.getLong("live.intent.extra.EXTRA_ROOM_REQUEST_START_TIME"));

            recordEvent(Stage.start_setup, bundle.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME"));

            //拉流开始时间
            recordEvent(Stage.start_pull_stream, bundle.getLong("live.intent.extra.EXTRA_START_PULL_STREAM"));//标记拉流开始时间

            recordEvent(Stage.end_setup, bundle.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME"));

            //片段构建开始时间
            recordEvent(Stage.room_container_build, bundle.getLong("live.intent.extra.EXTRA_LIVE_ROOM_FRAGMENT_CREATE"));

            recordEvent(Stage.play_container_build, bundle.getLong("live.intent.extra.EXTRA_LIVE_PLAY_FRAGMENT_CREATE"));

            recordEvent(Stage.play_container_end, bundle.getLong("live.intent.extra.EXTRA_LIVE_PLAY_FRAGMENT_END"));

            // An absent extra keeps the current field value rather than resetting it.
            prePullStream = bundle.getBoolean("live.intent.extra.EXTRA_LIVE_PRE_PULL_STREAM", prePullStream);

            hasStreamAddr = bundle.getBoolean("live.intent.extra.EXTRA_LIVE_HAS_STREAM_ADDR", hasStreamAddr);

            // The int extra is converted to a LiveMode and stored as that mode's ordinal string;
            // if the extra is absent, VIDEO's ordinal is used.
            streamType = String.valueOf(LiveMode.valueOf(bundle.getInt("live.intent.extra.STREAM_TYPE", LiveMode.VIDEO.ordinal())).ordinal());

            isHitCache = bundle.getBoolean("live.intent.extra.EXTRA_LIVE_IS_HIT_CACHE", false);

        } while (false);
    }

    /**
     * Works only during a session. startTime moves, but recordEvent does not replace an existing
     * start_enter_room, so the recorded stage keeps its first value.
     */
    public void setStartTime(long start) {
        if (PatchProxy.proxy(new Object[]{start}, this, changeQuickRedirect, false, 38169).isSupported) {
            return;
        }
        if (!isTracking)
            return;
        startTime = start;
        recordEvent(Stage.start_enter_room, start);
    }


    /**
     * One recorded stage: name holds Stage.toString() and timestamp holds milliseconds. It is the
     * value type stored in events.
     */
    public static class Event2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public long timestamp;

        public Event2(String name, long timestamp) {
            this.name = name;
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38152);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Formats as "Event: name : timestamp" followed by a newline.
            return new StringBuilder("Event: ").append(name).append(" : ").append(timestamp).append("\n").toString();
        }
    }
}
