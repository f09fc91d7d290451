/*
 * Logs the boolean result passed to onResult under the "reporter" tag, labelled as the stack-trace
 * report result. Nothing is logged when PatchProxy supplies a replacement.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.util.DebugLogger;
import app.task.callback2.MonitorSettings;

public final class StackTraceCallback implements MonitorSettings.ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(boolean result) {
        if (!PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118155).isSupported) {
            DebugLogger.info("reporter", "reportStackTrace result : " + result);
        }
    }
}
