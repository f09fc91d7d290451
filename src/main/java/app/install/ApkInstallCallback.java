/*
 * Receives the APK file produced by an earlier ApkInstaller step and either hands it to
 * ApkInstaller.installAfterAndroidN with the stored silent flag, context, path and result
 * callback, or logs an error and reports failure when no file arrived.
 */
package app.install;

import android.content.Context;

import ext.sdk.thanos.common.util.ApkLog;
import ext.sdk.thanos.common.util.ExecutorHolder;

import java.io.File;

public final class ApkInstallCallback implements ApkInstaller.ApkFileCallback {
    public final ApkInstaller.InstallResultCallback callback;
    public final boolean silent;
    public final Context context;
    public final String path;

    public ApkInstallCallback(ApkInstaller.InstallResultCallback callback, boolean silent, Context context, String path) {
        this.callback = callback;
        this.silent = silent;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onApkFile(final File file) {
        // A null file stops the install here, and the false result is posted through
        // ExecutorHolder rather than delivered on the calling stack.
        if (file == null) {
            ApkLog.error("ApkUtils.installApkAfterAndroidN failed, file == null");
            // The result callback may be null, in which case the failure is only logged.
            if (callback != null) {
                ExecutorHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(false);
                    }
                });
            }
            return;
        }
        ApkInstaller.installAfterAndroidN(silent, context, file, path, callback);
    }
}
