/*
 * Caches four PackageInfo snapshots used for hot updating: the installed base package, a secondary
 * installed package, the base APK re-parsed from its file, and the new package in use. Each is
 * built lazily once under its own lock and held in a volatile field checked twice. Component
 * lookups read the new package, theme checks decide translucency, and the process helpers map
 * component process names to real ones through IncrementComponentManager. That mapping covers both
 * a single component and a running-process list returned by a reflectively invoked method.
 */
package app.hotupdate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.bytedance.thanos.hotupdate.util.ThanosHotUpdatePackageManagerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import app.apk.util.PackageInfoHelper;
import app.apk.util.StopWatchLog;
import activity.stub.IncrementComponentManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 热更新相关的 PackageInfo 及组件信息工具
 */
public class PackageInfoUtils {
    /**
     * Handed to PatchProxy.proxy at the start of every method here; whenever the returned result
     * reports isSupported, that result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached results of getBasePackageInfo and getSecondaryPackageInfo; volatile so the unlocked
     * null check sees a value fully assigned by another thread.
     */
    public static volatile PackageInfo basePackageInfo;
    public static volatile PackageInfo secondaryPackageInfo;
    /**
     * APP 使用的新包的 PackageInfo
     */
    public static volatile PackageInfo newPackageInfo;

    /**
     * One lock per cached field, so building one snapshot never blocks a caller waiting on a
     * different one.
     */
    public static final Object archiveLock = new Object();
    public static final Object basePackageLock = new Object();
    public static final Object secondaryPackageLock = new Object();
    public static final Object newPackageLock = new Object();


    /**
     * 解析已安装基础包 APK 文件得到的 PackageInfo，各组件使用已安装包的 ApplicationInfo
     */
    public static PackageInfo getArchivePackageInfo() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119086);
        if (patchResult.isSupported) {
            return (PackageInfo) patchResult.result;
        }
        // The outer check avoids locking once the archive is cached, and the inner check stops two
        // threads that both saw null from parsing the APK twice.
        if (archivePackageInfo == null) {
            synchronized (archiveLock) {
                if (archivePackageInfo == null) {
                    Context context = AppEnv.context;
                    // Reads sourceDir from the installed base package, so this can also build
                    // basePackageInfo under basePackageLock while archiveLock is still held.
                    PackageInfo basePackageInfo = getBasePackageInfo();
                    String apkPath = basePackageInfo.applicationInfo.sourceDir;
                    // Requests activities, receivers, services and providers from the APK file;
                    // any of these arrays can be null, which is why each loop below is guarded.
                    PackageInfo archivePackageInfo = context.getPackageManager()
                            .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
                    // 组件信息统一使用已安装包的 ApplicationInfo
                    ApplicationInfo reflectiveSetField = basePackageInfo.applicationInfo;

                    if (archivePackageInfo.activities != null) {
                        for (ActivityInfo activityInfo : archivePackageInfo.activities) {
                            activityInfo.applicationInfo = reflectiveSetField;
                        }
                    }
                    if (archivePackageInfo.services != null) {
                        for (ServiceInfo serviceInfo : archivePackageInfo.services) {
                            serviceInfo.applicationInfo = reflectiveSetField;
                        }
                    }
                    if (archivePackageInfo.receivers != null) {
                        for (ActivityInfo receiverInfo : archivePackageInfo.receivers) {
                            receiverInfo.applicationInfo = reflectiveSetField;
                        }
                    }
                    if (archivePackageInfo.providers != null) {
                        for (ProviderInfo providerInfo : archivePackageInfo.providers) {
                            providerInfo.applicationInfo = reflectiveSetField;
                        }
                    }
                    // The static field is written only after every component has been rewired, so
                    // a thread reading the volatile field never sees a half-prepared object.
                    archivePackageInfo.applicationInfo = reflectiveSetField;
                    PackageInfoUtils.archivePackageInfo = archivePackageInfo;
                }
            }
        }
        return archivePackageInfo;
    }

    /**
     * Cached result of getArchivePackageInfo, written once inside archiveLock.
     */
    public static volatile PackageInfo archivePackageInfo;

    /**
     * Returns the installed package info fetched with argument 0; a null fetch result is not
     * cached, so the next call fetches again.
     */
    public static PackageInfo getBasePackageInfo() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119090);
        if (patchResult.isSupported) {
            return (PackageInfo) patchResult.result;
        }
        if (basePackageInfo != null) {
            return basePackageInfo;
        }
        synchronized (basePackageLock) {
            if (basePackageInfo == null) {
                basePackageInfo = PackageInfoHelper.getInstalledPackageInfo(0);
            }
        }
        return basePackageInfo;
    }

    /**
     * Same lazy pattern as getBasePackageInfo, but fetched with argument 2 and kept in
     * secondaryPackageInfo.
     */
    public static PackageInfo getSecondaryPackageInfo() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119091);
        if (patchResult.isSupported) {
            return (PackageInfo) patchResult.result;
        }
        if (secondaryPackageInfo != null) {
            return secondaryPackageInfo;
        }
        synchronized (secondaryPackageLock) {
            if (secondaryPackageInfo == null) {
                secondaryPackageInfo = PackageInfoHelper.getInstalledPackageInfo(2);
            }
        }
        return secondaryPackageInfo;
    }



    /**
     * 返回 APP 使用的新包的 PackageInfo
     */
    public static PackageInfo getNewPackageInfo() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119084);
        if (patchResult.isSupported) {
            return (PackageInfo) patchResult.result;
        }
        if (newPackageInfo == null) {
            synchronized (newPackageLock) {
                if (newPackageInfo == null) {
                    // Asks for activities, receivers, services and providers, the arrays that
                    // findActivityInfo and findComponentInfo later search.
                    newPackageInfo = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
                    // A null result is only logged with a stack trace and stays uncached, so every
                    // later call repeats the lookup.
                    if (newPackageInfo == null) {
                        Logger2.logMessage("ThanosComponentUtils.getHotUpdatePackageArchiveInfo: newPackageInfo == null, stack trace:\n" + Log.getStackTraceString(new RuntimeException("newPackageInfo == null")));
                    }
                    // Elapsed time is logged only by the call that actually performed the lookup.
                    StopWatchLog.logElapsed("getNewPackageInfo");
                }
            }
        }
        return newPackageInfo;
    }

    public static ActivityInfo findActivityInfo(String shortClassName) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{shortClassName}, null, changeQuickRedirect, true, 119085);
        if (patchResult.isSupported) {
            return (ActivityInfo) patchResult.result;
        }
        // Returns the cached ActivityInfo object itself rather than a copy; the name must match
        // exactly, and null comes back when nothing matches or the package has no activities.
        PackageInfo packageInfo = getNewPackageInfo();
        if (packageInfo.activities == null) {
            return null;
        }
        for (ActivityInfo activityInfo : packageInfo.activities) {
            if (TextUtils.equals(activityInfo.name, shortClassName)) {
                return activityInfo;
            }
        }
        return null;
    }

    /**
     * @param type 0: 表示 activity; 1：表示 service; 2：表示 receiver; 3：表示 provider
     */
    public static ComponentInfo findComponentInfo(String destComponentName, int type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{destComponentName, new Integer(type)}, null, changeQuickRedirect, true, 119088);
        if (patchResult.isSupported) {
            return (ComponentInfo) patchResult.result;
        }
        PackageInfo packageInfo = getNewPackageInfo();
        ComponentInfo[] infos = null;
        // A type outside 0 to 3 leaves infos null, so the method returns null.
        switch (type) {
            case 0:
                infos = packageInfo.activities;
                break;
            case 1:
                infos = packageInfo.services;
                break;
            case 2:
                infos = packageInfo.receivers;
                break;
            case 3:
                infos = packageInfo.providers;
                break;
        }
        if (infos == null) {
            return null;
        }
        for (ComponentInfo componentInfo : infos) {
            if (componentInfo != null && TextUtils.equals(destComponentName, componentInfo.name)) {
                // Matches are copied with the platform copy constructors, so callers can change
                // the result without altering the cached newPackageInfo; receivers are stored as
                // ActivityInfo, which is why type 2 shares the activity branch.
                switch (type) {
                    case 0:
                    case 2:
                        return new ActivityInfo((ActivityInfo) componentInfo);
                    case 1:
                        return new ServiceInfo((ServiceInfo) componentInfo);
                    case 3:
                        return new ProviderInfo((ProviderInfo) componentInfo);
                }
            }
        }
        return null;
    }





    /**
     * 判断该 ActivityInfo 是否透明
     */
    public static boolean isActivityTranslucent(ActivityInfo activityInfo, Resources resources) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activityInfo, resources}, null, changeQuickRedirect, true, 119087);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // A fresh theme is passed because isTranslucentTheme applies the activity's style onto
        // whatever theme it receives.
        return isTranslucentTheme(activityInfo, resources.newTheme());
    }

    public static boolean isTranslucentTheme(ActivityInfo activityInfo, Resources.Theme theme) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activityInfo, theme}, null, changeQuickRedirect, true, 119083);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        // Fast path: an activity declaring one of these three platform themes directly counts as
        // translucent, e.g. Theme_Translucent_NoTitleBar returns true here without touching the
        // theme.
        boolean isTransparentTheme =
                activityInfo.getThemeResource() == android.R.style.Theme_Translucent ||
                        activityInfo.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar ||
                        activityInfo.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        if (isTransparentTheme) {
            return true;
        }
        // 加载主题到主题栈
        theme.applyStyle(activityInfo.getThemeResource(), true);
        TypedValue typedValue = new TypedValue();
        // Resolves windowIsTranslucent through the applied theme, then reads the attribute again
        // from the resolved resourceId; getBoolean returns false when no value is found.
        theme.resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true);
        int[] attributes = new int[]{android.R.attr.windowIsTranslucent};
        TypedArray array = theme.obtainStyledAttributes(typedValue.resourceId, attributes);
        final boolean isTranslucent = array.getBoolean(0, false);
        // The TypedArray is recycled only after its value has been copied into a local.
        array.recycle();
        return isTranslucent;
    }

    /**
     * 返回给定 ComponentInfo 所属的进程
     *
     * @param info ComponentInfo ，如 ActivityInfo、ServiceInfo
     */
    public static String getRealProcessName(ComponentInfo info) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 119089);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // For example, a component with no processName resolves to the package name, and if that
        // is the current process the name is returned unchanged.
        String targetProcessName = getProcessName(info);
        if (TextUtils.equals(targetProcessName, AppEnv.getProcessName())) {
            return targetProcessName;
        }
        // Any other process name must have a mapping; an empty result throws instead of falling
        // back to the declared name.
        String realTargetProcessName = IncrementComponentManager.getProcessKey(targetProcessName);
        if (TextUtils.isEmpty(realTargetProcessName)) {
            throw new RuntimeException("No matching real process found. targetProcessName is " + targetProcessName);
        }
        return realTargetProcessName;
    }

    /**
     * 返回给定 ComponentInfo 所属的进程字符串
     *
     * @param info ComponentInfo ，如 ActivityInfo、ServiceInfo
     */
    public static String getProcessName(ComponentInfo info) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 119093);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String result = info.processName;
        // A null or empty processName is treated as the default process, named after the
        // application's package.
        if (TextUtils.isEmpty(result)) {
            result = AppEnv.application.getPackageName();
        }
        return result;
    }

    /**
     * 修改新包进程虚拟名到基础包对应的真实进程名
     */
    public static Object invokeRunningProcesses(Object receiver, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{receiver, method, args}, null, changeQuickRedirect, true, 119092);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        // Runs the original method first; exceptions it throws reach the caller wrapped in
        // InvocationTargetException, and a null list is passed through.
        ArrayList<ActivityManager.RunningAppProcessInfo> origin = (ArrayList<ActivityManager.RunningAppProcessInfo>) method.invoke(receiver, args);
        if (origin == null) {
            return null;
        }
        // Entries are rewritten in place and the same list is returned; names without a stub
        // mapping keep their original value.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : origin) {
            String realProcess = IncrementComponentManager.getStubProcess(appProcessInfo.processName);
            if (!TextUtils.isEmpty(realProcess)) {
                appProcessInfo.processName = realProcess;
            }
        }
        return origin;
    }
}
