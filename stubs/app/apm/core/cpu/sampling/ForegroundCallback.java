// Replaces the performance-monitoring library's (app.apm) CPU sampler's foreground listener; used by
// app/service/factory/DelayedInitTask, which stores "pid,isForeground" under the process name.
package app.apm.core.cpu.sampling;

import android.app.Activity;

import app.common.process.ProcessUtils;
import app.foreground.ForegroundCallbackAdapter;

/** Keeps the sampler's "pid,isForeground" entry up to date when the app goes to front or back. */
public final class ForegroundCallback extends ForegroundCallbackAdapter {
    public final CpuQueueManager manager;

    public ForegroundCallback(CpuQueueManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFront(Activity activity) {
        save(true);
    }

    @Override
    public void onBackground(Activity activity) {
        save(false);
    }

    private void save(boolean foreground) {
        if (manager.prefs != null) {
            manager.prefs.edit().putString(ProcessUtils.getProcessName(), android.os.Process.myPid() + "," + foreground).apply();
        }
    }
}
