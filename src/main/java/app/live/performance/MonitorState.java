/*
 * Counts each performance sample and decides whether it goes to the server monitor. updateMetrics
 * bumps the count, asks shouldReportToServer, and on a yes adds the count to the caller's map and
 * reports a copy under an anchor or audience event chosen by isVisible. A report is due when the
 * configured interval has passed, when the user is whitelisted, or when any configured threshold
 * is crossed.
 */
package app.live.performance;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.battery.VideoMeta;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.live.config.PerformanceSampleConfig;
import app.live.room.LiveRoomViewModel;
import app.monitor.MonitorReporter;

import java.util.HashMap;
import java.util.Map;

public class MonitorState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Incremented for every non-null sample, reported or not, so the reported count includes
     * skipped samples.
     */
    public long collectionCount;
    /**
     * Starts at 0, so the first interval check sees the whole clock time as elapsed and passes
     * whenever an interval is configured.
     */
    public long lastReportTime;

    public void updateMetrics(Map<String, String> extraData, VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{extraData, metrics}, this, changeQuickRedirect, false, 82624).isSupported) {
            return;
        }
        if (metrics == null) {
            return;
        }
        collectionCount++;
        if (shouldReportToServer(extraData, metrics)) {
            // 将收集数据上报后端
            extraData.put("base_collection_count", String.valueOf(collectionCount));
            if (metrics.isVisible) {
                MonitorReporter.report("garvinia_performance_monitor_base_anchor", 0, new HashMap<>(extraData));
            } else {
                MonitorReporter.report("garvinia_performance_monitor_base_audience", 0, new HashMap<>(extraData));
            }
            // Only reported samples reset the interval timer.
            lastReportTime = System.currentTimeMillis();
        }
    }

    public boolean shouldReportToServer(Map<String, String> extraData, VideoMeta metrics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraData, metrics}, this, changeQuickRedirect, false, 82622);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PerformanceSampleConfig config = LiveSettingKeys.LIVE_PERFORMANCE_LOG_CONSTRAINT_CONFIG.getValue();
        // Without a config nothing is reported, not even for whitelisted users.
        if (config == null) {
            return false;
        }
        // 距上次上报超过配置间隔时上报
        long sinceLastReport = System.currentTimeMillis() - lastReportTime;
        int reportIntervalSeconds = config.reportIntervalSeconds;
        // An interval of 0 turns this rule off; with 60 it passes once 60000 ms have gone by since
        // the last report.
        if (reportIntervalSeconds != 0 && sinceLastReport >= reportIntervalSeconds * 1000) {
            return true;
        }
        // 白名单用户或主播始终上报
        if (isInWhitelist(config, metrics.isVisible)) {
            return true;
        }
        // 任一指标超出阈值时上报，阈值为0表示不检查
        if (config.maxMemoryUsage != 0L && metrics.memoryUsage > config.maxMemoryUsage) {
            return true;
        }
        // A zero byteRate falls back to bitRate in bytes, so a bitRate of 800000 counts as 100000.
        double byteRate = metrics.byteRate == 0.0 ? metrics.bitRate / 8.0 : metrics.byteRate;
        if (config.maxByteRate != 0.0 && byteRate > config.maxByteRate) {
            return true;
        }
        double cpuUsage = metrics.cpuUsage;
        if (config.maxCpuUsage != 0.0F && cpuUsage > config.maxCpuUsage) {
            return true;
        }
        // The frame rate is read from angle, the same field StallMetricsCollector logs as fps.
        float fps = metrics.angle;
        if (config.minFps != 0.0F && fps < config.minFps) {
            return true;
        }
        return false;
    }

    private boolean isInWhitelist(PerformanceSampleConfig config, boolean isAnchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config, new Byte((byte) (isAnchor ? 1 : 0))},
                this, changeQuickRedirect, false, 82623);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The current user's own id is matched against the user list whatever the role.
        long id = ServiceLocator.getService(IUserService.class).user().getCurrentUser().getId();
        if (!CollectionUtils.isEmpty(config.whiteUserIds) && config.whiteUserIds.contains(id)) {
            return true;
        }
        // 观众端按当前房间主播判断
        if (!isAnchor) {
            id = 0L;
            LiveRoomViewModel roomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.getViewModel(LiveRoomViewModel.class);
            if (roomViewModel != null) {
                Room room = (Room) roomViewModel.getRoomData().getValue();
                if (room != null) {
                    User owner = room.getOwner();
                    if (owner != null) {
                        id = owner.getId();
                    }
                }
            }
        }
        return !CollectionUtils.isEmpty(config.whiteAnchorIds) && config.whiteAnchorIds.contains(id);
    }

}
