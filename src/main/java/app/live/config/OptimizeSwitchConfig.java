/*
 * Three optimization flags read from JSON by Gson; each stays false unless its key is present and
 * set to true.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class OptimizeSwitchConfig {
    @SerializedName("enable_setting_opt_second")
    public boolean enableSettingOptSecond;
    @SerializedName("enable_feed_opt")
    public boolean enableFeedOpt;
    @SerializedName("enable_delay_ai_opt")
    public boolean enableDelayAiOpt;
}
