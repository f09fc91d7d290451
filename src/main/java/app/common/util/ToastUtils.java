/*
 * Shows toasts from text or string resources. When ServiceLocator provides an IHostApp, that
 * service displays them; otherwise a plain Android Toast does. Resource variants resolve the
 * string and delegate to the text variants, and variants without a duration pass 0,
 * Toast.LENGTH_SHORT. One family uses ScreenUtils2's context, centers the toast and moves work to
 * the main thread. The other family takes a caller context and shows a system-style toast without
 * switching threads. A separate method shows a caller-supplied view.
 */
package app.common.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import kotlin.Unit;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showResToast(int stringResId) {
        if (!PatchProxy.proxy(new Object[]{stringResId}, (Object) null, changeQuickRedirect, true, 9600).isSupported) {
            showResToastWithDuration(stringResId, 0);
        }
    }

    public static void showResToastWithDuration(int stringResId, int duration) {
        if (!PatchProxy.proxy(new Object[]{stringResId, duration}, (Object) null, changeQuickRedirect, true, 9601).isSupported) {
            Context context = ScreenUtils2.getContext();
            // With no app context, nothing is shown and no error is raised.
            if (context != null) {
                showToastWithDuration(context.getString(stringResId), duration);
            }
        }
    }

    public static void showToast(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, (Object) null, changeQuickRedirect, true, 9590).isSupported) {
            showToastWithDuration(text, 0);
        }
    }

    public static void showToastWithDuration(String text, int duration) {
        if (!PatchProxy.proxy(new Object[]{text, duration}, (Object) null, changeQuickRedirect, true, 9591).isSupported) {
            // Comparing loopers detects a call made off the main thread. The lambda then calls
            // this same method again, and that call takes the main-thread branch.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Toasts must be shown on the main thread
                ViewUtilsKtKt.runOnMainThread(() -> {
                    // The lambda has its own patch point, which can replace the re-entry and
                    // return the Unit itself.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{text, duration}, (Object) null, changeQuickRedirect, true, 9595);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    showToastWithDuration(text, duration);

                    return Unit.INSTANCE;
                });
            } else {
                Context context = ScreenUtils2.getContext();
                if (context != null) {
                    // Null or empty text shows nothing. This is checked only after a context has
                    // been found.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }

                    // When a host service is registered it shows the toast through centerToast,
                    // and no gravity is set here.
                    if (ServiceLocator.getService(IHostApp.class) != null) {
                        ServiceLocator.getService(IHostApp.class).centerToast(context, text, duration);
                    } else {
                        Toast toast = Toast.makeText(context, text, duration);
                        // Gravity 17 is Gravity.CENTER, which keeps the fallback centered like the
                        // host toast.
                        toast.setGravity(17, 0, 0);
                        toast.show();
                    }
                }
            }
        }
    }

    /**
     * The view is shown with the caller's gravity and duration. There is no empty-text check and
     * no thread switch in this path.
     */
    public static void showViewToast(View view, int duration, int gravity) {
        if (!PatchProxy.proxy(new Object[]{view, duration, gravity}, (Object) null, changeQuickRedirect, true, 9592).isSupported) {
            Context context = ScreenUtils2.getContext();
            if (context != null) {
                if (view == null) {
                    return;
                }

                Toast toast = new Toast(context);
                toast.setGravity(gravity, 0, 0);
                toast.setView(view);
                toast.setDuration(duration);
                toast.show();
            }
        }
    }

    public static void showResToastWithContext(Context context, int stringResId) {
        if (!PatchProxy.proxy(new Object[]{context, stringResId}, (Object) null, changeQuickRedirect, true, 9596).isSupported) {
            showResToastWithContextDuration(context, stringResId, 0);
        }
    }

    public static void showResToastWithContextDuration(Context context, int stringResId, int duration) {
        if (!PatchProxy.proxy(new Object[]{context, stringResId, duration}, (Object) null, changeQuickRedirect, true, 9585).isSupported) {
            // A null context falls back to ScreenUtils2's context before the resource string is
            // resolved.
            if (context == null) {
                context = ScreenUtils2.getContext();
            }

            showToastWithContextDuration(context, context.getString(stringResId), duration);
        }
    }

    public static void showToastWithContext(Context context, String text) {
        if (!PatchProxy.proxy(new Object[]{context, text}, (Object) null, changeQuickRedirect, true, 9589).isSupported) {
            showToastWithContextDuration(context, text, 0);
        }
    }

    public static void showToastWithContextDuration(Context context, String text, int duration) {
        if (!PatchProxy.proxy(new Object[]{context, text, duration}, (Object) null, changeQuickRedirect, true, 9588).isSupported) {
            // Unlike the centered family, this sets no gravity and stays on the calling thread.
            // The host service's systemToast takes precedence over Toast.makeText.
            if (context != null) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                if (ServiceLocator.getService(IHostApp.class) != null) {
                    ServiceLocator.getService(IHostApp.class).systemToast(context, text, duration);
                } else {
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            }
        }
    }
}
