/*
 * Builds a two-line text report of how long entering a live room took, from timestamped events
 * stored in a SparseArray keyed by stage ordinal. buildReport writes a header with the task type,
 * the current wall-clock time and a mapped entry source. It then appends one "key : value,"
 * segment for each pair of stages. Each segment comes from formatStepDuration, which uses
 * getDurationBetween for the subtraction. Stages that were never recorded add nothing, and
 * recorded stages with a non-positive timestamp are reported as -1.
 */
package app.cyvilin;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import app.common.image.AdLogger;
import app.live.linkmode.EnterRoomTracker;
import app.live.linkmode.LinkConstants;

/**
 * 性能埋点上报内容构造工具类
 */
public class PerfReporter {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Looks up both stages by ordinal. It returns end minus start only when both events exist and
     * both timestamps are positive, and otherwise returns -1. For example, start 1000 and end 1350
     * give 350. A negative result is also possible when the end stage was stamped before the start
     * stage.
     */
    public static long getDurationBetween(SparseArray<EnterRoomTracker.Event2> events,
                                          EnterRoomTracker.Stage start, EnterRoomTracker.Stage end) {
        EnterRoomTracker.Event2 startEvent = events.get(start.ordinal());
        EnterRoomTracker.Event2 endEvent = events.get(end.ordinal());
        if (startEvent != null && endEvent != null) {
            if (startEvent.timestamp > 0 && endEvent.timestamp > 0) {
                return endEvent.timestamp - startEvent.timestamp;
            }
        }
        return -1;
    }

    public static String formatStepDuration(SparseArray<EnterRoomTracker.Event2> events, String key, EnterRoomTracker.Stage start, EnterRoomTracker.Stage end) {
        Long first = 0L;
        // A segment is written only when some event is stored under key 0 and the key is
        // non-empty; otherwise it is an empty string.
        if (null == events.get(first.intValue()) || TextUtils.isEmpty(key)) {
            return "";
        }
        // The duration is computed before the null checks, but it is only used once both stage
        // events are known to exist. It can still be -1 here when either timestamp is zero or
        // negative.
        long duration = getDurationBetween(events, start, end);
        if (null == events.get(start.ordinal()) || null == events.get(end.ordinal())) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        result.append(key);
        result.append(" : ");
        result.append(duration);
        result.append(",");
        return result.toString();
    }

    /**
     * Formats an already computed value in the same "name : value," shape as the step segments, so
     * negative values such as -1 pass through unchanged.
     */
    public static String formatNamedValue(String name, long value) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name + " : " + value + ",";
    }

    /**
     * 根据进房来源映射上报用的from_type
     */
    private static String getFromType() {
        // The "live_merge" source is split by how the room was entered: a click maps to LIVE_BTN
        // and anything else maps to SLIDE. Sources that are not listed are passed through as
        // reported.
        String enterFrom = AdLogger.getEnterFrom();
        switch (enterFrom) {
            case "live_merge":
                return "click".equals(LinkConstants.enterAction) ? "LIVE_BTN" : "SLIDE";
            case "homepage_hot":
                return "PREVIEW";
            case "homepage_follow":
                return "ATTENTION";
            default:
                return AdLogger.getEnterFrom();
        }
    }

    public static String buildReport(SparseArray<EnterRoomTracker.Event2> events) {
        if (events == null) {
            return "";
        }
        // Produces a header such as "taskType:+0,timeStep:<current millis>,from_type:SLIDE"
        // followed by a newline, and the segments follow on the next line.
        StringBuilder sb = new StringBuilder("taskType:+");
        sb.append(0);
        sb.append(",timeStep:");
        sb.append(System.currentTimeMillis());
        sb.append(",from_type:");
        sb.append(getFromType());
        sb.append("\n");
        StringBuilder result = new StringBuilder(sb.toString());
        // The overall span runs from the start of entering the room to playback; the following
        // segments break that span into consecutive stages.
        result.append(formatStepDuration(events, "total_duration",
                EnterRoomTracker.Stage.start_enter_room, EnterRoomTracker.Stage.playing));

        result.append(formatStepDuration(events, "param_build",
                EnterRoomTracker.Stage.start_enter_room, EnterRoomTracker.Stage.start_setup));
        result.append(formatStepDuration(events, "feed_request",
                EnterRoomTracker.Stage.start_request_feed, EnterRoomTracker.Stage.end_request_feed));
        result.append(formatStepDuration(events, "start_page",
                EnterRoomTracker.Stage.start_setup, EnterRoomTracker.Stage.end_setup));
        result.append(formatStepDuration(events, "page_init",
                EnterRoomTracker.Stage.end_setup, EnterRoomTracker.Stage.room_container_build));
        result.append(formatStepDuration(events, "room_container_build",
                EnterRoomTracker.Stage.room_container_build, EnterRoomTracker.Stage.play_container_build));
        result.append(formatStepDuration(events, "play_container_build",
                EnterRoomTracker.Stage.play_container_build, EnterRoomTracker.Stage.play_container_end));
        result.append(formatStepDuration(events, "wait_playing",
                EnterRoomTracker.Stage.play_container_end, EnterRoomTracker.Stage.playing));
        result.append(formatStepDuration(events, "invoke",
                EnterRoomTracker.Stage.start_pull_stream, EnterRoomTracker.Stage.stream_start));

        result.append(formatStepDuration(events, "stream_duration",
                EnterRoomTracker.Stage.stream_start, EnterRoomTracker.Stage.stream_first_frame_render_end));
        // 拉流阶段：
        result.append(formatStepDuration(events, "sdk_dns_analysis",
                EnterRoomTracker.Stage.stream_start, EnterRoomTracker.Stage.stream_sdk_dns_analysis_end));
        result.append(formatStepDuration(events, "player_dns_analysis",
                EnterRoomTracker.Stage.stream_sdk_dns_analysis_end, EnterRoomTracker.Stage.stream_player_dns_analysis_end));
        result.append(formatStepDuration(events, "tcp_connect",
                EnterRoomTracker.Stage.stream_player_dns_analysis_end, EnterRoomTracker.Stage.stream_tcp_connect_end));
        result.append(formatStepDuration(events, "tcp_first_package",
                EnterRoomTracker.Stage.stream_tcp_connect_end, EnterRoomTracker.Stage.stream_tcp_first_package_end));
        result.append(formatStepDuration(events, "first_video_package",
                EnterRoomTracker.Stage.stream_tcp_first_package_end, EnterRoomTracker.Stage.stream_first_video_package_end));
        result.append(formatStepDuration(events, "first_video_decode",
                EnterRoomTracker.Stage.stream_first_video_package_end, EnterRoomTracker.Stage.stream_first_video_frame_decode_end));
        result.append(formatStepDuration(events, "first_frame_render",
                EnterRoomTracker.Stage.stream_first_video_frame_decode_end, EnterRoomTracker.Stage.stream_first_frame_render_end));
        result.append(formatStepDuration(events, "callback",
                EnterRoomTracker.Stage.stream_first_frame_render_end, EnterRoomTracker.Stage.first_frame));

        long videoDeviceWait = getDurationBetween(events, EnterRoomTracker.Stage.stream_video_device_wait_start, EnterRoomTracker.Stage.stream_video_device_wait_end);
        // Device wait time, when recorded, is subtracted from the stream-start to render-end span;
        // e.g. 500 - 80 gives 420. A missing stream span is reported as -1.
        long streamSpan = getDurationBetween(events, EnterRoomTracker.Stage.stream_start, EnterRoomTracker.Stage.stream_first_frame_render_end);
        long firstFrameView = streamSpan < 0 ? -1 : streamSpan - Math.max(videoDeviceWait, 0);
        result.append(formatNamedValue("first_frame_view", firstFrameView));
        // The device wait is also reported by itself, and it is -1 when either of its stages is
        // missing.
        result.append(formatNamedValue("video_device_wait", videoDeviceWait));

        result.append(formatStepDuration(events, "find_stream_info",
                EnterRoomTracker.Stage.stream_find_stream_info_start, EnterRoomTracker.Stage.stream_find_stream_info_end));

        // This span is measured from start_pull_stream to start_enter_room, so it is positive only
        // when pulling the stream was stamped before entering the room began.
        result.append(formatStepDuration(events, "finger_scroll", EnterRoomTracker.Stage.start_pull_stream, EnterRoomTracker.Stage.start_enter_room));
        result.append(formatStepDuration(events, "first_frame_wait_playing", EnterRoomTracker.Stage.first_frame, EnterRoomTracker.Stage.playing));
        // Every segment ends with a comma, so the report's second line ends with ",\n".
        return result.toString() + "\n";
    }
}
