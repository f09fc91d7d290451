/*
 * Gson-mapped thresholds for a performance diagnosis, made of top-level readings and timings plus
 * one block each for UI stall, stream stall and heat. Each block holds its own P0, P1 and P2 limit
 * objects. The three blocks are built eagerly and each starts disabled with granularity 0, so a
 * reader can test the enable flag without a null check on the block.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class DiagnosisConfig {
    /**
     * These six doubles and strategy have no initializer, so each is 0 when its key is missing.
     */
    @SerializedName("cpuRateAnchor")
    public double cpuRateAnchor;

    @SerializedName("cpuTotalAnchor")
    public double cpuTotalAnchor;

    @SerializedName("gpuAnchor")
    public double gpuAnchor;

    @SerializedName("cpuRate")
    public double cpuRate;

    @SerializedName("cpuTotal")
    public double cpuTotal;

    @SerializedName("gpu")
    public double gpu;

    /**
     * Defaults to 5 * 60 = 300, five times the diagnoseOnceDuration default of 60; the unit is not
     * stated here.
     */
    @SerializedName("dataCacheDuration")
    public long dataCacheDuration = 5 * 60;

    @SerializedName("diagnoseOnceDuration")
    public long diagnoseOnceDuration = 60;

    /**
     * Primitive int, so a JSON null keeps the default of 6 rather than clearing it; the same holds
     * for every primitive field in this class.
     */
    @SerializedName("diagnoseDataSize")
    public int diagnoseDataSize = 6;

    @SerializedName("netStatus")
    public int netStatus = 5;

    @SerializedName("strategy")
    public int strategy;

    /**
     * Created here so the block exists when the key is missing; only an explicit JSON null leaves
     * it null.
     */
    @SerializedName("diagnoseTypeUIStall")
    public UiStallDiagnosis uiStallDiagnosis = new UiStallDiagnosis();

    @SerializedName("diagnoseTypeStreamStall")
    public StreamStallDiagnosis streamStallDiagnosis = new StreamStallDiagnosis();

    @SerializedName("diagnoseTypeHot")
    public HotDiagnosis hotDiagnosis = new HotDiagnosis();

    /**
     * Starts disabled with granularity 0; the stream and heat blocks follow the same pattern.
     */
    public static class UiStallDiagnosis {
        @SerializedName("enable")
        public boolean enabled = false;

        @SerializedName("granularity")
        public int granularity = 0;

        @SerializedName("fps")
        public double fps;

        @SerializedName("uiStallRate")
        public double uiStallRate;

        @SerializedName("hasStallCount")
        public int hasStallCount;

        /**
         * The P0 to P2 tiers have no initializer, so each is null unless configured and must be
         * checked before use.
         */
        @SerializedName("uiP0")
        public UiStallLimit uiP0;

        @SerializedName("uiP1")
        public UiStallLimit uiP1;

        @SerializedName("uiP2")
        public UiStallLimit uiP2;

        /**
         * Limits for one tier; rate, count and drop time all default to 0.
         */
        public static class UiStallLimit {
            @SerializedName("uiStallRateLimit")
            public double uiStallRateLimit;

            @SerializedName("stallCountLimit")
            public int stallCountLimit;

            @SerializedName("totalDropTime")
            public long totalDropTime;
        }
    }

    public static class StreamStallDiagnosis {
        @SerializedName("enable")
        public boolean enabled = false;

        @SerializedName("granularity")
        public int granularity = 0;

        @SerializedName("streamP0")
        public StreamLimit streamP0;

        @SerializedName("streamP1")
        public StreamLimit streamP1;

        @SerializedName("streamP2")
        public StreamLimit streamP2;

        @SerializedName("realFps")
        public double realFps;

        @SerializedName("previewFps")
        public double previewFps;

        @SerializedName("renderFps")
        public double renderFps;

        @SerializedName("renderStallRate")
        public double renderStallRate;

        /**
         * Limits for one tier, with anchor and non-anchor bounds for preview and real fps plus a
         * render stall count.
         */
        public static class StreamLimit {
            @SerializedName("previewFpsAnchorLimit")
            public double previewFpsAnchorLimit;

            @SerializedName("realFpsAnchorLimit")
            public double realFpsAnchorLimit;

            @SerializedName("previewFpsLimit")
            public double previewFpsLimit;

            @SerializedName("realFpsLimit")
            public double realFpsLimit;

            @SerializedName("renderStallCountLimit")
            public int renderStallCountLimit;
        }
    }

    public static class HotDiagnosis {
        @SerializedName("enable")
        public boolean enabled = false;

        @SerializedName("granularity")
        public int granularity = 0;

        @SerializedName("temperatureAnchor")
        public double temperatureAnchor;

        @SerializedName("temperature")
        public double temperature;

        @SerializedName("hotP0")
        public TemperatureLimit hotP0;

        @SerializedName("hotP1")
        public TemperatureLimit hotP1;

        @SerializedName("hotP2")
        public TemperatureLimit hotP2;

        /**
         * Stored as float, while the readings in HotDiagnosis are doubles.
         */
        public static class TemperatureLimit {
            @SerializedName("temperatureAnchorLimit")
            public float temperatureAnchorLimit;

            @SerializedName("temperatureLimit")
            public float temperatureLimit;
        }
    }
}
