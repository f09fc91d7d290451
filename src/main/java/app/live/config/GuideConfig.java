/*
 * Gson-mapped show count and interval for a guide. createDefault() builds an instance with 5 shows
 * and an interval of 120, while a Gson-parsed instance gets 0 for any missing key because neither
 * field has an initializer.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuideConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("guide_show_times")
    public int showTimes;

    @SerializedName("guide_show_time_interval")
    public int showTimeInterval;

    /**
     * PatchProxy is consulted first, and a supported result replaces the built default.
     */
    public static GuideConfig createDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56806);
        if (proxy.isSupported) {
            return (GuideConfig) proxy.result;
        }
        GuideConfig guideConfig = new GuideConfig();
        guideConfig.showTimeInterval = 120;
        guideConfig.showTimes = 5;
        return guideConfig;
    }
}
