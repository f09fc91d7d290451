package hook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.process.AppEnv;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import core.runtime.hotupdate.component.hook.system.PackageManagerDelegate;
import app.hotupdate.util.Logger2;

public class PackageManagerHook  implements InvocationHandler {

    public static boolean hooked;

    public IInterface target;

    public static PackageManagerHook instance;

    /**
     * Below SDK 30 this returns at once. Otherwise clear is looked up on the superclass of the
     * static cache's runtime class. A missing field or method is logged and otherwise ignored.
     */
    public final void clearApplicationInfoCache() {
        if (Build.VERSION.SDK_INT < 30) {
            Logger2.info("SDK_INT < 30, needn't clear ApplicationInfo cache");
            return;
        }

        try {
            Object sApplicationInfoCache = FieldReader.readStaticField(PackageManager.class, "sApplicationInfoCache", true);

            Method cacheClearMethod = ReflectInvoker.getMethod(sApplicationInfoCache.getClass().getSuperclass(), "clear", true);
            cacheClearMethod.invoke(sApplicationInfoCache);
        } catch (Throwable t) {
            Logger2.error("clearApplicationInfoCacheIfAndroid12Plus failed! sApplicationInfoCache cannot found in " + PackageManager.class);
        }
    }

    /**
     * Same rules as clearApplicationInfoCache, applied to the static sPackageInfoCache.
     */
    public final void clearPackageInfoCache() {
        if (Build.VERSION.SDK_INT < 30) {
            Logger2.info("SDK_INT < 30, needn't clear PackageInfo cache");
            return;
        }

        try {
            Object sPackageInfoCacheObj = FieldReader.readStaticField(PackageManager.class, "sPackageInfoCache", true);

            Method method = ReflectInvoker.getMethod(sPackageInfoCacheObj.getClass().getSuperclass(), "clear", true);
            method.invoke(sPackageInfoCacheObj);
        } catch (Throwable t) {
            Logger2.error("clearPackageInfoCacheIfAndroid12Plus failed! sPackageInfoCacheObj cannot found in " + PackageManager.class);
        }
    }

    /**
     * The get*Info calls are answered entirely by PackageManagerDelegate. resolveContentProvider
     * falls through to target when the delegate returns null. A delegate exception is logged, and
     * the call then goes to target instead of being thrown.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        String methodName = method.getName();

        // The info lookups get AppEnv.context, while resolveContentProvider is given
        // AppEnv.application.
        Context context = AppEnv.context;

        try {
            if ("getPackageInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getPackageInfo(context, target, method, args);
            }

            if ("getApplicationInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getApplicationInfo(context, target, method, args);
            }

            if ("getActivityInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getComponentInfo(context, target, method, 0, args);
            }

            if ("getServiceInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getComponentInfo(context, target, method, 1, args);
            }

            if ("getProviderInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getComponentInfo(context, target, method, 3, args);
            }

            if ("getReceiverInfo".equals(methodName)) {
                return PackageManagerDelegate.getInstance().getComponentInfo(context, target, method, 2, args);
            }

            if ("resolveContentProvider".equals(methodName)) {
                Object providerInfo = PackageManagerDelegate.getInstance().resolveContentProvider(AppEnv.application, target, method, args);
                if (providerInfo != null) {
                    return providerInfo;
                }
            }

        } catch (Exception e) {
            Logger2.errorTagged("ThanosPackageManagerHoo", "proxy method failed. method=" + methodName, e);
        }


        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
