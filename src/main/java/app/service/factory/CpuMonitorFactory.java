/*
 * Supplies the CpuConfigMarker service: create tries its own patch proxy hook, then a hook on the
 * host's ClearBufferTask class, and otherwise falls back to a new DefaultCpuConfig.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.config.CpuConfigMarker;
import app.apm.core.factory.impl.DefaultCpuConfig;
import app.apm.core.service.ServiceFactory;

public final class CpuMonitorFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public CpuMonitorFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95454);
        CpuConfigMarker created;
        if (result.isSupported) {
            created = (CpuConfigMarker)result.result;
        } else {
            ClearBufferTask host = this.host;
            // Unlike the AppHost-based factories, this hook uses ClearBufferTask's own redirect
            // field with the host as receiver, so no cast is needed and any ClearBufferTask works
            // as host.
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], host, ClearBufferTask.changeQuickRedirect, false, 95470);
            created = hostResult.isSupported ? (DefaultCpuConfig)hostResult.result : new DefaultCpuConfig();
        }
        return created;
    }
}
