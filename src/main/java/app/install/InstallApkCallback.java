/*
 * Finishes the install route used below level 24 once prepareInstall has chosen a file. It
 * launches the system installer on a file: URI, records the attempt and posts the outcome to the
 * caller's InstallResultCallback. It is responsible for clearing ApkInstaller.installing on this
 * route, since install set the flag before handing off.
 */
package app.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ext.sdk.thanos.common.util.ApkLog;
import ext.sdk.thanos.common.util.ExecutorHolder;

import java.io.File;

public final class InstallApkCallback implements ApkInstaller.ApkFileCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApkInstaller.InstallResultCallback callback;
    public final Context context;
    /**
     * Passed unchanged to recordInstall as its boolean argument.
     */
    public final boolean forceInstall;
    public final String tag;
    /**
     * The file the caller asked for; the report uses its path even when the file passed to
     * onApkFile is a copy.
     */
    public final File apkFile;

    public InstallApkCallback(ApkInstaller.InstallResultCallback installResultCallback, Context context, boolean z, File file, String str) {
        this.callback = installResultCallback;
        this.context = context;
        this.forceInstall = z;
        this.apkFile = file;
        this.tag = str;
    }

    @Override
    public void onApkFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 119438).isSupported) {
            return;
        }
        // A null file means the copy failed: the flag is cleared and the result is false, with no
        // launch.
        if (file == null) {
            ApkLog.warn("installApkBeforeAndroidM failed!, file == null");
            ApkInstaller.installing = false;
            if (this.callback != null) {
                ExecutorHolder.runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119435).isSupported) {
                            return;
                        }
                        callback.onResult(false);
                    }
                });
                return;
            }
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Uri.fromFile gives a file: URI. install is reached from installApkAsync only below level
        // 24.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(268435456);
        try {
            this.context.startActivity(intent);
            UiLog.log("Jump to the installation interface");
            String absolutePath = this.apkFile.getAbsolutePath();
            // This check uses ApkInstaller's hook with its own id, so a patch can suppress the
            // report separately from the check inside recordInstall.
            if (!PatchProxy.proxy(new Object[]{new Byte(this.forceInstall ? (byte) 1 : (byte) 0), absolutePath, this.tag}, null,
                    ApkInstaller.changeQuickRedirect, true, 119454).isSupported) {
                ApkInstaller.recordInstall(this.forceInstall, absolutePath, this.tag);
            }
            if (this.callback != null) {
                ExecutorHolder.runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119436).isSupported) {
                            return;
                        }
                        callback.onResult(true);
                    }
                });
            }
        } catch (Throwable e) {
            ApkLog.error("ApkUtils.installApk failed!", e);
            if (this.callback != null) {
                ExecutorHolder.runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119437).isSupported) {
                            return;
                        }
                        callback.onResult(false);
                    }
                });
            }
        }
        // Reached after a successful launch and after a caught launch failure, so the flag clears
        // in both cases. The null-file branch clears it earlier and returns.
        ApkInstaller.installing = false;
    }
}
