package sdk.app.upgrade.process.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

import com.bytedance.thanos.BaseEnv;

import ext.sdk.thanos.common.util.DexoptRecord;

/**
 * What the running apk is with respect to the hot-update (thanos) framework. A hot update runs
 * the app's classes from a loader other than the base apk's ({@link BaseEnv#BASE_CLASSLOADER});
 * the new kind of update loads them with the thanos class loader, the legacy kind without it.
 */
public final class ApkUpdateUtils {
    private static final String NEW_CLASS_LOADER = "com.bytedance.thanos.hotupdate.sdkupdate.ThanosClassLoader";

    private ApkUpdateUtils() {
    }

    /** Whether the running classes come from a hot update rather than from the base apk. */
    public static boolean isHotUpdate() {
        ClassLoader running = ApkUpdateUtils.class.getClassLoader();
        return BaseEnv.BASE_CLASSLOADER != null && running != BaseEnv.BASE_CLASSLOADER;
    }

    /** A hot update loaded by the thanos class loader. */
    public static boolean isUsingNewClassLoader() {
        ClassLoader running = ApkUpdateUtils.class.getClassLoader();
        return isHotUpdate() && running != null && NEW_CLASS_LOADER.equals(running.getClass().getName());
    }

    /** A hot update of the legacy kind (without the thanos class loader). */
    public static boolean isLegacyThanos() {
        return isHotUpdate() && !isUsingNewClassLoader();
    }

    /**
     * The update version code of the running app: the installed hot update's (recorded when it
     * was installed) while one runs, else the installed package's version code.
     */
    public static int getUpdateVersionCode(Context context) {
        if (isHotUpdate()) {
            int recorded = DexoptRecord.getInstance().getInt(context, "key_hot_update_version_code", 0);
            if (recorded > 0) {
                return recorded;
            }
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            return -1;
        }
    }

    /** The version code of the apk file, -1 when it cannot be read. */
    public static int getApkUpdateVersionCode(Context context, File apk) {
        if (apk == null || !apk.exists()) {
            return -1;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return info != null ? info.versionCode : -1;
    }
}
