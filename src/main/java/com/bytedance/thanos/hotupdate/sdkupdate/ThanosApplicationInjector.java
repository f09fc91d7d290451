/*
 * Drives an Application's lifecycle hooks while an app switches to an updated APK at startup: each
 * beforeSuper method returns whether the caller should still run the framework's own super call,
 * and each afterSuper method runs follow-up work. beforeSuperAttachBaseContext does the loading
 * and stores its outcome in thanosLoaderResult. From the new APK it rewrites process paths and
 * hooks the package manager. From the old APK it restores receivers and loads the new APK.
 * needCallSuper is derived from that stored code, so the attach step must run before any other
 * before-hook. When the old APK has loaded the new one, beforeSuperOnCreate swaps the new
 * Application into ActivityThread, installs its content providers and calls its onCreate; most
 * methods first offer the call to PatchProxy and return the patched result when it reports
 * isSupported.
 */
package com.bytedance.thanos.hotupdate.sdkupdate;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IInterface;
import android.util.Log;

import com.bytedance.common.profilesdk.deximage.Deximage;
import com.bytedance.thanos.BaseEnv;
import com.bytedance.thanos.ThanosApplication;
import com.bytedance.thanos.common.util.ThanosReflectUtils;
import com.bytedance.thanos.hotupdate.hook.ThanosInstrumentationHook;
import com.bytedance.thanos.hotupdate.util.NewClassLoaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.process.AppEnv;
import app.process.ForegroundMonitor;
import hotupdate.report.ThanosReporter;
import ext.sdk.thanos.common.util.ApkLog;
import lib.thanos.sdk.common.util.ApkUpdateUtils;
import ext.sdk.thanos.common.util.AppHelper;
import lib.thanos.sdk.common.util.AppInfoReader;
import ext.sdk.thanos.common.util.DexoptRecord;
import ext.sdk.thanos.common.util.LoadFinishListener;
import app.dexopt.ThanosDexoptUtils;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import hotupdate.HotUpdateException;
import app.telveren.DeximageConfigImpl;
import app.telveren.HotUpdateError;
import app.telveren.HotUpdateLoader;
import lib.thanos.sdk.loader.compat.ActivityThreadCompat;
import lib.thanos.sdk.loader.component.receiver.ActivityStubRegistry;
import lib.thanos.sdk.loader.hook.CacheDataContext;
import app.nativelib.NativeLibraryLoader;
import lib.thanos.sdk.loader.util.AppStateRefresher;
import app.hotupdate.util.PackageInfoUtils;
import lib.thanos.sdk.loader.util.PackageManagerProxyFactory;
import app.info.DexoptRunner;
import hotupdate.install.library.LibraryInstaller;
import app.util2.HunterLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, shared by all hooks of the process, so it describes one Application per
 * process.
 */
public class ThanosApplicationInjector {

    /**
     * Passed to PatchProxy.proxy at the start of most methods here; when the returned result is
     * not isSupported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Code 2 comes from the new-APK path, 3 from the old APK with no update, 1 when the old APK
     * loaded the new one, and 4 when that load threw, with the exception as cause. It is read
     * without a null check, so beforeSuperAttachBaseContext must have set it before needCallSuper
     * or reportHotUpdateLoad runs.
     */
    public static HotUpdateError thanosLoaderResult;

    /**
     * Timestamps around the super attachBaseContext call; reportHotUpdateLoad subtracts their
     * difference from the measured load time so that time is not counted twice.
     */
    public static long usedAppAttachBeforeTime;
    public static long usedAppAttachAfterTime;

    /**
     * True for codes 2, 3 and 4, where this Application keeps its own lifecycle; false for code 1,
     * where the before-hooks tell callers to skip super and hand over to the new APK's
     * Application.
     */
    public static boolean needCallSuper() {
        int code = thanosLoaderResult.code;
        return code == 4 || code == 2 || code == 3;
    }

    /**
     * Returns whether the caller should run super.attachBaseContext. Example: from the old APK
     * with hasUpdate and a successful loadNewApk, the code is 1, so it returns false without
     * stamping a time; a start from the new APK gives code 2, stamps usedAppAttachBeforeTime, runs
     * dexopt and returns true.
     */
    public static boolean beforeSuperAttachBaseContext(Application thisApp, Context newApkBaseContext, SdkUpdateResult sdkUpdateResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp, newApkBaseContext, sdkUpdateResult}, null, changeQuickRedirect, true, 119036);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        //将需要的对象缓存起来
        AppEnv.application = thisApp;
        AppEnv.context = newApkBaseContext;

        // The class loader's native search path is extended only when an update exists.
        if (sdkUpdateResult.hasUpdate) {
            fixThanosClassLoaderLibrarySearchPath(newApkBaseContext);
        }
        // A second patch check covers the whole loading step; when supported, its result replaces
        // everything in the else branch.
        PatchProxyResult loadResult = PatchProxy.proxy(new Object[]{newApkBaseContext, sdkUpdateResult}, null, HotUpdateLoader.changeQuickRedirect, true, 119027);
        HotUpdateError loaderResult;
        if (loadResult.isSupported) {
            loaderResult = (HotUpdateError) loadResult.result;
        } else {
            LoadFinishListener.record("loadThanos start");
            // New-APK path: rewrites paths to the canonical APK location, hooks the package
            // manager, and always ends with code 2 whether or not the inner steps succeed.
            if (sdkUpdateResult.isNewApk) {
                // 将 applicationInfo 及 LoadedApk 中的路径替换为规范路径
                changeSourceDir:
                {
                    // The labeled block lets a failed canonical-path lookup break out and skip
                    // every path rewrite, while the package-manager hook below still runs.
                    if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119024).isSupported) {
                        Context context = AppEnv.context;
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        AppInfoReader appInfoReader = new AppInfoReader(applicationInfo);
                        LiveUtils.appendAndLog(new StringBuilder()
                                .append("changeApplicationInfoSourceDir invoked, applicationInfo: ")
                                .append(applicationInfo).append(", sourceDir: "), applicationInfo.sourceDir,
                                "ThanosLoader");
                        String canonicalPath;
                        try {
                            // getCanonicalPath resolves symlinks and relative parts, so
                            // ApplicationInfo, the bound application data and LoadedApk all end up
                            // with one spelling of the APK path.
                            canonicalPath = new File(applicationInfo.sourceDir).getCanonicalPath();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ApkLog.error("changeApplicationInfoSourceDir: getSourceDir CanonicalPath failed!", e);
                            break changeSourceDir;
                        }
                        applicationInfo.sourceDir = canonicalPath;
                        LiveUtils.log("change applicationInfo.sourceDir: ", canonicalPath, "ThanosLoader");
                        applicationInfo.publicSourceDir = canonicalPath;
                        LiveUtils.log("change applicationInfo.publicSourceDir: ", canonicalPath, "ThanosLoader");
                        try {
                            // The scan fields are written reflectively; each write fails on its
                            // own and is only logged, so one missing field does not block the
                            // other.
                            appInfoReader.writeField("scanPublicSourceDir", canonicalPath);
                            Log.d("ThanosLoader", "change applicationInfo.scanPublicSourceDir: " + canonicalPath);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ApkLog.error("changeApplicationInfoSourceDir: writeField: scanPublicSourceDir failed!", e);
                        }
                        try {
                            appInfoReader.writeField("scanSourceDir", canonicalPath);
                            Log.d("ThanosLoader", "change applicationInfo.scanSourceDir: " + canonicalPath);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ApkLog.error("changeApplicationInfoSourceDir: writeField: scanSourceDir failed!", e);
                        }
                        Object activityThread = ActivityThreadCompat.currentActivityThread();
                        AppInfoReader activityThreadReader = new AppInfoReader(activityThread);
                        try {
                            // The ActivityThread's mBoundApplication record gets the same edited
                            // ApplicationInfo object, so both places see the new paths.
                            Object boundApplication = activityThreadReader.readField("mBoundApplication");
                            new AppInfoReader(boundApplication).writeField("appInfo", applicationInfo);
                            Log.d("ThanosLoader",
                                    "change mBoundApplication.appInfo: " + applicationInfo + ", sourceDir: "
                                    + canonicalPath);
                        } catch (Throwable e) {
                            Log.e("ThanosLoader",
                                    LiveUtils.newBuilder(e, "change applicationInfo failed: ").append(e.getMessage())
                                    .toString(), e);
                        }
                        PatchProxyResult baseContextResult = PatchProxy.proxy(new Object[]{context}, null, AppHelper.changeQuickRedirect,
                                true, 118358);
                        if (baseContextResult.isSupported) {
                            context = (Context) baseContextResult.result;
                        } else {
                            // Unwraps nested ContextWrappers down to the innermost base context,
                            // whose mPackageInfo field holds the LoadedApk.
                            while (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                        try {
                            Object loadedApk = FieldReader.readField(context, "mPackageInfo", true);
                            // mAppDir and mResDir are set to the canonical path so LoadedApk
                            // agrees with the edited ApplicationInfo.
                            FieldReader.writeField(loadedApk, "mAppDir", canonicalPath, true);
                            FieldReader.writeField(loadedApk, "mResDir", canonicalPath, true);
                            Log.d("ThanosLoader", "change loaded.mAppDir&mResDir: " + canonicalPath);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            Log.e("ThanosLoader", "change applicationInfo failed: " + e, e);
                        }
                    }
                }
                if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119023).isSupported) {
                    PatchProxyResult hookInstanceResult = PatchProxy.proxy(new Object[0], null, CacheDataContext.changeQuickRedirect, true,
                            118961);
                    CacheDataContext packageManagerHook;
                    if (hookInstanceResult.isSupported) {
                        packageManagerHook = (CacheDataContext) hookInstanceResult.result;
                    } else {
                        // Double-checked lazy creation of the shared CacheDataContext; the second
                        // null check under the class lock keeps two threads from creating two
                        // instances.
                        if (CacheDataContext.instance == null) {
                            synchronized (CacheDataContext.class) {
                                if (CacheDataContext.instance == null) {
                                    CacheDataContext.instance = new CacheDataContext();
                                }
                            }
                        }
                        packageManagerHook = CacheDataContext.instance;
                    }
                    // 用代理替换 ActivityThread 与 ApplicationPackageManager 中的 PackageManager
                    synchronized (packageManagerHook) {
                        // The instance lock plus the hooked flag stop the proxy from being
                        // installed twice. hooked becomes true even when sPackageManager was null,
                        // but stays false if any step throws, so a later call tries again.
                        if (!PatchProxy.proxy(new Object[0], packageManagerHook, CacheDataContext.changeQuickRedirect, false, 118957).isSupported
                                && !CacheDataContext.hooked) {
                            try {
                                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                                IInterface packageManager = (IInterface) FieldReader.readStaticField(activityThreadClass, "sPackageManager");
                                packageManagerHook.originPackageManager = packageManager;
                                if (packageManager != null) {
                                    // The proxy is built from every interface collected from the
                                    // real binder's class, with packageManagerHook, which keeps
                                    // the original in originPackageManager. Both the static
                                    // ActivityThread field and the Application package manager's
                                    // mPM are replaced, and the caches are prepared and synced
                                    // only after both point at the proxy.
                                    Object proxy = PackageManagerProxyFactory.newProxy(
                                            PackageManagerProxyFactory.collectInterfaces(packageManager.getClass()), packageManagerHook);
                                    FieldReader.writeStaticField(activityThreadClass, "sPackageManager", proxy);
                                    FieldReader.writeField(AppEnv.application.getPackageManager(), "mPM", proxy);
                                    packageManagerHook.prepareCache();
                                    packageManagerHook.syncCache();
                                }
                                CacheDataContext.hooked = true;
                            } catch (Throwable e) {
                                ApkLog.error("hook pms failed", e);
                            }
                        }
                    }
                    if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119028).isSupported) {
                        Context context = AppEnv.context;
                        String nativeLibraryDir = PackageInfoUtils.getBasePackageInfo().applicationInfo.nativeLibraryDir;
                        // Deximage is set up with the base package's native library dir, not the
                        // current one.
                        Deximage.init(context, new DeximageConfigImpl(context, nativeLibraryDir));
                        if (ApkUpdateUtils.isUpdateApplied()) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // API levels 27 to 33 pass this check, but only API 28 registers the
                            // dex with the JIT. The result and elapsed time are reported; a
                            // FileNotFoundException reports -1 with duration 0 and its message.
                            if (sdkInt > 26 && sdkInt < 34) {
                                String sourceDir = context.getApplicationInfo().sourceDir;
                                if (Build.VERSION.SDK_INT == 28) {
                                    ThanosDexoptUtils.ensureInit();
                                    long duration = 0L;
                                    String errorMessage;
                                    int registerDexToJit;
                                    try {
                                        long startTime = System.currentTimeMillis();
                                        registerDexToJit = Deximage.registerDexToJit(sourceDir);
                                        duration = System.currentTimeMillis() - startTime;
                                        Log.d("ThanosLoader",
                                                "Deximage.registerDexToJit result: " + registerDexToJit + ", duration: "
                                                + duration);
                                        errorMessage = "";
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        Log.e("ThanosLoader", "Deximage.registerDexToJit failed: catch exception", e);
                                        errorMessage = e.getMessage() != null ? e.getMessage() : "";
                                        registerDexToJit = -1;
                                    }
                                    ThanosReporter.reportDexoptEvent(registerDexToJit, duration, false, "register_dex_to_jit", "", errorMessage);
                                }
                            }
                        }
                    }
                    // Runs after the path rewrites and the hook, then marks the new-APK load
                    // finished.
                    AppStateRefresher.refresh();
                    HotUpdateLoader.finishNewApkLoad();
                }
                loaderResult = new HotUpdateError(2);
            } else {
                // Old-APK path: in the main process only, every receiver of the base package is
                // reset.
                ActivityStubRegistry registry = ActivityStubRegistry.getInstance();
                // 恢复旧 apk 中的 receiver 组件状态
                if (!PatchProxy.proxy(new Object[0], registry, ActivityStubRegistry.changeQuickRedirect, false, 118627).isSupported
                        && AppHelper.isMainProcess(AppEnv.context)) {
                    PackageInfo oldPackageInfo = PackageInfoUtils.getBasePackageInfo();
                    ActivityInfo[] receivers;
                    if (oldPackageInfo != null && (receivers = oldPackageInfo.receivers) != null) {
                        for (ActivityInfo receiver : receivers) {
                            // Flags 0 and 1 are PackageManager.COMPONENT_ENABLED_STATE_DEFAULT and
                            // DONT_KILL_APP, so each receiver returns to its manifest state
                            // without killing the process.
                            AppEnv.context.getPackageManager()
                                    .setComponentEnabledSetting(new ComponentName(AppEnv.application.getPackageName(), receiver.name), 0,
                                    1);
                        }
                    } else {
                        // A missing package info or receivers array is reported with a fresh
                        // RuntimeException for its stack trace, and loading continues.
                        HunterLogger.reportException("recoverIncrementReceiver failed. oldPackageInfo:" + oldPackageInfo,
                                new RuntimeException());
                    }
                }
                // With no update the old APK keeps running as itself, code 3.
                if (!sdkUpdateResult.hasUpdate) {
                    loaderResult = new HotUpdateError(3);
                } else {
                    AppStateRefresher.refresh();
                    // loadError stays null on success. An exception is not rethrown here; it is
                    // kept as the cause of code 4, and reportHotUpdateLoad later throws it wrapped
                    // in HotUpdateException.
                    Exception loadError = null;
                    PatchProxyResult loadNewApkResult = PatchProxy.proxy(new Object[]{newApkBaseContext}, null, HotUpdateLoader.changeQuickRedirect, true,
                            119031);
                    if (loadNewApkResult.isSupported) {
                        loadError = (Exception) loadNewApkResult.result;
                    } else {
                        try {
                            HotUpdateLoader.loadNewApk(newApkBaseContext);
                        } catch (Exception e) {
                            loadError = e;
                            loadError.printStackTrace();
                        }
                    }
                    loaderResult = loadError == null ? new HotUpdateError(1) : new HotUpdateError(4, loadError);
                }
            }
        }
        thanosLoaderResult = loaderResult;
        if (!needCallSuper()) {
            return false;
        }
        // Stamped only when this Application goes on to call super.
        usedAppAttachBeforeTime = System.currentTimeMillis();

        int code = thanosLoaderResult.code;
        // Of the codes that reach this point, only 2 triggers dexopt here; for code 4, dexopt runs
        // inside reportHotUpdateLoad.
        if (code == 2 || code == 1) {
            DexoptRunner.runDexopt(newApkBaseContext);
        }
        return true;
    }

    public static void afterSuperAttachBaseContext(Application thisApp, Context newApkBaseContext) {
        // Completes the attach timing started in beforeSuperAttachBaseContext.
        if (PatchProxy.proxy(new Object[]{thisApp, newApkBaseContext}, null, changeQuickRedirect, true, 119037).isSupported) {
            return;
        }
        usedAppAttachAfterTime = System.currentTimeMillis();
    }

    /**
     * 新旧apk的部分内容是不一致，旧apk会在这里完成热更新所需逻辑
     */
    public static boolean beforeSuperOnCreate(Application thisApp) {
        // Returns true when this Application should run its own onCreate. For code 1 it hands
        // control to the new APK's Application and returns false, so the caller skips
        // super.onCreate.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp}, null, changeQuickRedirect, true, 119040);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (needCallSuper()) {
            reportHotUpdateLoad(thisApp);
            // A resource path without version- is taken as the old APK; otherwise the part after
            // /files/ names the loaded APK in the log.
            if (!thisApp.getPackageResourcePath().contains("version-")) {
                ApkLog.info("load from oldApk, process = " + AppHelper.getProcessName());
            } else {
                ApkLog.info("load apk from:" + thisApp.getPackageResourcePath().split("/files/")[1] + " process = " + AppHelper.getProcessName());
            }
            return true;
        }

        LoadFinishListener.record("oldThanosApp onCreate start");
        // Replacing mInitialApplication makes ActivityThread treat the new APK's Application as
        // the process application; a failure is only printed.
        if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119029).isSupported) {
            Object activityThread = ActivityThreadCompat.currentActivityThread();
            try {
                FieldReader.writeField(activityThread, "mInitialApplication", HotUpdateLoader.newApplication);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The old Application is removed from ActivityThread's list after the swap.
        clearOldApplication();
        // From API 33 on, the new Application is also put into LoadedApk's static sApplications
        // map under the package name, while holding the map's own lock.
        if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119018).isSupported
                && Build.VERSION.SDK_INT >= 33) {
            Context context = AppEnv.context;
            try {
                Map sApplications = (Map) FieldReader.readStaticField(context.getClassLoader().loadClass("android.app.LoadedApk"),
                        "sApplications", true);
                if (sApplications != null) {
                    synchronized (sApplications) {
                        sApplications.put(context.getPackageName(), HotUpdateLoader.newApplication);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        LoadFinishListener.record("oldThanosApp onCreate replaceInitialApplication");
        long startTime = System.currentTimeMillis();

        // NewClassLoaderUtils is loaded through the new Application's class loader, and its
        // getCurrentProcessProviders is called reflectively, so the provider list comes from the
        // new APK's code. A null list skips installation.
        if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119019).isSupported) {
            ClassLoader classLoader = HotUpdateLoader.newApplication.getClassLoader();
            PatchProxyResult providersResult = PatchProxy.proxy(new Object[]{classLoader}, null,
                    ActivityThreadCompat.changeQuickRedirect, true, 118830);
            ArrayList providers;
            if (providersResult.isSupported) {
                providers = (ArrayList) providersResult.result;
            } else {
                try {
                    providers = (ArrayList) ReflectInvoker.invokeStaticMethod(Class.forName(NewClassLoaderUtils.class.getName(), true,
                            classLoader), "getCurrentProcessProviders");
                } catch (Throwable e) {
                    e.printStackTrace();
                    providers = null;
                }
            }
            LoadFinishListener.record("getProviderInfosFromNewApk");
            if (providers != null) {
                try {
                    // Providers are installed into ActivityThread with the new Application as
                    // their context; a failure is logged and onCreate continues.
                    ReflectInvoker.invokeMethod(ActivityThreadCompat.currentActivityThread(), "installContentProviders", HotUpdateLoader.newApplication, providers);
                    LoadFinishListener.record("installContentProviders");
                } catch (Exception e) {
                    ApkLog.error("installContentProviders failed", e);
                }
            }
        }

        // The duration covers the provider lookup and install; the cast requires thisApp to be a
        // ThanosApplication.
        long installProvidersTime = System.currentTimeMillis() - startTime;
        ((ThanosApplication) thisApp).mInstallProvidersTimeConsuming = installProvidersTime;
        LoadFinishListener.record("oldThanosApp onCreate installContentProviders");
        // The new Application's onCreate runs through Instrumentation.callApplicationOnCreate,
        // taken from the patch result or from ActivityThread.getInstrumentation. Unlike the
        // earlier steps, which only log, a failure here is rethrown as RuntimeException.
        if (!PatchProxy.proxy(new Object[0], null, HotUpdateLoader.changeQuickRedirect, true, 119025).isSupported) {
            try {
                PatchProxyResult instrumentationResult = PatchProxy.proxy(new Object[0], null, ActivityThreadCompat.changeQuickRedirect, true,
                        118833);
                ReflectInvoker.invokeMethod(instrumentationResult.isSupported ? (Instrumentation) instrumentationResult.result
                        : (Instrumentation) ReflectInvoker.invokeMethod(ActivityThreadCompat.currentActivityThread(), "getInstrumentation"),
                        "callApplicationOnCreate", new Object[]{HotUpdateLoader.newApplication}, new Class[]{Application.class});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        LoadFinishListener.record("oldThanosApp onCreate callNewApplicationOnCreate");
        // The old Application's own super.onCreate is skipped.
        return false;
    }

    public static void afterSuperOnCreate(Application thisApp) {
        if (PatchProxy.proxy(new Object[]{thisApp}, null, changeQuickRedirect, true, 119044).isSupported) {
            return;
        }
        //初始化前后台感知
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        // The foreground monitor is set up once, under its own lock, whatever the update state:
        // its tracker is initialized and its callbacks are registered on AppEnv.application.
        synchronized (monitor) {
            if (!PatchProxy.proxy(new Object[0], monitor, ForegroundMonitor.changeQuickRedirect, false, 118121).isSupported) {
                Application application = AppEnv.application;
                if (!monitor.initialized && application != null) {
                    ApkLog.info("ThanosActivityManager", "ThanosActivityManger inited");
                    monitor.activityTracker.init();
                    application.registerActivityLifecycleCallbacks(monitor.lifecycleCallbacks);
                    monitor.initialized = true;
                }
            }
        }
        // Only once the update is applied: activities still launching are repointed, the
        // instrumentation hook is installed, and the main process checks its dexopt record.
        if (ApkUpdateUtils.isUpdateApplied()) {
            fixAndroidSLaunchingActivities(thisApp);
            ThanosInstrumentationHook.install();
            if (AppHelper.isMainProcess(thisApp)) {
                DexoptRecord.getInstance().check(thisApp);
            }
        }
    }

    public static boolean beforeSuperOnTrimMemory(Application thisApp, int level) {
        // Like the other lifecycle before-hooks, this returns needCallSuper, so for code 1 the old
        // Application's super call is skipped; the matching after-hooks do nothing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp, new Integer(level)}, null, changeQuickRedirect, true, 119046);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return needCallSuper();
    }

    public static void afterSuperOnTrimMemory(Application thisApp, int level) {
    }

    public static boolean beforeSuperOnTerminate(Application thisApp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp}, null, changeQuickRedirect, true, 119041);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return needCallSuper();
    }

    public static void afterSuperOnTerminate(Application thisApp) {
    }

    public static boolean beforeSuperOnConfigurationChanged(Application thisApp, Configuration config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp, config}, null, changeQuickRedirect, true, 119043);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return needCallSuper();
    }

    public static void afterSuperOnConfigurationChanged(Application thisApp, Configuration config) {
    }

    public static boolean beforeSuperOnLowMemory(Application thisApp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thisApp}, null, changeQuickRedirect, true, 119042);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return needCallSuper();
    }

    public static void afterSuperOnLowMemory(Application thisApp) {
    }

    public static void reportHotUpdateLoad(Application application) {
        // Reports load timing for codes 4 and 2 only; other codes report nothing.
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119047).isSupported) {
            return;
        }
        String processName = AppHelper.getProcessName();

        // Code 4: the load time is measured straight from ThanosApplication.oldStartTime, the
        // event is reported, and then a HotUpdateException with the stored cause is thrown into
        // onCreate.
        if (thanosLoaderResult.code == 4) {
            long oldAppLoadTime = System.currentTimeMillis() - ThanosApplication.oldStartTime;

            int dexResult = DexoptRunner.runDexopt(application);
            PackageInfo packageInfo = PackageInfoUtils.getBasePackageInfo();
            // A null PackageInfo is reported as version -1 here, as in the code-2 branch.
            int versionCode = packageInfo == null ? -1 : packageInfo.versionCode;
            int result = 0;
            int errorCode = 0;
            String detailMessage = "";
            ThanosReporter.reportLoadEvent(dexResult, versionCode, result, oldAppLoadTime, processName, errorCode, detailMessage);
            throw new HotUpdateException("hotUpdate failed!", thanosLoaderResult.cause);

        } else if (thanosLoaderResult.code == 2) {
            long endTime = System.currentTimeMillis();
            // Code 2: oldStartTime is read through the ThanosApplication class loaded by
            // BASE_CLASSLOADER, because classes from different loaders keep separate statics. A
            // null loader or a null start time skips reporting, and any exception is only logged.
            ClassLoader baseClassLoader = BaseEnv.BASE_CLASSLOADER;
            if (baseClassLoader != null) {
                try {
                    Class thanosApplicationClass = baseClassLoader.loadClass(ThanosApplication.class.getName());
                    Long oldStartTime = (Long) FieldReader.readStaticField(thanosApplicationClass, "oldStartTime");
                    if (oldStartTime != null) {
                        // Example: endTime 5000, oldStartTime 1000, attach before 1300 and after
                        // 1800 gives 5000 - 1000 - 500 = 3500 ms.
                        long oldAppLoadTime = endTime - oldStartTime - (usedAppAttachAfterTime - usedAppAttachBeforeTime);
                        int dexResult = DexoptRunner.runDexopt(application);
                        PackageInfo packageInfo = PackageInfoUtils.getBasePackageInfo();
                        int versionCode = packageInfo == null ? -1 : packageInfo.versionCode;
                        int coldOrHot = 1;
                        int errorCode = -1;
                        String detailMessage = "";
                        ThanosReporter.reportLoadEvent(dexResult, versionCode, coldOrHot, oldAppLoadTime, processName, errorCode, detailMessage);
                    }
                } catch (Exception e) {
                    ApkLog.error("reportHotUpdateLoadFinishEvent failed", e);
                }
            }
        }
    }

    public static void setContextWrapperBase(final Application app, final Context newApkBaseContext) {
        if (PatchProxy.proxy(new Object[]{app, newApkBaseContext}, null, changeQuickRedirect, true, 119039).isSupported) {
            return;
        }
        try {
            // Writing ContextWrapper.mBase directly also works when a base is already set, where
            // attachBaseContext would throw IllegalStateException; a failure is only logged.
            Field mBase = ContextWrapper.class.getDeclaredField("mBase");
            mBase.setAccessible(true);
            mBase.set(app, newApkBaseContext);
        } catch (Exception e) {
            ApkLog.error("setContextWrapperBase failed", e);
        }
    }

    /**
     * 在旧的apk中将旧的Application移除
     */
    public static void clearOldApplication() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119038).isSupported) {
            return;
        }
        Object activityThread = ActivityThreadCompat.currentActivityThread();
        try {
            List<Application> mAllApplications = (List<Application>) FieldReader.readField(activityThread,
                    "mAllApplications", true);

            // Removal uses equals on AppEnv.application; if it is absent the list is unchanged,
            // and a reflection failure is only logged.
            mAllApplications.remove(AppEnv.application);
            ApkLog.info("clearOldApplication: " + AppEnv.application + ", cur mAllApplications: " + mAllApplications);
        } catch (Throwable e) {
            e.printStackTrace();
            ApkLog.error("clearOldApplication failed: catch exception.", e);
        }
    }

    public static void fixAndroidSLaunchingActivities(Context thisApp) {
        if (PatchProxy.proxy(new Object[]{thisApp}, null, changeQuickRedirect, true, 119035).isSupported) {
            return;
        }
        // Runs only on API 31 and 32, and only once the update is applied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !ApkUpdateUtils.isUpdateApplied()) {
            return;
        }

        Object activityThread = ThanosReflectUtils.getActivityThread(thisApp);
        try {
            Map<Object, Object> mLaunchingActivities = (Map<Object, Object>) FieldReader.readField(activityThread,
                    "mLaunchingActivities", true);
            // A null or empty map means no activity is mid-launch, so there is nothing to repoint.
            if (mLaunchingActivities == null || mLaunchingActivities.isEmpty()) {
                return;
            }
            Object oldLoadedApk = null;
            PatchProxyResult loadedApkResult = PatchProxy.proxy(new Object[]{thisApp}, null,
                    ThanosReflectUtils.changeQuickRedirect, true, 118371);
            if (loadedApkResult.isSupported) {
                oldLoadedApk = loadedApkResult.result;
            } else {
                Context contextImpl = ThanosReflectUtils.getContextImpl(thisApp);
                try {
                    oldLoadedApk = FieldReader.readField(contextImpl, "mPackageInfo");
                } catch (Throwable e) {
                }
            }
            ApplicationInfo applicationInfo = thisApp.getApplicationInfo();
            // Values are copied into a HashSet, so each record is rewritten once even if several
            // keys map to it. The whole loop sits inside one try, so the first failure stops the
            // remaining records and is only printed.
            for (Object activityClientRecord : new HashSet<>(mLaunchingActivities.values())) {
                FieldReader.writeField(activityClientRecord, "packageInfo", oldLoadedApk);
                ((ActivityInfo) FieldReader.readField(activityClientRecord, "activityInfo")).applicationInfo = applicationInfo;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fixThanosClassLoaderLibrarySearchPath(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119045).isSupported) {
            return;
        }
        // The native library dir is appended to the class loader's search path only when
        // LibraryInstaller.compare returns a positive value; a failure to append is ignored.
        if (LibraryInstaller.compare(NativeLibraryLoader.getLibrarySearchPath(context), NativeLibraryLoader.getNativeLibraryDir(context)) > 0) {
            try {
                NativeLibraryLoader.appendLibrarySearchPath(context, context.getClassLoader(), NativeLibraryLoader.getNativeLibraryDir(context));
            } catch (Throwable e) {
            }
        }
    }
}
