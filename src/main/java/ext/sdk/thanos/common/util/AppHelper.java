package ext.sdk.thanos.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.thanos.common.TranslucentOnePixelActivity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import app.process.AppEnv;

/**
 * Process helpers of the hot-update (thanos) code: which process this is, whether the app is in
 * front, and ending or restarting the app.
 */
public final class AppHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppHelper() {
    }

    public static String getProcessName() {
        return AppEnv.getProcessName();
    }

    /** The main process is the one named like the package. */
    public static boolean isMainProcess(Context context) {
        return isMainProcess(context, getProcessName());
    }

    public static boolean isMainProcess(Context context, String processName) {
        return processName != null && TextUtils.equals(processName, context.getPackageName());
    }

    /** A secondary process of the app (package name + ":suffix"), where the stub components run. */
    public static boolean isStubProcess(Context context, String processName) {
        return processName != null && processName.startsWith(context.getPackageName() + ":");
    }

    /** Whether a process of the app is in the foreground. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid == Process.myUid()
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system Wi-Fi settings from any context (new task), for the dialogs that stop a
     * download off Wi-Fi.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Ends this process. */
    public static void terminate() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /** Ends every process of the app, this one last. */
    public static void killApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                    Process.killProcess(info.pid);
                }
            }
        }
        terminate();
    }

    /** Writes what the restart must not lose before the processes go. */
    public static void prepareRestart(Context context) {
        DexoptRecord.getInstance().flush(context);
    }

    /**
     * First clean-up step of a restart (posted before the process is killed): ends the app's other
     * processes, so that the relaunched app starts them afresh. This process ends last.
     */
    public static void cleanUp() {
        Context context = AppEnv.context;
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }

    /** Last clean-up step of a restart: reports that the clean-up is done and the kill follows. */
    public static void finishCleanUp() {
        hotupdate.report.ThanosReporter.reportRestartApp("restart_clean_up_finished", null);
    }

    /** Restarts the app through the one-pixel activity (which ends the processes and relaunches). */
    public static void restartApp(Context context, int flags) {
        TranslucentOnePixelActivity.launchForRestartApp(context);
    }

    /** Whether the app process runs as 64-bit. */
    public static boolean isProcess64bit() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            return android.os.Process.is64Bit();
        }
        return android.os.Build.SUPPORTED_64_BIT_ABIS.length > 0
                && java.util.Arrays.asList(android.os.Build.SUPPORTED_64_BIT_ABIS).contains(android.os.Build.CPU_ABI);
    }
}
