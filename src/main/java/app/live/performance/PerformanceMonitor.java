/*
 * Pairs onStart and onEnd callbacks into one sample and, when monitoring is enabled and the sample
 * is picked, runs every registered collector over it. The collectors write their keys into one
 * shared map, which is sent as a tracking event and then handed to MonitorState for counting and
 * threshold reporting. A sample proceeds only after both pending flags are set, and the flags are
 * cleared afterwards.
 */
package app.live.performance;

import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.battery.AppInfo;
import app.battery.BatteryCallback;
import app.battery.VideoMeta;
import app.live.stats.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PerformanceMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList<BatteryCallback> collectors = new ArrayList<>();
    /**
     * Created once in the constructor, so its count and last report time persist across samples.
     */
    public MonitorState state;

    public AppInfo config;

    //已收到onStart回调
    public boolean pendingStart = false;
    //已收到onEnd回调
    public boolean pendingEnd = false;
    /**
     * Counts completed start and end pairs, sampled or not, and drives the sampling modulo.
     */
    public long frameCounter = 0;

    public PerformanceMonitor(AppInfo dataContext) {
        this.state = new MonitorState();
        // config is assigned before registerCollectors because BarrageLayout2 receives it there.
        this.config = dataContext;
        registerCollectors();
    }

    private void registerCollectors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82618).isSupported) {
            return;
        }
        // Collectors run in this order over one map, so a later collector writing an existing key
        // replaces the earlier value.
        collectors.add(new LoadFinishListener());
        collectors.add(new DrawerEventListener());
        collectors.add(new FallbackUrlBuilder());
        collectors.add(new ImmersiveViewModel());
        //拉流帧率
        collectors.add(new StreamMetricsCollector());
        //手机温度
        collectors.add(new TemperatureMetricsCollector());
        collectors.add(new BidPanel());
        //卡顿检测-FPS
        collectors.add(new StallMetricsCollector());
        collectors.add(new CastStateObserver());
        collectors.add(new CacheDataContext());
        collectors.add(new BarrageLayout2(config));
    }

    public Map<String, String> collectMetrics(VideoMeta currentMetrics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentMetrics}, this, changeQuickRedirect, false, 82620);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> extraData = new HashMap<>();
        // A null sample yields an empty map without calling any collector.
        if (null == currentMetrics) {
            return extraData;
        }
        for (BatteryCallback callback : collectors) {
            callback.onResult(extraData, currentMetrics);
        }
        return extraData;
    }

    public final boolean isMonitorEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82621);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LiveInitSettingKeys.get_LIVE_PERFORMANCE_SETTING().enableMonitor;
    }

    public final void tryReport(VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 82619).isSupported) {
            return;
        }
        //0.两个回调都收到了才上报
        if (!pendingStart || !pendingEnd) return;

        long reserveRate = getActiveReportRate(metrics);
        // With an audience interval of 5, pairs 0, 5, 10 and so on are collected; anchors use a
        // rate of 1 and collect every pair.
        if (frameCounter % reserveRate == 0) {
            //1.业务侧收集数据
            Map<String, String> extraData = new HashMap<>();
            for (BatteryCallback callback : collectors) {
                callback.onResult(extraData, metrics);
            }
            //2.上报埋点
            EventTracker.getInstance().sendLog("livesdk_performance_monitor_base_new", extraData);
            //3.计数并按条件上报监控
            state.updateMetrics(extraData, metrics);
        }
        // The counter and flags are updated even for a skipped pair, so the next pair needs both
        // callbacks again.
        frameCounter++;
        pendingStart = false;
        pendingEnd = false;
    }

    public void onStart(VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 82615).isSupported) {
            return;
        }
        // While monitoring is disabled the flag is left untouched, so such a callback does not
        // count toward a later pair.
        if (!isMonitorEnabled()) {
            return;
        }
        pendingStart = true;
        tryReport(metrics);
    }

    public void onEnd(VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 82617).isSupported) {
            return;
        }
        if (!isMonitorEnabled()) {
            return;
        }
        pendingEnd = true;
        tryReport(metrics);
    }

    //观众端按配置间隔采样，主播端每次都采样
    private long getActiveReportRate(VideoMeta metrics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 82616);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The max with 1 keeps the modulo in tryReport from dividing by zero when the interval is
        // 0 or negative; a null sample gets rate 1, like an anchor.
        return metrics != null && !metrics.isVisible
                ? Math.max(LiveInitSettingKeys.get_LIVE_PERFORMANCE_SETTING().audienceSampleInterval, 1) : 1;

    }
}
