/*
 * Runs the crash-reporting startup steps for one Context. It first prepares storage, then starts
 * the crash handler in the main process or calls NativeImpl.h() in any other process. Failures in
 * these steps are swallowed or logged, so the settings update and the scheduled tasks still run.
 */
package app.crash.tasks;

import android.content.Context;

import com.bytedance.crashthanos.nativecrash.NativeImpl;

import app.crash.core.AppContext2;
import app.crash.core.runtime.CrashHandler;
import app.crash.core.runtime.NpthCore;
import app.crash.core.runtime.SettingsStore;
import app.schedule.ScheduleTaskManager;
import app.crash.core.storage.StorageManager;
import app.crash.core.util.DeviceUtils;
import app.crash.files.Logger2;
import app.crash.core.util.ProcessUtil;

public final class CrashReportTask implements Runnable {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public CrashReportTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101904);
        if (proxy.isSupported) {
            return;
        }
        try {
            // A storage failure is ignored so that the handler start below still runs.
            StorageManager.getInstance(this.context).store.prepare();
        } catch (Throwable th) {
        }
        try {
            if (DeviceUtils.isMainProcess(this.context)) {
                // The main process passes its own process name to the crash handler.
                CrashHandler.getInstance().init(ProcessUtil.getProcessName(this.context));
            } else {
                NativeImpl.h();
            }
        } catch (Throwable th) {
            Logger2.logError(th);
        } finally {
            // Settings and scheduled tasks are applied whether or not the start above succeeded
            SettingsStore.getInstance().update(AppContext2.params.getCommonParams());
            // Scheduled tasks are created and run only when NpthCore holds a task config.
            if (NpthCore.getInstance().taskConfig != null) {
                ScheduleTaskManager.create(NpthCore.getInstance().taskConfig, this.context).runAll();
            }
        }
    }
}
