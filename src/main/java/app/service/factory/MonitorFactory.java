/*
 * Supplies the DeviceInfoProvider service: create uses the patch proxy's result, then the AppHost
 * hook's result, and otherwise builds a DefaultDeviceInfoProvider around the host, a new instance
 * on each unpatched call.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.DefaultDeviceInfoProvider;
import app.apm.core.HostSetup;
import app.apm.core.service.ServiceFactory;
import app.deviceinfo.DeviceInfoProvider;

public final class MonitorFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public MonitorFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95444);
        DeviceInfoProvider created;
        if (result.isSupported) {
            created = (DeviceInfoProvider)result.result;
        } else {
            // The runtime host must be a HostSetup.AppHost, because the cast result is both the
            // hook receiver and the provider's constructor argument.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94951);
            created = hostResult.isSupported ? (DeviceInfoProvider)hostResult.result : new DefaultDeviceInfoProvider(appHost);
        }
        return created;
    }
}
