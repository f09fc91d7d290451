/*
 * Gson-mapped threshold settings that DegradeManager reads when the client experiment is off:
 * global switches, the recovery wait, and one DegradeLevelConfig per level.
 */
package app.battery;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration for performance degradation thresholds.
 *
 * <p>Defines the battery level, temperature thresholds, UI stall rates and FPS minimums
 * for two degradation levels.
 */
public class DegradeConfig {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("enablePerformance")
    public boolean performanceEnabled;

    @SerializedName("batteryLevel")
    public int batteryLevel;

    @SerializedName("enableLowPower")
    public boolean lowPowerEnabled;

    /**
     * Milliseconds of unbroken calm before recovery; a value of zero or below makes
     * DegradeManager.shouldRecover use 60000.
     */
    @SerializedName("recover_duration")
    public long recoverDuration;

    @SerializedName("degrade_lev1")
    public DegradeLevelConfig degradeLevel1;

    @SerializedName("degrade_lev2")
    public DegradeLevelConfig degradeLevel2;

    @SerializedName("enable_ui_rate")
    public boolean uiRateEnabled;

    /**
     * When true, DegradeState raises the temperature and stall thresholds to at least 40 and 0.35,
     * and lowers the FPS threshold to at most 47.
     */
    @SerializedName("lintEnable")
    public boolean lintEnabled;

    public static class DegradeLevelConfig {
        @SerializedName("tempreture_android")
        public float temperature;
        @SerializedName("ui_stall_rate")
        public float uiStallRate;
        @SerializedName("fps")
        public float fps;
        @SerializedName("duration")
        public long duration;
        /**
         * 0 needs both timers past duration, 1 needs either; any other value acts as 0.
         */
        @SerializedName("operator")
        public int operator;
    }
}
