/*
 * Gathers the periodic startup tasks and posts each one once. The constructor adds the device id
 * poller only in the main process and the app info poller in every process, both with no initial
 * delay and a 15 second interval. After runAll, later runs are scheduled by the tasks themselves,
 * as DeviceIdTask does.
 */
package app.schedule;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.crash.files.Logger2;
import ext.sdk.thanos.common.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

final public class ScheduleTaskManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Capacity 3 is only a starting size; the constructor adds one or two tasks.
     */
    public List<DelayedTask> tasks = new ArrayList <>(3);

    public static ScheduleTaskManager create(Handler backgroundHandler, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{backgroundHandler, context}, null,
                changeQuickRedirect, true, 101844);
        if (result.isSupported) {
            return (ScheduleTaskManager) result.result;
        }
        return new ScheduleTaskManager(backgroundHandler, context);
    }

    public ScheduleTaskManager(Handler backgroundHandler, Context context) {
        if (AppHelper.isMainProcess(context)) {
            // The arguments are an initial delay of 0, which posts at once, and a retry interval
            // of 15000 ms.
            tasks.add(new DeviceIdTask(backgroundHandler, 0, 15000));
        }
        // 只要能获取任意一次AppInfo，就无需继续定时任务执行
        tasks.add(new AppInfoTask(backgroundHandler, 0, 15000, context));
    }

    public void runAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101843).isSupported) {
            return;
        }
        Logger2.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (DelayedTask task : tasks) {
            // Each task is guarded on its own, so a failure while posting one does not stop the
            // rest.
            try {
                if (PatchProxy.proxy(new Object[0], task, DelayedTask.changeQuickRedirect, false, 101839).isSupported) {
                    continue;
                }
                // 按初始延迟投递任务
                if (task.initialDelay > 0) {
                    task.handler.postDelayed(task, task.initialDelay);
                } else {
                    task.handler.post(task);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
