/*
 * Supplies the IHttpService: create prefers the patch proxy's result, then the AppHost hook's
 * result, and otherwise returns the shared AppGlobals.httpService field as it stands, which stays
 * null if nothing has assigned it.
 */
package app.service.factory;

import com.bytedance.services.apm.api.IHttpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.common.AppGlobals;
import app.apm.core.HostSetup;
import app.apm.core.service.ServiceFactory;

public final class HttpServiceFactory implements ServiceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public HttpServiceFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95449);
        IHttpService created;
        if (result.isSupported) {
            created = (IHttpService)result.result;
        } else {
            // Casting to HostSetup.AppHost throws ClassCastException for a host of any other
            // ClearBufferTask class.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94954);
            created = hostResult.isSupported ? (IHttpService)hostResult.result : AppGlobals.httpService;
        }
        return created;
    }
}
