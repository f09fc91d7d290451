/*
 * Decides which performance reports are forwarded to MonitorReporter. reportBase and reportFps
 * count every call and ask shouldLog whether the sample qualifies; if it does, they add the
 * running count, send a copy of the map as an anchor or audience event, and record the send time.
 * shouldLog reads the remote sampling config and accepts a sample in three cases: the minimum
 * interval since the last send of that kind has passed, the user or room owner is on a uid
 * allowlist, or the map's metrics exceed the configured thresholds. Base and fps samples keep
 * separate counters and timestamps.
 */
package app.monitor.report;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.live.config.PerformanceSampleConfig;
import app.live.room.LiveRoomViewModel;
import app.monitor.MonitorReporter;
import app.statusbar.ValueParser;

import java.util.HashMap;
import java.util.Map;

public final class LogSampler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts every reportBase call, sent or not; it is reported as base_collection_count.
     */
    public long baseCollectCount;
    /**
     * Counts every reportFps call, sent or not; it is reported as fps_collection_count.
     */
    public long fpsCollectCount;
    /**
     * Wall-clock milliseconds of the last sent base report. It is 0 until the first send, so the
     * interval rule passes on the first sample whenever atLeastTime is non-zero.
     */
    public long lastBaseReportTime;
    public long lastFpsReportTime;

    public void reportBase(Map<String, String> map, boolean isAnchor) {
        if (PatchProxy.proxy(new Object[]{map, new Byte(isAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82575).isSupported) {
            return;
        }
        // Incremented before the sampling decision, so gaps between sent counts reveal how many
        // samples were dropped.
        this.baseCollectCount += 1L;
        if (shouldLog(map, false, isAnchor)) {
            map.put("base_collection_count", String.valueOf(this.baseCollectCount));
            if (isAnchor) {
                // The reporter receives a copy, so later changes to the caller's map do not reach
                // it.
                MonitorReporter.report("garvinia_performance_monitor_base_anchor", 0, new HashMap<>(map));
            } else {
                MonitorReporter.report("garvinia_performance_monitor_base_audience", 0, new HashMap<>(map));
            }
            // Updated only on a send, so the interval rule measures from the last sent report
            // rather than the last sample.
            this.lastBaseReportTime = System.currentTimeMillis();
        }
    }

    public void reportFps(Map<String, String> map, boolean isAnchor) {
        if (PatchProxy.proxy(new Object[]{map, new Byte(isAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82577).isSupported) {
            return;
        }
        this.fpsCollectCount += 1L;
        if (shouldLog(map, true, isAnchor)) {
            map.put("fps_collection_count", String.valueOf(this.fpsCollectCount));
            if (isAnchor) {
                MonitorReporter.report("garvinia_performance_monitor_fps_anchor", 0, new HashMap<>(map));
            } else {
                MonitorReporter.report("garvinia_performance_monitor_fps_audience", 0, new HashMap<>(map));
            }
            this.lastFpsReportTime = System.currentTimeMillis();
        }
    }

    public final boolean shouldLog(Map<String, String> map, boolean isFps, boolean isAnchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Byte(isFps ? (byte) 1 : (byte) 0), new Byte(isAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82576);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no sampling config, no report is forwarded.
        PerformanceSampleConfig performanceSampleConfig = LiveSettingKeys.LIVE_PERFORMANCE_LOG_CONSTRAINT_CONFIG.getValue();
        if (performanceSampleConfig == null) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastReportTime = isFps ? this.lastFpsReportTime : this.lastBaseReportTime;
        int atLeastTime = performanceSampleConfig.atLeastTime;
        // atLeastTime is in seconds. With 60, a sample is accepted once 60000 ms have passed since
        // the last send of the same kind; 0 disables this rule.
        if (atLeastTime != 0 && currentTimeMillis - lastReportTime >= ((long) (atLeastTime * 1000))) {
            return true;
        }
        if (isNeedUpload(performanceSampleConfig, isAnchor)) {
            return true;
        }
        // The threshold checks run only when neither the interval rule nor the allowlists accepted
        // the sample.
        return isFps ? isNeedUploadForFps(map, performanceSampleConfig) : isNeedUploadForBase(map, performanceSampleConfig);
    }

    private boolean isNeedUpload(PerformanceSampleConfig performanceSampleConfig, boolean isAnchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{performanceSampleConfig, new Byte(isAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82578);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The current user's id is checked against the audience list for both anchors and
        // audience.
        long id = ServiceLocator.getService(IUserService.class).user().getCurrentUser().getId();
        if (!CollectionUtils.isEmpty(performanceSampleConfig.audienceUidList) && performanceSampleConfig.audienceUidList.contains(id)) {
            return true;
        }
        if (!isAnchor) {
            // Audience side: match the anchor list against the current room's owner
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
            // Reset to 0, so for audience a missing view model, room or owner compares 0 against
            // the anchor list instead of the user's own id.
            id = 0L;
            if (liveRoomViewModel != null) {
                Room room = (Room) liveRoomViewModel.getCurrentRoom().getValue();
                if (room != null) {
                    User owner = room.getOwner();
                    if (owner != null) {
                        id = owner.getId();
                    }
                }
            }
        }
        // Anchors are matched by their own user id, and audience by the room owner's id or 0; an
        // empty list matches no one.
        return !CollectionUtils.isEmpty(performanceSampleConfig.anchorUidList) && performanceSampleConfig.anchorUidList.contains(id);
    }

    private boolean isNeedUploadForFps(Map<String, String> map, PerformanceSampleConfig performanceSampleConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, performanceSampleConfig}, this, changeQuickRedirect, false, 82574);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: a limit of 30 and an avg_fps of "24.5" give 24.5 < 30, so the sample is sent; a
        // limit of 0 disables the check.
        float avgFps = ValueParser.parseFloat(map.get("avg_fps"), 0.0f);
        float fpsLimit = performanceSampleConfig.avgFps;
        return fpsLimit != 0.0f && avgFps < fpsLimit;
    }

    private boolean isNeedUploadForBase(Map<String, String> map, PerformanceSampleConfig performanceSampleConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, performanceSampleConfig}, this, changeQuickRedirect, false, 82573);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // pss_app_usage comes from MemoryCollector; with a non-zero limit, only a strictly larger
        // value triggers a send.
        long pssUsage = ValueParser.parseLong(map.get("pss_app_usage"));
        long pssLimit = performanceSampleConfig.pssAppUsage;
        if (pssLimit != 0 && pssUsage > pssLimit) {
            return true;
        }
        double cpuRate = ValueParser.parseDouble(map.get("cpu_rate"));
        // When cpu_rate parses as 0, the rate is estimated as cpu_speed divided by 8; for example,
        // a cpu_speed of "80" gives 10.0 before the comparison with the limit.
        if (cpuRate == 0.0d) {
            cpuRate = ValueParser.parseDouble(map.get("cpu_speed")) / 8.0d;
        }
        double cpuLimit = performanceSampleConfig.cpuRate;
        if (cpuLimit != 0.0d && cpuRate > cpuLimit) {
            return true;
        }
        // The GPU check comes last and follows the same rule: a limit of 0 disables it, and only a
        // strictly greater usage triggers a send.
        float gpuUsage = ValueParser.parseFloat(map.get("gpu_usage"), 0.0f);
        float gpuLimit = performanceSampleConfig.gpuUsage;
        if (gpuLimit == 0.0f || !(gpuUsage > gpuLimit)) {
            return false;
        }
        return true;
    }
}
