/*
 * Supplies the NetworkConfig service that DelayedInitTask reads when it first configures
 * NetworkManager. create tries the patch proxy, then the AppHost hook, and otherwise returns a new
 * DefaultNetwork.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.DefaultNetwork;
import app.apm.core.HostSetup;
import app.apm.core.network.config.NetworkConfig;
import app.apm.core.service.ServiceFactory;

public final class NetworkFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public NetworkFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95442);
        NetworkConfig created;
        if (result.isSupported) {
            created = (NetworkConfig)result.result;
        } else {
            // The host must be a HostSetup.AppHost at runtime, or the cast throws before any
            // config is produced.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94957);
            created = hostResult.isSupported ? (NetworkConfig)hostResult.result : new DefaultNetwork();
        }
        return created;
    }
}
