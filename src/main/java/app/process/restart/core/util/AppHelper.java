package app.process.restart.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.DexoptRecord;

/**
 * Process and restart helpers of the hot-update runtime.
 */
public class AppHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The extra that marks a launcher intent started by a restart. */
    public static final String EXTRA_RESTART_FLAG = "com.bytedance.thanos.extra_restart_flag";

    /**
     * Identity of the installed build: package name and version code, e.g. "a.b.c_1200". Needs
     * AppEnv.context; an unreadable package info leaves the version code out.
     */
    public static String getAppIdentity() {
        Context context = AppEnv.context;
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageName + "_" + info.versionCode;
        } catch (Exception e) {
            return packageName;
        }
    }

    /** True when the intent carries the restart flag that the restart launcher puts on it. */
    public static boolean hasRestartFlag(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_RESTART_FLAG, false);
    }

    /** The foreground state last recorded by setForeground of the thanos record (false if none). */
    public static boolean isRecordedForeground(Context context) {
        return DexoptRecord.getInstance().getBoolean(context, DexoptRecord.KEY_FOREGROUND, false);
    }
}
