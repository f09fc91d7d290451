/*
 * Finds the Activity behind a view by walking its Context chain, unwrapping each ContextWrapper
 * through getBaseContext until an Activity appears. A null view gives null, and so does a context
 * that is neither kind, after a warning is logged.
 */
package app.car.status;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity findActivity(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 130987);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        Context context = view != null ? view.getContext() : null;
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // For example, a view inflated with a ContextThemeWrapper around an Activity is
            // unwrapped once, and the next pass returns that Activity.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                Logger.w("ViewUtils", "find non-ContextWrapper in view: " + context);
                return null;
            }
        }
        return null;
    }
}
