/*
 * Polling task that reads params from the AppInfoProvider held in AppContext2.appInfo and saves
 * them to SettingsStore once MapChecker accepts them. A null or invalid map reschedules the task
 * after intervalMillis, and a successful save ends the polling.
 */
package app.schedule;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.info.AppInfoProvider;
import app.util.AppContext2;
import app.log.MapChecker;
import app.log.SettingsStore;

import java.util.Map;

/**
 * 定时获取 AppInfo 参数并保存，拿到有效参数后不再重试
 */
public class AppInfoTask extends DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppInfoTask(Handler backgroundHandler,
                       long initialDelay,
                       long intervalMillis,
                       Context context) {
        super(backgroundHandler, initialDelay, intervalMillis);
    }

    @Override public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101841).isSupported) {
            return;
        }
        Map <String, Object> m = null;
        // A failure in the cast or in getParams leaves m null, which falls into the reschedule
        // branch below.
        try {
            m = ((AppInfoProvider) AppContext2.appInfo.dataSource).getParams();
        } catch (Throwable ignore) {
        }
        // An exception from save is swallowed without rescheduling, so polling stops in that case
        // as well.
        try {
            if (m != null && !MapChecker.isInvalid(m)) {
                SettingsStore.getInstance().save(m);
            } else {
                scheduleNext(intervalMillis);
            }
        } catch (Throwable ignore) {
        }
    }
}
