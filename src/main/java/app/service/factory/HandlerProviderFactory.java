/*
 * Supplies the HandlerProvider service: create takes the patch proxy's result if handled, then the
 * AppHost hook's result, and otherwise builds a HandlerProviderImpl that is given the host itself.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.HandlerProviderImpl;
import app.apm.core.HostSetup;
import app.apm.core.handler.base.HandlerProvider;
import app.apm.core.service.ServiceFactory;

public final class HandlerProviderFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public HandlerProviderFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95447);
        HandlerProvider created;
        if (result.isSupported) {
            created = (HandlerProvider)result.result;
        } else {
            // The host must really be a HostSetup.AppHost, because the cast object serves both as
            // the hook receiver and as the HandlerProviderImpl argument.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94962);
            created = hostResult.isSupported ? (HandlerProvider)hostResult.result : new HandlerProviderImpl(appHost);
        }
        return created;
    }
}
