/*
 * Full-screen loading screen that shows a three-kind progress flow (event types 0, 1 and 2)
 * delivered through a ProgressListener. launch puts a ProgressListenerRegisterWrapper into the
 * intent, onCreate registers the anonymous listener through it, and onDestroy unregisters it. Each
 * listener callback routes its event type to a static show* helper. That helper calls
 * updateProgressViews to fill the bar and text views and starts or stops the dot animation, which
 * DotHandler drives with messages on the main looper. If a raw resource for background music
 * exists, it loops while the activity is started.
 */
package com.bytedance.thanos.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.bytedance.thanos.R;
import com.bytedance.thanos.v2.callback.ProgressListener;
import com.bytedance.thanos.v2.callback.ProgressListenerRegisterWrapper;
import com.bytedance.thanos.v2.util.DimenUtils;
import com.bytedance.thanos.v2.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.process.AppEnv;
import lib.core.thanos.base.util.CacheDataContext;
import app.ui.window.ImmersiveModeHelper;
import app.ui.dialog2.BaseDialogActivity;
import app.install.UiLog;

import java.util.Locale;

/**
 * The back key is swallowed by the empty onBackPressed, so the user cannot leave this screen while
 * loading runs.
 */
public class LoadActivity extends BaseDialogActivity {
    /**
     * PatchProxy.proxy receives this field and a numeric method id; when the result reports
     * isSupported, the method returns without running its own body, and the same pattern repeats
     * in every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView statusText;
    public TextView rightInfoText;
    public TextView progressText;
    public TextView speedText;
    public TextView percentText;
    public ProgressBar progressBar;
    public TextView stepsText;
    public MediaPlayer bgmPlayer;
    /**
     * Number of dots DotHandler writes on its next tick, cycling 1, 2, 3 and then back to 1.
     */
    public int dotPhase = 1;
    /**
     * True only when the intent carried the action set by launch; onDestroy unregisters the
     * listener only in that case, so unregistering happens only after registering was attempted.
     */
    public boolean launchedFromLoader = false;
    public ProgressListenerRegisterWrapper registerWrapper = null;
    /**
     * Events with an eventType other than 0, 1 or 2 fall through every branch and change nothing
     * on screen.
     */
    public final ProgressListener progressListener = new ProgressListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final String logTag = "thanosv2-ui";

        @Override
        public void onBegin(int eventType, float initialProgress) {
            if (PatchProxy.proxy(new Object[]{new Integer(eventType), new Float(initialProgress)}, this, changeQuickRedirect, false, 119389).isSupported) {
                return;
            }
            Log.d("thanosv2-ui", "onBegin: eventType: " + eventType + ", initialProgress: " + initialProgress);
            // A begin event starts the dots and sets the bar, percentage and status text, and
            // leaves the progress, speed and step texts as they were.
            if (eventType == 0) {
                LoadActivity.showPreparing(LoadActivity.this, initialProgress);
            } else if (eventType == 1) {
                LoadActivity.showResourceLoading(LoadActivity.this, initialProgress);
            } else if (eventType == 2) {
                LoadActivity.showHotUpdate(LoadActivity.this, initialProgress);
            }
        }

        @Override
        public void onEnd(int eventType, int endCode, String endMessage) {
            if (PatchProxy.proxy(new Object[]{new Integer(eventType), new Integer(endCode), endMessage}, this, changeQuickRedirect, false, 119390).isSupported) {
                return;
            }
            LiveUtils.appendAndLogDebug2(LiveUtils.buildMessage("onEnd: eventType: ", eventType, ", endCode: ", endCode, ", endMessage: "), endMessage, "thanosv2-ui");
            // endCode and endMessage are only logged here; the finished helpers receive them but
            // do not show them.
            if (eventType == 0) {
                LoadActivity.showDownloadFinished(LoadActivity.this, endCode, endMessage);
            } else if (eventType == 1) {
                LoadActivity.showExtractFinished(LoadActivity.this, endCode, endMessage);
            } else if (eventType == 2) {
                LoadActivity.showRestartPrompt(LoadActivity.this, endCode, endMessage);
            }
        }

        @Override
        public void onProgress(int eventType, float progress, Bundle extras) {
            if (PatchProxy.proxy(new Object[]{new Integer(eventType), new Float(progress), extras}, this, changeQuickRedirect, false, 119391).isSupported) {
                return;
            }
            Log.d("thanosv2-ui", "onProgress: eventType: " + eventType + ", progress: " + progress + ", extras: " + extras);
            // Step index and count are read from the extras for every event type; only type 0 also
            // reads speed and byte lengths.
            int allStepCount = ProgressListener.parseAllHandleStepCount(extras);
            int curStepIndex = ProgressListener.parseCurHandleStepIndex(extras);
            if (eventType == 0) {
                LoadActivity.showDownloadProgress(LoadActivity.this, progress, curStepIndex, allStepCount,
                        ProgressListener.parseDownloadSpeed(extras), ProgressListener.parseCurDownloadLength(extras),
                        ProgressListener.parseTotalDownloadLength(extras));
            } else if (eventType == 1) {
                LoadActivity.showResourceStep(LoadActivity.this, progress, curStepIndex, allStepCount);
            } else if (eventType == 2) {
                LoadActivity.showHotUpdateStep(LoadActivity.this, progress, curStepIndex, allStepCount);
            }
        }
    };
    /**
     * Starts at -1 so the first download update always passes the 300 ms throttle in
     * showDownloadProgress.
     */
    public long lastDownloadUpdateTime = -1L;
    /**
     * Bound to the main looper, so dot ticks and their text changes run on the UI thread.
     */
    public final Handler uiHandler = new DotHandler(Looper.getMainLooper());

    /**
     * The action string set here is what onCreate checks before it reads the wrapper extra and
     * registers the listener.
     */
    public static void launch(ProgressListenerRegisterWrapper progressListenerRegisterWrapper) {
        if (PatchProxy.proxy(new Object[]{progressListenerRegisterWrapper}, null, changeQuickRedirect, true, 119401).isSupported) {
            return;
        }
        Intent intent = new Intent(AppEnv.context, LoadActivity.class);
        intent.setAction("action_launch_load_activity_v2");
        intent.putExtra("extra_register_wrapper", (Parcelable) progressListenerRegisterWrapper);
        intent.addFlags(268435456);
        AppEnv.context.startActivity(intent);
    }

    /**
     * Static helpers take the activity explicitly; a static PatchProxy check runs first and then
     * an instance check with its own id, and either one can skip the update.
     */
    public static void showPreparing(LoadActivity loadActivity, float progress) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress)}, null, changeQuickRedirect, true, 119400).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress)}, loadActivity, changeQuickRedirect, false, 119398).isSupported) {
            loadActivity.startDotAnimation();
            loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_activity_prepare_to_download), "", "", "");
        }
    }

    public static void showResourceLoading(LoadActivity loadActivity, float progress) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress)}, null, changeQuickRedirect, true, 119402).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress)}, loadActivity, changeQuickRedirect, false, 119409).isSupported) {
            loadActivity.startDotAnimation();
            loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_resources_load_text), "", "", "");
        }
    }

    public static void showHotUpdate(LoadActivity loadActivity, float progress) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress)}, null, changeQuickRedirect, true, 119411).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress)}, loadActivity, changeQuickRedirect, false, 119415).isSupported) {
            loadActivity.startDotAnimation();
            loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_hotupdate_text), "", "", "");
        }
    }

    public static void showDownloadProgress(LoadActivity loadActivity, float progress, int curStep, int stepCount, long speed, long curLength, long totalLength) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress), new Integer(curStep), new Integer(stepCount), new Long(speed), new Long(curLength), new Long(totalLength)}, null, changeQuickRedirect, true, 119414).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress), new Integer(curStep), new Integer(stepCount), new Long(speed), new Long(curLength), new Long(totalLength)}, loadActivity, changeQuickRedirect, false, 119420).isSupported) {
            // Example: with updates at 1000 ms and 1200 ms, the second is dropped because 200 <
            // 300; an update with progress at 100 or above is always shown and resets the timer.
            long currentTimeMillis = System.currentTimeMillis();
            // Refresh at most every 300 ms, but always show the final state
            if (currentTimeMillis - loadActivity.lastDownloadUpdateTime >= 300L || !(progress < 100.0f)) {
                loadActivity.lastDownloadUpdateTime = currentTimeMillis;
                // Speeds of at least 1048576 bytes/s are shown in MB, for example 2097152 gives "
                // 2.00MB/S" and 512000 gives " 500.00KB/S"; the leading space and Locale.CHINA
                // (dot as decimal separator) are part of the text.
                String str = speed >= 1048576L ? String.format(Locale.CHINA, " %.2fMB/S", Float.valueOf(((((float) speed) / 1024.0f) / 1024.0f))) : String.format(Locale.CHINA, " %.2fKB/S", Float.valueOf(((float) speed) / 1024.0f));
                // Both lengths are divided by 1024 twice and shown with two decimals, for example
                // 5242880 and 10485760 give "5.00M / 10.00M".
                String format = String.format(Locale.CHINA, "%.2fM / %.2fM", Float.valueOf(((((float) curLength) / 1024.0f) / 1024.0f)), Float.valueOf(((((float) totalLength) / 1024.0f) / 1024.0f)));
                loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_activity_downloading), format, str, loadActivity.getString(R.string.thanos_update_step_state, LiveUtils.concat(curStep, ""), LiveUtils.concat(stepCount, "")));
            }
        }
    }

    public static void showResourceStep(LoadActivity loadActivity, float progress, int curStep, int stepCount) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress), new Integer(curStep), new Integer(stepCount)}, null, changeQuickRedirect, true, 119417).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress), new Integer(curStep), new Integer(stepCount)}, loadActivity, changeQuickRedirect, false, 119407).isSupported) {
            // Empty progress and speed strings clear those views, because they are not null, while
            // the step text is set from the step-state string resource.
            loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_resources_load_text), "", "", loadActivity.getString(R.string.thanos_update_step_state, LiveUtils.concat(curStep, ""), LiveUtils.concat(stepCount, "")));
        }
    }

    public static void showHotUpdateStep(LoadActivity loadActivity, float progress, int curStep, int stepCount) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Float(progress), new Integer(curStep), new Integer(stepCount)}, null, changeQuickRedirect, true, 119410).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(progress), new Integer(curStep), new Integer(stepCount)}, loadActivity, changeQuickRedirect, false, 119418).isSupported) {
            loadActivity.updateProgressViews(progress, loadActivity.getResources().getString(R.string.thanos_load_hotupdate_text), "", "", loadActivity.getString(R.string.thanos_update_step_state, LiveUtils.concat(curStep, ""), LiveUtils.concat(stepCount, "")));
        }
    }

    public static void showDownloadFinished(LoadActivity loadActivity, int endCode, String endMessage) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Integer(endCode), endMessage}, null, changeQuickRedirect, true, 119406).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Integer(endCode), endMessage}, loadActivity, changeQuickRedirect, false, 119408).isSupported) {
            loadActivity.stopDotAnimation();
            // A progress of -1 leaves the bar and percentage at their last values, and a null step
            // text keeps the last step shown; the empty strings clear the progress and speed
            // texts.
            loadActivity.updateProgressViews(-1.0f, loadActivity.getResources().getString(R.string.thanos_load_activity_download_finished), "", "", null);
        }
    }

    public static void showExtractFinished(LoadActivity loadActivity, int endCode, String endMessage) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Integer(endCode), endMessage}, null, changeQuickRedirect, true, 119412).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Integer(endCode), endMessage}, loadActivity, changeQuickRedirect, false, 119394).isSupported) {
            loadActivity.stopDotAnimation();
            loadActivity.updateProgressViews(-1.0f, loadActivity.getResources().getString(R.string.thanos_load_activity_resource_extract_finished), "", "", null);
        }
    }

    public static void showRestartPrompt(LoadActivity loadActivity, int endCode, String endMessage) {
        if (PatchProxy.proxy(new Object[]{loadActivity, new Integer(endCode), endMessage}, null, changeQuickRedirect, true, 119397).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Integer(endCode), endMessage}, loadActivity, changeQuickRedirect, false, 119403).isSupported) {
            loadActivity.stopDotAnimation();
            loadActivity.updateProgressViews(-1.0f, loadActivity.getResources().getString(R.string.thanos_update_restart_text), "", "", null);
        }
    }

    /**
     * The hasMessages check stops a second message chain from starting, which would otherwise make
     * the dots advance twice per second.
     */
    public final void startDotAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119421).isSupported && !this.uiHandler.hasMessages(1)) {
            this.rightInfoText.setVisibility(0);
            this.uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Removing the pending message ends the chain, because only handleMessage posts the next tick.
     */
    public final void stopDotAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119413).isSupported) {
            return;
        }
        this.rightInfoText.setVisibility(4);
        this.uiHandler.removeMessages(1);
    }

    // A negative progress leaves the bar and percentage untouched; null texts are skipped
    public final void updateProgressViews(float progress, String status, String progressInfo, String speedInfo, String stepsInfo) {
        Object[] objArr = {new Float(progress), status, progressInfo, speedInfo, stepsInfo};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 119419).isSupported) {
            if (progress >= 0.0f) {
                this.progressBar.setProgress((int) (progress * 10.0f));
            }
            if (status != null) {
                this.statusText.setText(status);
            }
            if (progressInfo != null) {
                this.progressText.setText(progressInfo);
            }
            if (progress >= 0.0f) {
                this.percentText.setText(String.format(Locale.getDefault(), "%.1f%%", Float.valueOf(progress)));
            }
            if (speedInfo != null) {
                this.speedText.setText(speedInfo);
            }
            if (stepsInfo != null) {
                this.stepsText.setText(stepsInfo);
            }
        }
    }

    // Cycles the trailing dots of the info text once per second
    public class DotHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DotHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 119392).isSupported) {
                return;
            }
            super.handleMessage(message);
            // Writes the dots for the current phase, then advances the phase; 3 becomes 4, which
            // is reset to 1, so the text cycles ".", "..", "...".
            if (message.what == 1) {
                int phase = LoadActivity.this.dotPhase;
                if (phase == 1) {
                    LoadActivity.this.rightInfoText.setText(".");
                } else if (phase == 2) {
                    LoadActivity.this.rightInfoText.setText("..");
                } else if (phase == 3) {
                    LoadActivity.this.rightInfoText.setText("...");
                }
                LoadActivity loadActivity = LoadActivity.this;
                int previousPhase = loadActivity.dotPhase;
                loadActivity.dotPhase = previousPhase + 1;
                if (previousPhase + 1 >= 4) {
                    LoadActivity.this.dotPhase = 1;
                }
                // Any pending tick is removed before the next one is queued a second later, so at
                // most one tick is ever waiting.
                LoadActivity.this.uiHandler.removeMessages(1);
                LoadActivity.this.uiHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 119395).isSupported) {
            return;
        }
        UiLog.log("LoadActivity onCreate");
        ImmersiveModeHelper.getInstance().hideNavigation(this);
        super.onCreate(bundle);
        setContentView(R.layout.thanos_activity_load_layout);
        // The music resource is looked up by name at runtime; an identifier of 0 means it is
        // absent and no player is made. create may return null or throw, and in either case
        // bgmPlayer stays null, which onStart, onStop and onDestroy all check for.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119399).isSupported) {
            int identifier = getResources().getIdentifier("thanos_bgm", "raw", getPackageName());
            if (identifier > 0) {
                try {
                    this.bgmPlayer = MediaPlayer.create(this, identifier);
                    if (this.bgmPlayer != null) {
                        this.bgmPlayer.setLooping(true);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119404).isSupported) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= 1024 | 128;
            window.setAttributes(attributes);
            // The action bar, if the theme supplies one, is hidden so only the loading layout
            // shows.
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
            this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            this.progressText = (TextView) findViewById(R.id.tv_progress);
            this.speedText = (TextView) findViewById(R.id.tv_speed);
            this.statusText = (TextView) findViewById(R.id.tv_progress_status);
            this.rightInfoText = (TextView) findViewById(R.id.tv_info_right);
            this.percentText = (TextView) findViewById(R.id.tv_progress_percent);
            this.stepsText = (TextView) findViewById(R.id.tv_steps);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119416).isSupported) {
                // The bar width is changed only when the dimension exists and lies between 0.2 and
                // 1.0 inclusive; for example, 0.8 on a 1080-pixel-wide screen sets 864 pixels.
                // Otherwise the layout width stays.
                Float readFloatDimen = DimenUtils.readFloatDimen(this, "thanos_load_progressbar_width_in_ratio");
                if (!(readFloatDimen == null || readFloatDimen.floatValue() < 0.2f || readFloatDimen.floatValue() > 1.0f)) {
                    // A hook under CacheDataContext's redirect may supply the screen size; if it
                    // does not, the size is measured inline below.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{this}, null, CacheDataContext.changeQuickRedirect, true, 118226);
                    int[] screenSize;
                    if (result.isSupported) {
                        screenSize = (int[]) result.result;
                    } else {
                        screenSize = new int[2];
                        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        defaultDisplay.getMetrics(metrics);
                        int widthPixels = metrics.widthPixels;
                        int heightPixels = metrics.heightPixels;
                        try {
                            // Prefer the real display size when the platform provides it
                            Point point = new Point();
                            // getRealSize is called by reflection; if it fails, the width and
                            // height from getMetrics are kept.
                            Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
                            widthPixels = point.x;
                            heightPixels = point.y;
                        } catch (Throwable ignored) {
                        }
                        screenSize[0] = widthPixels;
                        screenSize[1] = heightPixels;
                    }
                    ViewUtils.setViewWidth(this.progressBar, (int) (readFloatDimen.floatValue() * ((float) screenSize[0])));
                }
            }
        }
        // Only an intent built by launch carries the wrapper extra, so any other start skips
        // registration.
        boolean equals = "action_launch_load_activity_v2".equals(getIntent().getAction());
        this.launchedFromLoader = equals;
        if (equals) {
            this.registerWrapper = (ProgressListenerRegisterWrapper) getIntent().getParcelableExtra("extra_register_wrapper");
            try {
                // If registration throws RemoteException, the trace is printed and the screen
                // stays up without receiving progress.
                this.registerWrapper.registerSingleProgressListener(this.progressListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119405).isSupported) {
            return;
        }
        UiLog.log("LoadActivity onDestory");
        super.onDestroy();
        // Stopping the dot chain here keeps handler ticks from touching views after the activity
        // is destroyed.
        this.uiHandler.removeMessages(1);
        MediaPlayer mediaPlayer = this.bgmPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (this.launchedFromLoader) {
            try {
                this.registerWrapper.unregisterSingleProgressListener();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119396).isSupported) {
            return;
        }
        UiLog.log("LoadActivity onStart");
        super.onStart();
        MediaPlayer mediaPlayer = this.bgmPlayer;
        if (mediaPlayer != null) {
            try {
                // Started on every onStart and paused in onStop, so the music resumes where it
                // paused when the activity returns to view.
                mediaPlayer.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        // A separate check under EnterTransitionLancet's redirect can skip the whole body,
        // including super.onStop; otherwise, after the usual stop work, a pre-draw pass is
        // dispatched on the decor view when EnterTransitionCrashOptimizer has a context, and any
        // error from it is ignored.
        if (!PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119393).isSupported) {
                UiLog.log("LoadActivity onStop");
                super.onStop();
                MediaPlayer mediaPlayer = this.bgmPlayer;
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
    }
}
