/*
 * Dagger factory for an app.bridge.jsb.ConfigSource from the popup bridge module, with
 * ChannelPrefetchConfig as the default. InteractorProvider yields the same type but defaults to
 * ExternalPrefetchConfig. get() checks Robust patch points in a fixed order and returns the first
 * patched result. Otherwise it constructs a new ChannelPrefetchConfig on each call.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.prefetch.ChannelPrefetchConfig;
import dagger.internal.Factory;

public final class PresenterProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public PresenterProvider(PopupBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // This is checked first, with an empty argument array; a supported result replaces the
        // whole default chain.
        PatchProxyResult patchProxyResult5033 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5033);
        app.bridge.jsb.ConfigSource result = null;
        if (patchProxyResult5033.isSupported) {
            result = (app.bridge.jsb.ConfigSource) patchProxyResult5033.result;
        } else {
            PopupBridgeHolder objDefaultPopupBridgeHolder = module;
            // Two static hooks follow, both given the module and a null receiver.
            PatchProxyResult patchProxyResult5034 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5034);
            if (patchProxyResult5034.isSupported) {
                result = (app.bridge.jsb.ConfigSource) patchProxyResult5034.result;
            } else {
                PatchProxyResult patchProxyResult5032 = PatchProxy.proxy(new Object[]{objDefaultPopupBridgeHolder}, null, changeQuickRedirect, true, 5032);
                if (patchProxyResult5032.isSupported) {
                    result = (app.bridge.jsb.ConfigSource) patchProxyResult5032.result;
                } else {
                    // A null module becomes a NullPointerException only here, after the earlier
                    // hooks declined.
                    if (objDefaultPopupBridgeHolder == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult5015 = PatchProxy.proxy(new Object[]{}, objDefaultPopupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5015);
                    if (patchProxyResult5015.isSupported) {
                        result = (app.bridge.jsb.ConfigSource) patchProxyResult5015.result;
                    } else {
                        result = new ChannelPrefetchConfig();
                    }
                    // Only the last two outcomes pass this check; outer patch results return
                    // unchecked.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
