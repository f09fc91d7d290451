/*
 * Holds static, mutable settings for the update service: two hosts chosen by useBoe, the update
 * API path, and an API-level threshold for legacy devices. The URL getters read these fields on
 * every call, so a change takes effect on the next call.
 */
package app.update.config;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class UpdateConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Devices at API level 33 or lower count as legacy in isLegacyDevice.
     */
    public static final int legacySdkLevel = Integer.parseInt("33");
    public static String boeHost = "https://update-api-staging.example/";
    public static String onlineHost = "https://update-api.example/";
    public static boolean useBoe = false;
    public static String updateApiPath = "thanos/update/v1";

    public static void init() {
    }

    public static String getUpdateUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119247);
        if (result.isSupported) {
            return (String) result.result;
        }
        // useBoe picks between the two hosts, and because the host strings end with a slash, the
        // paths are appended without one.
        return LiveUtils.newBuilder(useBoe ? boeHost : onlineHost).append(updateApiPath).toString();
    }

    public static String getReportReleaseCountUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119248);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LiveUtils.concat(useBoe ? boeHost : onlineHost, "thanos/update/report_release_count");
    }

    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT <= legacySdkLevel;
    }
}
