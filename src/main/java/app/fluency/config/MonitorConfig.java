/*
 * Builds monitoring settings through MonitorConfigBuilder: the builder holds defaults, and build
 * passes it to the MonitorConfig constructor, which copies most fields. Upload, slow-method,
 * started and enabled are not taken from the builder and always start false, and every
 * construction also writes the process-wide AppGlobals active and ready flags.
 * resolveSlowMethodThreshold picks the threshold at call time, preferring the value in
 * TraceManager's config.
 */
package app.fluency.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.tracking2.PerfConfig;
import app.tracking2.TraceManager;
import app.AppGlobals;
import app.listener.MonitorListener;
import app.sampler.DefaultStackSampler;
import app.sampler.StackSampler;

public class MonitorConfig {
    public boolean enabled;
    // 采样间隔
    public int sampleIntervalMs;
    public boolean enableTrace;
    // dump 间隔
    public long dumpIntervalMs;
    // dump 超时时间
    public long dumpTimeoutMs;
    public MonitorListener listener;
    public boolean enableGfxMonitor;
    public long fpsIntervalMs;
    public boolean enableUpload;
    public boolean enableDropMonitor;
    public boolean enableSlowMethod;
    public long slowMethodThresholdMs;
    public int blockMode;
    public String processName;
    public ConfigDefaults configDefaults;
    public PerfConfig traceSink;
    public boolean started;
    public boolean enableDumpStack;
    // 堆栈采样器
    public StackSampler sampler;

    public MonitorConfig(MonitorConfigBuilder monitorConfigBuilder) {
        this.sampleIntervalMs = monitorConfigBuilder.sampleIntervalMs;
        this.enableTrace = monitorConfigBuilder.enableTrace;
        this.dumpIntervalMs = monitorConfigBuilder.dumpIntervalMs;
        this.dumpTimeoutMs = monitorConfigBuilder.dumpTimeoutMs;
        this.listener = monitorConfigBuilder.listener;
        this.enableGfxMonitor = monitorConfigBuilder.enableGfxMonitor;
        this.fpsIntervalMs = monitorConfigBuilder.fpsIntervalMs;
        // The builder has no upload, slow-method, started or enabled fields, so these can only be
        // turned on by writing the built config's public fields.
        this.enableUpload = false;
        this.enableDropMonitor = monitorConfigBuilder.enableDropMonitor;
        this.enableSlowMethod = false;
        this.slowMethodThresholdMs = monitorConfigBuilder.slowMethodThresholdMs;
        this.blockMode = monitorConfigBuilder.blockMode;
        this.processName = null;
        this.configDefaults = null;
        this.traceSink = monitorConfigBuilder.traceSink;
        this.started = false;
        // Both writes run on every construction, so building another config sets ready back to
        // false even if other code set it true in the meantime.
        AppGlobals.setActive(false);
        AppGlobals.ready = false;
        this.enableDumpStack = monitorConfigBuilder.enableDumpStack;
        this.sampler = monitorConfigBuilder.sampler;
        this.enabled = false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    // 创建 MonitorConfig 的 Builder
    public static MonitorConfigBuilder newBuilder() {
        // A Robust hot patch may supply the builder; otherwise a new one with the defaults below
        // is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93675);
        return result.isSupported ? (MonitorConfigBuilder) result.result : new MonitorConfigBuilder();
    }

    // Builder模式
    public static final class MonitorConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean enableDumpStack;
        public int sampleIntervalMs;
        public boolean enableTrace;
        public long dumpIntervalMs;
        public long dumpTimeoutMs;
        public MonitorListener listener;
        public boolean enableGfxMonitor;
        public long fpsIntervalMs;
        public boolean enableDropMonitor;
        public int blockMode;
        public long slowMethodThresholdMs;
        public StackSampler sampler;
        public PerfConfig traceSink;

        public MonitorConfigBuilder() {
            this.enableDumpStack = false;
            this.sampleIntervalMs = 1000;
            this.enableTrace = false;
            this.dumpIntervalMs = 20000L;
            this.dumpTimeoutMs = 15000L;
            this.enableGfxMonitor = false;
            this.fpsIntervalMs = 1000L;
            this.blockMode = 0;
            // This fallback is used by resolveSlowMethodThreshold only when TraceManager reports
            // -1.
            this.slowMethodThresholdMs = 30000L;
            // Each builder makes one DefaultStackSampler, and every config built from this builder
            // shares that same instance rather than a copy.
            this.sampler = new DefaultStackSampler();
        }

        public MonitorConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93672);
            // Each call returns a new config unless a Robust patch supplies one, and each new
            // config reapplies the AppGlobals writes.
            return result.isSupported ? (MonitorConfig) result.result : new MonitorConfig(this);
        }
    }

    public long resolveSlowMethodThreshold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93674);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Read on every call, so a change in TraceManager's config takes effect at the next call
        // without rebuilding this object.
        long threshold = TraceManager.getInstance().getConfig().timeoutMillis;
        // Only -1 selects the fallback: a timeoutMillis of 5000 returns 5000, while -1 returns
        // slowMethodThresholdMs, which is 30000 unless the builder changed it.
        return threshold != -1 ? threshold : this.slowMethodThresholdMs;
    }
}
