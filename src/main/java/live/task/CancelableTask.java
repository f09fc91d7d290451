/*
 * Runs a task body at most once through execute and tracks its life in status, which cancel and
 * release can change from other threads. A cancel or release that arrives while run is in progress
 * only sets a pending flag. Execute applies those flags after run returns, inside the same lock
 * that release takes, so a release during run waits until run has finished. PatchProxy results
 * replace each public method when supported.
 */
package live.task;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CancelableTask implements PrioritizedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile int status = 0;//任务状态 0 初始, 1 执行中, 2 执行完毕, 3 取消, 4 释放
    public volatile boolean pendingCancel = false, pendingRelease = false;

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90316).isSupported) {
            return;
        }
        // Only a task still in state 0 runs, so a cancel or release before start means run is
        // never called.
        if (status == 0) {
            status = 1;
            run();
            synchronized (this) {
                status = 2;
                // Example: a cancel during run sets pendingCancel, so status ends at 3 instead of
                // 2; a pending release then overwrites it with 4.
                if (pendingCancel) {
                    pendingCancel = false;
                    status = 3;
                }
                if (pendingRelease) {
                    pendingRelease = false;
                    status = 4;
                    onReleased();
                }
            }
        }
    }

    @Override
    public final void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90315).isSupported) {
            return;
        }
        if (status == 0) {
            status = 3;
        } else if (status == 1) {
            pendingCancel = true;
        }
        Log.i("BDLog", "cancelTask mStatus: " + status + " mPendingCancel: " + pendingCancel);
    }

    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90314).isSupported) {
            return;
        }
        synchronized (this) {
            // While run is executing, onReleased is deferred to execute rather than called here.
            if (status == 1) {
                pendingRelease = true;
            } else {
                status = 4;
                onReleased();
            }
        }
    }

    @Override
    public abstract void run();

    public abstract void onReleased();
}
