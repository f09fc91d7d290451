/*
 * Treats the first call to getStartTime as the launch moment. It stamps the shared static
 * startTime lazily and returns that same reading on later calls.
 */
package app.monitor.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LaunchTimer {

    public static long getStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91038);
        if (result.isSupported) {
            return (Long) result.result;
        }

        // Zero means "not yet set"; a value assigned to startTime directly before the first call
        // is kept instead.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    public static long startTime;

    public static ChangeQuickRedirect changeQuickRedirect;
}
