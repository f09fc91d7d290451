/*
 * Reports whether the host app is a local test build by asking the IHostContext service from
 * ServiceLocator; the answer is false when no host context is registered. isLocalTest2 holds the
 * logic and the PatchProxy check, and the other two methods only delegate to it.
 */
package app.common.util;

import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;

public class LocalTestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLocalTest2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9039);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The service is looked up twice, once for the null check and once for the call.
        if (ServiceLocator.getService(IHostContext.class) != null) {
            return ServiceLocator.getService(IHostContext.class).isLocalTest();
        }
        return false;
    }

    /** The permission monitor runs in local test builds only. */
    public static boolean canMonitor() {
        return isLocalTest2();
    }

    /** Same as isLocalTest2(). */
    public static boolean isLocalTest() {
        return isLocalTest2();
    }
}
