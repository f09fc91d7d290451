/*
 * Three setting-optimization flags from JSON by Gson; each stays false unless its key is present
 * and true.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class SettingOptConfig {
    @SerializedName("enable_setting_opt")
    public boolean enableSettingOpt;
    @SerializedName("enable_launcher_opt")
    public boolean enableLauncherOpt;
    @SerializedName("enable_service_opt")
    public boolean enableServiceOpt;
}
