/*
 * Runnable that refreshes a HybridSettingService: it prepares the service, fetches settings
 * through its request and stores and logs any result. It then reports the result's status to
 * onResult, or 600 when the fetch returned null.
 */
package app.settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.monitor.MonitorLog;
import app.rule.match.SettingsResult;

public class SettingRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridSettingService service;

    public SettingRefreshTask(HybridSettingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91479).isSupported) {
            return;
        }
        HybridSettingService.prepare(this.service);
        SettingsResult res = this.service.request.fetchSettings();
        if (res != null) {
            // The result is stored on the service before logging and reporting, so onResult sees
            // the new settings.
            this.service.settings = res;
            MonitorLog.log("HybridSettingRequestService", this.service.settings.payload.toString());
            MonitorLog.logSuccess("HybridSettingRequestService_update", "monitor setting update succeeded");
            this.service.onResult(this.service.settings.status);
        } else {
            MonitorLog.logFailure("HybridSettingRequestService_update", "monitor setting update failed");

            // Null result: the fixed code 600 is reported in place of a result status.
            this.service.onResult(600);
        }
    }
}
