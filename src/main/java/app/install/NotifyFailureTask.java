/*
 * Runnable that calls onResult(false) on the stored callback. installAfterAndroidN posts it when
 * startActivity throws. run dereferences the callback, so callers check it for null first.
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifyFailureTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;

    public NotifyFailureTask(ApkInstaller.InstallResultCallback installResultCallback) {
        this.callback = installResultCallback;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119433).isSupported) {
            return;
        }
        this.callback.onResult(false);
    }
}
