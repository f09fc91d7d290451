/*
 * Finds the Activity behind a Context by peeling off ContextWrapper layers, such as a themed
 * wrapper around an Activity. It returns null for null input, or when the chain ends at a context
 * that is not a wrapper, without reaching an Activity.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity getActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9676);
        if (result.isSupported) {
            return (Activity) result.result;
        }

        if (context == null) {
            return null;
        }
        // Unwrap base contexts until an Activity is found
        while (context instanceof ContextWrapper) {
            // The Activity test has to come before unwrapping, because an Activity is itself a
            // ContextWrapper and unwrapping it would skip past it.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
