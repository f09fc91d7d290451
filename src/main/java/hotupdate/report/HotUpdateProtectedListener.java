/*
 * Logs, at debug level under the "reporter" tag, whether the hot-update-protected report
 * succeeded; ThanosReporter.reportHotUpdateProtected adds one instance after each such report.
 */
package hotupdate.report;

import app.task.callback2.MonitorSettings;
import app.sdk.thanos.hotupdate.util.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HotUpdateProtectedListener implements MonitorSettings.ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(boolean success) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy; the log line is written only
        // when the call is not redirected.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118138).isSupported) {
            DebugLogger.debug("reporter", "reportHotUpdateProtected result : " + success);
        }
    }
}
