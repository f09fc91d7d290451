/*
 * Starts a full-screen translucent activity in a new task and uses it to restart the app.
 * launchForRestartApp puts the restart action into the intent, and onCreate or onNewIntent passes
 * the intent to handleIntent, which either calls restartApplication or terminates the app through
 * AppHelper. restartApplication prepares the restart, then posts four tasks on the main looper
 * with fixed delays, so they run in order after the current callback returns. Every method first
 * asks PatchProxy whether a patched version handles the call and returns at once if it does.
 */
package com.bytedance.thanos.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.thanos.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.CleanupTask;
import app.process.ContextTask;
import app.process.KillProcessTask;
import app.process.RestartLauncherTask;
import hotupdate.report.ThanosReporter;
import ext.sdk.thanos.common.util.ApkLog;
import ext.sdk.thanos.common.util.AppHelper;
import app.ui.window.ImmersiveModeHelper;

/**
 * Transparent one-pixel activity used to restart the application.
 */
public class TranslucentOnePixelActivity extends Activity {
    /**
     * Read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TranslucentOnePixel.TAG";
    /**
     * handleIntent reads this extra with ACTION_UNKNOWN as the default, so an intent that lacks it
     * ends in terminate rather than a restart.
     */
    private static final String EXTRA_ACTION = "extra_action";

    private static final int ACTION_UNKNOWN = -1;
    // restart application
    private static final int ACTION_RESTART = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-activity context such as the application.
     * A failed startActivity is caught, logged and reported rather than rethrown, so the caller
     * gets no exception either way.
     */
    public static void launchForRestartApp(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 118135).isSupported) {
            return;
        }
        final Intent intent = new Intent(context, TranslucentOnePixelActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_RESTART);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApkLog.info(TAG, "TranslucentOnePixelActivity.launchForRestartApp executed: " + intent);
        try {
            context.startActivity(intent);
            ThanosReporter.reportRestartApp("launch_for_restart_app_start_activity_success", null);
        } catch (Throwable e) {
            ApkLog.info(TAG, "launch TranslucentOnePixelActivity failed: " + e);
            ThanosReporter.reportRestartApp("launch_for_restart_app_start_activity_fail", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 118132).isSupported) {
            return;
        }
        ImmersiveModeHelper.getInstance().hideNavigation(this);
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_translucent_one_pixel);
        // A non-null saved state means the system recreated this activity rather than launching it
        // fresh, so the app is terminated instead of running the action again.
        if (savedInstanceState != null) {
            AppHelper.terminate();
            return;
        }
        handleIntent(getIntent());
    }

    /**
     * Runs when the system delivers a new intent to an existing instance, so a repeated request
     * takes the same path as a fresh launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 118134).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118129).isSupported) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 118130).isSupported) {
            return;
        }
        if (intent == null) {
            ApkLog.warn("handleIntent intent == null");
            return;
        }
        int action = intent.getIntExtra(EXTRA_ACTION, ACTION_UNKNOWN);
        ApkLog.info(TAG, "TranslucentOnePixelActivity onCreate: action: " + action);
        // Any negative value, including the -1 default, terminates here; 0 restarts; any other
        // positive value reaches the default branch and also terminates.
        if (action < 0) {
            AppHelper.terminate();
            return;
        }

        switch (action) {
            case ACTION_RESTART:
                restartApplication();
                break;
            default:
                AppHelper.terminate();
        }
    }

    @Override
    public void onStop() {
        // There are two patch checks. This one, against EnterTransitionLancet's redirect, can skip
        // the whole method. The next one skips only the super call and the log.
        if (PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118131).isSupported) {
            super.onStop();
            ApkLog.info("TranslucentOnePixelActivity came to background");
        }
        // When EnterTransitionCrashOptimizer holds a context, a pre-draw pass is forced on the
        // decor view, and any exception it throws is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    private void restartApplication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118133).isSupported) {
            return;
        }
        ThanosReporter.reportRestartApp("killer_restart_application_invoked", null);
        final Handler handler = new Handler(Looper.getMainLooper());
        // This runs synchronously with the application context before any step is posted.
        AppHelper.prepareRestart(getApplicationContext());
        // the restart steps run one after another on the main thread
        handler.postDelayed(new ContextTask(this), 500L);
        // Each delay counts from this call, not from the previous task. RestartLauncherTask runs
        // about 200 ms after ContextTask, CleanupTask 800 ms later at 1500, and KillProcessTask
        // last at 2000. Changing a delay can reorder the steps.
        handler.postDelayed(new RestartLauncherTask(this), 700L);
        handler.postDelayed(new CleanupTask(this), 1500L);
        handler.postDelayed(new KillProcessTask(this), 2000L);
    }
}
