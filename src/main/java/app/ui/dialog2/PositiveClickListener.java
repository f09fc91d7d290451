/*
 * Positive-button handler for DialogActivity that branches on useType after logging it. Types 0
 * and 3 let the paused execution continue and close the dialog, and type 2 opens settings first
 * and then does the same. Type 1 installs the APK at readyPath, and any other value is only
 * logged. For type 1 it checks the path itself before handing off to installApkAsync with the
 * activity's predownloaded flag and installReason.
 */
package app.ui.dialog2;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.thanos.ui.activity.DialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.install.ApkInstaller;
import app.install.NotifyCopyFailedTask;
import app.install.NotifyInstallFailedTask;
import app.install.UiLog;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.ExecutorHolder;

import live.util2.LiveUtils;

import java.io.File;

public class PositiveClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogActivity activity;

    public PositiveClickListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119376).isSupported) {
            return;
        }
        StringBuilder startBuilder = LiveUtils.createBuilder("mPositiveBtn onClick,mUseType = ");
        startBuilder.append(this.activity.useType);
        UiLog.log(startBuilder.toString());
        DialogActivity dialogActivity = this.activity;
        int useType = dialogActivity.useType;
        if (useType != 0) {
            if (useType != 1) {
                if (useType != 2) {
                    if (useType != 3) {
                        return;
                    }
                } else {
                    AppHelper.openSettings(dialogActivity.getApplicationContext());
                }
                // Shared by types 2 and 3. A RemoteException from continueExecution skips finish
                // and leaves the dialog open.
                try {
                    this.activity.interactiveController.continueExecution();
                    this.activity.finish();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                boolean predownloaded = dialogActivity.isPredownloaded;
                String readyPath = dialogActivity.readyPath;
                String installReason = dialogActivity.installReason;
                // The callback ignores the outcome, but it must exist because the Notify tasks
                // posted below call it without a null check.
                ApkInstaller.InstallResultCallback callback = new ApkInstaller.InstallResultCallback() {
                    public void onResult(boolean z) {
                    }
                };
                // Validates the apk path before handing it to the installer
                if (!PatchProxy.proxy(new Object[]{new Byte(predownloaded ? (byte) 1 : (byte) 0), dialogActivity, readyPath, installReason, callback}, null,
                        ApkInstaller.changeQuickRedirect, true, 119455).isSupported) {
                    UiLog.log("installApk apkPath = " + readyPath);
                    // TextUtils.isEmpty treats null and "" alike, so both report false through
                    // NotifyCopyFailedTask. A path that does not exist reports false through
                    // NotifyInstallFailedTask.
                    if (TextUtils.isEmpty(readyPath)) {
                        ExecutorHolder.runOnMainThread(new NotifyCopyFailedTask(callback));
                    } else {
                        File file = new File(readyPath);
                        boolean exists = file.exists();
                        UiLog.log("installApk apkPath is exists:" + exists);
                        if (!exists) {
                            ExecutorHolder.runOnMainThread(new NotifyInstallFailedTask(callback));
                        } else {
                            // installApkAsync checks again that the path is a regular file, so an
                            // existing directory passes here but fails there.
                            ApkInstaller.installApkAsync(predownloaded, dialogActivity, file, installReason, callback);
                        }
                    }
                }
            }
        } else {
            try {
                dialogActivity.interactiveController.continueExecution();
                this.activity.finish();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
