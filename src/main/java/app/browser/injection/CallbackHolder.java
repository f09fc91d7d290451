/*
 * Supplies a BridgeApi.BridgeSession to Dagger. A Robust patch on the module's session method may
 * provide it; otherwise a fresh HybridStateObserver is built on every call, so nothing is shared
 * between calls.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.data.HybridStateObserver;

import app.bridge.jsb.BridgeApi;
import dagger.internal.Factory;

public final class CallbackHolder implements Factory<BridgeApi.BridgeSession> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public CallbackHolder(PopupBridgeHolder module) {
        this.module = module;
    }

    /** The module's session (a patch may supply it); without one, a new observer each call. */
    @Override
    public BridgeApi.BridgeSession get() {
        // This asks PopupBridgeHolder's redirect, not this class's own. With no patch installed,
        // isSupported is false and the fallback applies.
        PatchProxyResult moduleResult = PatchProxy.proxy(new Object[0], module, PopupBridgeHolder.changeQuickRedirect, false, 5013);
        BridgeApi.BridgeSession session = moduleResult.isSupported ? (BridgeApi.BridgeSession) moduleResult.result : new HybridStateObserver();
        CoroutineUtils.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }
}
