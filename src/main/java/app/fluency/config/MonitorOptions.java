/*
 * Collects monitoring switches, services and URL lists into one object built by
 * MonitorOptionsBuilder. The no-argument builder fills defaults (the MonitorUrls lists, an empty
 * extra JSON object, an empty hook set, a 2500 sample interval and a ByteCodec-backed compressor),
 * while the copying builder starts from an existing options object so a variant can be built.
 * build hands the builder to the private constructor, which copies its fields and also writes the
 * static NativeLogState logger, enabled flag and crash reporter, so building has process-wide
 * effects.
 */
package app.fluency.config;

import com.bytedance.services.apm.api.IHttpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import activity.lifecycle.OnEventCallback;
import app.common.params.CommonParamsProvider;
import app.common.params.ParamsSource;
import app.monitor.config2.MonitorUrls;
import app.service.CacheStore;
import app.service.DataProvider;
import app.service.LogWriter;
import app.service.ReportSink;
import app.service.Throttle;
import app.monitor.sender.Uploader;
import app.nativelog.FileLogger;
import app.nativelog.NativeLogState;
import hook.api.Compressor;
import hook.api.Encoder;
import hook.api.HookListener;
import codec.util.ByteCodec;

public class MonitorOptions {
    // 可以用Builder模式创建MonitorOptions
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A Robust hot patch may supply the builder; otherwise a fresh default builder is returned.
     */
    public static MonitorOptionsBuilder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93695);
        return result.isSupported ? (MonitorOptionsBuilder) result.result : new MonitorOptionsBuilder();
    }

    public final boolean enableDiskStats;
    public final boolean enableMemoryStats;
    public final boolean enableBlockMonitor;
    public final boolean enableFpsMonitor;
    public final boolean enableSlowMethod;
    public final boolean enableDropMonitor;
    public final boolean enableUpload;
    public final boolean enableSampling;

    public final boolean enableCpuStats;

    public final long sampleIntervalMs;
    public final long timeoutMs;

    public final String appId;

    /**
     * This is the same JSONObject the builder holds, so putExtra calls on that builder after build
     * still change this object.
     */
    public final JSONObject extraJson;

    public final CommonParamsProvider reporter;

    public final IHttpService httpService;

    public final CacheStore cacheStore;

    /**
     * Not final, unlike most fields, so the sink and the three URL lists below can be replaced
     * after building.
     */
    public ReportSink reportSink;

    public final LogWriter logWriter;

    public final Uploader uploader;

    public final Encoder encoder;


    public final Throttle throttle;

    public final Compressor compressor;
    public final ExecutorService executor;

    public final DataProvider dataProvider;

    public final ParamsSource statsCollector;

    /**
     * Shared with the builder's HashSet by reference; adding hooks through the builder later also
     * changes this set.
     */
    public final Set<HookListener> hooks;

    public List<String> urlWhitelist;

    public List<String> blockPaths;

    public List<String> ignorePaths;

    private MonitorOptions(MonitorOptionsBuilder builder) {
        this.extraJson = builder.extraJson;
        this.enableDiskStats = builder.enableDiskStats;
        this.enableMemoryStats = builder.enableMemoryStats;

        this.reporter = builder.reporter;
        this.urlWhitelist = builder.urlWhitelist;
        this.httpService = builder.httpService;

        this.enableBlockMonitor = builder.enableBlockMonitor;
        this.enableFpsMonitor = builder.enableFpsMonitor;
        this.enableSlowMethod = builder.enableSlowMethod;
        this.sampleIntervalMs = builder.sampleIntervalMs;

        this.enableCpuStats = builder.enableCpuStats;
        this.hooks = builder.hooks;

        this.blockPaths = builder.blockPaths;
        this.ignorePaths = builder.ignorePaths;

        this.timeoutMs = builder.timeoutMs;
        this.enableDropMonitor = builder.enableDropMonitor;


        this.enableUpload = builder.enableUpload;
        this.cacheStore = builder.cacheStore;

        this.logWriter = builder.logWriter;
        this.uploader = builder.uploader;
        this.executor = builder.executor;
        this.reportSink = builder.reportSink;
        this.compressor = builder.compressor;
        this.enableSampling = builder.enableSampling;

        this.appId = builder.appId;
        this.throttle = builder.throttle;
        this.dataProvider = builder.dataProvider;
        this.encoder = builder.encoder;
        this.statsCollector = builder.statsCollector;


        // The static logger is assigned on every build, even to null; enabled is only ever set
        // true here, so a later build without a logger clears the logger but leaves enabled as it
        // was.
        if ((NativeLogState.fileLogger = builder.fileLogger) != null) {
            NativeLogState.enabled = true;
        }
        // Overwritten on every build, so a build without a crash reporter replaces any earlier one
        // with null.
        NativeLogState.crashReporter = builder.crashReporter;
    }

    public static final class MonitorOptionsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enableDiskStats;
        public boolean enableBlockMonitor = false;
        public boolean enableUpload;
        public boolean enableMemoryStats;
        public long sampleIntervalMs;
        public boolean enableSlowMethod;
        public boolean enableFpsMonitor = false;
        public boolean enableDropMonitor;
        public boolean enableCpuStats;
        public JSONObject extraJson;
        public CommonParamsProvider reporter;
        public List<String> urlWhitelist;
        public List<String> blockPaths;
        public List<String> ignorePaths;
        public Set<HookListener> hooks;
        public long timeoutMs;
        public ReportSink reportSink;
        public CacheStore cacheStore;
        public LogWriter logWriter;
        public Uploader uploader;
        public Compressor compressor;
        public Encoder encoder;
        public ExecutorService executor;
        public Throttle throttle;
        public boolean enableSampling;
        public String appId;
        public boolean enableStackDump;
        public IHttpService httpService;
        public ParamsSource statsCollector;
        public boolean enableDefaultUpload = true;
        public DataProvider dataProvider;

        public FileLogger fileLogger;
        public OnEventCallback crashReporter;

        public MonitorOptionsBuilder() {
            this.enableFpsMonitor = false;
            // These three lists are the static MonitorUrls lists themselves, not copies, so
            // changing them through the options changes them for every other user.
            this.urlWhitelist = MonitorUrls.settingUrls;
            this.blockPaths = MonitorUrls.batchUrls;
            this.ignorePaths = MonitorUrls.exceptionUrls;

            this.extraJson = new JSONObject();
            this.hooks = new HashSet<>();
            this.timeoutMs = 0L;
            this.enableDefaultUpload = true;
            this.sampleIntervalMs = 2500L;
            // The default compressor hands the whole array to ByteCodec.compress; a null array
            // throws NullPointerException on bytes.length unless a patch handles the call.
            this.compressor = new Compressor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public byte[] compress(byte[] bytes) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 93678);
                    return result.isSupported ? (byte[]) result.result : ByteCodec.compress(bytes, bytes.length);
                }
            };
            this.enableBlockMonitor = false;
            this.enableDropMonitor = false;
            this.enableStackDump = false;
        }

        /**
         * Copies only part of the options: enableDiskStats, enableMemoryStats, timeoutMs, appId,
         * logWriter, uploader, encoder, executor, throttle, fileLogger and crashReporter are not
         * copied and start at false, 0 or null, so options rebuilt from here lose them unless they
         * are set again.
         */
        public MonitorOptionsBuilder(MonitorOptions options) {
            this.urlWhitelist = options.urlWhitelist;
            this.blockPaths = options.blockPaths;
            this.ignorePaths = options.ignorePaths;
            this.enableBlockMonitor = options.enableBlockMonitor;
            this.enableFpsMonitor = options.enableFpsMonitor;
            this.enableSlowMethod = options.enableSlowMethod;
            this.sampleIntervalMs = options.sampleIntervalMs;
            this.enableDropMonitor = options.enableDropMonitor;
            this.enableUpload = options.enableUpload;
            this.enableCpuStats = options.enableCpuStats;
            // extraJson and hooks are taken by reference, so putExtra or hook changes on this
            // builder also alter the source options.
            this.extraJson = options.extraJson;
            this.reporter = options.reporter;
            this.hooks = options.hooks;
            this.httpService = options.httpService;
            this.cacheStore = options.cacheStore;
            this.reportSink = options.reportSink;
            this.compressor = options.compressor;
            this.statsCollector = options.statsCollector;
            this.dataProvider = options.dataProvider;
            this.enableSampling = options.enableSampling;
        }

        public MonitorOptionsBuilder putExtra(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 93690);
            if (result.isSupported) {
                return (MonitorOptionsBuilder) result.result;
            }
            // A duplicate key replaces the earlier value; a JSONException from put is swallowed
            // and the builder is still returned, so call chains never break here.
            try {
                this.extraJson.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        /** The options with what was set on this builder. */
        public MonitorOptions build() {
            // No validation is done; every call creates a new options object and rewrites the
            // NativeLogState statics from this builder.
            return new MonitorOptions(this);
        }
    }
}
