/*
 * Static helper that returns MetricNames.withAllSuffix applied to the given name. A supported
 * Robust PatchProxy result replaces that value.
 */
package app.live.core.feature.verify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.MetricNames;

public class NameSanitizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String sanitize(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 81774);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return MetricNames.withAllSuffix(name);
    }
}
