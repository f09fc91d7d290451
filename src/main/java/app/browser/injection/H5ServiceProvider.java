/*
 * Dagger factory that exposes the web bridge module's WebViewManager as an
 * app.live.hybrid3.WebViewHost. get() checks Robust patch points in order and returns the first
 * patched result. Without a patch, the manager from dataProvider is returned unchanged, so the
 * host is the same object that the provider hands out.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.hybrid3.WebViewManager;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class H5ServiceProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WebBridgeHolder module;
    /**
     * This supplies the manager lazily; it is called at most once per get().
     */
    public final Provider<WebViewManager> dataProvider;

    public H5ServiceProvider(
            WebBridgeHolder module, Provider<WebViewManager> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult4995 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4995);
        app.live.hybrid3.WebViewHost result = null;
        if (patchProxyResult4995.isSupported) {
            result = (app.live.hybrid3.WebViewHost) patchProxyResult4995.result;
        } else {
            WebBridgeHolder objDefaultWebBridgeHolder = module;
            Provider<WebViewManager> dataProvider = this.dataProvider;
            // This static hook receives the provider itself, before it is resolved, so a patch
            // here can avoid calling dataProvider.get() altogether.
            PatchProxyResult patchProxyResult4997 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder, dataProvider}, null, changeQuickRedirect, true, 4997);
            if (patchProxyResult4997.isSupported) {
                result = (app.live.hybrid3.WebViewHost) patchProxyResult4997.result;
            } else {
                // The manager is resolved only once the first two patch points decline, so the
                // next hooks receive the WebViewManager instance rather than its provider.
                WebViewManager data = dataProvider.get();
                PatchProxyResult patchProxyResult4994 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder, data}, null, changeQuickRedirect, true, 4994);
                if (patchProxyResult4994.isSupported) {
                    result = (app.live.hybrid3.WebViewHost) patchProxyResult4994.result;
                } else {
                    // A null module throws NullPointerException here, after the manager has
                    // already been fetched.
                    if (objDefaultWebBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult4991 = PatchProxy.proxy(new Object[]{data}, objDefaultWebBridgeHolder, WebBridgeHolder.changeQuickRedirect, false, 4991);
                    if (patchProxyResult4991.isSupported) {
                        result = (app.live.hybrid3.WebViewHost) patchProxyResult4991.result;
                    } else {
                        // This fails if the provider returned null, naming the parameter h5Service
                        // in the message.
                        Intrinsics.checkNotNullParameter(data, "h5Service");
                        result = data;
                    }
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
