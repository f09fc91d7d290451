/*
 * Gives a lazily created shared FalconXMonitor and installs a reporter callback into
 * OfflineReporter's static field. getInstance uses double-checked locking on the class.
 * beginMonitor assigns the callback only on the first call per instance and does nothing
 * afterwards. Both methods first ask PatchProxy whether a patch handles the call; if it does, they
 * return its result instead.
 */
package com.bytedance.webx.monitor.falconx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.offline2.OfflineReporter;

public class FalconXMonitor {
    public boolean hasSetMonitor = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a thread skipping the lock sees a fully constructed object under
     * double-checked locking.
     */
    public volatile static FalconXMonitor instance;

    /**
     * getInstance:(单例模式) <br/>
     */

    public static FalconXMonitor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 121564);
        if (result.isSupported) {
            return (FalconXMonitor) result.result;
        }
        if (instance == null) {
            synchronized (FalconXMonitor.class) {
                // Checked again inside the lock so that two threads that both saw null create only
                // one instance.
                if (instance == null) {
                    instance = new FalconXMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * beginMonitor:(只设置一次监控回调) <br/>
     */
    public void beginMonitor() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121563).isSupported) {
            return;
        }
        // This flag keeps repeated calls from replacing the callback that is already installed.
        if (!hasSetMonitor) {
            hasSetMonitor = true;
            OfflineReporter.reportInterface = new OfflineReporter.ReportInterface() {
                public static ChangeQuickRedirect changeQuickRedirect;
            };
        }
    }
}
