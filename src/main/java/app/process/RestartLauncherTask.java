/*
 * Restarts the app's entry screen: it builds an intent for the package's launcher activity, marks
 * it with a restart extra, starts it from the application context and reports success or failure
 * through ThanosReporter. Intent building first defers to two patchable AppHelper hooks; without a
 * patch, the intent is made inline. If no launcher can be found or the context is missing, only a
 * warning is logged and nothing is started or reported.
 */
package app.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.thanos.common.TranslucentOnePixelActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hotupdate.report.ThanosReporter;
import ext.sdk.thanos.common.util.ApkLog;
import app.process.restart.core.util.AppHelper;

public class RestartLauncherTask implements Runnable {
    public final TranslucentOnePixelActivity activity;

    public RestartLauncherTask(TranslucentOnePixelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118126);
        if (proxyResult.isSupported){
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        // 构造带重启标记的启动页 Intent
        PatchProxyResult intentResult=PatchProxy.proxy(new Object[]{applicationContext},null,AppHelper.changeQuickRedirect,true,118365);
        Intent launcherActivityIntent;
        if (intentResult.isSupported) {
            launcherActivityIntent = (Intent) intentResult.result;
        } else if (applicationContext != null && applicationContext.getApplicationContext() != null) {
            Intent launchIntent = applicationContext.getPackageManager()
                    .getLaunchIntentForPackage(applicationContext.getPackageName());
            // Only the component is copied, so the launch intent's action, categories and extras
            // do not carry over.
            ComponentName component = launchIntent != null ? launchIntent.getComponent() : null;
            if (component != null) {
                launcherActivityIntent = new Intent();
                launcherActivityIntent.setComponent(new ComponentName(component.getPackageName(), component.getClassName()));
                // NEW_TASK is needed to start an activity from an application context; together
                // with CLEAR_TASK, the existing task is cleared and the launcher becomes its root.
                launcherActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcherActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A patch on AppHelper's flag hook may replace the intent instead of adding the
                // restart extra.
                PatchProxyResult flagResult=PatchProxy.proxy(new Object[]{launcherActivityIntent},null,AppHelper.changeQuickRedirect,true,118360);
                if (flagResult.isSupported) {
                    launcherActivityIntent = (Intent) flagResult.result;
                } else {
                    launcherActivityIntent.putExtra("com.bytedance.thanos.extra_restart_flag", true);
                }
            } else {
                ApkLog.warn("restart app failed, cannot found launch intent");
                launcherActivityIntent = null;
            }
        } else {
            ApkLog.warn("getLauncherActivityIntent: context == null || context.getApplicationContext() == null");
            launcherActivityIntent = null;
        }
        // startActivity failures are reported with the exception text and logged, not rethrown, so
        // run returns normally.
        if (launcherActivityIntent != null) {
            try {
                activity.getApplicationContext().startActivity(launcherActivityIntent);
                ThanosReporter.reportRestartApp("start_launcher_activity_success", null);
            } catch (Throwable e) {
                ThanosReporter.reportRestartApp("start_launcher_activity_failed", e.toString());
                ApkLog.error("start LauncherActivity failed!", e);
            }
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
