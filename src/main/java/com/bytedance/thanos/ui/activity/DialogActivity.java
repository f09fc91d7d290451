/*
 * One dialog-styled activity serves four cases, chosen by the int extra EXTRA_USE_TYPE: not on
 * Wi-Fi, download ready, failed, and predownload. The static launch helpers build the Intent with
 * FLAG_ACTIVITY_NEW_TASK and the extras each case needs. onCreate then runs loadParams,
 * setupLayout and setupViews in that order. loadParams turns the extras into fields and text,
 * setupLayout binds views, fonts and the background and hides buttons per case, and setupViews
 * puts the text in place. The click listeners are built with this activity, and back presses are
 * ignored.
 */
package com.bytedance.thanos.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.thanos.R;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.window.ImmersiveModeHelper;
import app.ui.dialog2.NegativeClickListener;
import app.ui.dialog2.PositiveClickListener;
import app.install.UiLog;
import app.install.TypefaceLoader;

public class DialogActivity extends Activity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one of the USE_TYPE_* values. When the extra is missing, loadParams falls back to -1,
     * which matches no case, so both texts stay null and both buttons stay visible.
     */
    private static final String EXTRA_USE_TYPE       = "extra_use_type";
    private static final int USE_TYPE_NOT_WIFI = 0;
    private static final int USE_TYPE_READY = 1;
    private static final int USE_TYPE_FAILED = 2;
    private static final int USE_TYPE_PREDOWNLOAD = 3;

    public InteractiveController interactiveController;
    /**
     * Only the not-Wi-Fi and predownload cases read this flag, from an extra that both of their
     * launchers set to true.
     */
    public boolean showWifiIntercept;

    public CheckBox  checkBox;
    public TextView  contentView;
    public TextView  titleView;
    public Button    negativeButton;
    public Button    positiveButton;
    public ViewGroup progressBarContainer;
    public LinearLayout containerLayout;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public ScrollView scrollContent;

    public int useType;
    /**
     * Read for every case in loadParams, but only launchReadyDialog puts this extra, so it is null
     * in the other cases.
     */
    public String readyPath;
    public String installReason;
    public boolean isPredownloaded;

    public String contentText;
    public String titleText;

    public Resources resources;

    /**
     * The length arrives as a display string. The controller is cast to Parcelable to be put in
     * the Intent, so it must be an instance that implements Parcelable, or the cast throws
     * ClassCastException.
     */
    public static void launchPredownloadDialog(Context context, String length,
            InteractiveController interactiveControllerV2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, length, interactiveControllerV2}, null, changeQuickRedirect, true, 119383);
        if (patchProxyResult.isSupported) {
            return;
        }
        Intent intent = new Intent(context, DialogActivity.class);
        // Needed when context is not an Activity, for example an application or service context.
        // Android refuses startActivity from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_download_length", length);
        intent.putExtra(EXTRA_USE_TYPE, USE_TYPE_PREDOWNLOAD);
        intent.putExtra("thanos_dialog_is_v2_show_wifi_intercept", true);
        intent.putExtra("thanos_dialog_interactive_controller", (Parcelable) interactiveControllerV2);
        context.startActivity(intent);
    }

    public static void launchReadyDialog(boolean isPredownloaded, Context context, String installPath, String reason) {
        // PatchProxy takes Object arguments, so the boolean goes in the array as a Byte, 1 for
        // true and 0 for false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isPredownloaded ? (byte) 1 : 0), context, installPath, reason}, null, changeQuickRedirect, true, 119381);
        if (patchProxyResult.isSupported) {
            return;
        }
        Intent intent = new Intent(context, DialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_ready_path", installPath);
        intent.putExtra(EXTRA_USE_TYPE, USE_TYPE_READY);
        intent.putExtra("thanos_is_predownloaded", isPredownloaded);
        intent.putExtra("thanos_dialog_install_reason", reason);
        context.startActivity(intent);
    }

    /**
     * Uses the same extras as launchPredownloadDialog. Only the use type, USE_TYPE_NOT_WIFI,
     * differs, and that selects different strings.
     */
    public static void launchNotWifiDialog(Context context, String lengthStr, InteractiveController interactiveController) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, lengthStr, interactiveController}, null, changeQuickRedirect, true, 119387);
        if (patchProxyResult.isSupported) {
            return;
        }
        Intent intent = new Intent(context, DialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_download_length", lengthStr);
        intent.putExtra(EXTRA_USE_TYPE, USE_TYPE_NOT_WIFI);
        intent.putExtra("thanos_dialog_is_v2_show_wifi_intercept", true);
        intent.putExtra("thanos_dialog_interactive_controller", (Parcelable) interactiveController);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 119380);
        if (patchProxyResult.isSupported) {
            return;
        }
        ImmersiveModeHelper.getInstance().hideNavigation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanos_activity_dialog_layout);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resources = getResources();

        UiLog.log("dialog oncreate");
        // The order matters: setupLayout branches on the useType that loadParams sets, and
        // setupViews writes into views that setupLayout binds.
        loadParams();
        setupLayout();
        setupViews();
    }

    private void setupViews() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119377);
        if (patchProxyResult.isSupported) {
            return;
        }
        Drawable checkBoxDrawable = resources.getDrawable(R.drawable.thanos_dialog_checkbox_background);
        // setCompoundDrawables uses the drawable's current bounds as they are, so without this
        // 50×50 px box the checkbox image would have no size.
        checkBoxDrawable.setBounds(0, 0, 50, 50);

        checkBox.setCompoundDrawables(checkBoxDrawable, null, null, null);
        checkBox.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.thanos_dialog_checkbox_padding));

        contentView.setText(contentText);
        titleView.setText(titleText);
    }

    private void loadParams() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119386);
        if (patchProxyResult.isSupported) {
            return;
        }
        Intent intent = getIntent();

        // Defaults to -1 when the extra is absent.
        useType = intent.getIntExtra(EXTRA_USE_TYPE, -1);
        readyPath = intent.getStringExtra("extra_ready_path");

        switch (useType) {
            case USE_TYPE_NOT_WIFI:
                titleText = getString(R.string.thanos_dialog_not_wifi_title_text);
                String lengthStr = intent.getStringExtra("extra_download_length");
                // The length string is put into the resource's format argument. A null extra is
                // rendered as the text "null".
                contentText = getString(R.string.thanos_dialog_not_wifi_content_text, lengthStr);
                showWifiIntercept = intent.getBooleanExtra("thanos_dialog_is_v2_show_wifi_intercept", false);
                interactiveController = intent.getParcelableExtra("thanos_dialog_interactive_controller");
                break;
            case USE_TYPE_READY:
                titleText = getString(R.string.thanos_dialog_download_ready_title_text);
                contentText = getString(R.string.thanos_dialog_download_ready_content_text);
                String installReason = intent.getStringExtra("thanos_dialog_install_reason");
                // A missing reason becomes "unknown", so installReason is never null for the ready
                // case.
                if (installReason == null) {
                    installReason = "unknown";
                }
                this.installReason = installReason;
                isPredownloaded = intent.getBooleanExtra("thanos_is_predownloaded", false);
                break;
            case USE_TYPE_FAILED:
                titleText = getString(R.string.thanos_dialog_failed_common_title_text);
                // In the failed case the body text is the raw extra_dialog_content string, not a
                // string resource, and it is null if that extra is missing.
                contentText = intent.getStringExtra("extra_dialog_content");
                break;
            case USE_TYPE_PREDOWNLOAD:
                showWifiIntercept = intent.getBooleanExtra("thanos_dialog_is_v2_show_wifi_intercept", false);
                interactiveController = intent.getParcelableExtra("thanos_dialog_interactive_controller");
                titleText = getString(R.string.thanos_dialog_predownload_title_text);
                String downloadLength = intent.getStringExtra("extra_download_length");
                contentText = getString(R.string.thanos_dialog_predownload_content_text, downloadLength);
                break;
            default:
                break;
        }
    }

    private void setupLayout() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119385);
        if (patchProxyResult.isSupported) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // OR keeps the window's existing flags and adds fullscreen on top.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(layoutParams);

        checkBox = (CheckBox) findViewById(R.id.cb_dialog_checkbox);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        negativeButton = (Button) findViewById(R.id.btn_dialog_negative);
        positiveButton = (Button) findViewById(R.id.btn_dialog_positive);
        containerLayout = (LinearLayout) findViewById(R.id.ll_dialog_container);
        headerLayout = (LinearLayout) findViewById(R.id.ll_dialog_header);
        scrollContent = (ScrollView) findViewById(R.id.sv_content);
        footerLayout = (LinearLayout) findViewById(R.id.ll_dialog_footer);

        progressBarContainer = (ViewGroup) findViewById(R.id.progress_bar_container);

        negativeButton.setOnClickListener(new NegativeClickListener(this));
        positiveButton.setOnClickListener(new PositiveClickListener(this));

        // Font fallback: each button takes its own named typeface if one loads, otherwise the
        // default one, and otherwise keeps the platform font. For example, a missing negative font
        // but a present default font gives the negative button the default font.
        Typeface defaultTypeface = TypefaceLoader.loadTypeface(this, "thanos_dialog_default_typeface");
        if (defaultTypeface != null) {
            titleView.setTypeface(defaultTypeface);
            contentView.setTypeface(defaultTypeface);
        }

        Typeface positiveBtnTypeface = TypefaceLoader.loadTypeface(this, "thanos_dialog_positive_typeface");
        if (positiveBtnTypeface != null) {
            positiveButton.setTypeface(positiveBtnTypeface);
        } else if (defaultTypeface != null) {
            positiveButton.setTypeface(defaultTypeface);
        }

        Typeface negativeBtnTypeface = TypefaceLoader.loadTypeface(this, "thanos_dialog_negative_typeface");
        if (negativeBtnTypeface != null) {
            negativeButton.setTypeface(negativeBtnTypeface);
        } else if (defaultTypeface != null) {
            negativeButton.setTypeface(defaultTypeface);
        }

        // Runs before the per-case switch, and whether or not a background is found the switch
        // still runs.
        setupBackground();

        // NOT_WIFI and READY keep only the positive button. FAILED hides both buttons. PREDOWNLOAD
        // and unknown types keep both.
        switch (useType) {
            case USE_TYPE_NOT_WIFI:
            case USE_TYPE_READY:
                setupButtonAnim();
                break;
            case USE_TYPE_FAILED:
                setupForFailed();
                break;
            default:
                break;
        }
    }

    /**
     * Its only effect is to hide the negative button, so the positive button is the only action
     * left.
     */
    private void setupButtonAnim() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119388);
        if (patchProxyResult.isSupported) {
            return;
        }
        negativeButton.setVisibility(View.GONE);
    }

    /**
     * Leaves the failed dialog with no buttons at all.
     */
    private void setupForFailed() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119378);
        if (patchProxyResult.isSupported) {
            return;
        }
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
    }

    private void setupBackground() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119382);
        if (patchProxyResult.isSupported) {
            return;
        }
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        AssetManager assetManager = getAssets();
        if (assetManager == null) {
            return;
        }
        // Looks up a drawable named thanos_dialog_background in this package at runtime. A result
        // of 0 means none exists, and the layout's own backgrounds stay as they are.
        int backgroundResId = resources.getIdentifier("thanos_dialog_background", "drawable", getPackageName());
        if (backgroundResId <= 0) {
            return;
        }
        containerLayout.setBackgroundResource(backgroundResId);
        // With a custom background on the container, the header, scroll area and footer are
        // cleared so that the one image shows through all of them.
        headerLayout.setBackgroundResource(0);
        scrollContent.setBackgroundResource(0);
        footerLayout.setBackgroundResource(0);
    }

    /**
     * An empty override, so pressing back does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStop() {
        // Like Dex2OatActivity, this uses EnterTransitionLancet's redirect field and id, not this
        // class's own.
        if (PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            return;
        }
        super.onStop();
        // The pre-draw dispatch happens only when the optimizer holds a context, and any exception
        // it throws is dropped.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }
}
