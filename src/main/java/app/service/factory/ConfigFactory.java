/*
 * Supplies the ParamSigner service for ServiceLocator. create first lets the patch proxy answer,
 * then asks the host's own patch hook, and only when neither handles the call builds a
 * ParamSignerImpl bound to the host.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.HostSetup;
import app.apm.core.ParamSignerImpl;
import app.apm.core.service.ServiceFactory;
import app.signing.ParamSigner;

public final class ConfigFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public ConfigFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        // When isSupported is set, a patch has taken the call, and its result is cast and returned
        // unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95440);
        ParamSigner created;
        if (result.isSupported) {
            created = (ParamSigner)result.result;
        } else {
            // The host must be a HostSetup.AppHost at runtime; any other ClearBufferTask makes
            // this cast throw ClassCastException.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94955);
            created = hostResult.isSupported ? (ParamSigner)hostResult.result : new ParamSignerImpl(appHost);
        }
        return created;
    }
}
