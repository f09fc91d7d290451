/*
 * Routes Application lifecycle callbacks to ThanosApplicationInjector by reflection, after first
 * choosing which class loader supplies that injector. beforeSuperAttachBaseContext runs
 * loadThanosSdkFromHotUpdateApkIfNeed, which works out a version code from stored records, checks
 * APK availability, pending dex optimization and a start-count guard, then either builds a
 * ThanosClassLoader over the hot-update APK or keeps the context's loader. That choice fills
 * sInjectorClass, which every later before/after hook needs, so beforeSuperAttachBaseContext must
 * run first. Each method first offers its call to PatchProxy and returns the proxied result
 * whenever PatchProxy reports support.
 */
package com.bytedance.thanos.hotupdate.sdkupdate;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.jato.JatoListener;
import com.bytedance.thanos.ThanosApplication;
import com.bytedance.thanos.hunter.bean.GlobalEnv;
import com.bytedance.thanos.ui.activity.Dex2OatActivity;
import com.bytedance.thanos.v2.ThanosV2;
import com.bytedance.thanos.v2.util.ThanosInjectorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;
import sdk.thanos.internal.base.util.ApkUpdateUtils;
import ext.sdk.thanos.common.util.AppHelper;
import sdk.thanos.internal.base.util.DebugLogger;
import ext.sdk.thanos.common.util.DexoptRecord;
import ext.sdk.thanos.common.util.ExecutorHolder;
import ext.sdk.thanos.common.util.FileDeleter;
import ext.sdk.thanos.common.util.LoadFinishListener;
import app.dexopt.ThanosDexoptUtils;
import hotupdate.HotUpdateException;
import app.nativelib.NativeLibraryLoader;
import app.util2.HunterLogger;
import sdk.thanos.internal.update.platform.PlatformUtil;
import app.info.DexDirs;
import app.info.DexoptRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * 这个类和 ThanosApplicationInjector 的区别在于，类除了双亲委派就是 PathClassLoader 一种，是不允许使用 ThanosClassLoader 加载的。
 * 这个类必须规范为：使用 ThanosClassLoader 加载 ThanosApplicationInjector，然后反射调用 ThanosApplicationInjector 里面的方法。
 */
public class ThanosApplicationInjectorProxy {
  /**
   * Redirect handle passed to PatchProxy by the methods here; when the returned result is marked
   * supported, the method returns that result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String CLASS_NAME_INJECTOR = ThanosApplicationInjector.class.getName();
  public static final String CLASS_NAME_JATO = "com.bytedance.common.jato.Jato";
  public static final String CLASS_NAME_JATO_LITE = "com.bytedance.common.jato.JatoLite";
  /**
   * Loader the context held before the swap; set only after replaceLoadedApkClassLoader succeeds,
   * so a null value means nothing needs restoring.
   */
  public static ClassLoader sDefaultClassLoader;
  /**
   * Either the newly built ThanosClassLoader or, in default mode, the context's own loader.
   */
  public static ClassLoader sThanosClassLoader;
  /**
   * Target of every injector call; stays null until useNewClassLoader or useDefaultPathClassLoader
   * has run.
   */
  public static Class<?> sInjectorClass;

  /**
   * Methods are looked up by name and exact parameter types, so the names and signature arrays
   * used by the hooks below must match the static methods declared on the injector class.
   */
  public static Object invokeInjectorStaticMethod(String methodName, Class<?>[] parameterTypes, Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodName, parameterTypes, args}, null, changeQuickRedirect, true, 119069);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    return invokeStaticMethod(sInjectorClass, methodName, parameterTypes, args);
  }

  public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes,
                                          Object[] args) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz, methodName, parameterTypes, args}, null, changeQuickRedirect, true, 119065);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    final Method method;
    try {
      // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones;
      // setAccessible lets private ones be called, and a null parameterTypes array means a
      // no-argument method.
      method = clazz.getDeclaredMethod(methodName, parameterTypes);
      method.setAccessible(true);
      return method.invoke(null, args);
    } catch (Exception e) {
      // Any failure, including an exception thrown by the target and wrapped in
      // InvocationTargetException, is logged and rethrown. The message gathers the
      // HotUpdateException messages found along the cause chain, and the cause is the innermost
      // throwable.
      ApkLog.error("invokeStaticMethod", e);
      StringBuilder stringBuilder = new StringBuilder();
      Throwable throwable = clearCause(e, stringBuilder);
      throw new RuntimeException(stringBuilder.toString(), throwable);
    }
  }

  /**
   * Recursively walks the cause chain, appends the message of each link whose class name equals
   * HotUpdateException's name, and returns the last link. Comparing names rather than using
   * instanceof also matches the class when another loader loaded it, but not its subclasses.
   * Example: InvocationTargetException wrapping HotUpdateException("bad apk"), which wraps an
   * IOException, appends "bad apk" and returns the IOException.
   */
  public static Throwable clearCause(Throwable e, StringBuilder stringBuilder) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, stringBuilder}, null, changeQuickRedirect, true, 119059);
    if (proxyResult.isSupported) {
      return (Throwable) proxyResult.result;
    }
    if (TextUtils.equals(e.getClass().getName(), HotUpdateException.class.getName())) {
      stringBuilder.append(e.getMessage());
    }
    if (e.getCause() == null) {
      return e;
    }
    return clearCause(e.getCause(), stringBuilder);
  }

  public static boolean beforeSuperAttachBaseContext(final Application application,
                                                     final android.content.Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application, context}, null, changeQuickRedirect, true, 119063);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // The time spent choosing and loading the SDK is measured in milliseconds and stored on the
    // application. The cast fails with ClassCastException if the application is not a
    // ThanosApplication.
    long dataTime = System.currentTimeMillis();
    SdkUpdateResult sdkUpdateResult = loadThanosSdkFromHotUpdateApkIfNeed(context);
    long finishTime = System.currentTimeMillis();
    ThanosApplication thanosApplication = (ThanosApplication) application;
    thanosApplication.mLoadThanosSDKTimeConsuming = finishTime - dataTime;
    // Runs only after sInjectorClass has been set by the load step above, and hands its
    // SdkUpdateResult to the injector.
    return (boolean) invokeInjectorStaticMethod("beforeSuperAttachBaseContext",
            new Class<?>[]{Application.class, android.content.Context.class, SdkUpdateResult.class},
            new Object[]{application, context, sdkUpdateResult});
  }

  public static void afterSuperAttachBaseContext(Application application,
                                                 android.content.Context baseContext) {
    if (PatchProxy.proxy(new Object[]{application, baseContext}, null, changeQuickRedirect, true, 119054).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperAttachBaseContext",
            new Class<?>[]{Application.class, android.content.Context.class},
            new Object[]{application, baseContext});
  }

  public static boolean beforeSuperOnCreate(Application application) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119057);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // The injector's Object result is unboxed to boolean, so a null return would throw
    // NullPointerException here. The same holds for every before-hook.
    return (boolean) invokeInjectorStaticMethod("beforeSuperOnCreate",
            new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static void afterSuperOnCreate(Application application) {
    if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119070).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperOnCreate", new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static android.content.Context getContextImpl(android.content.Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119061);
    if (proxyResult.isSupported) {
      return (Context) proxyResult.result;
    }
    // Unwraps nested ContextWrapper layers until it reaches a context that is not a wrapper. If a
    // layer's base context is null, the loop ends and null is returned.
    while (context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context;
  }

  public static void replaceLoadedApkClassLoader(ClassLoader classLoader, android.content.Context context) {
    if (PatchProxy.proxy(new Object[]{classLoader, context}, null, changeQuickRedirect, true, 119055).isSupported) {
      return;
    }
    // A context that unwraps to null is only logged and the swap is skipped. Missing hidden fields
    // or access errors are rethrown as RuntimeException.
    Context contextImpl = getContextImpl(context);
    if (contextImpl == null) {
      ApkLog.error("replaceLoadedApkClassLoader: get context impl failed: " + context);
      return;
    }

    Class contextImplClass = contextImpl.getClass();
    try {
      // getDeclaredField looks only at the runtime class itself, so a field declared on a
      // superclass is reported as NoSuchFieldException.
      Field mPackageInfoField = contextImplClass.getDeclaredField("mPackageInfo");
      mPackageInfoField.setAccessible(true);
      Object loadedApk = mPackageInfoField.get(contextImpl);
      if (loadedApk == null) {
        throw new RuntimeException("replaceLoadedApkClassLoader: loadedApk == null");
      }

      Field mClassLoaderField = loadedApk.getClass().getDeclaredField("mClassLoader");
      mClassLoaderField.setAccessible(true);
      // Replaces the loader held by the LoadedApk object in place, which is why useNewClassLoader
      // reads context.getClassLoader() before calling this.
      mClassLoaderField.set(loadedApk, classLoader);
      ApkLog.info("replaceLoadedApkClassLoader: success");
    } catch (NoSuchFieldException | IllegalAccessException e) {
      throw new RuntimeException("replaceLoadedApkClassLoader: failed", e);
    }
  }

  public static boolean beforeSuperOnConfigurationChanged(Application application, Configuration newConfig) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application, newConfig}, null, changeQuickRedirect, true, 119068);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    return (boolean) invokeInjectorStaticMethod("beforeSuperOnConfigurationChanged",
            new Class<?>[]{Application.class, Configuration.class}, new Object[]{application, newConfig});
  }

  public static void afterSuperOnConfigurationChanged(Application application, Configuration newConfig) {
    if (PatchProxy.proxy(new Object[]{application, newConfig}, null, changeQuickRedirect, true, 119050).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperOnConfigurationChanged",
            new Class<?>[]{Application.class, Configuration.class}, new Object[]{application, newConfig});
  }

  public static boolean beforeSuperOnLowMemory(Application application) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119064);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    return (boolean) invokeInjectorStaticMethod("beforeSuperOnLowMemory",
            new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static void afterSuperOnLowMemory(Application application) {
    if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119056).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperOnLowMemory", new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static void afterSuperOnTerminate(Application application) {
    if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119067).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperOnTerminate", new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static boolean beforeSuperOnTrimMemory(Application application, int level) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application, level}, null, changeQuickRedirect, true, 119071);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // The level is boxed into the argument array while int.class selects the primitive-typed
    // injector method.
    return (boolean) invokeInjectorStaticMethod("beforeSuperOnTrimMemory",
            new Class<?>[]{Application.class, int.class}, new Object[]{application, level});
  }

  public static boolean beforeSuperOnTerminate(Application application) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119060);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    return (boolean) invokeInjectorStaticMethod("beforeSuperOnTerminate",
            new Class<?>[]{Application.class}, new Object[]{application});
  }

  public static void afterSuperOnTrimMemory(Application application, int level) {
    if (PatchProxy.proxy(new Object[]{application, level}, null, changeQuickRedirect, true, 119072).isSupported) {
      return;
    }
    invokeInjectorStaticMethod("afterSuperOnTrimMemory",
            new Class<?>[]{Application.class, int.class}, new Object[]{application, level});
  }

  /**
   * 根据需要从热更新 APK 中加载 Thanos SDK
   *
   * @return 本次加载的结果
   */
  public static SdkUpdateResult loadThanosSdkFromHotUpdateApkIfNeed(android.content.Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119052);
    if (proxyResult.isSupported) {
      return (SdkUpdateResult) proxyResult.result;
    }
    // Default mode skips the hot update entirely: the first flag of the result is true, the second
    // false.
    if (ApkUpdateUtils.isUseDefaultClassLoader()) {
      // 使用默认的 PathClassLoader，不使用 ThanosClassLoader，所以统一不用热更新。
      useDefaultPathClassLoader(context);
      return new SdkUpdateResult(true, false, null);
    }
    int useVersionCode;
    // Works out useVersionCode from a restart-effect record. A pending version is promoted only in
    // the main process, and only when no other process with the same uid is alive.
    PatchProxyResult restartEffectResult = PatchProxy.proxy(new Object[]{context}, null, DexoptRunner.changeQuickRedirect, true, 119270);
    if (restartEffectResult.isSupported) {
      useVersionCode = (int) restartEffectResult.result;
    } else {
      boolean isMainProc = AppHelper.isMainProcess(context);
      boolean onlyAliveMainProcess;
      PatchProxyResult aliveResult = PatchProxy.proxy(new Object[0], null, AppHelper.changeQuickRedirect, true, 118359);
      if (aliveResult.isSupported) {
        onlyAliveMainProcess = (boolean) aliveResult.result;
      } else {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                ((ActivityManager) AppEnv.context.getSystemService("activity")).getRunningAppProcesses();
        // A null process list counts as "not only main alive". Otherwise the flag starts true and
        // becomes false at the first other process with the same uid.
        onlyAliveMainProcess = runningAppProcesses != null;
        if (runningAppProcesses != null) {
          int myUid = android.os.Process.myUid();
          String currentProcessName = AppEnv.getProcessName();
          for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.uid != myUid) {
              continue;
            }
            // 忽略 :killer 进程和当前进程
            String processName = info.processName;
            // && binds tighter than ||, so a process is skipped when its name ends with ":killer"
            // or equals the current process name.
            if (processName != null && processName.endsWith(":killer")
                    || TextUtils.equals(currentProcessName, info.processName)) {
              continue;
            }
            onlyAliveMainProcess = false;
            break;
          }
        }
      }
      ApkLog.info("handleRestartEffect, isMainProcess: " + isMainProc + ", isOnlyMainProcessAlive: " + onlyAliveMainProcess);
      if (isMainProc && onlyAliveMainProcess) {
        useVersionCode = DexoptRunner.getRestartEffectVersionCode(context);
        HunterLogger.debug("handleRestartEffect, restartEffectVersion = " + useVersionCode);

        // A positive restart-effect version becomes the stored use version, and the record is
        // reset to -1 so it is consumed once. Example: a stored 105 gives useVersionCode 105 and
        // leaves -1 behind.
        if (useVersionCode > 0) {
          DexoptRunner.setUseVersionCode(context, useVersionCode);
          DexoptRunner.setRestartEffectVersionCode(context, -1);
        } else {
          useVersionCode = -1;
        }
      } else {
        ApkLog.info("handleRestartEffect not allowed, isMainProcess: " + isMainProc + ", isOnlyMainProcessAlive: " + onlyAliveMainProcess);
        useVersionCode = -1;
      }
    }
    // With no restart effect applied, the stored use version is used. That value may be 0 or
    // missing, which isNeedHotUpdate then rejects.
    if (useVersionCode <= 0) {
      useVersionCode = DexoptRunner.getUseVersionCode(context);
    }
    // 1.是否需要进行热更新?
    boolean isNeedHotUpdate = isNeedHotUpdate(context, useVersionCode);
    // 2.热更新 APK 中的 ThanosSdkVersionName 是否与当前相同。如果相同，则无需使用新的 ClassLoader
    boolean isOldNewApkThanosSdkVersionNameSame = isOldNewApkThanosSdkVersionNameSame(context, useVersionCode);
    // 3.分情况处理
    if (isNeedHotUpdate) {
      try {
        // Jato setup failures are printed and never stop startup.
        initJato();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      // Set only when this launch uses no hot-update APK.
      DebugLogger.isAudioMode = true;
    }
    // A new loader is built only when the APK is used and its recorded SDK version name differs.
    // In every other case the injector comes from the default loader.
    if (isNeedHotUpdate && !isOldNewApkThanosSdkVersionNameSame) {
      try {
        // SDK 版本不同，使用 ThanosClassLoader 加载新的 SDK
        useNewClassLoader(context, DexDirs.getVersionApkFile(useVersionCode));
      } catch (Throwable e) {
        e.printStackTrace();
        // If the swap finished but a later step failed, for example the injector class was not
        // found, the original loader is put back. A null default loader means the swap never
        // happened.
        if (sDefaultClassLoader != null) {
          replaceLoadedApkClassLoader(sDefaultClassLoader, context);
        }
        useDefaultPathClassLoader(context);
      }
    } else {
      useDefaultPathClassLoader(context);
    }

    // The first flag is false because default mode was not forced. The second tells the injector
    // whether the hot-update APK was chosen.
    return new SdkUpdateResult(false, isNeedHotUpdate, null);
  }

  /**
   * 检查这次使用的 sdk 版本名和热更新 APK 记录的 sdk 版本名是否相同
   */
  public static boolean isOldNewApkThanosSdkVersionNameSame(android.content.Context context, int useVersionCode) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, useVersionCode}, null, changeQuickRedirect, true, 119051);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // Reads the SDK version name stored for useVersionCode under a key that ends with that number.
    // A missing entry gives null, so TextUtils.equals returns false.
    DexoptRecord dexoptRecord = DexoptRecord.getInstance();
    PatchProxyResult versionNameResult = PatchProxy.proxy(new Object[]{useVersionCode, context}, dexoptRecord, DexoptRecord.changeQuickRedirect, false, 118309);
    String lastThanosVersionName = versionNameResult.isSupported ? (String) versionNameResult.result
            : dexoptRecord.getString(context, "key_hot_update_sdk_version_name" + useVersionCode, null);
    // Compared with a fixed version-name literal; only an exact match avoids the new class loader.
    return TextUtils.equals("2.0.0-aweme.17-local", lastThanosVersionName);
  }

  /**
   * 使用 ThanosClassLoader
   */
  public static void useNewClassLoader(android.content.Context context, File useApkFile) throws ClassNotFoundException {
    if (PatchProxy.proxy(new Object[]{context, useApkFile}, null, changeQuickRedirect, true, 119053).isSupported) {
      return;
    }
    // LoadFinishListener.trace marks the start and end of loader construction.
    LoadFinishListener.trace("useNewClassLoader start");

    // The loader is built from the APK path, its parent directory and the linked native library
    // path. A null useApkFile throws NullPointerException here, which the caller's catch handles.
    sThanosClassLoader = new ThanosClassLoader(useApkFile.getPath(), useApkFile.getParent(), NativeLibraryLoader.getLinkedLibraryPath(context));
    LoadFinishListener.trace("useNewClassLoader end");
    ApkLog.info("initThanosClassLoader: hotUpdate apk detected, use ThanosClassLoader: " + sThanosClassLoader);

    ClassLoader orgClassLoader = context.getClassLoader();
    replaceLoadedApkClassLoader(sThanosClassLoader, context);
    sDefaultClassLoader = orgClassLoader;
    // Loading with initialize=true runs the injector's static initializers inside the new loader.
    // ClassNotFoundException propagates to the caller, which restores the old loader.
    sInjectorClass = Class.forName(CLASS_NAME_INJECTOR, true, sThanosClassLoader);
  }

  /**
   * 使用默认的系统的 PathClassLoader
   */
  public static void useDefaultPathClassLoader(android.content.Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119066).isSupported) {
      return;
    }
    // No loader swap: the injector is the class compiled into this loader.
    sThanosClassLoader = context.getClassLoader();
    sInjectorClass = ThanosApplicationInjector.class;
  }

  /**
   * 初始化Jato
   */
  public static void initJato() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119062).isSupported) {
      return;
    }
    // Jato is resolved by name from the context's current loader, after any swap done earlier in
    // startup.
    final android.content.Context context = AppEnv.context;
    final boolean debug;
    PatchProxyResult debugResult = PatchProxy.proxy(new Object[0], null, AppHelper.changeQuickRedirect, true, 118339);
    if (debugResult.isSupported) {
      debug = (boolean) debugResult.result;
    } else {
      // The debug flag is true only when FLAG_DEBUGGABLE is set in the application flags.
      debug = (AppEnv.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
    }
    final ExecutorService service = ExecutorHolder.getExecutor();
    final ClassLoader classLoader = context.getClassLoader();
    // Debug messages go to DebugLogger unless the ApkLog redirect intercepts them; errors always
    // go to DebugLogger.WaitingStatus.
    JatoListener listener = new JatoListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onDebugInfo(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 119048).isSupported) {
          return;
        }
        // The negation means the debug logging runs only when PatchProxy does not handle the call.
        if (!PatchProxy.proxy(new Object[]{s}, null, ApkLog.changeQuickRedirect, true, 118241).isSupported) {
          DebugLogger.logDebug("common", s);
        }
      }

      @Override
      public void onErrorInfo(String s, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{s, throwable}, this, changeQuickRedirect, false, 119049).isSupported) {
          return;
        }
        DebugLogger.WaitingStatus.logError("thanos-error", s, throwable);
      }
    };
    Class<?> jatoClass = null;
    Class<?> jatoLiteClass = null;
    try {
      jatoClass = classLoader.loadClass(CLASS_NAME_JATO);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    try {
      // A missing JatoLite is silent and simply selects the full Jato init. A missing Jato is
      // printed and ends setup.
      jatoLiteClass = classLoader.loadClass(CLASS_NAME_JATO_LITE);
    } catch (Throwable ignore) {
    }
    if (jatoClass == null) {
      return;
    }
    try {
      // JatoLite's init is preferred when present, but disableClassVerify is always called on Jato
      // afterwards.
      if (jatoLiteClass != null) {
        invokeStaticMethod(jatoLiteClass, "init",
                new Class<?>[]{android.content.Context.class, boolean.class, JatoListener.class, ExecutorService.class},
                new Object[]{context, debug, listener, service});
      } else {
        invokeStaticMethod(jatoClass, "init",
                new Class<?>[]{android.content.Context.class, boolean.class, JatoListener.class, ExecutorService.class},
                new Object[]{context, debug, listener, service});
      }
      // Null type and argument arrays select the no-argument method. Any RuntimeException from
      // invokeStaticMethod is caught below.
      invokeStaticMethod(jatoClass, "disableClassVerify", null, null);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  /**
   * 判断是否需要热更新
   */
  public static boolean isNeedHotUpdate(android.content.Context context, int versionCode) {
    // Decides in three stages: whether an APK newer than the install exists, what to do about
    // pending dex optimization, and whether the start-count guard allows use.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, versionCode}, null, changeQuickRedirect, true, 119058);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    boolean hasHotUpdate;
    PatchProxyResult canHotUpdateResult = PatchProxy.proxy(new Object[]{context, versionCode}, null, DexoptRunner.changeQuickRedirect, true, 119269);
    if (canHotUpdateResult.isSupported) {
      hasHotUpdate = (boolean) canHotUpdateResult.result;
    } else {
      HunterLogger.debug("canHotUpdate");
      // Example: versionCode 105 with installed version 100 gives true. 100 against 100 gives
      // false and resets the stored use version to 0. A missing APK file gives false without
      // touching the record.
      if (DexDirs.getVersionApkFile(versionCode) == null) {
        HunterLogger.debug("canHotUpdate, hotUpdateApk = null");
        hasHotUpdate = false;
      } else {
        try {
          int apkVersionCode = ApkUpdateUtils.getVersionCode(context);
          HunterLogger.debug("useVersionCode vs versionCode = " + versionCode + " vs " + apkVersionCode);
          if (versionCode > apkVersionCode) {
            hasHotUpdate = true;
          } else {
            DexoptRunner.setUseVersionCode(context, 0);
            hasHotUpdate = false;
          }
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
          hasHotUpdate = false;
        }
      }
    }
    // With optimization pending and the APK usable, newer API levels (above P) record a dexopt of
    // 0 for the APK, delete optimized files, clear the flag and keep the update. Older levels
    // disable tasks, launch Dex2OatActivity from the main process and skip the update for this
    // launch, leaving the flag set.
    if (DexoptRunner.isDexOptPending(context)) {
      if (hasHotUpdate) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          File useApkFile = DexDirs.getVersionApkFile(versionCode);
          if (useApkFile != null && useApkFile.isFile()) {
            DexoptRecord.getInstance().recordDexOpt(0L, useApkFile.getAbsolutePath());
          }
          ThanosDexoptUtils.deleteOptimizedFiles();
          DexoptRunner.clearDexOptPending(context);
        } else {
          ThanosV2.disableThanosExecuteTasks();
          if (AppHelper.isMainProcess(context)
                  && !PatchProxy.proxy(new Object[0], null, Dex2OatActivity.changeQuickRedirect, true, 119370).isSupported) {
            android.content.Context appContext = AppEnv.context;
            Intent intent = new Intent(appContext, Dex2OatActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
              appContext.startActivity(intent);
            } catch (Throwable e) {
              e.printStackTrace();
              ApkLog.error("start Dex2oatActivity failed.");
            }
          }
          // 此次启动不使用热更新包
          hasHotUpdate = false;
        }
      } else {
        // When there is nothing to apply, only the main process clears the pending flag.
        if (AppHelper.isMainProcess(context)) {
          DexoptRunner.clearDexOptPending(context);
        }
      }
    }
    if (!hasHotUpdate) {
      // The hot-update directory is wiped only on API 23 (M) and below.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        // 这次不需要热更新，把补丁包目录里面的东西全部删掉
        FileDeleter.deletePath(DexDirs.getHotUpdateDir(context));
      }
    }

    if (hasHotUpdate) {
      // 热更新保护机制
      boolean allowHotUpdate = false;
      PatchProxyResult protectResult = PatchProxy.proxy(new Object[]{context}, null, DexoptRunner.changeQuickRedirect, true, 119264);
      if (protectResult.isSupported) {
        allowHotUpdate = (boolean) protectResult.result;
      } else {
        DexoptRecord dexoptRecord = DexoptRecord.getInstance();
        int hotUpdateStartCount;
        PatchProxyResult startCountResult = PatchProxy.proxy(new Object[]{context}, dexoptRecord, DexoptRecord.changeQuickRedirect, false, 118314);
        if (startCountResult.isSupported) {
          hotUpdateStartCount = (int) startCountResult.result;
        } else {
          PatchProxyResult savedCountResult = PatchProxy.proxy(new Object[]{context}, dexoptRecord, DexoptRecord.changeQuickRedirect, false, 118311);
          if (savedCountResult.isSupported) {
            hotUpdateStartCount = (int) savedCountResult.result;
          } else {
            // The start count defaults to 0 and is incremented and saved only in the main process.
            // Example: a stored 3 becomes 4 in the main process and is refused. Another process
            // reads 3 without incrementing and is allowed.
            hotUpdateStartCount = dexoptRecord.getInt(context, "key_sp_hotupdate_start_count_", 0);
          }
          if (AppHelper.isMainProcess(context)) {
            hotUpdateStartCount++;
            dexoptRecord.putInt(context, "key_sp_hotupdate_start_count_", hotUpdateStartCount);
            HunterLogger.debug("increaseHotUpdateProtectFlag, hotUpdateStartCount = " + hotUpdateStartCount);
          }
        }
        if (PlatformUtil.isOverOSVersion() && hotUpdateStartCount <= 3) {
          allowHotUpdate = true;
        } else if (GlobalEnv.getInstance() == null) {
          ThanosV2.disableThanosExecuteTasks();
        } else if (AppHelper.isMainProcess(context)) {
          // 在主线程保存热更控制信息
          DexoptRecord protectRecord = DexoptRecord.getInstance();
          int protectVersionCode = DexoptRunner.getUseVersionCode(context);
          int originVersionCode = GlobalEnv.getInstance().baseUpdateVersionCode;
          // The version is added to a string set keyed by the base update version code. This
          // happens only on the main process's looper thread, when the version is positive and not
          // yet present, and commit writes it synchronously.
          if (!PatchProxy.proxy(new Object[]{context, protectVersionCode, originVersionCode}, protectRecord,
                  DexoptRecord.changeQuickRedirect, false, 118307).isSupported && AppHelper.isMainProcess(context)
                  && Looper.myLooper() == Looper.getMainLooper() && protectVersionCode > 0) {
            Set<String> protectVersionCodes = protectRecord.getStringSet(context,
                    "key_hot_update_protect_version_code_set_" + originVersionCode, null);
            if (protectVersionCodes == null) {
              protectVersionCodes = new HashSet<>();
            }
            String protectVersionCodeString = String.valueOf(protectVersionCode);
            if (!protectVersionCodes.contains(protectVersionCodeString)) {
              protectVersionCodes.add(protectVersionCodeString);
              String key = "key_hot_update_protect_version_code_set_" + originVersionCode;
              if (!PatchProxy.proxy(new Object[]{context, key, protectVersionCodes}, protectRecord,
                      DexoptRecord.changeQuickRedirect, false, 118298).isSupported) {
                protectRecord.getSharedPreferences(context).edit().putStringSet(key, protectVersionCodes).commit();
              }
            }
          }
          // Reached only after the guard refused the update. If the OS check passed, the count
          // must be above 3, so count - 3 <= 1 marks the block only at count 4. If the OS check
          // failed, counts of 1 or less are marked.
          if (PlatformUtil.isOverOSVersion() && hotUpdateStartCount - 3 <= 1) {
            DexoptRunner.markHotUpdateBlocked(context, "start_times_overflow");
          } else if (!PlatformUtil.isOverOSVersion() && hotUpdateStartCount <= 1) {
            DexoptRunner.markHotUpdateBlocked(context, "os_version_un_support");
          }

          // An injected protection operation, if registered, receives the archived patch file.
          if (ThanosInjectorUtils.isInjectHotUpdateProtectOperation()) {
            File archivedPatch = DexDirs.getArchivedPatch(context);
            ThanosInjectorUtils.executeInjectedHotUpdateProtectOperation(archivedPatch);
          }
        }
      }
      // The update is used only if the guard allowed it; the APK and dexopt checks alone are not
      // enough.
      hasHotUpdate = allowHotUpdate;
    }
    return hasHotUpdate;
  }
}
