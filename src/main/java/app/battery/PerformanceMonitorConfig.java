package app.battery;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration for the performance monitoring system.
 *
 * <p>Controls monitoring intervals, FPS durations and report formats,
 * with separate values for the anchor.
 */
public class PerformanceMonitorConfig {

    /** Whether performance monitoring is enabled. */
    @SerializedName("enable")
    public boolean enabled;

    /** Interval between resident monitoring checks. */
    @SerializedName("resident_interval")
    public long residentInterval;

    /** Minimum interval between monitoring checks. */
    @SerializedName("min_monitor_interval")
    public long minMonitorInterval;

    /** Delay before starting monitoring. */
    @SerializedName("monitor_delay")
    public long monitorDelay;

    /** Duration of the FPS sampling window. */
    @SerializedName("fps_duration")
    public long fpsDuration;

    /** Anchor-specific resident monitoring interval. */
    @SerializedName("resident_interval_anchor")
    public long residentIntervalAnchor;

    /** Anchor-specific minimum monitoring interval. */
    @SerializedName("min_monitor_interval_anchor")
    public long minMonitorIntervalAnchor;

    /** Anchor-specific FPS sampling duration. */
    @SerializedName("fps_duration_anchor")
    public long fpsDurationAnchor;

    /** Whether the v2 report format is enabled. */
    @SerializedName("enable_report_v2")
    public boolean enableReportV2;

    /** Audience sample count. */
    @SerializedName("sample_count_audience")
    public long sampleCountAudience;

    /** Whether the v1 report format is enabled. */
    @SerializedName("enable_report_v1")
    public boolean enableReportV1 = true;
}
