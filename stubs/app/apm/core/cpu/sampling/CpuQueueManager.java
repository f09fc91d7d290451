// Replaces the performance-monitoring library's (app.apm) CPU sampler; used by
// app/service/factory/DelayedInitTask, CpuSampleTask and ForegroundCallback.
package app.apm.core.cpu.sampling;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;

import app.foreground.ForegroundMonitor;

/**
 * Samples this process's CPU time: each sample keeps the CPU milliseconds used since the last one
 * and the wall-clock milliseconds between them.
 */
public final class CpuQueueManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CpuQueueManager INSTANCE = new CpuQueueManager();

    public final AtomicBoolean started = new AtomicBoolean(false);
    public ForegroundMonitor foregroundMonitor;
    public SharedPreferences prefs;

    public long lastCpuTimeMs = -1L;
    public long lastSampleTimeMs = -1L;
    public long lastCpuDeltaMs;
    public long lastWallDeltaMs;

    private CpuQueueManager() {
    }

    public static CpuQueueManager getInstance() {
        return INSTANCE;
    }

    public synchronized void sampleNow() {
        long cpu = android.os.Process.getElapsedCpuTime();
        long now = SystemClock.elapsedRealtime();
        if (lastCpuTimeMs >= 0L) {
            lastCpuDeltaMs = cpu - lastCpuTimeMs;
            lastWallDeltaMs = now - lastSampleTimeMs;
        }
        lastCpuTimeMs = cpu;
        lastSampleTimeMs = now;
    }
}
