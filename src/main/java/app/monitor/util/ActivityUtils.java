/*
 * Walks a Context's wrapper chain to find the Activity behind it. It reports any failure through
 * ExceptionUtils and returns null when no Activity is reached.
 */
package app.monitor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 传入context, 遍历获得context的基类Activity
 */
public class ActivityUtils {

    public static Activity findActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 90992);
        if (result.isSupported) {
            return (Activity) result.result;
        }

        try {
            // Each pass unwraps one layer through getBaseContext. The loop ends once the context
            // is no longer a ContextWrapper, which includes null, so an application-level or plain
            // base context yields null.
            while (context instanceof ContextWrapper) {
                //如果该上下文是 Activity
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            // Errors while unwrapping are reported rather than thrown, and the method then falls
            // through to null.
            ExceptionUtils.reportException(e);
        }
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
