/*
 * Dagger factory for the debug console's BaseConsoleFragment, built for the web bridge module.
 * get() tries Robust patch points in a fixed order: this method, then two static hooks taking the
 * module, then the module's own hook through WebBridgeHolder's redirect. It returns the first
 * result a patch supplies. When none applies it builds a new WebDialogFragment, so each call
 * yields a separate fragment.
 */
package app.browser.injection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.hybrid.debugconsole.WebDialogFragment;
import dagger.internal.Factory;

public final class ControllerProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WebBridgeHolder module;

    public ControllerProvider(WebBridgeHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The argument array is empty because get() takes no arguments. A supported result here
        // replaces the whole method body.
        PatchProxyResult patchProxyResult5002 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5002);
        app.hybrid.debugconsole.BaseConsoleFragment result = null;
        if (patchProxyResult5002.isSupported) {
            result = (app.hybrid.debugconsole.BaseConsoleFragment) patchProxyResult5002.result;
        } else {
            WebBridgeHolder objDefaultWebBridgeHolder = module;
            PatchProxyResult patchProxyResult5005 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder}, null, changeQuickRedirect, true, 5005);
            if (patchProxyResult5005.isSupported) {
                result = (app.hybrid.debugconsole.BaseConsoleFragment) patchProxyResult5005.result;
            } else {
                PatchProxyResult patchProxyResult5004 = PatchProxy.proxy(new Object[]{objDefaultWebBridgeHolder}, null, changeQuickRedirect, true, 5004);
                if (patchProxyResult5004.isSupported) {
                    result = (app.hybrid.debugconsole.BaseConsoleFragment) patchProxyResult5004.result;
                } else {
                    // This is reached only when no earlier patch answered, so a null module goes
                    // unnoticed while a patch supplies the result; throw null raises
                    // NullPointerException.
                    if (objDefaultWebBridgeHolder == null) {
                        throw null;
                    }
                    // The receiver is the module and the redirect is WebBridgeHolder's, so this
                    // hook is attached to the module instance rather than to this factory.
                    PatchProxyResult patchProxyResult4992 = PatchProxy.proxy(new Object[]{}, objDefaultWebBridgeHolder, WebBridgeHolder.changeQuickRedirect, false, 4992);
                    if (patchProxyResult4992.isSupported) {
                        result = (app.hybrid.debugconsole.BaseConsoleFragment) patchProxyResult4992.result;
                    } else {
                        result = new WebDialogFragment();
                    }
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
