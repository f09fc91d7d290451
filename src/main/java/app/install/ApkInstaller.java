/*
 * Starts the system package installer for an APK file, choosing a route by platform level and
 * using the shared static installing flag to keep attempts from overlapping. installApkAsync
 * checks its inputs and posts the work with ExecutorHolder.runOnMainThread. Below level 24 the
 * work goes through install, which routes the file through prepareInstall to InstallApkCallback.
 * At 24 and above it goes through installAfterAndroidN, which builds a FileProvider content URI
 * and launches the installer directly. prepareInstall passes a file on external storage straight
 * to its callback and otherwise copies it to the DexDirs location on a worker first. Each static
 * method first offers its arguments to PatchProxy and skips its own body when a patch reports it
 * handled the call.
 */
package app.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.info.DexDirs;
import ext.sdk.thanos.common.util.ApkLog;
import app.process.util.DebugLogger;
import ext.sdk.thanos.common.util.ExecutorHolder;
import ext.sdk.thanos.common.util.FileDeleter;
import hotupdate.report.EnterSystemInstallerReporter;
import hotupdate.report.ThanosReporter;

import java.io.File;

public class ApkInstaller {
    /**
     * Hook consulted by every PatchProxy.proxy call in this class; when it reports a method id as
     * supported, that method returns the patch result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared busy flag for the install routes, also cleared by InstallApkCallback. A request that
     * finds it true launches nothing and only posts a callback to its InstallResultCallback.
     */
    public static boolean installing;

    /**
     * Receives the file to install once prepareInstall has settled on one, or null when the copy
     * failed.
     */
    public interface ApkFileCallback {
        void onApkFile(File file);
    }

    /**
     * In the routes handled here, true follows a startActivity call that returned without
     * throwing. False marks a missing file, a failed copy, a busy installer or a launch error.
     */
    public interface InstallResultCallback {
        void onResult(boolean z);
    }

    /**
     * Decides by path prefix. With external storage at /sdcard, /sdcard/Download/a.apk is inside
     * and /data/data/pkg/a.apk is not. A null file or a null storage directory counts as not
     * external.
     */
    public static boolean isOnExternalStorage(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 119456);
        if (result.isSupported) {
            return ((Boolean) result.result);
        } else if (file == null) {
            return false;
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory == null) {
                return false;
            }
            return file.getAbsolutePath().startsWith(externalStorageDirectory.getAbsolutePath());
        }
    }

    /**
     * Hands the install report to a worker from ExecutorHolder.getExecutor(), so the caller does
     * not wait on it.
     */
    public static void recordInstall(boolean z, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str, str2}, null, changeQuickRedirect, true, 119457).isSupported) {
            return;
        }
        // This second check uses ThanosReporter's hook and id, so a patch on the reporter can
        // replace the report even when this method's own hook is unpatched.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str, str2}, null, ThanosReporter.changeQuickRedirect, true, 118179).isSupported) {
            ExecutorHolder.getExecutor().execute(new EnterSystemInstallerReporter(z, str, str2));
        }
    }

    /**
     * Entered from installApkAsync's posted runnable on level 24 and above. It holds the class
     * lock for the whole attempt, so a concurrent install or installAfterAndroidN call waits its
     * turn.
     */
    public static void installAfterAndroidN(boolean z, Context context, File file, String str, InstallResultCallback installResultCallback) {
        Throwable th;
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), context, file, str, installResultCallback}, null, changeQuickRedirect, true, 119451).isSupported) {
            return;
        }
        synchronized (ApkInstaller.class) {
            // A second PatchProxy check under a different id runs inside the lock, so a patch can
            // take over once the lock is held.
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), context, file, str, installResultCallback}, null, changeQuickRedirect, true, 119458).isSupported) {
                return;
            }
            if (installing) {
                if (installResultCallback != null) {
                    ExecutorHolder.runOnMainThread(new CallbackRunnable(installResultCallback));
                }
            } else {
                installing = true;
                Uri uri = null;
                // The authority is derived from the package name: package com.example.app gives
                // com.example.app.thanos.fileprovider. FileProvider resolves it against a provider
                // declared with that authority in the manifest.
                String authority = context.getPackageName() + ".thanos.fileprovider";
                try {
                    UiLog.log("ApkUtils.install Apk.getUriForFile: context: " + context + ", authorities: " + authority + ", apkFile: " + file);
                    // getUriForFile throws when the authority is unknown or the file lies outside
                    // the provider's configured paths. In that case uri stays null and the
                    // throwable is kept in th only for the log below.
                    uri = FileProvider.getUriForFile(context, authority, file);
                    th = null;
                } catch (Throwable e) {
                    th = e;
                }
                if (uri == null) {
                    // When there is no URI, a file not on external storage is routed through
                    // prepareInstall and ApkInstallCallback, which carries the original callback,
                    // flag and tag. installing is cleared right away, even though that route may
                    // still be copying on a worker.
                    if (!isOnExternalStorage(file)) {
                        // Copy into a private location first, then install from there
                        prepareInstall(context, file, new ApkInstallCallback(installResultCallback, z, context, str));
                        installing = false;
                    } else {
                        // An external-storage file that FileProvider rejected ends the attempt:
                        // the error is logged and the callback is posted through
                        // DelayedCallbackRunnable.
                        ApkLog.error("ApkUtils.installApkAfterAndroidN failed! getUriForFile failed!", th);
                        installing = false;
                        if (installResultCallback != null) {
                            ExecutorHolder.runOnMainThread(new DelayedCallbackRunnable(installResultCallback));
                        }
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(268435457);
                    // The package-archive MIME type makes this VIEW intent resolve to the system
                    // package installer.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    try {
                        // recordInstall and the success callback run only if startActivity
                        // returns. An exception skips both and posts NotifyFailureTask, which
                        // reports false.
                        context.startActivity(intent);
                        recordInstall(z, file.getAbsolutePath(), str);
                        if (installResultCallback != null) {
                            ExecutorHolder.runOnMainThread(new NotifySuccessTask(installResultCallback));
                        }
                    } catch (Throwable e) {
                        ApkLog.error("ApkUtils.installApkAfterAndroidN failed, start Activity failed!", e);
                        if (installResultCallback != null) {
                            ExecutorHolder.runOnMainThread(new NotifyFailureTask(installResultCallback));
                        }
                    }
                    // Cleared after either outcome, because the installer runs as a separate
                    // activity and nothing here waits for its result.
                    installing = false;
                }
            }
        }
    }

    /**
     * Entry point used by the dialog listeners. Validation runs on the calling thread and the
     * install itself is posted. Any throwable from the install is logged and turned into
     * onResult(false) instead of reaching the caller.
     */
    public static void installApkAsync(final boolean z, final Context context, final File file, final String str, final InstallResultCallback installResultCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), context, file, str, installResultCallback}, null, changeQuickRedirect, true, 119459).isSupported) {
            return;
        }
        // A null context, a null file, or a path that is not a regular file (absent or a
        // directory) fails at once with onResult(false).
        if (context == null || file == null || !file.isFile()) {
            ApkLog.warn("ApkUtils.installApk failed! context == null or apkFile not exist!");
            if (installResultCallback != null) {
                ExecutorHolder.runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119440).isSupported) {
                            return;
                        }
                        installResultCallback.onResult(false);
                    }
                });
            }
        } else {
            ExecutorHolder.runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119442).isSupported) {
                        return;
                    }
                    try {
                        // Below level 24 (Android N), install uses a file: URI route. At 24 and
                        // above, installAfterAndroidN uses a FileProvider content URI.
                        if (Build.VERSION.SDK_INT < 24) {
                            install(z, context, file, str, installResultCallback);
                        } else {
                            installAfterAndroidN(z, context, file, str, installResultCallback);
                        }
                    } catch (Throwable th) {
                        // UiLog's hook is checked here, so a patch of that logger also covers this
                        // message.
                        if (!PatchProxy.proxy(new Object[]{"installApk failed", th}, null, UiLog.changeQuickRedirect, true, 119463).isSupported) {
                            DebugLogger.logError("ui", "installApk failed", th, false);
                        }
                        if (installResultCallback != null) {
                            ExecutorHolder.runOnMainThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119441).isSupported) {
                                        return;
                                    }
                                    installResultCallback.onResult(false);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the file that will actually be installed. A file on external storage is passed on
     * unchanged through a posted runnable. Any other file is copied by ApkCopyTask on a worker,
     * and the callback then receives the copy's location or null. With a null context or file,
     * installing is cleared and the callback is never invoked.
     */
    public static void prepareInstall(Context context, File file, ApkFileCallback apkFileCallback) {
        final File apkFile = file;
        final ApkFileCallback callback = apkFileCallback;
        if (PatchProxy.proxy(new Object[]{context, apkFile, callback}, null, changeQuickRedirect, true, 119453).isSupported) {
            return;
        }
        if (context == null || apkFile == null) {
            installing = false;
        } else if (!isOnExternalStorage(file)) {
            ExecutorHolder.getExecutor().execute(new ApkCopyTask(apkFile, context, callback));
        } else {
            ExecutorHolder.runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119443).isSupported) {
                        return;
                    }
                    apkFileCallback.onApkFile(file);
                }
            });
        }
    }

    /**
     * Route used below level 24. Under the class lock, a request that finds installing set gets
     * NotifyFailedTask, which reports false. Otherwise the flag is set and clearing it is left to
     * InstallApkCallback, which launches the installer once prepareInstall supplies a file.
     */
    public static void install(boolean z, Context context, File file, String str, InstallResultCallback installResultCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), context, file, str, installResultCallback}, null, changeQuickRedirect, true, 119460).isSupported) {
            return;
        }
        synchronized (ApkInstaller.class) {
            if (!(PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), context, file, str, installResultCallback}, null, changeQuickRedirect, true, 119452).isSupported)) {
                if (installing) {
                    if (installResultCallback != null) {
                        ExecutorHolder.runOnMainThread(new NotifyFailedTask(installResultCallback));
                    }
                } else {
                    installing = true;
                    prepareInstall(context, file, new InstallApkCallback(installResultCallback, context, z, file, str));
                }
            }
        }
    }

    /**
     * Worker task that copies apkFile to the path from DexDirs.getDexDir and posts the outcome to
     * callback: that target file on success, null on failure.
     */
    public static final class ApkCopyTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ApkFileCallback callback;
        public final Context context;
        public final File apkFile;

        public static final class CopyTaskSuccess implements Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final ApkCopyTask apkCopyTask;

            public CopyTaskSuccess(ApkCopyTask task) {
                this.apkCopyTask = task;
            }

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119444).isSupported) {
                    return;
                }
                ApkCopyTask task = this.apkCopyTask;
                // getDexDir is called again here, so the callback receives the copy target rather
                // than the original apkFile.
                task.callback.onApkFile(DexDirs.getDexDir(task.context));
            }
        }

        public ApkCopyTask(File file, Context context, ApkFileCallback apkFileCallback) {
            this.apkFile = file;
            this.context = context;
            this.callback = apkFileCallback;
        }

        public void run() {
            boolean copied = false;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119446).isSupported) {
                return;
            }
            String sourcePath = this.apkFile.getAbsolutePath();
            String targetPath = DexDirs.getDexDir(this.context).getAbsolutePath();
            // FileDeleter's hook can supply the copy result directly. Otherwise a null return from
            // copyFile counts as success, and any non-null return leaves copied false.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sourcePath, targetPath}, null, FileDeleter.changeQuickRedirect, true, 118263);
            if (result.isSupported) {
                copied = (Boolean) result.result;
            } else if (FileDeleter.copyFile(sourcePath, targetPath) == null) {
                copied = true;
            }
            if (copied) {
                ExecutorHolder.runOnMainThread(new CopyTaskSuccess(this));
            } else {
                ExecutorHolder.runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119445).isSupported) {
                            return;
                        }
                        // Null signals a failed copy to the callback.
                        callback.onApkFile((File) null);
                    }
                });
            }
        }
    }
}
