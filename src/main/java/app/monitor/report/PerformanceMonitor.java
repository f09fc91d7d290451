/*
 * Builds each performance report by running a fixed chain of collectors over a fresh map, then
 * sends the map to EventTracker and hands it to LogSampler for sampled forwarding. reportBase uses
 * the base collector list and reportFps the shorter fps list; both do nothing while the
 * performance setting is disabled. The collectors share the same map, so a later one can overwrite
 * keys set by an earlier one, and LogSampler's thresholds read the flat keys they write.
 */
package app.monitor.report;

import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.battery.BatteryCallback;
import app.battery.ModuleRegistry;
import app.battery.VideoMeta;
import app.live.stats.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PerformanceMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collectors run in the order they were added, for each base report.
     */
    public final ArrayList<BatteryCallback> baseCollectors = new ArrayList<>();
    public final ArrayList<BatteryCallback> fpsCollectors = new ArrayList<>();
    /**
     * One sampler serves both report kinds and holds their counters and last-send times.
     */
    public LogSampler logSampler = new LogSampler();
    public ModuleRegistry moduleProvider;

    public PerformanceMonitor(ModuleRegistry moduleRegistry) {
        this.moduleProvider = moduleRegistry;
        // If a patch takes over this call, both lists stay empty and reports carry no collected
        // fields.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82567).isSupported) {
            this.baseCollectors.add(new BaseInfoCollector());
            this.baseCollectors.add(new CpuCollector());
            this.baseCollectors.add(new GpuCollector());
            this.baseCollectors.add(new MemoryCollector());
            this.baseCollectors.add(new ThermalFiller());
            this.baseCollectors.add(new StreamInfoFiller());
            this.baseCollectors.add(new PicCacheCollector());
            this.baseCollectors.add(new BatteryCollector());
            this.baseCollectors.add(new GameStreamCollector());
            // This collector shares the monitor's registry; a null registry makes it add nothing.
            this.baseCollectors.add(new ModuleCollector(this.moduleProvider));
            // The fps chain has only base info, StallStatsFiller and modules.
            this.fpsCollectors.add(new BaseInfoCollector());
            this.fpsCollectors.add(new StallStatsFiller());
            this.fpsCollectors.add(new ModuleCollector(this.moduleProvider));
        }
    }

    public final boolean isMonitorEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82568);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LiveInitSettingKeys.get_LIVE_PERFORMANCE_SETTING().enabled;
    }

    public void reportBase(VideoMeta videoMeta) {
        // videoMeta must be non-null here: the collectors tolerate null, but the sampler call
        // reads videoMeta.isVisible, which also chooses between the anchor and audience events.
        if (!PatchProxy.proxy(new Object[]{videoMeta}, this, changeQuickRedirect, false, 82565).isSupported && isMonitorEnabled()) {
            HashMap hashMap = new HashMap();
            Iterator it = this.baseCollectors.iterator();
            while (it.hasNext()) {
                ((BatteryCallback) it.next()).onResult(hashMap, videoMeta);
            }
            // The sampler adds base_collection_count to this same map only after this send.
            EventTracker.getInstance().sendLog("livesdk_performance_monitor_base", hashMap);
            this.logSampler.reportBase(hashMap, videoMeta.isVisible);
        }
    }

    public void reportFps(VideoMeta videoMeta) {
        if (!PatchProxy.proxy(new Object[]{videoMeta}, this, changeQuickRedirect, false, 82566).isSupported && isMonitorEnabled()) {
            HashMap hashMap = new HashMap();
            Iterator it = this.fpsCollectors.iterator();
            while (it.hasNext()) {
                ((BatteryCallback) it.next()).onResult(hashMap, videoMeta);
            }
            EventTracker.getInstance().sendLog("livesdk_performance_monitor_fps", hashMap);
            this.logSampler.reportFps(hashMap, videoMeta.isVisible);
        }
    }
}
