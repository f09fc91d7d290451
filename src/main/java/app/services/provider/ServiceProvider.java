/*
 * Acts as a Dagger Factory that yields a LynxService. get() tries Robust redirects in turn: first
 * one for get itself, then two static method ids, and then the module's own provider method, which
 * can also be patched. Only when none of them applies is a new LynxServiceImpl created. The first
 * redirect that reports isSupported decides the result.
 */
package app.services.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.hybrid3.LynxService;
import app.services2.LynxServiceImpl;
import dagger.internal.Factory;

public final class ServiceProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LynxServiceModule module;

    public ServiceProvider(LynxServiceModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27701);
        LynxService service;
        if (result.isSupported) {
            service = (LynxService) result.result;
        } else {
            LynxServiceModule module = this.module;
            // Two static redirect ids are checked in order before the module's provider runs.
            // Either one can short-circuit the rest.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 27704);
            if (staticResult.isSupported) {
                service = (LynxService) staticResult.result;
            } else {
                PatchProxyResult provideResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 27703);
                if (provideResult.isSupported) {
                    service = (LynxService) provideResult.result;
                } else {
                    // module's provider method, inlined
                    PatchProxyResult moduleResult = PatchProxy.proxy(new Object[0], module, LynxServiceModule.changeQuickRedirect, false, 27700);
                    if (moduleResult.isSupported) {
                        service = (LynxService) moduleResult.result;
                    } else {
                        // When nothing is patched, each get() call builds a new LynxServiceImpl,
                        // because nothing is cached here.
                        service = new LynxServiceImpl();
                    }
                    // This null check only covers the innermost path. Results from the outer
                    // redirects are returned without it.
                    CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
                }
            }
        }
        return service;
    }
}
