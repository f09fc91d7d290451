/*
 * Supplies the MonitorSettings instance that every reporter in this package sends through. The
 * first call without a patch creates it with SDKMonitorUtils.b from the string "2932" and stores
 * it in the static field. Later calls return that same stored instance.
 */
package hotupdate.report;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.task.callback2.MonitorSettings;

public class MonitorHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static MonitorSettings monitor;

    public static MonitorSettings getMonitor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118187);
        if (proxyResult.isSupported) {
            return (MonitorSettings) proxyResult.result;
        } else if (monitor == null) {
            monitor = SDKMonitorUtils.b(String.valueOf(2932));
            return monitor;
        } else {
            return monitor;
        }
    }
}
