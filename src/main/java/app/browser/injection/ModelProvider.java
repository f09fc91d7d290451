/*
 * Dagger factory for the JsBridgeServiceImpl held by the popup bridge module. get() asks a series
 * of Robust patch points, from this method out to the module's own hook, and returns the first
 * result a patch supplies. Without any patch it constructs a new JsBridgeServiceImpl per call.
 * ServiceProvider takes a provider of this same type.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl;
import dagger.internal.Factory;

public final class ModelProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public ModelProvider(PopupBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A supported result here skips the module entirely, so a null module goes unnoticed.
        PatchProxyResult patchProxyResult5019 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5019);
        app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl result = null;
        if (patchProxyResult5019.isSupported) {
            result = (app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl) patchProxyResult5019.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            PatchProxyResult patchProxyResult5021 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5021);
            if (patchProxyResult5021.isSupported) {
                result = (app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl) patchProxyResult5021.result;
            } else {
                PatchProxyResult patchProxyResult5020 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5020);
                if (patchProxyResult5020.isSupported) {
                    result = (app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl) patchProxyResult5020.result;
                } else {
                    // throw null raises NullPointerException; it is reached only after the three
                    // earlier hooks declined.
                    if (objDefaultPopupBridgeHolder == null) {
                        throw null;
                    }
                    // This hook uses the module's redirect with the module as receiver, so it is
                    // attached to the module instance rather than to this factory.
                    PatchProxyResult patchProxyResult5014 = PatchProxy.proxy(new Object[]{}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5014);
                    if (patchProxyResult5014.isSupported) {
                        result = (app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl) patchProxyResult5014.result;
                    } else {
                        result = new JsBridgeServiceImpl();
                    }
                    // This applies to the module-level patch result and the new instance, not to
                    // the outer patch results.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
