/*
 * Supplies the NetModule service: create tries the patch proxy, then the AppHost patch hook, and
 * otherwise returns a new DefaultNetModule, which, unlike several sibling factories, takes no host
 * argument.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.DefaultNetModule;
import app.apm.core.HostSetup;
import app.apm.core.network.NetModule;
import app.apm.core.service.ServiceFactory;

public final class NetModuleFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public NetModuleFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95443);
        NetModule created;
        if (result.isSupported) {
            created = (NetModule)result.result;
        } else {
            // The host is cast only so the AppHost hook can be consulted; a host of another class
            // throws ClassCastException here.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94958);
            created = hostResult.isSupported ? (NetModule)hostResult.result : new DefaultNetModule();
        }
        return created;
    }
}
