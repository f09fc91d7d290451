/*
 * A Dagger factory that keeps the module it was given, but get() does not use it: every call
 * returns a new PrefetchModule.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.prefetch.PrefetchModule;
import dagger.internal.Factory;

public final class PrefetchFactory implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PopupBridgeHolder module;

    public PrefetchFactory(PopupBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new PrefetchModule();
    }
}
