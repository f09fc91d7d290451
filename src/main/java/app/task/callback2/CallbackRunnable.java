/*
 * Runs a detection on the settings object and hands the boolean outcome to a listener, so it can
 * be posted to any executor or thread. Unless the patch hook handles the call, the callback gets
 * exactly one result per run.
 */
package app.task.callback2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CallbackRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MonitorSettings owner;
    public final MonitorSettings.ResultListener callback;

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103658).isSupported) {
            return;
        }
        boolean z = false;
        try {
            // Detection needs both owner.primary and owner.detector to be set; if either is null,
            // z stays false and the listener gets false.
            if (
                    owner.primary != null && owner.detector != null) {
                z = owner.detector.detect(true);
            }
        } finally {
            // Always reports a result; false if detection threw.
            callback.onResult(z);
        }

    }

    public CallbackRunnable(MonitorSettings monitorSettings, MonitorSettings.ResultListener resultListener) {
        this.owner = monitorSettings;
        this.callback = resultListener;
    }
}
