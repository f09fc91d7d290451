/*
 * Runnable that calls onResult(false) on the stored callback. install posts it when another
 * install is already in progress. run dereferences the callback, so callers check it for null
 * first.
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifyFailedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;

    public NotifyFailedTask(ApkInstaller.InstallResultCallback installResultCallback) {
        this.callback = installResultCallback;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119434).isSupported) {
            return;
        }
        this.callback.onResult(false);
    }
}
