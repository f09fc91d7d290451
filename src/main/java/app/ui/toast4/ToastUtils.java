/*
 * Shows toasts from either a string resource or plain text; the resource form resolves the string
 * and delegates to showToast, which calls UIUtils.displayToast. Any Exception thrown by the
 * display is caught and handed to Logger.throwException rather than propagating to the caller.
 */
package app.ui.toast4;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToastResource(Context context, int resource) {
        // Static method, so PatchProxy is given null as the target and true as the static flag.
        if (PatchProxy.proxy(new Object[]{context, new Integer(resource)}, null, changeQuickRedirect, true, 131233).isSupported) return;
        showToast(context, context.getResources().getString(resource));
    }

    public static void showToast(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 131232).isSupported) return;
        try {
            UIUtils.displayToast(context, message);
        } catch (Exception e) {
            Logger.throwException(e);
        }
    }
}
