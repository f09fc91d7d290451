/*
 * Logs the boolean result the monitor hands to onResult, under the "reporter" tag and labelled as
 * the deximage operation result. Nothing runs if PatchProxy supplies a replacement for the method.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.util.DebugLogger;
import app.task.callback2.MonitorSettings;

public final class DeximageOperationCallback implements MonitorSettings.ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(boolean result) {
        if (!PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118157).isSupported) {
            DebugLogger.info("reporter", "reportDeximageOperationInner result : " + result);
        }
    }
}
