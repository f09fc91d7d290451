/*
 * Translates a resource id from the hot-update package into the id that the same-named resource
 * has in the base package. The name is found through the current context's resources and then
 * resolved in BaseEnv.BASE_RESOURCES. invokeWithResourceMapping applies this translation to two
 * int arguments before making a reflected call.
 */
package app.hotupdate.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.bytedance.thanos.BaseEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 当前APP使用的 Resources 对象调用方法时，需要将 resource id 进行转换
 */
public class ResourceIdMapper {
    /**
     * Robust patch redirect; a patched method reports isSupported and returns the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int mapResourceId(int newPackageResourceId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(newPackageResourceId)}, null, changeQuickRedirect, true, 119082);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // 小于 0x7F000000 的 ID 不属于应用包，无需转换
        if (newPackageResourceId < 2130706432) {
            return newPackageResourceId;
        }
        // Every failure path below returns 0, including the case where the context has not been
        // set yet.
        Context context = AppEnv.context;
        if (context == null) {
            return 0;
        }
        String name;
        try {
            // 新包资源ID对应的资源名称
            name = context.getResources().getResourceName(newPackageResourceId);
        } catch (Throwable e) {
            ApkLog.error("ResourceIDHotUpdate2BaseMapUtils#map. The resource name corresponding to the new package resource id cannot be found " + newPackageResourceId, e);
            return 0;
        }
        if (TextUtils.isEmpty(name)) {
            ApkLog.error("ResourceIDHotUpdate2BaseMapUtils#map. The resource name corresponding to the new package resource id was empty, id: " + newPackageResourceId);
            return 0;
        }


        Resources sBaseResources = BaseEnv.BASE_RESOURCES;
        if (sBaseResources == null) {
            ApkLog.error("ResourceIDHotUpdate2BaseMapUtils#map. BaseEnv.BASE_RESOURCES is null");
            return 0;
        }
        try {
            // 资源名称在原包中对应的资源 ID
            return sBaseResources.getIdentifier(name, null, context.getPackageName());
        } catch (Throwable e) {
            ApkLog.error("ResourceIDHotUpdate2BaseMapUtils#map. The old resource id  cannot be found, hotUpdateApkResourcesName: " + name, e);
            return 0;
        }
    }

    public static Object invokeWithResourceMapping(Object receiver, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{receiver, method, args}, null, changeQuickRedirect, true, 119081);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        // Only arguments 2 and 3 are mapped, and only when both are Integers, so args needs at
        // least four entries. The array is changed in place before the call.
        if (args[2] instanceof Integer && args[3] instanceof Integer) {
            args[2] = mapResourceId((Integer) args[2]);
            args[3] = mapResourceId((Integer) args[3]);
        }

        // The mapped args go to the real method, and any exception it throws reaches the caller
        // wrapped in InvocationTargetException.
        return method.invoke(receiver, args);
    }
}
