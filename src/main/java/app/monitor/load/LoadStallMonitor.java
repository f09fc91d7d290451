/*
 * Watches frame-rate callbacks during loading and stops sampling early once stalls become too
 * frequent. The volatile monitoring flag gates both the FPS listener and the delayed check task.
 * Either path calls stopMonitor, which clears the flag and detaches the listener under the
 * "load_stall" key. Stall rates come from the shared VideoMeta counters. A positive configured
 * duration counts as the feature being enabled.
 */
package app.monitor.load;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.battery.VideoMeta;
import app.monitor.stall.PlayerStallManager;
import app.monitor.stall.StallTracker;
import live.marker2.LiveMarker;

public class LoadStallMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StallTracker stallCounter;
    /**
     * Volatile because it is read from listener and task callbacks that may run on other threads.
     */
    public volatile boolean monitoring = false;
    public VideoMeta metrics = new VideoMeta();
    public LivePerformanceManager performanceManager;

    public Runnable stallCheckTask = new Runnable() {
        @Override
        public void run() {
            // When the patch hook reports the call as handled, the normal body is skipped.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82582).isSupported) {
                return;
            }
            // The flag check keeps a task that fires after an early stop from detaching the
            // listener a second time.
            if (monitoring) {
                stopMonitor();
            }
        }
    };

    /* 帧率回调 */
    public LiveMarker fpsListener = new LiveMarker() {
        public void onFps(String key, int a, int v, int j, int all, int score) {
            if (PatchProxy.proxy(new Object[]{key, Integer.valueOf(a), Integer.valueOf(v), Integer.valueOf(j), Integer.valueOf(all), Integer.valueOf(score)}, this, changeQuickRedirect, false, 82583).isSupported) {
                return;
            }
            if (!monitoring) {
                return;
            }
            long durationSec = metrics.duration;
            // A zero or negative duration skips the check, which also avoids dividing by zero.
            if (durationSec > 0) {
                // The cast to double keeps the fraction, so with duration 100 and brightness 4 the
                // rate is 4.0, which is above 3, and sampling stops.
                double videoStallRate = (double) metrics.brightness / durationSec * 100;
                double uiStallRate = (double) metrics.progress / durationSec * 100;
                if (videoStallRate > 3 || uiStallRate > 3) {
                    stopMonitor();
                }
            }
        }

        public void onStart(String key) {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 82584).isSupported) {
                return;
            }
        }

        public void onStop(String key) {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 82585).isSupported) {
                return;
            }
        }
    };

    public LoadStallMonitor(LivePerformanceManager performanceManager, PlayerStallManager playerStallManager) {
        this.performanceManager = performanceManager;
        stallCounter = new StallTracker(playerStallManager);
    }

    public final boolean isStallMonitorEnabled() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82592);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        // Zero or a negative value turns monitoring off.
        return LiveSettingKeys.LIVE_LOAD_STALL_MONITOR_DURATION.getValue().longValue() > 0;
    }

    /** 停止卡顿采样 */
    public final void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82586).isSupported) {
            return;
        }
        // The flag is cleared before detaching, so FPS callbacks still in flight return early
        // instead of calling this method again.
        monitoring = false;
        performanceManager.stopMonitorFps("load_stall", fpsListener);
        performanceManager.releaseFpsMonitor("load_stall");
    }
}
