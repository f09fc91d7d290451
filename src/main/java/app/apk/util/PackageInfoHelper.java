/*
 * Looks up the PackageInfo for this app's own package through the context held by AppEnv, and
 * returns null instead of throwing when the package is not found.
 */
package app.apk.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import app.util.strings.StringHelper;
import ext.sdk.thanos.common.util.ApkLog;
import sdk.app.upgrade.process.util.ApkUpdateUtils;

/**
 * PackageInfo相关的工具类
 */
public class PackageInfoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取当前应用的PackageInfo
     *
     * @param flags GET_ACTIVITIES,GET_RECEIVERS,GET_SERVICES,GET_PROVIDERS,GET_INSTRUMENTATION,GET_GIDS
     * @return apk的PackageInfo, 失败时返回null
     */
    public static PackageInfo getInstalledPackageInfo(int flags) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(flags)}, null, changeQuickRedirect,
                true, 118206);
        if (patchResult.isSupported) {
            return (PackageInfo) patchResult.result;
        }
        // In legacy mode the queried name is the package name prefixed with old.thanos via
        // StringHelper.concat, so the lookup targets a different package name.
        String packageName = AppEnv.context.getPackageName();
        if (ApkUpdateUtils.isLegacyThanos()) {
            packageName = StringHelper.concat("old.thanos", packageName);
        }
        try {
            PackageManager pManager = AppEnv.context.getPackageManager();
            PackageInfo packageInfo = pManager.getPackageInfo(packageName, flags);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            ApkLog.error(PackageInfoHelper.class.getName(), "getPackageInfo failed", e);
        }
        return null;
    }

}
