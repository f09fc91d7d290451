/*
 * Turns request failures into user-facing feedback and classifies them. handleError forwards to
 * showErrorToast with a generic fallback unless the app is in the background. showErrorToast then
 * chooses a toast, a dialog or nothing from the exception type and ApiException code.
 * isNetworkError separately reports whether an exception looks like a connectivity failure.
 */
package app.network.request.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.loading.ApiException;
import app.ui.dialog.AlertDialogBuilder;
import app.startup.net.RequestException;

import java.util.concurrent.ExecutionException;

public class ErrorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showErrorToast(Context context, Exception exc, int messageResId) {
        // Nothing is shown for a null context or exception, or for a message resource id of zero
        // or less.
        if (PatchProxy.proxy(new Object[]{context, exc, new Integer(messageResId)}, null, changeQuickRedirect, true, 127863).isSupported || context == null || exc == null || messageResId <= 0) {
            return;
        }
        if (!(exc instanceof ApiException)) {
            Logger.d("ExceptionUtils", exc.getMessage());
            UIUtils.displayToast(context, messageResId);
        } else if (((ApiException) exc).getErrorCode() != 2155) {
            ApiException apiException = (ApiException) exc;
            if (apiException.getErrorCode() != 1001) {
                // Server text wins over codes: first the prompt, then the error message, then
                // code-specific strings, then the fallback id. Example: code 100 with an empty
                // prompt and message shows comment_dupliacted, but a non-empty prompt would be
                // shown instead.
                if (!TextUtils.isEmpty(apiException.getPrompt())) {
                    UIUtils.displayToast(context, apiException.getPrompt());
                } else if (!TextUtils.isEmpty(apiException.getErrorMsg())) {
                    UIUtils.displayToast(context, apiException.getErrorMsg());
                } else if (apiException.getErrorCode() == 8) {
                    // For code 8 a logged-in user gets no toast.
                    if (!UserManager.inst().isLogin()) {
                        UIUtils.displayToast(context, R.string.user_not_login);
                    }
                } else if (apiException.getErrorCode() == 100) {
                    UIUtils.displayToast(context, R.string.comment_dupliacted);
                } else {
                    UIUtils.displayToast(context, messageResId);
                }
            } else {
                // Failures while building or showing the dialog are swallowed, so this branch
                // never throws.
                try {
                    AlertDialogBuilder.create(context).setMessage(((ApiException) exc).getErrorMsg() + "," + context.getString(R.string.msg_phone_binded_to_another_account)).setPositiveButton(R.string.ok, null).show();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean isNetworkError(Context context, Exception exc) {
        boolean networkError = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, exc}, null, changeQuickRedirect, true, 127862);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Logger.e("ExceptionUtils", "error is ", exc);
        if (exc instanceof ExecutionException) {
            String message = exc.getMessage();
            // This is a substring match on the message; when the exception was built from a cause,
            // the message holds the cause's toString and therefore its class name.
            if (message != null && (message.contains("CronetIOException") || message.contains("NetworkNotAvailabeException"))) {
                networkError = true;
            }
        }
        // These two types count as network errors whatever their message says.
        if (exc instanceof RequestException) {
            return true;
        }
        if (exc instanceof g.a.n.a.a.c.i.d) {
            return true;
        }
        return networkError;
    }

    public static void handleError(Context context, Exception exc) {
        if (PatchProxy.proxy(new Object[]{context, exc}, null, changeQuickRedirect, true, 127864).isSupported || ActivityMonitor.getInstance().isAppBackground()) {
            return;
        }
        showErrorToast(context, exc, R.string.ss_error_unknown);
    }
}
