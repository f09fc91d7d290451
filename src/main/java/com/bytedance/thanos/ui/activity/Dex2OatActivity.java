/*
 * Shows a dialog-style screen with an animated dot indicator while a Dex2OatInstallTask, given
 * this activity, runs on the executor from ExecutorHolder. onCreate binds the TextView, starts the
 * animation and then hands the task off, so the work runs off the main thread. The animation loops
 * by reposting itself every 500 ms, and back presses do nothing.
 */
package com.bytedance.thanos.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.thanos.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.ExecutorHolder;
import app.ui.dialog2.Dex2OatInstallTask;

import app.ui.dialog2.BaseDialogActivity;

public class Dex2OatActivity extends BaseDialogActivity {

    /**
     * Cycled by the animation runnable; its wrap rule assumes exactly three entries.
     */
    public static final String[] LOADING_FRAMES = {
            ".   ", // frame 1
            "..  ", // frame 2
            "... ", // frame 3
    };

    public TextView loadingText;
    /**
     * Index of the frame last shown; it starts at 0 but the first tick moves it to 1, so the first
     * text set is the two-dot frame.
     */
    public int frameIndex = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry the runnable calls to post the next tick on the given activity.
     */
    public static void tickAnimation(Dex2OatActivity dex2OatActivity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dex2OatActivity}, null, changeQuickRedirect, true, 119373);
        if (patchProxyResult.isSupported) {
            return;
        }
        dex2OatActivity.scheduleLoadingAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 119371);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex2oat);

        // Must be assigned before scheduleLoadingAnimation, which posts on this view.
        loadingText = (TextView) findViewById(R.id.tv_loading);
        scheduleLoadingAnimation();

        startDex2Oat();
    }

    private void startDex2Oat() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119372);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The task receives this activity reference and runs on the shared executor.
        ExecutorHolder.getExecutor().execute(new Dex2OatInstallTask(this));
    }

    @Override
    public void onStop() {
        // Consults EnterTransitionLancet's hook rather than this class's own.
        if (PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            return;
        }
        super.onStop();
        // Flush pending pre-draw listeners once the activity is stopped
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any failure while dispatching is swallowed so onStop still completes.
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    public final void scheduleLoadingAnimation() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119374);
        if (patchProxyResult.isSupported) {
            return;
        }
        loadingText.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119367);
                if (patchProxyResult2.isSupported) {
                    return;
                }
                // Posts the next tick before updating the text, so the loop keeps running every
                // 500 ms.
                tickAnimation(Dex2OatActivity.this);
                // Cycles 0 to 1 to 2 and back: with frameIndex 2, the test 2 <= 1 fails and it
                // resets to 0, keeping the index inside the three-entry array.
                frameIndex = frameIndex <= 1 ? frameIndex + 1 : 0;
                loadingText.setText(LOADING_FRAMES[frameIndex]);
            }
        }, 500L);
    }

    /**
     * Empty body, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
    }
}
