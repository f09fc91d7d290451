package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;

import app.bridge.jsb.BridgeApi;
import dagger.internal.Factory;

/**
 * A factory type for the bridge session binding that carries only the patch redirect field.
 */
public final class CallbackHolder implements Factory<BridgeApi.BridgeSession> {

    public static ChangeQuickRedirect changeQuickRedirect;
}
