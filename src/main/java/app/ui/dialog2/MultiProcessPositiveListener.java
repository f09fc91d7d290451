/*
 * Click handler for the positive button of a MultiProcessDialogActivity. When the activity's
 * apkFile is an existing regular file, it starts installApkAsync with the activity as context,
 * passing its predownloaded flag and installReason. The result callback ignores its value, so
 * failures show only in ApkInstaller's logs.
 */
package app.ui.dialog2;

import android.view.View;

import com.bytedance.thanos.ui.activity.MultiProcessDialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.install.ApkInstaller;
import ext.sdk.thanos.common.util.ApkLog;

import java.io.File;

public class MultiProcessPositiveListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MultiProcessDialogActivity activity;

    public MultiProcessPositiveListener(MultiProcessDialogActivity multiProcessDialogActivity) {
        this.activity = multiProcessDialogActivity;
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119422).isSupported) {
            return;
        }
        File file = this.activity.apkFile;
        // An invalid file only logs a warning; nothing is installed and nothing here closes the
        // dialog.
        if (file == null || !file.exists() || !this.activity.apkFile.isFile()) {
            ApkLog.warn("MultiProcessDialogActivity->useType == replace_install but apkFile not valid.");
            return;
        }
        MultiProcessDialogActivity multiProcessDialogActivity = this.activity;
        ApkInstaller.installApkAsync(multiProcessDialogActivity.predownloaded, multiProcessDialogActivity, multiProcessDialogActivity.apkFile, multiProcessDialogActivity.installReason, new ApkInstaller.InstallResultCallback() {
            public void onResult(boolean z) {
            }
        });
    }
}
