/*
 * Dagger factory for the app.live.hybrid3.WebViewManager of the web bridge module, the same type
 * H5ServiceProvider takes through its provider. get() checks Robust patch points in order and
 * returns the first patched result. With no patch installed it constructs a new WebViewManager on
 * every call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.hybrid3.WebViewManager;
import dagger.internal.Factory;

public final class StoreProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WebBridgeHolder module;

    public StoreProvider(WebBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The argument array is empty since get() has no parameters; a supported result skips
        // everything below.
        PatchProxyResult patchProxyResult5000 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5000);
        app.live.hybrid3.WebViewManager result = null;
        if (patchProxyResult5000.isSupported) {
            result = (app.live.hybrid3.WebViewManager) patchProxyResult5000.result;
        } else {
            WebBridgeHolder objDefaultWebBridgeHolder = module;
            // Static hooks get a null receiver and the module as their single argument.
            PatchProxyResult patchProxyResult5001 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder}, null, changeQuickRedirect, true, 5001);
            if (patchProxyResult5001.isSupported) {
                result = (app.live.hybrid3.WebViewManager) patchProxyResult5001.result;
            } else {
                PatchProxyResult patchProxyResult4999 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder}, null, changeQuickRedirect, true, 4999);
                if (patchProxyResult4999.isSupported) {
                    result = (app.live.hybrid3.WebViewManager) patchProxyResult4999.result;
                } else {
                    // A null module throws NullPointerException only once the three earlier hooks
                    // declined.
                    if (objDefaultWebBridgeHolder == null) {
                        throw null;
                    }
                    // This hook is routed through WebBridgeHolder's redirect with the module as
                    // receiver.
                    PatchProxyResult patchProxyResult4993 = PatchProxy.proxy(new Object[]{}, objDefaultWebBridgeHolder, WebBridgeHolder.changeQuickRedirect, false, 4993);
                    if (patchProxyResult4993.isSupported) {
                        result = (app.live.hybrid3.WebViewManager) patchProxyResult4993.result;
                    } else {
                        result = new WebViewManager();
                    }
                    // This applies only to the module-level patch result and the new manager.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
