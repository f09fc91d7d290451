package app.live.robust.config;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

/**
 * Switches of the live web views that are read once, when this class is first used.
 */
public class RobustConfig {
  /** Whether pages may be answered from the offline web packages (setting web_offline_enabled). */
  public static Boolean offlineEnabled = LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.getValue();
}
