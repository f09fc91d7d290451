/*
 * Binds a feature by having it register itself through the shared Feature registrar, then copies
 * its current attached flag into wasAttached.
 */
package g.a.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExtensionBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bind(Feature plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, null, changeQuickRedirect, true, 120783).isSupported) {
            return;
        }
        plugin.register(Feature.registrar);
        plugin.wasAttached = plugin.attached;
    }
}
