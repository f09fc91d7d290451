package activity.stub;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.pm.ActivityInfo;

import com.bytedance.thanos.hotupdate.comp.server.CompManagerHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Picks a stub activity for an increment activity from the stub manager that fits the current
 * setup.
 */
public class ActivityStubHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String applyForActivityStub(final ActivityInfo activityInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activityInfo}, null, changeQuickRedirect, true, 118623);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String result;
        try {
            // With distributed stub managers, the manager that matches the activity is asked;
            // otherwise the main-process manager is asked.
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                result = CompManagerHelper.getCorrespondingActivityStubManager(activityInfo).getActivityPatch(activityInfo);
            }
            else {
                result = CompManagerHelper.getActivityStubManagerOfMainProcess().getActivityPatch(activityInfo);
            }
        } catch (Throwable e) {
            ApkLog.error("ActivitySMC", "ActivityStubManagerCompat.applyForActivityStub("+ activityInfo + ") failed!", e);
            result = null;
        }
        return result;
    }
    /**
     * Tells the stub manager that an instance of the activity was created, so the stub it uses
     * stays bound while the activity lives.
     */
    public static void onActivityCreate(String activityName) {
        try {
            // The activity runs in this process: with distributed stub managers this process's
            // manager keeps its count, otherwise the main-process manager does.
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                CompManagerHelper.getActivityStubManagerOfCurrentProcess().addActivity(activityName);
            } else {
                CompManagerHelper.getActivityStubManagerOfMainProcess().addActivity(activityName);
            }
        } catch (Throwable e) {
            ApkLog.error("ActivitySMC", "ActivityStubManagerCompat.onActivityCreate(" + activityName + ") failed!", e);
        }
    }

    /**
     * Tells the stub manager that an instance of the activity was destroyed; the manager frees
     * the stub when no instance is left.
     */
    public static void onActivityDestroy(String activityName) {
        try {
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                CompManagerHelper.getActivityStubManagerOfCurrentProcess().removeActivity(activityName);
            } else {
                CompManagerHelper.getActivityStubManagerOfMainProcess().removeActivity(activityName);
            }
        } catch (Throwable e) {
            ApkLog.error("ActivitySMC", "ActivityStubManagerCompat.onActivityDestroy(" + activityName + ") failed!", e);
        }
    }
}
