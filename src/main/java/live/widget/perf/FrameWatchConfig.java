/*
 * Gson-mapped settings payload, where the JSON keys given in @SerializedName fill the fields. The
 * class has only the implicit no-arg constructor, so missing keys leave the fields false or zero.
 */
package live.widget.perf;

import com.google.gson.annotations.SerializedName;

public class FrameWatchConfig {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("enable_async")
    public boolean enableAsync;
    @SerializedName("enable_rxjava")
    public boolean enableRxjava;
    @SerializedName("enable_thread_pool")
    public boolean enableThreadPool;
    @SerializedName("enable_insert")
    public boolean enableInsert;
    @SerializedName("enable_toolbar")
    public boolean enableToolbar;
    @SerializedName("enable_gift_widget")
    public boolean enableGiftWidget;
    @SerializedName("enable_fwatchdog")
    public boolean enableFwatchdog;
    @SerializedName("enable_check_reflection")
    public boolean enableCheckReflection;
    @SerializedName("enable_log")
    public boolean enableLog;
    /**
     * Milliseconds; startWatchDog ignores values of zero or less.
     */
    @SerializedName("nr_time_config")
    public int nrTimeConfig;
    /**
     * Multiplier on the display frame interval that gives the drop threshold; values of zero or
     * less are ignored.
     */
    @SerializedName("max_drop_frame")
    public double maxDropFrame;
    /**
     * Negative values are ignored, but zero is applied.
     */
    @SerializedName("dynamic_interval_frames")
    public long dynamicIntervalFrames;

}
