/*
 * Logs the boolean result given to onResult under the "reporter" tag.
 * HotUpdateInstallFinishReporter adds one after each hot_update_install_finish report. Logging is
 * skipped when PatchProxy supplies a replacement.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.util.DebugLogger;
import app.task.callback2.MonitorSettings;

public final class HotUpdateInstallFinishCallback implements MonitorSettings.ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(boolean result) {
        if (!PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118147).isSupported) {
            DebugLogger.info("reporter", "reportHotUpdateInstallFinishEvent result : " + result);
        }
    }
}
