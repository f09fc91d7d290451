/*
 * Sets up the host application at startup and sends custom toasts to ToastHelper.
 * attachBaseContext stores this instance in AwemeApplication.hostApplication, sets the flavor
 * context on LegoRegistry and calls super. It then registers a listener that configures and starts
 * ThanosV2 once onDidAvailable supplies a device ID. The ThanosV2 callbacks set hotUpdateAvailable
 * on ThanosAotTask.instance and AotCompileHelper; DebugFlags.enabled then decides whether the
 * synthesize and install stages continue or are cancelled, and whether dex2oat processes are
 * killed. onCreate initialises AwemeApplication, layouts, privacy callbacks, the player listener
 * and startup tasks, and runIfPrivacyAgreed gates playback on PrivacyPolicyHelper.agreed.
 */
package app.host;

import app.base.AppContextHolder;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.bytedance.common.profilesdk.deximage.Deximage;
import com.bytedance.common.utility.ICustomToast;
import com.bytedance.common.utility.Logger;
import com.bytedance.thanos.v2.ThanosV2;
import com.bytedance.thanos.v2.callback.ProgressListener;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacks;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.task.UpgradeRequestAndHandleTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.teen.R;

import ad.player.PlayerHelper;
import ad.player.VideoResizer;
import app.aot.AotCompileHelper;
import app.aot.ThanosAotTask;
import app.config5.BaseApplication;
import app.feed.lifecycle.VideoResizeListener;
import app.flags.DebugFlags;
import app.flavor.FlavorFilter;
import app.flavor.FlavorSet;
import app.flavor.LegoRegistry;
import app.patch6.PrivacyPolicyHelper;
import app.carplay.cache.SharePrefCache;
import app.startup.tasks.NoopStartupTask;
import app.startup2.StartupFlags;
import app.ui.toast3.ToastHelper;
import live.util2.LiveUtils;
import base.util.IoUtils;

import java.util.HashMap;

/**
 * Serves both as the Application and as the ICustomToast sink; every toast overload below draws on
 * this instance as its Context.
 */
public class HostApplication extends BaseApplication implements ICustomToast {
    /**
     * Log tag for the Thanos messages in initThanos and its listeners.
     */
    public static final String TAG = "HostAwemeApplication";
    /**
     * Passed into each PatchProxy.proxy call of this class; a method body runs only when that
     * call's result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs the task only if the privacy dialog was agreed.
     *
     * @param playTask the task to run
     */
    public static void runIfPrivacyAgreed(Runnable playTask) {
        // The static form passes null as the instance and true as the static flag, unlike the
        // instance methods below.
        if (!PatchProxy.proxy(new Object[]{playTask}, null, changeQuickRedirect, true, 134986).isSupported) {
            // PrivacyPolicyHelper.agreed is read at call time, so a task passed in before
            // agreement is dropped, not queued; the caller has to submit it again later.
            if (!PrivacyPolicyHelper.agreed) {
                Logger.d("VideoPlayFlow", "privacy dialog not agreed, return");
                return;
            }
            // Runs synchronously on the caller's thread, with no posting or hand-off.
            playTask.run();
        }
    }

    /**
     * Starts nothing by itself: it only registers a listener, and ThanosV2 is configured,
     * initialised and started when that listener's onDidAvailable fires. attachBaseContext calls
     * it after super.attachBaseContext.
     */
    private void initThanos() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134980).isSupported) {

            // Automated UI exercisers, for which isUserAMonkey returns true, get no upgrade setup
            // at all.
            if (ActivityManager.isUserAMonkey()) {
                return;
            }

            //检测：是否允许自动升级
            if (!ThanosAotTask.isThanosEnabled(this)) {
                Logger.i(TAG, "Thanos disabled");
                return;
            }

            // The listener uses HostApplication.this for the oreo image check; installID is
            // received but not used, only deviceID goes into the config.
            AwemeApplication.getInstance().registerDidAvailableListener(new AwemeApplication.DidAvailableListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDidAvailable(String deviceID, String installID) {
                    if (!PatchProxy.proxy(new Object[]{deviceID, installID}, this, changeQuickRedirect, false, 134977).isSupported) {
                        Logger.i(TAG, "Thanos init");

                        // Device ID comes from the callback, while aid and channel are fixed
                        // values that match the 2955 passed to AwemeApplication.init in onCreate.
                        ThanosV2.ThanosConfig.Builder newBuilder = new ThanosV2.ThanosConfig.Builder();
                        newBuilder
                                .did(deviceID)
                                .aid(String.valueOf(2955))
                                .channel("carplay_xiaoai_2955");
                        //开启oreo image优化
                        if (ThanosAotTask.isOreoImageEnabled(HostApplication.this)) {
                            Logger.i(TAG, "Thanos oreo image enabled");
                            // settings(1) is applied only when isOreoImageEnabled returns true;
                            // otherwise settings is never called on the builder.
                            newBuilder.settings(1);
                        }
                        ThanosV2.init(newBuilder.build());
                        // Tracks dex2oat processes through ThanosAotTask.instance.thanosRunning:
                        // it is set true when a process starts normally and set false on every
                        // stop.
                        ThanosV2.registerOnDex2oatProcessStartListener(new Deximage.OnDex2oatProcessStartListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDex2oatProcessStart(Process process) {
                                if (!PatchProxy.proxy(new Object[]{process}, this, changeQuickRedirect, false, 134962).isSupported) {
                                    // With DebugFlags.enabled set, every running dex2oat process
                                    // is killed and reported with reason liveGoingOn, and
                                    // thanosRunning is left unchanged at start.
                                    if (DebugFlags.enabled) {
                                        Logger.i(TAG, "Thanos aot begin, live going on, kill aot");
                                        ThanosV2.killAllRunningProcesses();
                                        ThanosAotTask.reportThanosAotKilled("liveGoingOn");
                                    } else {
                                        Logger.i(TAG, "Thanos aot begin");
                                        ThanosAotTask.instance.thanosRunning = true;
                                    }
                                }
                            }

                            @Override
                            public void onDex2oatProcessStopped(Process process) {
                                if (!PatchProxy.proxy(new Object[]{process}, this, changeQuickRedirect, false, 134963).isSupported) {
                                    // Cleared unconditionally, whichever branch ran when the
                                    // process started.
                                    ThanosAotTask.instance.thanosRunning = false;
                                    Logger.i(TAG, "Thanos aot stop");
                                }
                            }
                        });

                        Logger.i(TAG, "Thanos start");
                        // Starts an upgrade task built with default builder settings; each
                        // callback below then decides for its own stage whether to continue or
                        // cancel.
                        ThanosV2.start(
                                new UpgradeRequestAndHandleTask.Builder()
                                        .build(),
                                new ThanosTaskLifecycleCallbacks() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onPrepareToDownload(boolean onlyWifi, long apkSize,
                                                                    InteractiveController controller) {
                                        // onlyWifi and apkSize are boxed only for PatchProxy and
                                        // not used otherwise; the download stage always continues,
                                        // whatever DebugFlags says.
                                        if (!PatchProxy.proxy(new Object[]{new Byte(onlyWifi ? (byte) 1 : (byte) 0), new Long(apkSize), controller}, this, changeQuickRedirect, false, 134976).isSupported) {
                                            try {
                                                // Both flags are set before continueExecution, so
                                                // they stay true even when the remote call throws.
                                                ThanosAotTask.instance.hotUpdateAvailable = true;
                                                AotCompileHelper.hotUpdateAvailable = true;
                                                // The progress listener only logs; it does not
                                                // change any state or affect whether the download
                                                // continues.
                                                controller.continueExecution(
                                                        new ProgressListener() {
                                                            public static ChangeQuickRedirect changeQuickRedirect;

                                                            @Override
                                                            public void onBegin(int taskId, float progress) {
                                                                if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress)}, this, changeQuickRedirect, false, 134964).isSupported) {
                                                                    Logger.d("thanos-v2", "onBegin: download, isMainThread: " + IoUtils.isMainThread());
                                                                }
                                                            }

                                                            @Override
                                                            public void onEnd(int taskId, int result, String msg) {
                                                                if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(result), msg}, this, changeQuickRedirect, false, 134965).isSupported) {
                                                                    Logger.d("thanos-v2", "onEnd: download, isMainThread: " + IoUtils.isMainThread());
                                                                }
                                                            }

                                                            @Override
                                                            public void onProgress(int taskId, float progress, Bundle args) {
                                                                if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress), args}, this, changeQuickRedirect, false, 134966).isSupported) {
                                                                    // Download speed is divided by 1024 to log it in
                                                                    // KB/s, next to the total length read from the same
                                                                    // Bundle.
                                                                    Logger.d("thanos-v2", "download progress: " + progress + "total length: " + ProgressListener.parseTotalDownloadLength(args) + ", speed: " + (ProgressListener.parseDownloadSpeed(args) / 1024L) + "KB/s, isMainThread: " + IoUtils.isMainThread());
                                                                }
                                                            }
                                                        }
                                                );
                                            } catch (Throwable e) {
                                                // Any Throwable from continueExecution is logged and
                                                // swallowed here; no retry or cancel follows.
                                                Logger.d("thanos-v2", "remote exception when onPrepareToDownload, isMainThread: " + IoUtils.isMainThread());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPrepareToSynthesize(InteractiveController controller) {
                                        if (!PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 134974).isSupported) {
                                            Logger.d("thanos-v2", "onPrepareToSynthesize, isMainThread: " + IoUtils.isMainThread());
                                            // As in the download stage, the flags are set first,
                                            // before either branch runs.
                                            ThanosAotTask.instance.hotUpdateAvailable = true;
                                            AotCompileHelper.hotUpdateAvailable = true;
                                            // With DebugFlags.enabled set, synthesis is cancelled
                                            // and reported as delayed with reason live_going_on;
                                            // otherwise it continues with a listener that only
                                            // logs.
                                            if (DebugFlags.enabled) {
                                                Logger.d("thanos-v2", "live in the front, cancel hot update synthesize");
                                                try {
                                                    controller.cancelExecution();
                                                    // If cancelExecution throws RemoteException, this
                                                    // report is skipped too, because it follows in the
                                                    // same try block.
                                                    ThanosAotTask.reportHotUpdateInstallDelayed("live_going_on");
                                                } catch (RemoteException ignore) {
                                                }
                                            } else {
                                                try {
                                                    controller.continueExecution(new ProgressListener() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onBegin(int taskId, float progress) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress)}, this, changeQuickRedirect, false, 134967).isSupported) {
                                                                Logger.d("thanos-v2", "onPrepareToSynthesize.onBegin, isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }

                                                        @Override
                                                        public void onEnd(int taskId, int result, String msg) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(result), msg}, this, changeQuickRedirect, false, 134968).isSupported) {
                                                                Logger.d("thanos-v2", "onPrepareToSynthesize.onEnd: " + msg + ", isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }

                                                        @Override
                                                        public void onProgress(int taskId, float progress, Bundle args) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress), args}, this, changeQuickRedirect, false, 134969).isSupported) {
                                                                Logger.d("thanos-v2", "onPrepareToSynthesize.onProgress: " + progress + ", isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }
                                                    });
                                                } catch (Throwable e) {
                                                    // Only this continue branch catches Throwable; the
                                                    // cancel branch above catches RemoteException alone.
                                                    Logger.d("thanos-v2", "remote exception when onPrepareToSynthesize, isMainThread: " + IoUtils.isMainThread());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPrepareToHotUpdateInstall(int method, InteractiveController controller) {
                                        // method is autoboxed here rather than boxed explicitly as
                                        // elsewhere, and its value is not used past the PatchProxy
                                        // call.
                                        if (!PatchProxy.proxy(new Object[]{method, controller}, this, changeQuickRedirect, false, 134973).isSupported) {
                                            try {
                                                // Unlike the synthesis stage, both branches sit
                                                // inside one outer try: a RemoteException from
                                                // cancelExecution is caught by the inner catch, and
                                                // anything else by the outer one.
                                                ThanosAotTask.instance.hotUpdateAvailable = true;
                                                AotCompileHelper.hotUpdateAvailable = true;
                                                // The test is the reverse of the synthesis stage but
                                                // has the same outcome: continue when
                                                // DebugFlags.enabled is false, cancel when it is
                                                // true.
                                                if (!DebugFlags.enabled) {
                                                    controller.continueExecution(new ProgressListener() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onBegin(int taskId, float progress) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress)}, this, changeQuickRedirect, false, 134970).isSupported) {
                                                                Logger.d("thanos-v2", "hot update install begin, isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }

                                                        @Override
                                                        public void onEnd(int taskId, int result, String msg) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(result), msg}, this, changeQuickRedirect, false, 134971).isSupported) {
                                                                Logger.d("thanos-v2", "hot update install end: " + msg + ", isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }

                                                        @Override
                                                        public void onProgress(int taskId, float progress, Bundle args) {
                                                            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Float(progress), args}, this, changeQuickRedirect, false, 134972).isSupported) {
                                                                Logger.d("thanos-v2", "hot update install progress: " + progress + ", isMainThread: " + IoUtils.isMainThread());
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Logger.d("thanos-v2", "live in the front, cancel hot update install");
                                                    try {
                                                        controller.cancelExecution();
                                                        // Same delay report and reason as the synthesis
                                                        // stage, sent only after cancelExecution returns
                                                        // normally.
                                                        ThanosAotTask.reportHotUpdateInstallDelayed("live_going_on");
                                                    } catch (RemoteException ignore) {
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                Logger.d("thanos-v2", "remote exception when onPrepareToHotUpdateInstall, isMainThread: " + IoUtils.isMainThread());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onReadyToOverwriteInstall(String msg) {
                                        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 134975).isSupported) {
                                            // Only logs the message; this callback takes no action
                                            // on the overwrite install.
                                            LiveUtils.logValue("onReadyToOverwriteInstall: ", msg, "thanos-v2");
                                        }
                                    }
                                }
                        );
                    }
                }


            });
        }
    }

    /**
     * Sets hostApplication and the LegoRegistry context before super.attachBaseContext, so code
     * reached from BaseApplication's version can already see them; initThanos runs last.
     */
    @Override
    public void attachBaseContext(Context base) {
        if (!PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 134981).isSupported) {
            AwemeApplication.hostApplication = HostApplication.this;
            // Registers three flavor filters and one flavor set, with this application as the
            // context.
            LegoRegistry.INSTANCE.setContext(
                    this,
                    new FlavorFilter("xiaoai"),
                    new FlavorFilter("plat"),
                    new FlavorFilter("proj"),
                    new FlavorSet("carplay_xiaoai_2955")
            );

            super.attachBaseContext(base);

            // Only registers the device ID listener; ThanosV2 starts later, from onDidAvailable.
            initThanos();
        }
    }


    /**
     * onCreate installs the returned listener into PlayerHelper.playerListener, so a subclass
     * overriding this changes what gates playback.
     */
    public PlayerHelper.PlayerListener getPlayerListener() {
        return SingletonPlayerListener.instance;
    }


    @Override
    public void onCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134982).isSupported) {
            // super.onCreate runs before any of the setup below.
            super.onCreate();
            // The lambda returns this same application on every call.
            AppContextHolder.contextProvider = () -> this;
            Logger.i("FeedFetchModel", "application oncreate");

            // Uses the same 2955 that initThanos passes as the ThanosV2 aid.
            AwemeApplication.getInstance().init(this, 2955);

            // Maps layout names to this module's layout resource ids; names missing from the map
            // are not supplied through this provider.
            final HashMap<String, Integer> customLayoutMap = new HashMap<>();
            customLayoutMap.put("activity_car_play_main", R.layout.activity_car_play_main);
            customLayoutMap.put("fragment_car_play_feed_change", R.layout.fragment_car_play_feed_change);
            customLayoutMap.put("carplay_item_feed", R.layout.carplay_item_feed);
            customLayoutMap.put("carplay_comment_dialog", R.layout.carplay_comment_dialog);
            customLayoutMap.put("fragment_feed", R.layout.fragment_feed);
            customLayoutMap.put("fragment_detail", R.layout.fragment_detail);
            AwemeApplication.getInstance().setCustomResourceProvider(customLayoutMap);

            // Lifecycle callbacks are registered only when agreement is still false at onCreate.
            if (!PrivacyPolicyHelper.agreed) {
                PrivacyPolicyHelper.registerLifecycleCallbacks();
            }

            PlayerHelper.playerListener = getPlayerListener();

            Logger.i("VideoResizeListener", "Init DefaultVideoResizeListener");
            // Replaces VideoResizer.resizeCallback with a new VideoResizeListener on each
            // onCreate.
            VideoResizer.resizeCallback = new VideoResizeListener();

            // A cached install time of 0 means none was stored, so only the first launch saves the
            // current time; on later launches the value is non-zero and stays unchanged.
            if (SharePrefCache.inst().installTime().getCache() == 0L) {
                SharePrefCache.inst().installTime().setCache(System.currentTimeMillis());
            }

            // When the task option is on, this requires AwemeApplication.mTaskProvider to be a
            // NoopStartupTask; any other type throws ClassCastException during onCreate.
            if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
                LegoRegistry.INSTANCE.registerTasks(
                        ( (NoopStartupTask) AwemeApplication.mTaskProvider).getTasks()
                );
            }

        }
    }

    @Override
    public void showCustomLongToast(int iconResId, String text) {
        if (!PatchProxy.proxy(new Object[]{iconResId, text}, this, changeQuickRedirect, false, 134984).isSupported) {
            // Same behaviour as showCustomToast(int, String): the icon and text are forwarded, and
            // the length in the name is not applied here.
            ToastHelper.showToastWithIcon(this, text, iconResId);
        }
    }

    @Override
    public void showCustomToast(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 134985).isSupported) {
            ToastHelper.showToast(this, text);
        }

    }

    @Override
    public void showCustomToast(String dot, int redColor, int greenColor) {
        if (!PatchProxy.proxy(new Object[]{dot, new Integer(redColor), new Integer(greenColor)}, this, changeQuickRedirect, false, 134978).isSupported) {
            // redColor and greenColor are ignored, and dot is shown as the toast text.
            ToastHelper.showToast(this, dot);
        }
    }

    /**
     * Does nothing and skips the PatchProxy check, so a toast cannot be dismissed early through
     * this interface.
     */
    @Override
    public void dismissCustomToast() {

    }

    @Override
    public void showCustomToast(int iconResId, String text) {
        if (!PatchProxy.proxy(new Object[]{iconResId, text}, this, changeQuickRedirect, false, 134983).isSupported) {
            ToastHelper.showToastWithIcon(this, text, iconResId);
        }
    }

    @Override
    public void showCustomToast(int dot, String text, int redColor, int greenColor) {
        if (!PatchProxy.proxy(new Object[]{new Integer(dot), text, new Integer(redColor), new Integer(greenColor)}, this, changeQuickRedirect, false, 134979).isSupported) {
            // dot, redColor and greenColor are ignored; only text is shown.
            ToastHelper.showToast(this, text);
        }
    }

}
