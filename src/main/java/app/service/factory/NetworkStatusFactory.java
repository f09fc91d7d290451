/*
 * Supplies the ConfigProvider service that DelayedInitTask looks up. create tries the patch proxy,
 * then the hook on the host's ClearBufferTask class, and otherwise makes a new ConfigProviderImpl.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.common.fluency.ConfigProvider;
import app.apm.core.factory.impl.ConfigProviderImpl;
import app.apm.core.service.ServiceFactory;

public final class NetworkStatusFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public NetworkStatusFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95455);
        ConfigProvider created;
        if (result.isSupported) {
            created = (ConfigProvider)result.result;
        } else {
            ClearBufferTask host = this.host;
            // This hook uses ClearBufferTask's redirect field with the host as receiver, so any
            // ClearBufferTask is accepted without a cast.
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], host, ClearBufferTask.changeQuickRedirect, false, 95466);
            created = hostResult.isSupported ? (ConfigProviderImpl)hostResult.result : new ConfigProviderImpl();
        }
        return created;
    }
}
