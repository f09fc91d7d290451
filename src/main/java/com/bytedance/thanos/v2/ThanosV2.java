/*
 * Holds the process-wide state of the task runtime and is its entry point. init stores a validated
 * ThanosConfig once, pushes any custom domains into UpgradeConfig and initializes
 * DeximageInitializer and Deximage. start requires that init, checks that DexoptRunner is idle and
 * that tasks are not disabled, and lets only one task start per process. It then dispatches on
 * taskType, either to HunterService or to ThanosTaskExecuteUtils on an ExecutorHolder thread. The
 * static flags are read and written under the ThanosV2 class lock, and the config field is
 * volatile for lock-free reads.
 */
package com.bytedance.thanos.v2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.profilesdk.deximage.Deximage;
import com.bytedance.common.profilesdk.deximage.DeximageConfig;
import com.bytedance.thanos.hunter.HunterService;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacks;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacksWrapper;
import com.bytedance.thanos.v2.task.HandleSingleUpgradeInfoTask;
import com.bytedance.thanos.v2.task.Task;
import com.bytedance.thanos.v2.task.UpgradeHandleTask;
import com.bytedance.thanos.v2.task.UpgradeRequestAndHandleTask;
import com.bytedance.thanos.v2.util.ThanosTaskExecuteUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ExecutorHolder;
import ext.sdk.thanos.core.config.UpgradeConfig;
import hotupdate.deximage.DeximageInitializer;
import app.hotupdate.util.PackageInfoUtils;
import app.info.DexoptRunner;

public class ThanosV2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "thanos-v2";

    /**
     * Bit flags that may be OR-ed together into ThanosConfig.settings; hasSetting tests them.
     */
    public static final class Settings {
        public static final int SETTING_ENABLE_IMAGE_ON_API27 = 1;
    }

    public static final class ThanosConfig {

        public static final class Builder {

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Values left unset stay null, or 0 and false for settings and debug. Only aid and
             * channel are required by build.
             */
            public String aid;
            public String did;
            public String channel;
            public String boeDomain;
            public String onlineDomain;
            public int settings;
            public boolean debug;

            public Builder aid(String aid) {
                this.aid = aid;
                return this;
            }

            public Builder did(String did) {
                this.did = did;
                return this;
            }

            public Builder channel(String channel) {
                this.channel = channel;
                return this;
            }

            public Builder boeDomain(String boeDomain) {
                this.boeDomain = boeDomain;
                return this;
            }

            public Builder onlineDomain(String onlineDomain) {
                this.onlineDomain = onlineDomain;
                return this;
            }

            /**
             * use {@link Settings} flags.
             */
            public Builder settings(int settings) {
                this.settings = settings;
                return this;
            }

            public Builder debug(boolean debug) {
                this.debug = debug;
                return this;
            }

            /**
             * Rejects a null or empty aid or channel with IllegalArgumentException before any
             * config is created.
             */
            private void ensureFieldValid() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119491).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(aid)) {
                    throw new IllegalArgumentException("ThanosConfig.aid must not be empty");
                }
                if (TextUtils.isEmpty(channel)) {
                    throw new IllegalArgumentException("ThanosConfig.channel must not be empty");
                }
            }

            public ThanosConfig build() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119490);
                if (patchProxyResult.isSupported) {
                    return (ThanosConfig) patchProxyResult.result;
                }
                ensureFieldValid();
                // A missing device id is replaced with the literal "empty_did", so did is never
                // null or empty in a built config.
                if (TextUtils.isEmpty(did)) {
                    did = "empty_did";
                }
                return new ThanosConfig(
                    aid,
                    did,
                    channel,
                    boeDomain,
                    onlineDomain,
                    settings,
                    debug
                );
            }
        }

        public final String aid;
        public final String did;
        public final String channel;
        public final String boeDomain;
        public final String onlineDomain;
        public final int settings;
        public final boolean debug;

        /**
         * Private, so the only way to get a ThanosConfig is Builder.build, which has already
         * validated the fields.
         */
        private ThanosConfig(
            String aid,
            String did,
            String channel,
            String boeDomain,
            String onlineDomain,
            int settings,
            boolean debug
        ) {
            this.aid = aid;
            this.did = did;
            this.channel = channel;
            this.boeDomain = boeDomain;
            this.onlineDomain = onlineDomain;
            this.settings = settings;
            this.debug = debug;
        }
    }

    /**
     * Null until init runs and then never replaced, so hasInited is simply a null check.
     */
    public static volatile ThanosConfig sGlobalThanosConfig;
    /**
     * Set by start's test-and-set under the class lock and stays true until
     * setAlreadyStartedThanosTask(false) is called. While it is true, later start calls return
     * without running.
     */
    public static boolean sAlreadyStartedThanosTask = false;
    public static boolean sHasKillAllRunningProcesses = false;
    /**
     * One-way switch: disableThanosExecuteTasks sets it, and no method here clears it.
     */
    public static boolean sDisableThanosExecuteTasks = false;

    public static ThanosConfig getGlobalThanosConfig() {
        // Lock-free fast path on the volatile field. The locked read below returns null if init
        // has not run.
        if (sGlobalThanosConfig != null) {
            return sGlobalThanosConfig;
        }
        synchronized (ThanosV2.class) {
            return sGlobalThanosConfig;
        }
    }

    public static boolean hasSetting(int setting) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(setting)}, null, changeQuickRedirect, true, 119492);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (!hasInited()) {
            return false;
        }
        // All requested bits must be set. With settings = 1,
        // hasSetting(SETTING_ENABLE_IMAGE_ON_API27) gives (1 & 1) == 1, which is true; with
        // settings = 0 it is false. Before init it is false as well.
        return (getGlobalThanosConfig().settings & setting) == setting;
    }

    /**
     * thanosConfig must be non-null, since its fields are read right after it is stored.
     */
    public static synchronized void init(final ThanosConfig thanosConfig) {
        if (PatchProxy.proxy(new Object[]{thanosConfig}, null, changeQuickRedirect, true, 119494).isSupported) {
            return;
        }
        // A second call only logs. The first config stays in place, and Deximage is not
        // initialized again.
        if (hasInited()) {
            Log.i(TAG, "don't init ThanosV2 multi times in the same process");
            return;
        }

        sGlobalThanosConfig = thanosConfig;

        // Each domain overrides UpgradeConfig only when non-empty; otherwise UpgradeConfig keeps
        // its own value.
        if (!TextUtils.isEmpty(sGlobalThanosConfig.boeDomain)) {
            UpgradeConfig.boeDomain = sGlobalThanosConfig.boeDomain;
        }
        if (!TextUtils.isEmpty(sGlobalThanosConfig.onlineDomain)) {
            UpgradeConfig.onlineDomain = sGlobalThanosConfig.onlineDomain;
        }

        // 初始化 DeximageInitializer
        DeximageInitializer.init(
            AppEnv.context,
            thanosConfig.aid,
            thanosConfig.channel,
            thanosConfig.did
        );
        final Context context = AppEnv.context;
        // The native library directory of the installed base package is read once here, so the
        // DeximageConfig below returns this same path on every call.
        final String installLibrarySearchPath = PackageInfoUtils.getBasePackageInfo().applicationInfo.nativeLibraryDir;
        // init deximage
        Deximage.init(context, new DeximageConfig() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isDebugMode() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119488);
                if (patchProxyResult.isSupported) {
                    return (Boolean) patchProxyResult.result;
                }
                // Debug mode follows the app's FLAG_DEBUGGABLE manifest flag, not
                // thanosConfig.debug.
                return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }

            // 需要 deximage 框架加载 so 的目录
            @Override
            public String getInstallNativeLibrarySearchPath() {
                return installLibrarySearchPath;
            }
        });
    }

    public static synchronized boolean hasInited() {
        return sGlobalThanosConfig != null;
    }

    public static synchronized boolean hasKillAllRunningProcesses() {
        return sHasKillAllRunningProcesses;
    }

    public static synchronized void setAlreadyStartedThanosTask(boolean alreadyStarted) {
        sAlreadyStartedThanosTask = alreadyStarted;
    }

    public static synchronized void resetKillAllRunningProcesses() {
        sHasKillAllRunningProcesses = false;
    }

    /**
     * 判断 dexcover 是否正在运行，
     * 以及是否已禁用 ThanosTasks
     *
     * @return 是否可以执行 ThanosTask
     */
    public static boolean isThanosReadyToStartATask() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119493);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // DexoptRunner is queried outside the lock; only the disable flag is read under it.
        boolean dexcoverRunning = DexoptRunner.isRunning(AppEnv.context);
        synchronized (ThanosV2.class) {
            return !dexcoverRunning && !sDisableThanosExecuteTasks;
        }
    }

    public static void registerOnDex2oatProcessStartListener(Deximage.OnDex2oatProcessStartListener onDex2oatProcessStartListener) {
        if (PatchProxy.proxy(new Object[]{onDex2oatProcessStartListener}, null, changeQuickRedirect, true, 119495).isSupported) {
            return;
        }
        Deximage.registerOnDex2oatProcessStartListener(onDex2oatProcessStartListener);
    }

    public static void unregisterOnDex2oatProcessStartListener(Deximage.OnDex2oatProcessStartListener onDex2oatProcessStartListener) {
        if (PatchProxy.proxy(new Object[]{onDex2oatProcessStartListener}, null, changeQuickRedirect, true, 119496).isSupported) {
            return;
        }
        Deximage.unregisterOnDex2oatProcessStartListener(onDex2oatProcessStartListener);
    }

    public static synchronized void killAllRunningProcesses() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119497).isSupported) {
            return;
        }
        try {
            // Any Throwable from Deximage is printed and swallowed. The flag below is set even
            // when the call failed.
            Deximage.killAllRunningProcesses();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        sHasKillAllRunningProcesses = true;
    }

    public static void start(
        Task task,
        ThanosTaskLifecycleCallbacks taskCallback
    ) {
        if (PatchProxy.proxy(new Object[]{task, taskCallback}, null, changeQuickRedirect, true, 119498).isSupported) {
            return;
        }
        // Calling start before init is a programming error and throws instead of returning
        // quietly.
        if (!hasInited()) {
            throw new RuntimeException("must init ThanosV2 before invoke ThanosV2.start");
        }
        // When DexoptRunner is running or tasks are disabled, start returns silently and does not
        // consume the one-start flag.
        if (!isThanosReadyToStartATask()) {
            return;
        }
        // Task::start 是否已经被调用过了？
        synchronized (ThanosV2.class) {
            // Test-and-set under the class lock, so if several threads call start at once only one
            // of them goes on to dispatch.
            if (sAlreadyStartedThanosTask) {
                return;
            }
            sAlreadyStartedThanosTask = true;
        }
        // A taskType other than 0, 1 or 2 is dispatched nowhere, in either branch, but the start
        // flag has already been set.
        if (task.executeInSubProcess) {
            // The subprocess branch hands the wrapper to HunterService without calling onTaskStart
            // here, unlike the in-process branch.
            ThanosTaskLifecycleCallbacksWrapper wrapper = new ThanosTaskLifecycleCallbacksWrapper(taskCallback, false);
            int taskType = task.taskType;
            if (taskType == 0) {
                HunterService.startUpgradeRequestAndHandleTask((UpgradeRequestAndHandleTask) task, wrapper);
            } else if (taskType == 1) {
                HunterService.startUpgradeHandleTask((UpgradeHandleTask) task, wrapper);
            } else if (taskType == 2) {
                HunterService.startHandleSingleUpgradeInfoTask((HandleSingleUpgradeInfoTask) task, wrapper);
            }
        } else {
            // The in-process branch runs the task on an ExecutorHolder thread, so start returns
            // before the task runs.
            ExecutorHolder.execute(TAG, new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119489).isSupported) {
                        return;
                    }
                    ThanosTaskLifecycleCallbacksWrapper wrapper = new ThanosTaskLifecycleCallbacksWrapper(taskCallback);
                    // onTaskStart is reported on the worker thread before the task-specific call
                    // begins.
                    wrapper.onTaskStart();
                    int taskType = task.taskType;
                    if (taskType == 0) {
                        ThanosTaskExecuteUtils.startUpgradeRequestAndHandleTask((UpgradeRequestAndHandleTask) task, wrapper);
                    } else if (taskType == 1) {
                        ThanosTaskExecuteUtils.startUpgradeHandleTask((UpgradeHandleTask) task, wrapper);
                    } else if (taskType == 2) {
                        ThanosTaskExecuteUtils.startHandleSingleUpgradeInfo((HandleSingleUpgradeInfoTask) task, wrapper);
                    }
                }
            });
        }
    }

    /**
     * After this, isThanosReadyToStartATask returns false, so every later start call in this
     * process returns without running a task.
     */
    public static synchronized void disableThanosExecuteTasks() {
        sDisableThanosExecuteTasks = true;
    }
}
