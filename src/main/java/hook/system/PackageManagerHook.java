/*
 * Answers package-manager queries about the app's own package with data from the hot-update
 * package archive instead of the installed package. Each invoke method receives the real service
 * object, the reflected Method and its arguments. It handles calls about this package and forwards
 * the rest with method.invoke. createApplicationInfo copies the running app's ApplicationInfo and,
 * when GET_META_DATA is asked for, takes metaData from the archive info. getPackageInfo caches
 * archive PackageInfo objects keyed by the flag value. invokeGetPackageInfo builds on that cache
 * and merges in signature data from a real call.
 */
package hook.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.process.AppEnv;
import com.bytedance.thanos.hotupdate.util.ThanosHotUpdatePackageManagerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.ApkLog;
import app.hotupdate.util.PackageInfoUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class PackageManagerHook {
    /**
     * Shared lazily built instance returned by getInstance.
     */
    public static PackageManagerHook instance = null;
    /**
     * Robust patch redirect: when PatchProxy.proxy reports isSupported for a method's id, the
     * patch's result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Archive PackageInfo keyed by the exact flag value, so different flag combinations are cached
     * apart. A stored null counts as missing and is fetched again on the next call.
     */
    public HashMap<Integer, PackageInfo> packageInfoCache = new HashMap<>();

    public static PackageManagerHook getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118979);
        if (proxy.isSupported) {
            return (PackageManagerHook) proxy.result;
        }
        if (instance == null) {
            synchronized (PackageManagerHook.class) {
                if (instance == null) {
                    instance = new PackageManagerHook();
                }
            }
        }
        return instance;
    }

    /**
     * Handles getApplicationInfo(packageName, flags, ...). Only a call whose first argument equals
     * this app's package name is answered locally, and every other shape or package goes to the
     * real service.
     */
    public Object invokeGetApplicationInfo(Context context, Object pms, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pms, method, args}, this, changeQuickRedirect, false, 118978);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (args.length >= 2 && (args[0] instanceof String) && (args[1] instanceof Number)) {
            String str = (String) args[0];
            int intValue = ((Number) args[1]).intValue();
            if (TextUtils.equals(str, context.getPackageName())) {
                return createApplicationInfo(context, intValue);
            }
        }
        return method.invoke(pms, args);
    }

    /**
     * The ApplicationInfo is copied so that setting metaData does not change the context's own
     * object. Bit 128 (GET_META_DATA) triggers the archive lookup, so flag 0x80 gives metaData
     * while flag 0 gives a plain copy.
     */
    public final ApplicationInfo createApplicationInfo(Context context, int flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(flag)}, this, changeQuickRedirect, false, 118977);
        if (proxy.isSupported) {
            return (ApplicationInfo) proxy.result;
        }
        ApplicationInfo applicationInfo = new ApplicationInfo(context.getApplicationInfo());
        if ((flag & 128) == 128) {
            // retry up to three more times to read the meta data
            PackageInfo usePackageArchiveInfo = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(128);
            int i = 1;
            while (i <= 3 && usePackageArchiveInfo == null) {
                usePackageArchiveInfo = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(128);
                i++;
            }
            if (usePackageArchiveInfo != null) {
                applicationInfo.metaData = usePackageArchiveInfo.applicationInfo.metaData;
            }
        }
        return applicationInfo;
    }

    /**
     * Handles get*Info(ComponentName, flags, userId) calls with exactly three arguments. For this
     * app's package the result comes only from PackageInfoUtils.findComponentInfo with the given
     * type, and it is null if the class is not found there. The real service is not asked as a
     * fallback.
     */
    public Object invokeGetComponentInfo(Context context, Object pms, Method method, int type, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pms, method, new Integer(type), args}, this, changeQuickRedirect, false, 118981);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (args.length == 3 && (args[0] instanceof ComponentName) && (args[1] instanceof Number)) {
            ComponentName componentName = (ComponentName) args[0];
            String packageName = componentName.getPackageName();
            if (!TextUtils.equals(context.getPackageName(), packageName)) {
                return method.invoke(pms, args);
            }
            long longValue = ((Number) args[1]).longValue();
            ComponentInfo componentInfo = PackageInfoUtils.findComponentInfo(componentName.getClassName(), type);
            if (componentInfo != null) {
                // The long flags are cast to int, so only the low 32 bits reach
                // createApplicationInfo.
                componentInfo.applicationInfo = createApplicationInfo(context, (int) longValue);
            }
            return componentInfo;
        }
        return method.invoke(pms, args);
    }

    /**
     * Returns the cached archive info for the flag unless forceUpdate is set or nothing is cached.
     * A cached GET_META_DATA entry without metaData is fetched again once through the forceUpdate
     * branch, which cannot recurse further.
     */
    public final PackageInfo getPackageInfo(Context context, int flag, boolean forceUpdate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(flag), new Byte(forceUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118980);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }
        PackageInfo packageInfo = this.packageInfoCache.get(Integer.valueOf(flag));
        PackageInfo result = null;
        if (packageInfo == null || forceUpdate) {
            result = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(flag);
            this.packageInfoCache.put(Integer.valueOf(flag), result);
        } else if (flag == 128 && packageInfo.applicationInfo.metaData == null) {
            result = getPackageInfo(context, flag, true);
        } else {
            result = packageInfo;
        }
        return result;
    }

    public Object invokeGetPackageInfo(Context context, Object pms, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pms, method, args}, this, changeQuickRedirect, false, 118982);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (args.length > 1 && (args[0] instanceof String) && (args[1] instanceof Number)) {
            String str = (String) args[0];
            // A package name starting with the 10-character "old.thanos" prefix asks for the
            // installed package. The prefix is cut off and the call goes to the real service, so
            // "old.thanoscom.example" becomes "com.example".
            if (str.startsWith("old.thanos")) {
                args[0] = ((String) args[0]).substring(10);
                return method.invoke(pms, args);
            } else if (!str.equals(context.getPackageName())) {
                return method.invoke(pms, args);
            } else {
                int intValue = ((Number) args[1]).intValue();
                int sdkInt = Build.VERSION.SDK_INT;
                // signature flags are served by the original package manager
                int extraFlags = 134217728;
                // Signature bits are moved from the archive request into extraFlags. For example,
                // on API 28 flags 0x08000041 give extraFlags 0x08000040 and intValue 1, so the
                // archive is read with GET_ACTIVITIES only. Below API 28 the
                // GET_SIGNING_CERTIFICATES bit stays in intValue.
                if (sdkInt >= 28 && (intValue & 134217728) == 134217728) {
                    intValue &= -134217729;
                } else {
                    extraFlags = 0;
                }
                if ((intValue & 64) == 64) {
                    extraFlags |= 64;
                    intValue &= -65;
                }
                // The returned object is the cached instance, so the changes below also persist in
                // packageInfoCache.
                PackageInfo packageInfo = getPackageInfo(context, intValue, false);
                if (packageInfo == null) {
                    return null;
                }
                // A copy of the running app's ApplicationInfo takes the archive metaData, so the
                // rest of the fields match the installed app.
                ApplicationInfo applicationInfo = new ApplicationInfo(context.getApplicationInfo());
                applicationInfo.metaData = packageInfo.applicationInfo.metaData;
                packageInfo.applicationInfo = applicationInfo;
                if (extraFlags > 0) {
                    try {
                        // The arguments are copied so the caller's array keeps its original flags.
                        // The real call asks only for the extracted signature bits, and if it
                        // fails the archive info is returned without signatures.
                        Object[] copyOf = Arrays.copyOf(args, args.length);
                        copyOf[1] = Integer.valueOf(extraFlags);
                        PackageInfo signedInfo = (PackageInfo) method.invoke(pms, copyOf);
                        if (signedInfo != null) {
                            if (Build.VERSION.SDK_INT >= 28) {
                                packageInfo.signingInfo = signedInfo.signingInfo;
                            }
                            packageInfo.signatures = signedInfo.signatures;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // A component with an empty processName is given the current process name. Names
                // that are already set are left as they are.
                String processName = AppEnv.getProcessName();
                if (packageInfo.activities != null) {
                    for (ActivityInfo activityInfo : packageInfo.activities) {
                        if (TextUtils.isEmpty(activityInfo.processName)) {
                            activityInfo.processName = processName;
                        }
                    }
                }
                if (packageInfo.receivers != null) {
                    for (ActivityInfo receiverInfo : packageInfo.receivers) {
                        if (TextUtils.isEmpty(receiverInfo.processName)) {
                            receiverInfo.processName = processName;
                        }
                    }
                }
                if (packageInfo.services != null) {
                    for (ServiceInfo serviceInfo : packageInfo.services) {
                        if (TextUtils.isEmpty(serviceInfo.processName)) {
                            serviceInfo.processName = processName;
                        }
                    }
                }
                if (packageInfo.providers != null) {
                    for (ProviderInfo providerInfo : packageInfo.providers) {
                        if (TextUtils.isEmpty(providerInfo.processName)) {
                            providerInfo.processName = processName;
                        }
                    }
                }
                return packageInfo;
            }
        }
        return method.invoke(pms, args);
    }

    /**
     * Resolves a provider authority against the archive's provider list. It needs exactly three
     * arguments: the authority string, numeric flags and an Integer user id. Unlike the other
     * handlers it never forwards to the real service, so an unknown authority or malformed
     * arguments give null.
     */
    public Object invokeResolveContentProvider(Context context, Object pms, Method method, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pms, method, args}, this, changeQuickRedirect, false, 118983);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (args == null || args.length != 3 || !(args[0] instanceof String) || !(args[1] instanceof Number) || !(args[2] instanceof Integer)) {
            ApkLog.info("PackageManagerProxy.resolveContentProvider->params not correct,args: " + args + ", args.length: " + (args != null ? args.length : 0));
            return null;
        }
        String str = (String) args[0];
        int intValue = ((Number) args[1]).intValue();
        int userId = ((Integer) args[2]).intValue();
        if (TextUtils.isEmpty(str)) {
            ApkLog.info("PackageManagerProxy.resolveContentProvider->params not correct,authority is empty");
            return null;
        }
        Log.d("PackageManagerProxy", "PackageManagerProxy.resolveContentProvider: authority: " + str + ", flags: " + intValue + ", userId: " + userId);
        // Archive info is read with flag 8 (GET_PROVIDERS), so that providers is filled. This read
        // bypasses packageInfoCache.
        PackageInfo usePackageArchiveInfo = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(8);
        if (usePackageArchiveInfo == null || usePackageArchiveInfo.providers == null) {
            ApkLog.info("PackageManagerProxy.resolveContentProvider->params not correct,packageInfo == null or packageInfo.providers == null");
            return null;
        }
        int length = usePackageArchiveInfo.providers.length;
        ProviderInfo providerInfo = null;
        int i = 0;
        // A linear scan picks the first provider whose authority equals the requested one exactly.
        while (true) {
            if (i >= length) {
                break;
            }
            ProviderInfo candidate = usePackageArchiveInfo.providers[i];
            if (TextUtils.equals(candidate.authority, str)) {
                providerInfo = candidate;
                break;
            }
            i++;
        }
        if (providerInfo == null) {
            ApkLog.info("PackageManagerProxy.resolveContentProvider->failed, cannot find provider for authority: " + str);
            return null;
        }
        ApkLog.info("PackageManagerProxy.resolveContentProvider->success, providerInfo: " + providerInfo);
        // The returned provider gets an ApplicationInfo built with the caller's flags, so metaData
        // is added only when the flags ask for it.
        providerInfo.applicationInfo = createApplicationInfo(context, intValue);
        return providerInfo;
    }
}
