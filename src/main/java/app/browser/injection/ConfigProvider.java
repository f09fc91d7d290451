/*
 * Dagger factory for an app.live.data.StateRegistry tied to the popup bridge module. get() walks a
 * chain of Robust patch points and asks PatchProxy.proxy at each one whether an installed patch
 * handles that step. The first supported result is returned and the deeper steps are skipped. With
 * no patch anywhere, a new StateRegistry is built on each call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.data.StateRegistry;
import dagger.internal.Factory;

public final class ConfigProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public ConfigProvider(PopupBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult5041 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5041);
        app.live.data.StateRegistry result = null;
        if (patchProxyResult5041.isSupported) {
            result = (app.live.data.StateRegistry) patchProxyResult5041.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            // Static patch points take a null receiver and the module as their only argument.
            PatchProxyResult patchProxyResult5042 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5042);
            if (patchProxyResult5042.isSupported) {
                result = (app.live.data.StateRegistry) patchProxyResult5042.result;
            } else {
                PatchProxyResult patchProxyResult5039 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5039);
                if (patchProxyResult5039.isSupported) {
                    result = (app.live.data.StateRegistry) patchProxyResult5039.result;
                } else {
                    // A null module fails only here, after the three earlier patch points
                    // declined; throw null raises NullPointerException.
                    if (objDefaultPopupBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5016 = PatchProxy.proxy(new Object[]{}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5016);
                    if (patchProxyResult5016.isSupported) {
                        result = (app.live.data.StateRegistry) patchProxyResult5016.result;
                    } else {
                        result = new StateRegistry();
                    }
                    // Results from the outer three patch points skip this check and are returned
                    // as they are.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
