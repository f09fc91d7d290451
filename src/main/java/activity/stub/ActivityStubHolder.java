/*
 * Picks the stub activity class to launch in place of an increment activity. It asks a
 * per-activity stub manager when CompManagerHelper supports distributed managers, and otherwise
 * asks the main process's manager.
 */
package activity.stub;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.pm.ActivityInfo;

import com.bytedance.thanos.hotupdate.comp.server.CompManagerHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityStubHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String applyForActivityStub(final ActivityInfo activityInfo) {
        // A supporting Robust patch returns its own result instead.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activityInfo}, null, changeQuickRedirect, true, 118623);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String result;
        try {
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                result = CompManagerHelper.getCorrespondingActivityStubManager(activityInfo).getActivityPatch(activityInfo);
            }
            else {
                result = CompManagerHelper.getActivityStubManagerOfMainProcess().getActivityPatch(activityInfo);
            }
        } catch (Throwable e) {
            // Any Throwable from the lookup is logged and turned into a null result for the
            // caller.
            ApkLog.error("ActivitySMC", "ActivityStubManagerCompat.applyForActivityStub("+ activityInfo + ") failed!", e);
            result = null;
        }
        return result;
    }
}
