/*
 * Carries the current and new version numbers and a reason into a Runnable, so that the
 * hot-update-protected report can run wherever the task is posted.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HotUpdateProtectedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int curVersion;
    public final int newVersion;
    public final String reason;

    /**
     * All three values are final and set only here; reason may be null, in which case the "reason"
     * key is left out of the report.
     */
    public HotUpdateProtectedTask(int curVersion, int newVersion, String reason) {
        this.curVersion = curVersion;
        this.newVersion = newVersion;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The report is sent synchronously on whichever thread runs this task.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118137).isSupported) {
            ThanosReporter.reportHotUpdateProtected(this.curVersion, this.newVersion, this.reason);
        }
    }
}
