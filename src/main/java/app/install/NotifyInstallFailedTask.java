/*
 * Runnable that calls onResult(false) on the stored callback. PositiveClickListener posts it when
 * the ready path does not exist. run dereferences the callback, so it must be non-null.
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifyInstallFailedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;

    public NotifyInstallFailedTask(ApkInstaller.InstallResultCallback installResultCallback) {
        this.callback = installResultCallback;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119439).isSupported) {
            return;
        }
        this.callback.onResult(false);
    }
}
