/*
 * Dagger factory for an app.bridge.jsb.ConfigSource from the popup bridge module, with
 * ExternalPrefetchConfig as the default. get() tries Robust patch points from the outside in: this
 * method, then two static hooks given the module, then the module's own hook through
 * PopupBridgeHolder's redirect. The first supported result is returned. If none is supported, a
 * new ExternalPrefetchConfig is built on each call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.prefetch.ExternalPrefetchConfig;
import dagger.internal.Factory;

public final class InteractorProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public InteractorProvider(PopupBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult5028 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5028);
        app.bridge.jsb.ConfigSource result = null;
        if (patchProxyResult5028.isSupported) {
            result = (app.bridge.jsb.ConfigSource) patchProxyResult5028.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            // Both static hooks get the same single argument, the module, and a null receiver;
            // they are asked one after the other.
            PatchProxyResult patchProxyResult5030 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5030);
            if (patchProxyResult5030.isSupported) {
                result = (app.bridge.jsb.ConfigSource) patchProxyResult5030.result;
            } else {
                PatchProxyResult patchProxyResult5027 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5027);
                if (patchProxyResult5027.isSupported) {
                    result = (app.bridge.jsb.ConfigSource) patchProxyResult5027.result;
                } else {
                    // A null module is rejected only when all three earlier hooks declined; throw
                    // null raises NullPointerException.
                    if (objDefaultPopupBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5017 = PatchProxy.proxy(new Object[]{}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5017);
                    if (patchProxyResult5017.isSupported) {
                        result = (app.bridge.jsb.ConfigSource) patchProxyResult5017.result;
                    } else {
                        result = new ExternalPrefetchConfig();
                    }
                    // This guards only the two innermost outcomes; outer patch results are
                    // returned unchecked.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
