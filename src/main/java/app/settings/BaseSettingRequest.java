/*
 * Abstract base for requests that fetch a SettingsResult, carrying a service name, a last-update
 * time starting at zero and an unset cache.
 */
package app.settings;

import com.meituan.robust.ChangeQuickRedirect;

import app.rule.match.SettingCache;
import app.rule.match.SettingsResult;

public abstract class BaseSettingRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String serviceName = "ISettingRequestService";
    public long lastUpdate = 0;
    public SettingCache cache = null;

    public abstract SettingsResult fetchSettings();
}
