/*
 * Forwards a throwable to the ExceptionHandler registered on the HybridMonitor singleton. The
 * other utilities send the errors they catch here.
 */
package app.monitor.util;

import com.bytedance.android.monitor.HybridMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.monitor.exception.ExceptionHandler;

public class ExceptionUtils {

    public static void reportException(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 90993).isSupported) {
            return;
        }

        ExceptionHandler handler = HybridMonitor.getInstance().getExceptionHandler();
        // With no handler registered, the throwable is dropped without any trace.
        if (handler != null) {
            handler.handle(throwable);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
