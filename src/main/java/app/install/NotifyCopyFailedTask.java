/*
 * Runnable that reports failure by calling onResult(false) on the stored callback.
 * PositiveClickListener posts it when the ready path is empty. run dereferences the callback, so
 * it must be non-null.
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifyCopyFailedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;

    public NotifyCopyFailedTask(ApkInstaller.InstallResultCallback installResultCallback) {
        this.callback = installResultCallback;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119431).isSupported) {
            return;
        }
        this.callback.onResult(false);
    }
}
