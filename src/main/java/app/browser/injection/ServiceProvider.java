/*
 * Dagger factory that exposes the popup bridge module's JsBridgeServiceImpl as its
 * app.live.hybrid3.JsBridgeService interface. get() walks Robust patch points in order and returns
 * the first patched result. The service is fetched from modelProvider only after the first two
 * points decline. Without a patch, the fetched implementation itself is returned as the interface.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;
    /**
     * Lazy source of the implementation, resolved at most once per get().
     */
    public final Provider<JsBridgeServiceImpl> modelProvider;

    public ServiceProvider(
            PopupBridgeHolder module, Provider<JsBridgeServiceImpl> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult5025 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5025);
        app.live.hybrid3.JsBridgeService result = null;
        if (patchProxyResult5025.isSupported) {
            result = (app.live.hybrid3.JsBridgeService) patchProxyResult5025.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            Provider<JsBridgeServiceImpl> modelProvider = this.modelProvider;
            // This hook receives the unresolved provider, which lets a patch skip
            // modelProvider.get() entirely.
            PatchProxyResult patchProxyResult5026 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder, modelProvider}, null, changeQuickRedirect, true, 5026);
            if (patchProxyResult5026.isSupported) {
                result = (app.live.hybrid3.JsBridgeService) patchProxyResult5026.result;
            } else {
                JsBridgeServiceImpl service = modelProvider.get();
                // This hook receives the resolved service rather than the provider.
                PatchProxyResult patchProxyResult5023 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder, service}, null, changeQuickRedirect, true, 5023);
                if (patchProxyResult5023.isSupported) {
                    result = (app.live.hybrid3.JsBridgeService) patchProxyResult5023.result;
                } else {
                    // A null module throws NullPointerException, after the service has already
                    // been fetched.
                    if (objDefaultPopupBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5011 = PatchProxy.proxy(new Object[]{service}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5011);
                    if (patchProxyResult5011.isSupported) {
                        result = (app.live.hybrid3.JsBridgeService) patchProxyResult5011.result;
                    } else {
                        // This fails when modelProvider returned null, naming the parameter
                        // service.
                        Intrinsics.checkNotNullParameter(service, "service");
                        result = service;
                    }
                    // This covers only the module-level outcomes; earlier patch results are not
                    // checked.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
