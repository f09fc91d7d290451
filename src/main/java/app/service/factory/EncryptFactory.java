/*
 * Supplies the Compressor service: create uses the patch proxy's answer, then the AppHost hook's
 * answer, and otherwise returns the encryptor held by ApmDelegate's singleton, so the fallback
 * path builds no new object.
 */
package app.service.factory;

import com.bytedance.apm.internal.ApmDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.HostSetup;
import app.apm.core.service.ServiceFactory;
import app.apm.encrypt.api.core.Compressor;

public final class EncryptFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public EncryptFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95439);
        Compressor created;
        if (result.isSupported) {
            created = (Compressor)result.result;
        } else {
            // The cast requires the host to be a HostSetup.AppHost at runtime; otherwise create
            // throws ClassCastException instead of returning a Compressor.
            ClearBufferTask appHost = (HostSetup.AppHost) this.host;
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], appHost, HostSetup.AppHost.changeQuickRedirect, false, 94959);
            created = hostResult.isSupported ? (Compressor)hostResult.result : ApmDelegate.getInstance().getEncrypt();
        }
        return created;
    }
}
