package app.trace.collector;

import app.monitor.lock.dump.LockDumpCallback;

import com.bytedance.monitor.collector.LockMonitorManager;

import java.util.List;

public class LockDumpTask implements Runnable {
    public final AbTestDialog.Callback callback;

    public LockDumpTask(AbTestDialog looperTask, AbTestDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A set callback is always invoked: with the lock dump when enabled, else with null, and
        // with null if dumping throws.
        if (callback == null) {
            return;
        }
        try {
            List<String> ret = null;
            if (AbTestDialog.enabled) {
                ret = LockMonitorManager.dumpLockInfo();
                ((LockDumpCallback) callback).onLockInfoDumped(ret);
            } else {
                ((LockDumpCallback) callback).onLockInfoDumped(ret);
            }
        } catch (Throwable e1) {
            ((LockDumpCallback) callback).onLockInfoDumped(null);
        }
    }
}
