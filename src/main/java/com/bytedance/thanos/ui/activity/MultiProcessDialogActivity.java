/*
 * Dialog-style activity that shows a title and a message taken from its intent, plus a positive
 * button handled by MultiProcessPositiveListener when the use type is replace-install. show packs
 * the arguments into extras. onCreate reads them in initParams, binds views in initViews, fills
 * them in initData and then counts the instance. The static activeReplaceInstalls counter rises in
 * onCreate and falls in onDestroy for replace-install dialogs only. Back presses are ignored.
 */
package com.bytedance.thanos.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.thanos.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import ext.sdk.thanos.common.util.AppHelper;
import app.ui.dialog2.MultiProcessPositiveListener;

import java.io.File;

public class MultiProcessDialogActivity extends Activity {
    /**
     * Per-process count of replace-install dialogs between onCreate and onDestroy; volatile so
     * other threads read the latest value.
     */
    public static volatile int activeReplaceInstalls;
    public Button positiveButton;
    public File apkFile;
    public String dialogContent;
    public String dialogTitle;
    public String installReason;
    public boolean predownloaded;
    public ViewGroup progressBarContainer;
    public TextView titleView;
    /**
     * Null when the intent lacks the extra; every comparison with TYPE_REPLACE_INSTALL is then
     * false, so no button listener is set and nothing is counted.
     */
    public InstallUseType useType;
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentView;

    /**
     * In the shown code, TYPE_RESTART differs from TYPE_REPLACE_INSTALL only in getting no button
     * listener, no button visibility change and no counting.
     */
    public enum InstallUseType {
        TYPE_RESTART,
        TYPE_REPLACE_INSTALL;

        public static ChangeQuickRedirect changeQuickRedirect;

        InstallUseType() {
        }
    }

    /**
     * Logs the process name on construction, so logs show which process hosts each dialog.
     */
    public MultiProcessDialogActivity() {
        Log.i("MultiProcessDialogActiv", LiveUtils.builderOf("MultiProcessDialogActivity: processName: ").append(AppHelper.getProcessName()).toString());
    }

    /**
     * The enum and the File go into the intent as Serializable extras, which initParams reads back
     * with getSerializableExtra; the extra flag is added only when context is not an Activity.
     */
    public static void show(boolean predownloaded, Context context, String title, String content, InstallUseType installUseType, String installReason, File apkFile) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(predownloaded ? (byte) 1 : 0), context, title, content, installUseType, installReason, null}, null, changeQuickRedirect, true, 119430).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MultiProcessDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("extra_dialog_title", title);
        intent.putExtra("extra_dialog_content", content);
        intent.putExtra("extra_dialog_use_type", installUseType);
        intent.putExtra("extra_is_predownloaded", predownloaded);
        intent.putExtra("extra_install_reason", installReason);
        intent.putExtra("extra_dialog_apk_file", apkFile);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 119426).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_multi_process_dialog);
        // initParams must run first, because initViews and initData branch on the useType it sets.
        initParams();
        initViews();
        initData();
        addActiveInstalls();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119428).isSupported) {
            return;
        }
        super.onDestroy();
        removeActiveInstalls();
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop();
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    // Counts the replace-install dialogs that are currently alive
    private void addActiveInstalls() {
        if (this.useType == InstallUseType.TYPE_REPLACE_INSTALL) {
            activeReplaceInstalls++;
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119425).isSupported) {
            this.titleView.setText(this.dialogTitle);
            this.contentView.setText(this.dialogContent);
            if (this.useType == InstallUseType.TYPE_REPLACE_INSTALL) {
                this.positiveButton.setVisibility(0);
            }
        }
    }

    private void initParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119429).isSupported) {
            Intent intent = getIntent();
            this.dialogTitle = intent.getStringExtra("extra_dialog_title");
            this.dialogContent = intent.getStringExtra("extra_dialog_content");
            this.useType = (InstallUseType) intent.getSerializableExtra("extra_dialog_use_type");
            this.apkFile = (File) intent.getSerializableExtra("extra_dialog_apk_file");
            this.predownloaded = intent.getBooleanExtra("extra_is_predownloaded", false);
            this.installReason = intent.getStringExtra("extra_install_reason");
            // A missing install reason becomes "unknown", so installReason is never null after
            // this point.
            if (this.installReason == null) {
                this.installReason = "unknown";
            }
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119427).isSupported) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= 1024;
            window.setAttributes(attributes);
            this.titleView = (TextView) findViewById(R.id.tv_dialog_title);
            this.contentView = (TextView) findViewById(R.id.tv_dialog_content);
            this.positiveButton = (Button) findViewById(R.id.btn_dialog_positive);
            this.progressBarContainer = (ViewGroup) findViewById(R.id.progress_bar_container);
            // Only replace-install dialogs get a click listener; initData then sets the button's
            // visibility for the same case.
            if (this.useType == InstallUseType.TYPE_REPLACE_INSTALL) {
                this.positiveButton.setOnClickListener(new MultiProcessPositiveListener(this));
            }
        }
    }

    private void removeActiveInstalls() {
        // useType is set only in initParams, so this decrement matches the increment in
        // addActiveInstalls and the count stays balanced.
        if (this.useType == InstallUseType.TYPE_REPLACE_INSTALL) {
            activeReplaceInstalls--;
        }
    }
}
