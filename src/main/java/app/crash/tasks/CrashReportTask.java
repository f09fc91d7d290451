/*
 * Runs the crash-reporting startup steps on the supplied context. It prepares storage and then
 * starts crash handling, the Java handler in the main process and a native call in any other.
 * After that it saves common settings and runs any configured scheduled tasks.
 */
package app.crash.tasks;

import android.content.Context;

import com.bytedance.crashthanos.nativecrash.NativeImpl;

import app.util.AppContext2;
import app.crash.core.runtime.CrashHandler;
import app.crash.core.runtime.NpthCore;
import app.log.SettingsStore;
import app.schedule.ScheduleTaskManager;
import app.crash.core.storage.StorageManager;
import ext.sdk.thanos.common.util.AppHelper;
import app.crash.files.Logger2;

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
            // A storage preparation failure is swallowed so that crash handling still starts.
            StorageManager.getInstance(this.context).store.prepare();
        } catch (Throwable th) {
        }
        try {
            // The process check decides which start path runs, and errors from either path are
            // only logged.
            if (AppHelper.isMainProcess(this.context)) {
                CrashHandler.getInstance().init(AppHelper.getProcessName());
            } else {
                NativeImpl.h();
            }
        } catch (Throwable th) {
            Logger2.logError(th);
        } finally {
            // Settings and scheduled tasks are applied whether or not the start above succeeded
            SettingsStore.getInstance().save(AppContext2.params.getCommonParams());
            // Scheduled tasks run only when the core has a task config.
            if (NpthCore.getInstance().taskConfig != null) {
                ScheduleTaskManager.create(NpthCore.getInstance().taskConfig, this.context).runAll();
            }
        }
    }
}
