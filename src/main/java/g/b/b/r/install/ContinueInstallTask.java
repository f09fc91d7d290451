/*
 * Deferred continuation handed to TTDelegateActivity. When its onComplete fires, it resumes the
 * install step by calling installApp with the saved context and chain callback.
 */
package g.b.b.r.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.b.b.r.callback.Callback2;
import app.core2.downloader.impl.model.AdContext;

public class ContinueInstallTask implements Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AppInstallOptimiser installer;
    public final AdContext context;
    public final Callback2 callback;

    public ContinueInstallTask(AppInstallOptimiser installer, AdContext context, Callback2 callback) {
        this.installer = installer;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124038).isSupported) {
            return;
        }
        // A patch matching this installApp call replaces it. Otherwise the optimise checks run
        // just as they do when no delegation is needed.
        if (!PatchProxy.proxy(new Object[]{installer, context, callback}, null,
                AppInstallOptimiser.changeQuickRedirect, true, 124041).isSupported) {
            installer.installApp(context, callback);
        }
    }
}
