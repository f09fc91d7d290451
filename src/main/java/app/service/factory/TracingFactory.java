/*
 * Supplies the TracingProvider service: create tries the patch proxy on this factory, then the
 * hook on the host's ClearBufferTask class, and otherwise returns a new DefaultTracingProvider on
 * each call.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.factory.impl.DefaultTracingProvider;
import app.apm.core.service.ServiceFactory;
import app.apm.core.tracing.provider.TracingProvider;

public final class TracingFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public TracingFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95453);
        TracingProvider created;
        if (result.isSupported) {
            created = (TracingProvider)result.result;
        } else {
            ClearBufferTask host = this.host;
            // The host is used only as the receiver of this hook; no cast is made, so any
            // ClearBufferTask works.
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], host, ClearBufferTask.changeQuickRedirect, false, 95465);
            created = hostResult.isSupported ? (TracingProvider)hostResult.result : new DefaultTracingProvider();
        }
        return created;
    }
}
