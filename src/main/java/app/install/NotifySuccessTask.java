/*
 * Runnable that calls onResult(true) on the stored callback. installAfterAndroidN posts it after
 * startActivity returns. run dereferences the callback, so callers check it for null first.
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifySuccessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;

    public NotifySuccessTask(ApkInstaller.InstallResultCallback installResultCallback) {
        this.callback = installResultCallback;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119432).isSupported) {
            return;
        }
        this.callback.onResult(true);
    }
}
