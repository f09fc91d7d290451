/*
 * Supplies the HandlerBinding service. It tries the patch proxy on this factory, then the patch
 * hook on the host's ClearBufferTask class, and finally creates a DefaultHandlerBinding, making a
 * new default instance on every unpatched call.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.factory.impl.DefaultHandlerBinding;
import app.apm.core.handler.base.binding.HandlerBinding;
import app.apm.core.service.ServiceFactory;

public final class HandlerBindingFactory implements ServiceFactory{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClearBufferTask host;

    public HandlerBindingFactory(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95452);
        HandlerBinding created;
        if (result.isSupported) {
            created = (HandlerBinding)result.result;
        } else {
            ClearBufferTask host = this.host;
            // This hook passes the host as receiver with ClearBufferTask's redirect field, so no
            // AppHost cast is needed here.
            PatchProxyResult hostResult = PatchProxy.proxy(new Object[0], host, ClearBufferTask.changeQuickRedirect, false, 95468);
            created = hostResult.isSupported ? (HandlerBinding)hostResult.result : new DefaultHandlerBinding();
        }
        return created;
    }
}
