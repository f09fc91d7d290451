/*
 * Dagger factory that exposes the popup bridge module's StateRegistry as an
 * app.bridge.jsb.BridgeApi. get() asks Robust patch points in sequence and returns the first
 * patched value. The registry is taken from modelProvider only once the first two points decline.
 * With no patch it returns that registry object itself, so the BridgeApi is the very object
 * modelProvider returned for this call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.data.StateRegistry;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class StateServiceProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;
    /**
     * This supplies the registry lazily; get() calls it at most once.
     */
    public final Provider<StateRegistry> modelProvider;

    public StateServiceProvider(
            PopupBridgeHolder module, Provider<StateRegistry> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult5045 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5045);
        app.bridge.jsb.BridgeApi result = null;
        if (patchProxyResult5045.isSupported) {
            result = (app.bridge.jsb.BridgeApi) patchProxyResult5045.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            Provider<StateRegistry> modelProvider = this.modelProvider;
            // This static hook is given the module and the still-unresolved provider, so a patch
            // can avoid resolving it.
            PatchProxyResult patchProxyResult5043 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder, modelProvider}, null, changeQuickRedirect, true, 5043);
            if (patchProxyResult5043.isSupported) {
                result = (app.bridge.jsb.BridgeApi) patchProxyResult5043.result;
            } else {
                // The registry is fetched before the remaining hooks so that they receive the
                // registry itself.
                StateRegistry stateObservingService = modelProvider.get();
                PatchProxyResult patchProxyResult5044 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder, stateObservingService}, null, changeQuickRedirect, true, 5044);
                if (patchProxyResult5044.isSupported) {
                    result = (app.bridge.jsb.BridgeApi) patchProxyResult5044.result;
                } else {
                    if (objDefaultPopupBridgeHolder == null) {
                        // A null module raises NullPointerException here, after the registry has
                        // been fetched.
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5012 = PatchProxy.proxy(new Object[]{stateObservingService}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5012);
                    if (patchProxyResult5012.isSupported) {
                        result = (app.bridge.jsb.BridgeApi) patchProxyResult5012.result;
                    } else {
                        // This fails when modelProvider returned null, naming the parameter
                        // stateObservingService.
                        Intrinsics.checkNotNullParameter(stateObservingService, "stateObservingService");
                        result = stateObservingService;
                    }
                    // This checks only the module-level outcomes; outer patch results are returned
                    // unchecked.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
