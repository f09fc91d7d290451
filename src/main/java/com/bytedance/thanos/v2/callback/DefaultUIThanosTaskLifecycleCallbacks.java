/*
 * Drives the user-facing side of an upgrade task's lifecycle. It takes the first custom-rule
 * upgrade info, then at each stage (download, synthesize, hot-update install) either continues or
 * cancels the controller, and may show a loading screen or a dialog along the way. Screens that
 * need a visible app are launched at once if the app is in the foreground. They are also stored in
 * a synchronized wake-up set, which is replayed on a background executor each time the app returns
 * to the foreground. Controller progress enters through the delegate listener, which forwards it
 * to the registered listeners: a logger, a cache of the last three events, and an optional UI
 * listener that is given the cached events when it registers. onSelectUpgrade must store a
 * selection before the stage callbacks that read mSelectedUpgradeInfo run.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.thanos.R;
import com.bytedance.thanos.ui.activity.DialogActivity;
import com.bytedance.thanos.ui.activity.LoadActivity;
import com.bytedance.thanos.ui.activity.MultiProcessDialogActivity;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.controller.SelectPackageController;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.bytedance.thanos.v2.info.UpgradeInfoListCarrier;
import com.bytedance.thanos.v2.model.ThanosTaskModel;
import com.bytedance.thanos.v2.util.GsonUtils;
import com.bytedance.thanos.v2.util.ThanosCommonApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.AppEnv;
import app.process.ForegroundMonitor;
import ext.sdk.thanos.common.util.AppHelper;
import app.process.util.DebugLogger;
import ext.sdk.thanos.common.util.ExecutorHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DefaultUIThanosTaskLifecycleCallbacks extends ThanosTaskLifecycleCallbacks implements ISingleProgressListenerRegister, ForegroundMonitor.ForegroundListener {
    /**
     * When a redirect is installed here, each PatchProxy.proxy check whose result is supported
     * makes its method return at once, skipping the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "thanosv2-callback";

    /**
     * LOG 所有进度
     */
    public final ProgressListener LOG_PROGRESS_LISTENER = new LogProgressListener();

    /**
     * Every continueExecution call in this class passes this listener, so all controller progress
     * reaches PROGRESS_LISTENERS through it.
     */
    public final ProgressListener DELEGATE_PROGRESS_LISTENER = new DelegateProgressListener();

    /**
     * Holds the three most recent progress events so that a UI listener attaching mid-task can be
     * brought up to date.
     */
    public final CacheLastNEventProgressListener CACHE_LAST_EVENT_PROGRESS_LISTENER = new CacheLastNEventProgressListener();

    /**
     * Passed to LoadActivity.launch. It wraps this object, which implements the single-listener
     * register interface, so the activity can attach its own progress listener.
     */
    public final ProgressListenerRegisterWrapper REGISTER_WRAPPER = new ProgressListenerRegisterWrapper(this);

    /**
     * The LinkedHashSet keeps insertion order, so replay shows screens in the order they were
     * queued, and it stores a runnable added twice only once. Iteration is not covered by the
     * synchronized wrapper, so wakeUpActivitiesIfNeed copies the set under its lock.
     */
    public final Set<Runnable> WAKE_UP_ACTIVITY_RUNNABLES = Collections.synchronizedSet(new LinkedHashSet<Runnable>());

    /**
     * A plain HashSet, so listeners are notified in no defined order. It starts with the log and
     * cache listeners and holds at most one UI listener added through
     * registerSingleProgressListener.
     */
    public final Set<IProgressListener> PROGRESS_LISTENERS = new HashSet<>();

    /**
     * A single shared instance, so repeated calls to
     * showLoadActivityIfNeedAndSupportWakeUpWhenAppComeToForeground leave only one entry in the
     * wake-up set.
     */
    public final Runnable WAKE_UP_LOAD_ACTIVITY_RUNNABLE;

    public final Runnable WAKE_UP_RESTART_DIALOG_RUNNABLE;

    /**
     * Holds the most recently created wifi intercept dialog runnable. Earlier ones stay in the
     * wake-up set until continueDownload clears it.
     */
    public ShowWifiInterceptDialogRunnable mShowWifiInterceptDialogRunnable = null;

    public PreDownloadNotifyDialogRunnable mPreDownloadNotifyDialogRunnable = null;

    /**
     * The UI listener currently registered through the single-listener API, or null when there is
     * none.
     */
    public IProgressListener mUpdateUIProgressListener = null;

    /**
     * Written only by onSelectUpgrade. The three onPrepare callbacks read its effectiveMode
     * without a null check.
     */
    public UpgradeInfo mSelectedUpgradeInfo = null;

    public UpgradeInfo getDefaultSelectedUpgradeInfo() {
        return mSelectedUpgradeInfo;
    }

    /**
     * Registers the log and cache listeners first, so the cache records events even before any UI
     * listener exists. Registering with ForegroundMonitor makes each return to the foreground
     * replay the wake-up set.
     */
    public DefaultUIThanosTaskLifecycleCallbacks() {
        registerProgressListener(LOG_PROGRESS_LISTENER);
        registerProgressListener(CACHE_LAST_EVENT_PROGRESS_LISTENER);
        ForegroundMonitor.getInstance().register(this);

        // Catches everything a launch throws, so a failed LoadActivity start is only logged and
        // does not stop the caller or the replay loop.
        WAKE_UP_LOAD_ACTIVITY_RUNNABLE = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119499).isSupported) return;

                try {
                    LoadActivity.launch(REGISTER_WRAPPER);
                } catch (Throwable throwable) {
                    DebugLogger.logError(TAG, "catch exception when launchLoadActivityV2", throwable, false);
                    throwable.printStackTrace();
                }
            }
        };

        WAKE_UP_RESTART_DIALOG_RUNNABLE = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119501).isSupported) return;

                // The dialog gets a null callback, and the restart is posted 1.5 seconds later
                // whatever the user does in the dialog.
                MultiProcessDialogActivity.show(false, AppEnv.context, "提示", AppEnv.context.getResources().getString(R.string.thanos_dialog_restart), MultiProcessDialogActivity.InstallUseType.TYPE_RESTART, "unknown", null);
                ExecutorHolder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119500).isSupported) return;

                        ThanosCommonApi.restartApp();
                    }
                }, 1500L);
            }
        };
    }


    @Override
    public void onApplicationComeToForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119529).isSupported) return;

        // Only entry point for replay; going to the background needs no action because queued
        // runnables stay in the set.
        wakeUpActivitiesIfNeed();
    }

    @Override
    public void onApplicationComeToBackground() {
        // do nothing
    }

    /**
     * Shows the restart dialog now if the app is visible. It also queues the same runnable, so the
     * dialog and the delayed restart repeat whenever the app comes back to the foreground.
     */
    @Override
    public void onHotUpdateInstalled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119526).isSupported) return;

        if (AppHelper.isForeground(AppEnv.context)) {
            WAKE_UP_RESTART_DIALOG_RUNNABLE.run();
        }

        WAKE_UP_ACTIVITY_RUNNABLES.add(WAKE_UP_RESTART_DIALOG_RUNNABLE);
    }

    @Override
    public void onPrepareToDownload(boolean isWifi, long downloadLengthInBytes, InteractiveController interactiveController) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isWifi ? (byte) 1 : (byte) 0), Long.valueOf(downloadLengthInBytes), interactiveController}, this, changeQuickRedirect, false, 119533).isSupported) return;
        // Branches on the mode chosen in onSelectUpgrade. Mode 2 continues on wifi and otherwise
        // asks through a dialog. Mode 1 downloads only on wifi, possibly after a notice dialog.
        // Any other mode cancels.
        switch (mSelectedUpgradeInfo.effectiveMode) {
            case 2: {
                if (isWifi) {
                    // continueDownload clears the wake-up set, shows the loading screen and
                    // continues with the delegate listener.
                    continueDownload(interactiveController);
                } else {
                    // Off wifi, the user decides in the dialog: continuing goes through
                    // continueDownload and cancelling kills the app. The dialog is queued so it is
                    // shown again after a trip to the background.
                    mShowWifiInterceptDialogRunnable = new ShowWifiInterceptDialogRunnable(downloadLengthInBytes, interactiveController);
                    if (AppHelper.isForeground(AppEnv.context)) {
                        mShowWifiInterceptDialogRunnable.run();
                    }
                    WAKE_UP_ACTIVITY_RUNNABLES.add(mShowWifiInterceptDialogRunnable);
                }
                break;
            }
            case 1: {
                if (isWifi) {
                    // Without a notice dialog, mode 1 continues straight away and, unlike mode 2,
                    // shows no loading screen.
                    if (!mSelectedUpgradeInfo.showPreDownloadNotifyDialog) {
                        try {
                            interactiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
                        } catch (RemoteException e) {
                            DebugLogger.logError(TAG, "catch exception when continueDownloadExecution(isWifi:true, preDownload:true, notify: false)", e, false);
                            e.printStackTrace();
                        }
                    } else if(ThanosTaskModel.getInstance().getUserAgreeToPreDownloadInWifiVersion()==mSelectedUpgradeInfo.getNewApkVersionCode()){
                        try {
                            interactiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
                        } catch (RemoteException e) {
                            DebugLogger.logError(TAG, "catch exception when continueDownloadExecution(isWifi:true, preDownload:true, notify: true)", e, false);
                            e.printStackTrace();
                        }
                    }else{
                        // Only the latest dialog runnable is kept in the field. Its callbacks
                        // remove the runnable that showed the dialog from the wake-up set.
                        mPreDownloadNotifyDialogRunnable = new PreDownloadNotifyDialogRunnable(downloadLengthInBytes, interactiveController);
                        if (AppHelper.isForeground(AppEnv.context)) {
                            mPreDownloadNotifyDialogRunnable.run();
                        }
                        WAKE_UP_ACTIVITY_RUNNABLES.add(mPreDownloadNotifyDialogRunnable);
                    }
                } else {
                    // In mode 1, downloading off wifi is never started; the controller is
                    // cancelled without asking the user.
                    try {
                        interactiveController.cancelExecution();
                    } catch (RemoteException e) {
                        DebugLogger.logError(TAG, "catch exception when cancelDownloadExecution(isWifi: false, preDownload:true)", e, false);
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                // Unknown modes are cancelled rather than left waiting for a decision.
                try {
                    interactiveController.cancelExecution();
                } catch (RemoteException e) {
                    DebugLogger.logError(TAG, "catch exception when cancelExecution(onSelectUpgrade, unknown upgradeType)", e, false);
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    /**
     * Launches the ready dialog now if the app is visible. It also queues a new runnable that
     * relaunches it on every return to the foreground; each call adds a separate entry because
     * each anonymous runnable is a distinct object.
     */
    @Override
    public void onReadyToOverwriteInstall(final String apkPath) {
        if (PatchProxy.proxy(new Object[]{apkPath}, this, changeQuickRedirect, false, 119527).isSupported) return;

        if (AppHelper.isForeground(AppEnv.context)) {
            DialogActivity.launchReadyDialog(ThanosTaskModel.getInstance().isPreDownload(), AppEnv.context, apkPath, "execute_thanos_task");
        }

        WAKE_UP_ACTIVITY_RUNNABLES.add(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119502).isSupported) return;

                DialogActivity.launchReadyDialog(ThanosTaskModel.getInstance().isPreDownload(), AppEnv.context, apkPath, "execute_thanos_task");
            }
        });
    }

    @Override
    public void onSelectUpgrade(boolean passedByCoordinate, UpgradeInfoListCarrier upgradeInfoListCarrier, SelectPackageController selectPackageController) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(passedByCoordinate ? (byte) 1 : (byte) 0), upgradeInfoListCarrier, selectPackageController}, this, changeQuickRedirect, false, 119530).isSupported) return;

        // With no carrier, no list or an empty list, the method returns without calling the
        // controller and keeps any earlier selection.
        if (upgradeInfoListCarrier == null || upgradeInfoListCarrier.getCustomRuleUpgradeInfoList() == null) {
            return;
        }
        List<UpgradeInfo> upgradeInfoList = upgradeInfoListCarrier.getCustomRuleUpgradeInfoList();
        if (upgradeInfoList.isEmpty()) {
            return;
        }
        // Always takes the first entry and stores it before talking to the controller, so
        // mSelectedUpgradeInfo is set even if the calls below throw.
        UpgradeInfo upgradeInfo = upgradeInfoList.get(0);
        mSelectedUpgradeInfo = upgradeInfo;
        try {
            // The selection is made before continuing; if selectUpgradeInfo throws,
            // continueExecution is skipped and the error is only logged.
            selectPackageController.selectUpgradeInfo(upgradeInfo);

            selectPackageController.continueExecution();
        } catch (Throwable throwable) {
            DebugLogger.logError(TAG, "catch exception when onSelectUpgrade", throwable, false);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onPrepareToSynthesize(InteractiveController interactiveController) {
        if (PatchProxy.proxy(new Object[]{interactiveController}, this, changeQuickRedirect, false, 119531).isSupported) return;
        // Mode 2 shows the loading screen before synthesis; every mode then continues with the
        // delegate listener.
        if (mSelectedUpgradeInfo.effectiveMode == 2) {
            showLoadActivityIfNeedAndSupportWakeUpWhenAppComeToForeground();
        }
        try {
            interactiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
        } catch (RemoteException e) {
            e.printStackTrace();
            DebugLogger.logError(TAG, "catch exception when onPrepareToSynthesize", e, false);
        }
    }

    @Override
    public void onPrepareToHotUpdateInstall(int patchSize, InteractiveController interactiveController) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(patchSize), interactiveController}, this, changeQuickRedirect, false, 119523).isSupported) return;
        // Same pattern as synthesis: the loading screen only in mode 2, then an unconditional
        // continue.
        if (mSelectedUpgradeInfo.effectiveMode == 2) {
            showLoadActivityIfNeedAndSupportWakeUpWhenAppComeToForeground();
        }
        try {
            interactiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
        } catch (RemoteException e) {
            DebugLogger.logError(TAG, "catch exception when onPrepareToHotUpdateInstall", e, false);
            e.printStackTrace();
        }
    }

    @Override
    public void registerSingleProgressListener(ProgressListenerWrapper listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 119525).isSupported) return;

        // Removes the previous UI listener first, so this API holds at most one at a time.
        unregisterSingleProgressListener();
        mUpdateUIProgressListener = listener;
        registerProgressListener(mUpdateUIProgressListener);
        // Replays up to three cached events in their original order, so a screen attaching
        // mid-task shows the latest begin, progress or end state instead of waiting for the next
        // event.
        CACHE_LAST_EVENT_PROGRESS_LISTENER.notifyLastNEvent(mUpdateUIProgressListener);
    }

    @Override
    public void unregisterSingleProgressListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119528).isSupported) return;

        // When nothing is registered this removes null, which a HashSet ignores.
        unregisterProgressListener(mUpdateUIProgressListener);
        mUpdateUIProgressListener = null;
    }

    private void registerProgressListener(IProgressListener progressListener) {
        if (PatchProxy.proxy(new Object[]{progressListener}, this, changeQuickRedirect, false, 119522).isSupported) return;

        PROGRESS_LISTENERS.add(progressListener);
    }

    private void unregisterProgressListener(IProgressListener progressListener) {
        if (PatchProxy.proxy(new Object[]{progressListener}, this, changeQuickRedirect, false, 119535).isSupported) return;

        PROGRESS_LISTENERS.remove(progressListener);
    }

    @Override
    public void onTaskStop(int taskStatus, String taskId, int taskCategory, String lastStageIdBeforeTaskStop) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(taskStatus), taskId, Integer.valueOf(taskCategory), lastStageIdBeforeTaskStop}, this, changeQuickRedirect, false, 119524).isSupported) return;

        // The parent handling runs first. Only the status value 12288 combined with mode 2 kills
        // the app; the null check here allows a task to stop before any selection was made.
        super.onTaskStop(taskStatus, taskId, taskCategory, lastStageIdBeforeTaskStop);
        if (taskStatus == 12288 && mSelectedUpgradeInfo != null &&
                mSelectedUpgradeInfo.effectiveMode == 2) {
            ThanosCommonApi.killApp();
        }
    }

    private void wakeUpActivitiesIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119532).isSupported) return;

        // The set is replayed only while the app is visible, checked again here because this can
        // be reached before the app is really shown.
        if (!AppHelper.isForeground(AppEnv.context)) {
            return;
        }
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an executor thread, so the runnables, including the activity launches,
                // run off the caller's thread.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119503).isSupported) return;

                // Waits 50 ms before the first runnable and 100 ms after each one that succeeds,
                // so three queued entries take about 350 ms. A runnable that throws is logged and
                // skips its pause.
                SystemClock.sleep(50);
                List<Runnable> snapshot;
                // Copies the set under its own lock; dialog callbacks remove their runnables while
                // the loop runs, and the copy keeps that from disturbing the iteration.
                synchronized (WAKE_UP_ACTIVITY_RUNNABLES) {
                    snapshot = new ArrayList<>(WAKE_UP_ACTIVITY_RUNNABLES);
                }
                for (Runnable activityRunnable : snapshot) {
                    try {
                        activityRunnable.run();
                        SystemClock.sleep(100);
                    } catch (Throwable throwable) {
                        DebugLogger.logError(TAG, "catch exception when wakeup activity runnable.run", throwable, false);
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Launches LoadActivity now if the app is visible, and queues the shared runnable so it
     * relaunches on return. Because the set drops duplicates, repeated calls keep a single entry.
     */
    private void showLoadActivityIfNeedAndSupportWakeUpWhenAppComeToForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119534).isSupported) return;

        if (AppHelper.isForeground(AppEnv.context)) {
            WAKE_UP_LOAD_ACTIVITY_RUNNABLE.run();
        }
        WAKE_UP_ACTIVITY_RUNNABLES.add(WAKE_UP_LOAD_ACTIVITY_RUNNABLE);
    }

    /**
     * A listener that records instead of displaying: every begin, progress and end call is
     * appended as an EventRecord, and the list is trimmed to the newest MAX_CACHE_SIZE entries of
     * any type.
     */
    public static final class CacheLastNEventProgressListener extends ProgressListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final int MAX_CACHE_SIZE = 3;

        public final LinkedList<EventRecord> mEventRecords = new LinkedList<>();

        private CacheLastNEventProgressListener() {
            super();
        }

        private void removeRedundantRecords() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119504).isSupported) return;

            // Drops from the head, so the oldest go first. After a fourth append, with begin,
            // progress 0.1, progress 0.2 and progress 0.3 stored, the begin is removed.
            while (mEventRecords.size() > MAX_CACHE_SIZE) {
                mEventRecords.removeFirst();
            }
        }

        /**
         * Calls the matching method on the given listener for each record, oldest first. A
         * RemoteException from one record is logged and replay goes on; an empty cache does
         * nothing.
         */
        public void notifyLastNEvent(IProgressListener progressListener) {
            if (PatchProxy.proxy(new Object[]{progressListener}, this, changeQuickRedirect, false, 119507).isSupported) return;

            if (mEventRecords.size() <= 0) {
                return;
            }
            for (EventRecord eventRecord : mEventRecords) {
                // Each callback type reads only its own fields, so the -1 and null placeholders
                // are never forwarded.
                switch (eventRecord.callbackType) {
                    case EventRecord.CallbackType.TYPE_ON_BEGIN: {
                        try {
                            progressListener.onBegin(eventRecord.eventType, eventRecord.progress);
                        } catch (RemoteException e) {
                            DebugLogger.logError(TAG, "catch exception when CacheLastNEventProgressListener.onBegin", e, false);
                            e.printStackTrace();
                        }
                        break;
                    }
                    case EventRecord.CallbackType.TYPE_ON_PROGRESS: {
                        try {
                            progressListener.onProgress(eventRecord.eventType, eventRecord.progress, eventRecord.extras);
                        } catch (RemoteException e) {
                            DebugLogger.logError(TAG, "catch exception when CacheLastNEventProgressListener.onProgress", e, false);
                            e.printStackTrace();
                        }
                        break;
                    }
                    case EventRecord.CallbackType.TYPE_ON_END: {
                        try {
                            progressListener.onEnd(eventRecord.eventType, eventRecord.endCode, eventRecord.message);
                        } catch (RemoteException e) {
                            DebugLogger.logError(TAG, "catch exception when CacheLastNEventProgressListener.onEnd", e, false);
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void onBegin(int eventType, float initialProgress) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(initialProgress)}, this, changeQuickRedirect, false, 119505).isSupported) return;

            // Begin records have no end code or message, so -1 and null fill those slots.
            EventRecord eventRecord = new EventRecord(EventRecord.CallbackType.TYPE_ON_BEGIN, eventType, -1, initialProgress, null, null);
            mEventRecords.addLast(eventRecord);
            removeRedundantRecords();
        }

        @Override
        public void onEnd(int eventType, int endCode, String endMessage) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Integer.valueOf(endCode), endMessage}, this, changeQuickRedirect, false, 119506).isSupported) return;

            // End records have no progress, so -1 is stored there.
            EventRecord eventRecord = new EventRecord(EventRecord.CallbackType.TYPE_ON_END, eventType, endCode, -1, null, endMessage);
            mEventRecords.addLast(eventRecord);
            removeRedundantRecords();
        }

        @Override
        public void onProgress(int eventType, float progress, Bundle extras) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(progress), extras}, this, changeQuickRedirect, false, 119508).isSupported) return;

            // The extras Bundle is kept by reference, so replay hands on the same Bundle object.
            EventRecord eventRecord = new EventRecord(EventRecord.CallbackType.TYPE_ON_PROGRESS, eventType, -1, progress, extras, null);
            mEventRecords.addLast(eventRecord);
            removeRedundantRecords();
        }

        /**
         * An immutable snapshot of one callback. callbackType selects which of the remaining
         * fields hold real values.
         */
        public static final class EventRecord {
            public final int callbackType;
            public final int eventType;
            public final float progress;
            public final Bundle extras;
            public final String message;
            public final int endCode;

            public EventRecord(int callbackType, int eventType, int endCode, float progress, Bundle extras, String message) {
                this.callbackType = callbackType;
                this.eventType = eventType;
                this.progress = progress;
                this.extras = extras;
                this.message = message;
                this.endCode = endCode;
            }

            /**
             * Values stored in EventRecord.callbackType and matched by notifyLastNEvent.
             */
            public static final class CallbackType {
                public static final int TYPE_ON_BEGIN = 1;
                public static final int TYPE_ON_PROGRESS = 2;
                public static final int TYPE_ON_END = 3;
            }
        }
    }

    /**
     * Logs every progress callback at debug level under its own tag, which hides the outer class's
     * TAG inside this class.
     */
    public static final class LogProgressListener extends ProgressListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final String TAG = "thanosv2-log";

        private LogProgressListener() {
        }

        @Override
        public void onBegin(int eventType, float initialProgress) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(initialProgress)}, this, changeQuickRedirect, false, 119512).isSupported) return;

            Log.d(TAG, "onBegin: eventType: " + eventType + ", initialProgress: " + initialProgress);
        }

        @Override
        public void onEnd(int eventType, int endCode, String endMessage) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Integer.valueOf(endCode), endMessage}, this, changeQuickRedirect, false, 119513).isSupported) return;

            Log.d(TAG, "onEnd: eventType: " + eventType + ", endCode: " + endCode + ", endMessage: " + endMessage);
        }

        @Override
        public void onProgress(int eventType, float progress, Bundle extras) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(progress), extras}, this, changeQuickRedirect, false, 119514).isSupported) return;

            int size = -1;
            if (extras != null) {
                size = extras.size();
            }
            // Extras are written as JSON through GsonUtils, so their contents show in full in the
            // log.
            Log.d(TAG, "onProgress: eventType: " + eventType + ", progress: " + progress + ", extras: " + GsonUtils.toJsonString(extras));
        }
    }

    /**
     * Shows the pre-download notice for one pending download. The wrapped controller passes the
     * user's choice to the real one, then removes this runnable from the wake-up set so the dialog
     * is not replayed after a decision.
     */
    public final class PreDownloadNotifyDialogRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final InteractiveController mInteractiveController;

        public final long mDownloadLengthInBytes;

        public PreDownloadNotifyDialogRunnable(long downloadLengthInBytes, InteractiveController interactiveController) {
            this.mInteractiveController = interactiveController;
            this.mDownloadLengthInBytes = downloadLengthInBytes;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119517).isSupported) return;

            // Converts bytes to megabytes with one decimal in the default locale, so 52,428,800
            // bytes shows as 50.0, or 50,0 in locales that use a decimal comma.
            DialogActivity.launchPredownloadDialog(AppEnv.context, String.format(Locale.getDefault(), "%.1f", mDownloadLengthInBytes / 1024.0 / 1024.0), new InteractiveController() {
                @Override
                public void continueExecution(ProgressListenerWrapper progressListenerWrapper) {
                    if (PatchProxy.proxy(new Object[]{progressListenerWrapper}, this, changeQuickRedirect, false, 119515).isSupported) return;

                    try {
                        // The listener argument from the dialog is ignored; the delegate listener
                        // is always passed on, so progress still reaches every registered
                        // listener.
                        mInteractiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
                    } catch (RemoteException e) {
                        DebugLogger.logError(TAG, "catch exception when PreDownloadNotifyDialogRunnable.continueExecution", e, false);
                        e.printStackTrace();
                    }
                    // Removes the runnable that showed this dialog, which may be older than the
                    // one now held in mPreDownloadNotifyDialogRunnable.
                    WAKE_UP_ACTIVITY_RUNNABLES.remove(PreDownloadNotifyDialogRunnable.this);
                }

                @Override
                public void cancelExecution(int cancelReasonStageId, String cancelReasonMessage) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(cancelReasonStageId), cancelReasonMessage}, this, changeQuickRedirect, false, 119516).isSupported) return;

                    try {
                        mInteractiveController.cancelExecution();
                    } catch (RemoteException e) {
                        DebugLogger.logError(TAG, "catch exception when PreDownloadNotifyDialogRunnable.cancelExecution", e, false);
                        e.printStackTrace();
                    }
                    WAKE_UP_ACTIVITY_RUNNABLES.remove(PreDownloadNotifyDialogRunnable.this);
                }
            });
        }
    }

    /**
     * Shows the non-wifi confirmation for one pending download, sized the same way as the
     * pre-download notice.
     */
    public final class ShowWifiInterceptDialogRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final InteractiveController mInteractiveController;

        public final long mDownloadLengthInBytes;

        public ShowWifiInterceptDialogRunnable(long downloadLengthInBytes, InteractiveController interactiveController) {
            this.mInteractiveController = interactiveController;
            this.mDownloadLengthInBytes = downloadLengthInBytes;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119520).isSupported) return;

            DialogActivity.launchNotWifiDialog(AppEnv.context, String.format(Locale.getDefault(), "%.1f", mDownloadLengthInBytes / 1024.0 / 1024.0), new InteractiveController() {
                @Override
                public void continueExecution(ProgressListenerWrapper progressListenerWrapper) {
                    if (PatchProxy.proxy(new Object[]{progressListenerWrapper}, this, changeQuickRedirect, false, 119518).isSupported) return;

                    // Continuing goes through continueDownload, which empties the whole wake-up
                    // set, including this runnable, before showing the loading screen.
                    continueDownload(mInteractiveController);
                }

                @Override
                public void cancelExecution(int cancelReasonStageId, String cancelReasonMessage) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(cancelReasonStageId), cancelReasonMessage}, this, changeQuickRedirect, false, 119519).isSupported) return;

                    // Declining here does not cancel the controller; it kills the app process.
                    ThanosCommonApi.killApp();
                }
            });
        }
    }

    /**
     * Forwards each callback to every listener in PROGRESS_LISTENERS. A RemoteException from one
     * listener is logged and the rest are still called; other exceptions are not caught.
     */
    public final class DelegateProgressListener extends ProgressListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DelegateProgressListener() {
        }

        @Override
        public void onBegin(int eventType, float initialProgress) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(initialProgress)}, this, changeQuickRedirect, false, 119509).isSupported) return;

            for (IProgressListener progressListener : PROGRESS_LISTENERS) {
                try {
                    progressListener.onBegin(eventType, initialProgress);
                } catch (RemoteException e) {
                    DebugLogger.logError(TAG, "catch exception when DelegateProgressListener.onBegin", e, false);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onEnd(int eventType, int endCode, String endMessage) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Integer.valueOf(endCode), endMessage}, this, changeQuickRedirect, false, 119510).isSupported) return;

            for (IProgressListener progressListener : PROGRESS_LISTENERS) {
                try {
                    progressListener.onEnd(eventType, endCode, endMessage);
                } catch (RemoteException e) {
                    DebugLogger.logError(TAG, "catch exception when DelegateProgressListener.onEnd", e, false);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProgress(int eventType, float progress, Bundle extras) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), Float.valueOf(progress), extras}, this, changeQuickRedirect, false, 119511).isSupported) return;

            for (IProgressListener progressListener : PROGRESS_LISTENERS) {
                try {
                    progressListener.onProgress(eventType, progress, extras);
                } catch (RemoteException e) {
                    DebugLogger.logError(TAG, "catch exception when DelegateProgressListener.onProgress", e, false);
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Clears every queued wake-up runnable first, pending dialogs and restart included, and then
     * queues the loading screen. The reverse order would clear the loading screen too.
     */
    private void continueDownload(InteractiveController interactiveController) {
        if (PatchProxy.proxy(new Object[]{interactiveController}, this, changeQuickRedirect, false, 119536).isSupported) return;

        WAKE_UP_ACTIVITY_RUNNABLES.clear();
        showLoadActivityIfNeedAndSupportWakeUpWhenAppComeToForeground();
        try {
            interactiveController.continueExecution(DELEGATE_PROGRESS_LISTENER);
        } catch (RemoteException e) {
            DebugLogger.logError(TAG, "catch exception when continueDownload", e, false);
            e.printStackTrace();
        }
    }

}
