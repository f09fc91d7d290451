/*
 * Builds IDs from the current epoch milliseconds, a hyphen and a random UUID. The time prefix lets
 * IDs roughly order by creation, and the UUID keeps apart IDs made in the same millisecond.
 */
package app.monitor.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public class IdGenerator {

    public static String generateId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91033);
        if (result.isSupported) {
            return (String) result.result;
        }

        return System.currentTimeMillis() + "-" + UUID.randomUUID().toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
