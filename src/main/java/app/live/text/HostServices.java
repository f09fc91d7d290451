/*
 * Static accessors that fetch the user service and the host context from the service locator. Each
 * accessor first lets the patch proxy supply its own result.
 */
package app.live.text;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import app.core.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HostServices {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IUserService getUserService() {
        // Because the method is static, null is passed as the target; a handled proxy result is
        // cast and returned instead of the located service.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68643);
        if (proxy.isSupported) {
            return (IUserService) proxy.result;
        }
        return ServiceLocator.getService(IUserService.class);
    }

    public static IHostContext getHostContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68644);
        if (proxy.isSupported) {
            return (IHostContext) proxy.result;
        }
        return ServiceLocator.getService(IHostContext.class);
    }
}
